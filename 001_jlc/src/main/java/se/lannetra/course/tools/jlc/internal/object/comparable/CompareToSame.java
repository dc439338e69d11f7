package se.lannetra.course.tools.jlc.internal.object.comparable;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Checks that two distinct objects that are considered the same compare to
 * zero.
 */
public class CompareToSame extends TestMethodRunner {
	/**
	 * Test method name: compareToSame
	 */
	private static final String METHOD_NAME = "compareToSame";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public CompareToSame(final TestClass testClass, final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Two equal instances should compare to 0.
	 * 
	 * @throws Exception
	 *             should never occur
	 */
	public void compareToSame() throws Exception {
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj1 = (Comparable<Object>) createBeanUnderTest();
		// A second call is expected to give a separate instance with the same state, so this
		// compares two distinct objects, unlike CompareToSameReference.
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj2 = (Comparable<Object>) createBeanUnderTest();
		// zero == copy
		final int zero = 0;
		// The result must be exactly 0; a positive or negative value fails.
		final int compare = obj1.compareTo(obj2);
		Assert.assertEquals(zero, compare);
	}
}
