/*
 * Shared base for the xxxValue checks. At construction it creates one bean under test and reads
 * the Number annotation of the test class. Subclasses then compare the bean's conversions against
 * the annotation's values.
 */
package se.lannetra.course.tools.jlc.internal.number;

import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Partial implementation of all the xxxValue method of {@link Number}
 * 
 */

public class XYZValueTestMethod extends TestMethodRunner {
	private Number numberObject;
	private se.lannetra.course.tools.jlc.Number number;

	public XYZValueTestMethod(TestClass testClass,
			TestObjectFactory<?> factory, String methodName) {
		super(testClass, factory, methodName);
		// The bean is created once, here in the constructor, and cast to Number. A bean that is
		// not a Number fails at this point with ClassCastException.
		numberObject = (Number) createBeanUnderTest();
		// The annotation holds the expected values that the subclasses compare against.
		number = getTestClass().getAnnotation(se.lannetra.course.tools.jlc.Number.class);
	}

	public Number getNumberObject() {
		return numberObject;
	}

	public se.lannetra.course.tools.jlc.Number getNumber() {
		return number;
	}

}
