/*
 * Fails the test unless the runtime class of the object returned by the bean factory's createThis
 * has at least two public constructors.
 */
package se.lannetra.course.tools.jlc.internal.object;

import java.lang.reflect.Constructor;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

public class MultipleConstructor extends TestMethodRunner {

	private static final String METHOD_NAME = "multiplePublicConstructors";

	public MultipleConstructor(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * 
	 * Check that the number of public constructors is greater than 1
	 * 
	 */
	protected void multiplePublicConstructors() {
		// The type comes from an instance, so it is the runtime class of what createThis returns,
		// which may be a subclass.
		Class<?> type = getBeanFactory().createThis().getClass();

		// getConstructors lists only public constructors declared by the class, not inherited
		// ones. A class with one public and one private constructor gives a count of 1 and fails.
		Constructor<?>[] constructors = type.getConstructors();
		int constructorCount = constructors.length;
		if (constructors.length < 2) {
			String msg = String.format("There are %d public constructors, and expected at least 2", constructorCount);
			Assert.fail(msg);

		}
	}

}
