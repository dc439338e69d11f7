package se.lannetra.course.tools.jlc.internal.object;

import java.lang.reflect.Constructor;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Validate that the class has a copy constructor.
 * 
 */
public class CopyConstructor extends TestMethodRunner {

	private static final String METHOD_NAME = "copyConstructor";

	public CopyConstructor(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * 
	 * Every class should provide a copy constructor that takes an instance of
	 * the class as a parameter.
	 * 
	 * <pre>
	 *    org.equals(new Type(org)): result in an equal object. 
	 * </pre>
	 * 
	 * @throws Exception
	 */

	protected void copyConstructor() throws Exception {
		try {

			Object original = createBeanUnderTest();
			Class<?> type = original.getClass();
			// Finds non-public constructors too, but the parameter type must be exactly the
			// runtime class; a constructor taking a supertype is not found.
			Constructor<?> constructor = type.getDeclaredConstructor(type);
			// Exceptions thrown by the constructor arrive wrapped in InvocationTargetException and
			// are not turned into a test failure message.
			Object copy = constructor.newInstance(original);

			Assert.assertEquals("Copy constructor should result in an equal object", original, copy);

		} catch (NoSuchMethodException e) {

			Assert.fail("There is no public copy constructor in the class ");
		}
	}

}
