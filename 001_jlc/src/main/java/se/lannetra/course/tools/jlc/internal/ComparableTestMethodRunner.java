/*
 * Base for test-method runners that need ordered objects: it accepts only a
 * ComparableTestObjectFactory and gives subclasses final helpers that create a smaller and a
 * larger object from it.
 */
package se.lannetra.course.tools.jlc.internal;

import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.ComparableTestObjectFactory;

public abstract class ComparableTestMethodRunner extends TestMethodRunner {

	protected ComparableTestMethodRunner(TestClass aTestClass, ComparableTestObjectFactory<?> factory,
			String methodName, String name) {
		super(aTestClass, factory, methodName, name);
	}

	protected ComparableTestMethodRunner(TestClass aTestClass, ComparableTestObjectFactory<?> factory,
			String methodName) {
		super(aTestClass, factory, methodName);
	}

	protected final Object createLessBeanUnderTest() {
		return getBeanFactory().createLessThen();
	}

	protected final Object createGreaterBeanUnderTest() {
		return getBeanFactory().createGreaterThen();
	}

	/**
	 * Narrows the inherited factory; the cast holds because both constructors accept only a
	 * ComparableTestObjectFactory.
	 */
	public ComparableTestObjectFactory<?> getBeanFactory() {
		return (ComparableTestObjectFactory<?>) super.getBeanFactory();
	}
}
