/*
 * Checks that the long value in the Number annotation on the test class equals longValue() of the
 * bean under test, reading both from the state prepared by XYZValueTestMethod.
 */
package se.lannetra.course.tools.jlc.internal.number;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;

/**
 * See longValue.
 * 
 */
public class LongValue extends XYZValueTestMethod {

	private static final String METHOD_NAME = "longValue";

	public LongValue(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * <pre>
	 * 
	 *   longValue: 
	 * 
	 *       c.longValue()        == c.value.longValue()
	 * 
	 * 
	 * </pre>
	 * 
	 * @throws Exception
	 */
	protected void longValue() throws Exception {
		// The annotation value is the expected argument and the bean's value is the actual one, so
		// a failure report shows them in that order.
		Assert.assertEquals("The longValue gives the wrong value.", getNumber().longValue(), getNumberObject()
				.longValue());
	}

}
