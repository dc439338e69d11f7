/*
 * Checks that two beans from separate createBeanUnderTest calls are not reported as identical to
 * each other.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.identical;

import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.jpa.JPADidactic;

class IsIdenticalNonPersistantVersusNonPersistant extends JPADidactic {

	private static final String METHOD_NAME = "IsIdentical";

	public IsIdenticalNonPersistantVersusNonPersistant(final TestClass testClass,
			final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME,
				"A non persistent entity versus non persistant object is not identical" );
	}

	@SuppressWarnings({ "boxing" })
	protected void IsIdentical() throws Exception {
		final Object beanUnderTest = createBeanUnderTest();

		final Method isIdenticalMethod = findIsIdenticalMethod();
		// This bean is made after findIsIdenticalMethod, so an exception from the lookup stops the
		// check before it exists. It then serves as the receiver, and the first bean as the
		// argument.
		final Object nonPersistant = createBeanUnderTest();
		final Boolean result = (Boolean) isIdenticalMethod.invoke(nonPersistant, beanUnderTest);
		// A true result fails with this message; a null Boolean result would throw
		// NullPointerException on unboxing instead.
		Assert.assertFalse("A non persistant object is not identical to a non persistant object.",result);
	}
}
