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
 * This test checks symmetry for two equal objects.
 */
public class Symmetric extends TestMethodRunner {

	/**
	 * Test method name: symmetric
	 */
	private static final String METHOD_NAME = "symmetric";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public Symmetric(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * Expected the same result no matter which order they are input to the
	 * method, in this case the <code>equals</code> method needs to be carefully
	 * crafted.
	 * 
	 * @throws Exception
	 *             should never occur
	 */
	protected void symmetric() throws Exception {
		final Object obj1 = createBeanUnderTest();
		final Object obj2 = createBeanUnderTest();
		// Only agreement of the two directions is asserted; that the objects are equal at all is
		// checked by Same. Example: true one way and false the other fails, while both true or
		// both false passes.
		Assert.assertEquals(obj1.equals(obj2), obj2.equals(obj1));
	}

}
