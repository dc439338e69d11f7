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
 * This test checks reflexivity.
 */
public class Reflective extends TestMethodRunner {

	/**
	 * Test method name: reflective
	 */
	private static final String METHOD_NAME = "reflective";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public Reflective(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * An object should be equal to itself
	 * 
	 * @throws Exception
	 *                   should never occur
	 */
	protected void reflective() throws Exception {
		final Object obj = createBeanUnderTest();
		// Both sides are the same reference, so x.equals(x) must be true whatever the object's
		// state. CompareToSameReference holds the compareTo counterpart.
		Assert.assertTrue(obj.equals(obj));
	}

}
