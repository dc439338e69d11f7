package se.lannetra.course.tools.jlc.internal.object.comparable;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/** Checks that comparing two different objects both ways gives opposite results. */
public class CompareToNotSameSymmetric extends TestMethodRunner {
	/**
	 * Test method name: compareToNotSameSymmetric
	 */
	private static final String METHOD_NAME = "compareToNotSameSymmetric";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public CompareToNotSameSymmetric(final TestClass testClass, final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * obj1.compareTo(obj2) should have the opposite sign of obj2.compareTo(obj1).
	 * 
	 * @throws Exception
	 *                   should never occur
	 */
	public void compareToNotSameSymmetric() throws Exception {
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj1 = (Comparable<Object>) createBeanUnderTest();
		// Relies on createOtherBeanUnderTest giving a different object.
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj2 = (Comparable<Object>) createOtherBeanUnderTest();
		// signum reduces each result to -1, 0 or 1, since compareTo may return any magnitude. For
		// example, 7 and -3 give 1 and -1, which match after negating. Two zeros also pass.
		Assert.assertEquals(Integer.signum(obj1.compareTo(obj2)), -1 * Integer.signum(obj2.compareTo(obj1))); // matching the Reverse Comparator
	}
}
