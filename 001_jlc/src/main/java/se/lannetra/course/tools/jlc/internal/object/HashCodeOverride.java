package se.lannetra.course.tools.jlc.internal.object;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Validate that the object has overriden the <code>hashcode</code> method.
 * 
 */
public class HashCodeOverride extends TestMethodRunner {

	private static final String METHOD_NAME = "overrideHashCode";

	public HashCodeOverride(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * 
	 * Check that the object has overriden the <code>hashcode()</code> method.
	 * 
	 * <pre>
	 * Two instances with the same state must have the same hashCode<br/>
	 * 	hashCode(_a) == hashCode(_b)   <br/>
	 * 
	 * </pre>
	 * 
	 * @throws Exception
	 */

	protected void overrideHashCode() throws Exception {

		// Only hash codes are compared, not equals, so a missing hashCode override is reported
		// apart from a missing equals.
		Object _original = createBeanUnderTest();
		Object _copy = createBeanUnderTest();
		Assert.assertEquals("Two different objects references with the same contents should"
				+ " have the same hashcode.", _original.hashCode(), _copy.hashCode());

	}

}
