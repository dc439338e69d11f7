package se.lannetra.course.tools.jlc.internal.object.comparable;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Checks that compareTo is consistent with equals for two equal objects:
 * (x.compareTo(y)==0) == (x.equals(y)).
 */
public class ComparableEqualsSameContract extends TestMethodRunner {

	/**
	 * Test method name: equalsCompareToContractSame
	 */
	private static final String METHOD_NAME = "equalsCompareToContractSame";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public ComparableEqualsSameContract(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Two equal objects should compare to zero and should be equal.
	 * 
	 * @throws Exception
	 *             should never occur
	 */
	@Test
	public void equalsCompareToContractSame() throws Exception {
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj1 = (Comparable<Object>) createBeanUnderTest();
		// A second call is expected to give a separate instance with the same state, so equality
		// is tested between distinct objects.
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj2 = (Comparable<Object>) createBeanUnderTest();
		final int zero = 0;
		// The result must be exactly 0, not just small.
		final int actual = obj1.compareTo(obj2);
		Assert.assertEquals(zero, actual);
		// assertEquals calls obj1.equals(obj2), so compareTo and equals must agree on this pair.
		Assert.assertEquals(obj1, obj2);
	}
}
