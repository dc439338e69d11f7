/*
 * Checks that the double value in the Number annotation on the test class matches doubleValue() of
 * the bean under test, reading both from the state prepared by XYZValueTestMethod.
 */
package se.lannetra.course.tools.jlc.internal.number;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;

/**
 * See doubleValue.
 *  
 */
public class DoubleValue extends XYZValueTestMethod {

	/**
	 * Passed to the superclass as the method name; it is the same string as the name of the test
	 * method below.
	 */
	private static final String METHOD_NAME = "doubleValue";

	public DoubleValue(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * <pre>
	 * 
	 *   doubleValue: 
	 * 
	 *      c.doubleValue() == c.value.doubleValue()
	 * 
	 * </pre>
	 * 
	 * @throws Exception
	 */
	protected void doubleValue() throws Exception {
		// Double.compare is used rather than ==, so two NaN values count as equal while 0.0 and
		// -0.0 do not.
		Assert.assertTrue("The doubleValue gives the wrong value.", Double.compare(getNumber().doubleValue(),
				getNumberObject().doubleValue()) == 0);
	}

}
