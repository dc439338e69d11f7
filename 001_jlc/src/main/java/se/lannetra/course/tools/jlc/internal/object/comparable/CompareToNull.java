package se.lannetra.course.tools.jlc.internal.object.comparable;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Checks that comparing to null throws a NullPointerException.
 */
public class CompareToNull extends TestMethodRunner {
	/**
	 * Test method name: compareToNull
	 */
	private static final String METHOD_NAME = "compareToNull";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public CompareToNull(final TestClass testClass, final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * compareTo(null) should throw a NullPointerException.
	 * 
	 * @throws Exception
	 *             should never occur
	 */
	public void compareToNull() throws Exception {
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj1 = (Comparable<Object>) createBeanUnderTest();
		try {
			// compareTo(null) is expected to throw NullPointerException. Any other exception
			// propagates and ends the test with an error.
			obj1.compareTo(null);
			// Only reached when no exception was thrown. The AssertionError from fail is not a
			// NullPointerException, so the catch below does not swallow it.
			Assert.fail("Compareto with null should throw a NullPointerException");
		} catch (NullPointerException e) {
			// expected
		}
	}
}
