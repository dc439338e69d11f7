package se.lannetra.course.tools.jlc.internal.object.comparable;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Checks that compareTo is consistent with equals for two different objects:
 * (x.compareTo(y)==0) == (x.equals(y)).
 */
public class ComparableEqualsNotSameContract extends TestMethodRunner {

	/**
	 * Test method name: equalsCompareToContractNotSame
	 */
	private static final String METHOD_NAME = "equalsCompareToContractNotSame";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public ComparableEqualsNotSameContract(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Two different objects should not compare to zero and should not be
	 * equal.
	 * 
	 * @throws Exception
	 *             should never occur
	 */
	@Test
	public void equalsCompareToContractNotSame() throws Exception {
		// The cast throws ClassCastException if the factory builds a type that is not Comparable.
		// The type argument itself is not checked at runtime.
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj1 = (Comparable<Object>) createBeanUnderTest();
		// Relies on createOtherBeanUnderTest giving an object that differs from the first one.
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj2 = (Comparable<Object>) createOtherBeanUnderTest();
		final int zero = 0;
		final int actual = obj1.compareTo(obj2);
		Assert.assertNotEquals(zero, actual);
		// Both halves of the contract must hold: a non-zero compare and unequal objects.
		Assert.assertNotEquals(obj1, obj2);
	}
}
