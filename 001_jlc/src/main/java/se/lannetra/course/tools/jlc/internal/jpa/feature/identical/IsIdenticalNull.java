/*
 * Checks that isIdentical on a bean from createPersistentBeanUnderTest returns false when it is
 * passed null.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.identical;

import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.jpa.JPADidactic;

class IsIdenticalNull extends JPADidactic {

	/**
	 * Matches the protected method IsIdenticalNull below.
	 */
	private static final String METHOD_NAME = "IsIdenticalNull";

	public IsIdenticalNull(final TestClass testClass,
			final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME,
				"A persistent entity versus a null reference is not identical" );
	}

	@SuppressWarnings({ "boxing" })
	protected void IsIdenticalNull() throws Exception {
		final Object beanUnderTest = createPersistentBeanUnderTest();

		final Method isIdenticalMethod = findIsIdenticalMethod();
		// The null is wrapped in an Object array because invoke takes varargs. A bare null would
		// be read as a null argument array, and a one-parameter method would then throw
		// IllegalArgumentException.
		final Boolean result = (Boolean) isIdenticalMethod.invoke(beanUnderTest, new Object[] { null });
		Assert.assertFalse(result);
	}
}
