package se.lannetra.course.tools.jlc.internal.object.comparable;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/** Checks that two equal objects compare the same both ways. */
public class CompareToSameSymmetric extends TestMethodRunner {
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
	public CompareToSameSymmetric(final TestClass testClass, final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Two equal objects should compare to zero, and obj1.compareTo(obj2)
	 * should equal obj2.compareTo(obj1).
	 * 
	 * @throws Exception
	 *                   should never occur
	 */
	@Test
	public void compareToSame() throws Exception {
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj1 = (Comparable<Object>) createBeanUnderTest();
		// A second call is expected to give a separate instance with the same state.
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj2 = (Comparable<Object>) createBeanUnderTest();
		final int zero = 0;
		// Once this direction is shown to be 0, the reverse compare below must also give 0 to
		// match.
		final int compareLeft = obj1.compareTo(obj2);
		Assert.assertEquals(zero, compareLeft);
		// Symmetric Equals
		Assert.assertEquals(obj1.compareTo(obj2), obj2.compareTo(obj1));
	}
}
