package se.lannetra.course.tools.jlc.internal.object.comparable;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Checks that an object compared to itself gives zero, the compareTo
 * counterpart of the Reflective test.
 */
public class CompareToSameReference extends TestMethodRunner {

	/**
	 * Test method name: compareToSameReference
	 */
	private static final String METHOD_NAME = "compareToSameReference";

	/**
	 * Creates the runner for the test method {@value #METHOD_NAME}.
	 *
	 * @param testClass
	 *            the test class
	 * @param factory
	 *            creates the objects under test
	 */
	public CompareToSameReference(final TestClass testClass, final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	/**
	 * An object compared to itself should give 0.
	 * 
	 * @throws Exception
	 *             should never occur
	 */
	public void compareToSameReference() throws Exception {
		// Throws ClassCastException if the factory builds a type that is not Comparable.
		@SuppressWarnings("unchecked")
		final Comparable<Object> obj1 = (Comparable<Object>) createBeanUnderTest();
		final int zero = 0;
		// The same reference is on both sides, so the factory's per-call behaviour does not matter
		// here. compareTo must return exactly 0 for an object against itself.
		final int compare = obj1.compareTo(obj1);
		Assert.assertEquals(zero, compare);
	}
}
