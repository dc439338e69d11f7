package se.lannetra.course.tools.jlc.internal.object.comparable;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.ComparableTestObjectFactory;
import se.lannetra.course.tools.jlc.internal.ComparableTestMethodRunner;

/**
 * Checks that a lesser object compares negative to the object under test.
 */
public class CompareLess extends ComparableTestMethodRunner {
	/**
	 * Test method name: compareLess
	 */
	private static final String METHOD_NAME = "compareLess";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public CompareLess(final TestClass testClass, final ComparableTestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Compares the lesser value with the first value, hence the compare value
	 * should be negative
	 * 
	 * @throws Exception
	 *             should never occur
	 */
	public void compareLess() throws Exception {
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj1 = (Comparable<Object>) createBeanUnderTest();
		// createLessBeanUnderTest must give an object that ranks below the one from
		// createBeanUnderTest.
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj2 = (Comparable<Object>) createLessBeanUnderTest();
		// The lesser object is the receiver, so the result must be negative. Any value such as -1
		// or -100 passes, because only the sign is checked.
		final int compare = obj2.compareTo(obj1);
		// object 2 is smaller on the scale then object 1
		Assert.assertTrue("object1 > object2 ", compare < 0);
	}
}
