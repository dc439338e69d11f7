/*
 * Checks that isIdentical is reflexive: a bean from createPersistentBeanUnderTest is compared with
 * itself, and the call must return true.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.identical;

import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.jpa.JPADidactic;

class IsIdentical extends JPADidactic {

	/**
	 * Equals the name of the protected check method below.
	 */
	private static final String METHOD_NAME = "IsIdentical";

	public IsIdentical(final TestClass testClass,
			final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME,
				"The same persistent entity is identical" );
	}

	@SuppressWarnings({ "boxing" })
	protected void IsIdentical() throws Exception {
		final Object beanUnderTest = createPersistentBeanUnderTest();

		final Method isIdenticalMethod = findIsIdenticalMethod();
		// The cast throws ClassCastException if isIdentical returns something other than a
		// Boolean.
		final Boolean result = (Boolean) isIdenticalMethod.invoke(beanUnderTest,beanUnderTest);
		Assert.assertTrue(result);
	}
}
