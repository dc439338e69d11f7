package se.lannetra.course.tools.jlc.internal.object;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Validate the contract between <code>hashCode</code> and <code>equals</code>.
 * 
 */
public class HashCodeEqualsContract extends TestMethodRunner {

	private static final String METHOD_NAME = "hashCodeEqualsContract";

	public HashCodeEqualsContract(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * <pre>
	 * 
	 * Two instances with the same state must have the same hashCode and
	 * equals
	 * 
	 * 
	 * </pre>
	 * 
	 * @throws Exception
	 */

	protected void hashCodeEqualsContract() throws Exception {
		// Two separately created beans, so the factory must build equal state each time. Equality
		// is asserted first because equal hash codes only matter for equal objects.
		Object original = createBeanUnderTest();
		Object other = createBeanUnderTest();
		Assert.assertEquals("Two different objects references with the same contents should "
				+ " be equal.", original, other);
		Assert.assertEquals("Two different objects references with the same contents should "
				+ "have the same hashcode.", original.hashCode(), other.hashCode());
	}

}
