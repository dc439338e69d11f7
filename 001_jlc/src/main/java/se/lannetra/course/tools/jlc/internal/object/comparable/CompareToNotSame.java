package se.lannetra.course.tools.jlc.internal.object.comparable;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Checks that two different objects do not compare to zero.
 */
public class CompareToNotSame extends TestMethodRunner {
	/**
	 * Test method name: compareToNotSame
	 */
	private static final String METHOD_NAME = "compareToNotSame";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public CompareToNotSame(final TestClass testClass, final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Compare a value with a different instance, hence the compare value should
	 * NOT be zero. Negative or positive doesn't matter.
	 * 
	 * @throws Exception
	 *             should never occur
	 */
	public void compareToNotSame() throws Exception {
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj1 = (Comparable<Object>) createBeanUnderTest();
		// Relies on createOtherBeanUnderTest giving an object that differs from the first. If both
		// were equal, the compare would be 0 and the test fails.
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj2 = (Comparable<Object>) createOtherBeanUnderTest();
		final int zero = 0;
		// Only one direction is compared here. The reverse direction is checked by
		// CompareToNotSameSymmetric.
		final int compare = obj1.compareTo(obj2);
		Assert.assertNotEquals(zero, compare);
	}
}
