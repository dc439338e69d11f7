/*
 * Checks that the runtime class of the object from createThis can be built through a public
 * no-argument constructor. Each way this can fail is turned into a test failure with its own
 * message.
 */
package se.lannetra.course.tools.jlc.internal.object;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * A class has a public no args constructor.
 * 
 */
public class NoArgsConstructor extends TestMethodRunner {

	private static final String METHOD_NAME = "noArgsConstructor";

	public NoArgsConstructor(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	protected void noArgsConstructor() {
		// Starts as null so the last catch can tell a failure in createThis from a failure in the
		// constructor.
		Class<?> type = null;
		try {
			type = getBeanFactory().createThis().getClass();
			// Class.newInstance raises InstantiationException when there is no nullary constructor
			// or the class is abstract, and IllegalAccessException when the constructor is not
			// accessible. An exception thrown by the constructor itself reaches the last catch.
			type.newInstance();
		} catch (InstantiationException e) {
			Assert.fail("Unable to instantiate the public no argument constructor in the class " + type.getName());
		} catch (IllegalAccessException e) {
			Assert.fail("There is no public no argument constructor in the class " + type.getName());
		} catch (Exception e) {
			// A null type means createThis or getClass threw, so that exception is rethrown
			// unchanged instead of being reported as a constructor fault.
			if (type == null) {
				throw e;
			}
			Assert.fail("The public no argument constructor in the class " + type.getName()
					+ " has thrown an exception.");
		}
	}

}
