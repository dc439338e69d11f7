/*
 * Checks that isIdentical on a bean from createBeanUnderTest returns false when it is passed null.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.identical;

import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.jpa.JPADidactic;

class IsIdenticalNullNotPersistant extends JPADidactic {

	/**
	 * Starts with a lower-case letter, unlike the other identical checks, to match the method name
	 * below.
	 */
	private static final String METHOD_NAME = "isIdenticalNullNotPersistant";

	public IsIdenticalNullNotPersistant(final TestClass testClass,
			final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME,
				"A non persistent entity versus a null reference is not identical" );
	}

	@SuppressWarnings({ "boxing" })
	protected void isIdenticalNullNotPersistant() throws Exception {
		final Object beanUnderTest = createBeanUnderTest();

		final Method isIdenticalMethod = findIsIdenticalMethod();
		// The one-element array delivers null as the single argument. A NullPointerException
		// thrown inside isIdentical would surface as an InvocationTargetException, not as a false
		// result.
		final Boolean result = (Boolean) isIdenticalMethod.invoke(beanUnderTest, new Object[] { null });
		Assert.assertFalse(result);
	}
}
