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
 * This test checks transitivity, which needs three objects.
 */
public class Transitive extends TestMethodRunner {

	/**
	 * Test method name: transitive
	 */
	private static final String METHOD_NAME = "transitive";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public Transitive(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Runs all four cases in one test. The first failing case stops the rest, so later cases are
	 * not reached.
	 */
	protected void transitive() throws Exception {

		testEqualsTransitief_001();
		testEqualsTransitief_002();
		testEqualsTransitief_003();
		testEqualsTransitief_004();
	}

	/**
	 * All three objects come from createBeanUnderTest, so all three equalities should hold and the
	 * sum is 3.
	 */
	protected void testEqualsTransitief_001() throws Exception {
		Object object1 = createBeanUnderTest();
		Object object2 = createBeanUnderTest();
		Object object3 = createBeanUnderTest();

		boolean isTransitief = testTransitiefEquality(object1, object2, object3);
		Assert.assertTrue(isTransitief);

	}

	/**
	 * The differing object is third here, second in 003 and first in 004, so each position gets an
	 * unequal partner. Here only A=B should hold, which gives a sum of 1.
	 */
	protected void testEqualsTransitief_002() throws Exception {
		Object object1 = createBeanUnderTest();
		Object object2 = createBeanUnderTest();
		Object object3 = createOtherBeanUnderTest();

		boolean isTransitief = testTransitiefEquality(object1, object2, object3);
		Assert.assertTrue(isTransitief);

	}

	protected void testEqualsTransitief_003() throws Exception {
		Object object1 = createBeanUnderTest();
		Object object2 = createOtherBeanUnderTest();
		Object object3 = createBeanUnderTest();

		boolean isTransitief = testTransitiefEquality(object1, object2, object3);
		Assert.assertTrue(isTransitief);

	}

	protected void testEqualsTransitief_004() throws Exception {
		Object object1 = createOtherBeanUnderTest();
		Object object2 = createBeanUnderTest();
		Object object3 = createBeanUnderTest();

		boolean isTransitief = testTransitiefEquality(object1, object2, object3);
		Assert.assertTrue(isTransitief);

	}

	/**
	 * Checks the three pairwise equalities A=B, B=C and A=C. If exactly two of
	 * them hold, the third one should have held too, so transitivity is
	 * broken.
	 * 
	 * @param pA
	 *            first object to test
	 * @param pB
	 *            the second object for the test
	 * @param pC
	 *            the last object for the test
	 * @return false if exactly two of the three equalities hold
	 */
	protected static final <T> boolean testTransitiefEquality(T pA, T pB, T pC) {

		boolean lT1 = pA.equals(pB);
		boolean lT2 = pB.equals(pC);
		boolean lT3 = pA.equals(pC);
		int lSum = 0;
		lSum += lT1 ? 1 : 0;
		lSum += lT2 ? 1 : 0;
		lSum += lT3 ? 1 : 0;
		// Example: A=B and B=C true but A=C false gives a sum of 2, so the result is false. Sums
		// of 0, 1 and 3 are consistent with transitivity.
		boolean isTransitief = lSum != 2;
		return isTransitief;
	}
}
