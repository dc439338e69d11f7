package se.lannetra.course.tools.jlc.internal.object.equals;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Checks that the <code>equals</code> method handles <code>null</code>.
 */
public class Null extends TestMethodRunner {

	/**
	 * Test method name: nullable
	 */
	private static final String METHOD_NAME = "nullable";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public Null(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * The <code>equals</code> method should return false for
	 * <code>null</code>.
	 * 
	 * @throws Exception
	 *                   should never occur
	 */
	protected void nullable() throws Exception {
		final Object obj1 = createBeanUnderTest();
		// equals(null) must return false rather than throw. A NullPointerException from equals
		// ends the test with an error instead of a failure.
		Assert.assertFalse(obj1.equals(null));
	}

}
