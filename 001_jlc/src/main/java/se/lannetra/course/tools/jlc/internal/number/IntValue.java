/*
 * Checks that the int value in the Number annotation on the test class equals intValue() of the
 * bean under test, reading both from the state prepared by XYZValueTestMethod.
 */
package se.lannetra.course.tools.jlc.internal.number;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;

/**
 * See intValue.
 * 
 */
public class IntValue extends XYZValueTestMethod {

	private static final String METHOD_NAME = "intValue";

	public IntValue(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * <pre>
	 *    intValue:
	 * 
	 *       c.intValue()         == c.value.intValue()
	 * 
	 *       
	 * </pre>
	 * 
	 * @throws Exception
	 */
	protected void intValue() throws Exception {
		// The two ints widen to the long overload of assertEquals and are compared exactly, with
		// the annotation value as the expected one.
		Assert.assertEquals("The intValue gives the wrong value.", getNumber().intValue(), getNumberObject().intValue());

	}

}
