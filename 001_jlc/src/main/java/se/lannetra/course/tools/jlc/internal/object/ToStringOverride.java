/*
 * Fails when a fresh bean's toString equals the text Object.toString would produce: the class
 * name, then '@', then the hashCode in hexadecimal. That match is taken as a sign that toString
 * was not overridden.
 */
package se.lannetra.course.tools.jlc.internal.object;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Validate that the object has overriden the <code>toString</code> method.
 * 
 */
public class ToStringOverride extends TestMethodRunner {

	private static final String METHOD_NAME = "overrideToString";

	public ToStringOverride(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/** Check that the object has overriden the <code>toString()</code> method. */
	@Test
	protected void overrideToString() throws Exception {

		Object bean = createBeanUnderTest();
		String actual = bean.toString();

		// Uses bean.hashCode(), as Object.toString does, so a class that overrides hashCode but
		// not toString is still caught. For a hashCode of 255, the expected default text ends in
		// '@ff'.
		String hex = Integer.toHexString(bean.hashCode());
		String unexpected = String.format("%s@%s", bean.getClass().getName(), hex);
		// Only this one default form is rejected; any other string returned by toString passes.
		Assert.assertNotEquals("The toString method of the class " + bean.getClass().getName() + " should be overriden.",
				unexpected, actual);
	}

}
