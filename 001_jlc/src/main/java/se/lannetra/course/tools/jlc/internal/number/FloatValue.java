/*
 * Checks that the float value in the Number annotation on the test class matches floatValue() of
 * the bean under test, reading both from the state prepared by XYZValueTestMethod.
 */
package se.lannetra.course.tools.jlc.internal.number;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;

/**
 * See floatValue.
 * 
 */
public class FloatValue extends XYZValueTestMethod {

	/**
	 * Passed to the superclass as the method name; it is the same string as the name of the test
	 * method below.
	 */
	private static final String METHOD_NAME = "floatValue";

	public FloatValue(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * <pre>
	 * 
	 *  floatValue : 
	 *          
	 *      c.floatValue() == c.value.floatValue()
	 * 
	 * 
	 * </pre>
	 * 
	 * @throws Exception
	 */
	protected void floatValue() throws Exception {
		// Float.compare is used rather than ==, so two NaN values count as equal while 0.0f and
		// -0.0f do not.
		Assert.assertTrue("The floatValue gives the wrong value.",
				Float.compare(getNumber().floatValue(), getNumberObject().floatValue()) == 0);

	}

}
