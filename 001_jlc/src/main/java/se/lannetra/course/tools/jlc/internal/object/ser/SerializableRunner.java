/*
 * Checks serialization of the bean under test: a fresh bean is passed through
 * JLCRunnable.serializer, and the result must equal the original.
 */
package se.lannetra.course.tools.jlc.internal.object.ser;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.JLCRunnable;
import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Validate that the bean implement Serializable
 */
public class SerializableRunner extends TestMethodRunner {

	private static final String METHOD_NAME = "serializable";

	public SerializableRunner(TestClass testClass,
			TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	protected void serializable() throws Exception {
		Object expected = createBeanUnderTest();
		Object actual = JLCRunnable.serializer(expected);

		// Equality is decided by expected.equals(actual), so the bean needs an equals that
		// compares its state.
		Assert.assertEquals(expected, actual);
	}
}
