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
 * This test checks that an object of another type is not equal.
 */
public class OtherType extends TestMethodRunner {

	/**
	 * Test method name: otherType
	 */
	private static final String METHOD_NAME = "otherType";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public OtherType(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * The <code>equals</code> method should return false for a plain
	 * <code>Object</code>.
	 * 
	 * @throws Exception
	 *                   should never occur
	 */
	protected void otherType() throws Exception {
		final Object obj1 = createBeanUnderTest();
		// A plain Object shares no type with the object under test, so equals must return false.
		// An equals that casts its argument without a type check throws ClassCastException here,
		// and the test ends with an error.
		Assert.assertFalse(obj1.equals(new Object()));
	}
}
