package se.lannetra.course.tools.jlc.internal.object;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.JLCRunnable;
import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Validate that the object has overriden the <code>clone</code> method.
 * 
 */
public class CloneOverride extends TestMethodRunner {

	private static final String METHOD_NAME = "overrideClone";

	public CloneOverride(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * 
	 * Check that the object has overriden the <code>clone()</code> method.
	 * 
	 * <pre>
	 *    An original object must equals to its clone = org.equals(clone(org))<br/>
	 * </pre>
	 * 
	 */

	protected void overrideClone() throws Exception {
		// The check relies on equals: a copy that is a distinct object passes only if equals
		// compares state rather than identity.
		Object original = createBeanUnderTest();
		Object copy = JLCRunnable.cloner(original);
		Assert.assertEquals("A clone should be equals to its original", original, copy);
	}

}
