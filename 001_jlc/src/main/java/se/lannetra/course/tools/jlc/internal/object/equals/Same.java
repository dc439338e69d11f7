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
 * This test checks that two equal objects are equal.
 */
public class Same extends TestMethodRunner {

	/**
	 * Test method name: same
	 */
	private static final String METHOD_NAME = "same";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public Same(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Two distinct objects where they are the same, which is obviously true
	 * 
	 * @throws Exception
	 *                   should never occur
	 */
	protected void same() throws Exception {
		final Object obj1 = createBeanUnderTest();
		// A second call is expected to give a separate instance with the same state. If it
		// returned the same reference, this would only repeat the Reflective check.
		final Object obj2 = createBeanUnderTest();
		// Only obj1.equals(obj2) is checked here; the reverse direction is covered by Symmetric.
		Assert.assertTrue(obj1.equals(obj2));
	}
}
