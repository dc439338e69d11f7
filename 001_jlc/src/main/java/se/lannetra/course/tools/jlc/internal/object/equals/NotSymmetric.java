package se.lannetra.course.tools.jlc.internal.object.equals;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Part of the equals contract, an equivalence relation:
 * <ul>
 * <li>Consistent</li>
 * <li>Reflexive</li>
 * <li>Symmetric</li>
 * <li>Transitive</li>
 * </ul>
 * This test checks symmetry for two different objects.
 */
public class NotSymmetric extends TestMethodRunner {

	/**
	 * Test method name: notSymmetric
	 */
	private static final String METHOD_NAME = "notSymmetric";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public NotSymmetric(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Two different objects expected the same result no matter which order
	 * they are input
	 * 
	 * @throws Exception
	 *                   should never occur
	 */
	protected void notSymmetric() throws Exception {
		final Object obj1 = createBeanUnderTest();
		// Relies on createOtherBeanUnderTest giving a different object.
		final Object obj2 = createOtherBeanUnderTest();
		// Only agreement is asserted, so this passes whenever both directions give the same
		// answer. That the two are unequal is checked by NotSame.
		Assert.assertEquals(obj1.equals(obj2), obj2.equals(obj1));
	}

}
