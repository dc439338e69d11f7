/*
 * Checks that isPersistant returns false for a bean from createBeanUnderTest. The method is found
 * by reflection on the bean class and invoked with no arguments. Its result must be a non-null
 * Boolean equal to false. Unlike IsPersistent, this check extends FieldCheck.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.persistant;

import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.FieldCheck;

class IsNotPersistent extends FieldCheck {

	private static final String METHOD_NAME = "isNotPersistent";

	public IsNotPersistent(final TestClass testClass,
			final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME,
				"isPersistant should return false, @ID field has not been set" );
	}

	@SuppressWarnings({ "boxing" })
	protected void isNotPersistent() throws Exception {
		final Object beanUnderTest = createBeanUnderTest();

		Method isPersistentMethod;
		try {
			// A lookup failure is rethrown as an AssertionError naming the bean class, so it is
			// reported as a failed assertion. The name looked up is isPersistant, not METHOD_NAME.
			isPersistentMethod = getBeanUnderTestClass()
					.getMethod("isPersistant");
		} catch (final Exception e) {
			throw new AssertionError("test class "
					+ getBeanUnderTestClass().getName(), e);

		}

		final Object result = isPersistentMethod.invoke(beanUnderTest);
		Assert.assertNotNull(result);
		// invoke returns a primitive boolean result boxed as a Boolean, so it passes here as
		// Boolean. Any other result type fails before the cast below.
		Assert.assertTrue("Method isPersistant must have a boolean as a result type, was "+result.getClass(),result.getClass()==boolean.class || result.getClass()==Boolean.class);
		final Boolean trueResult = (Boolean) result;
		Assert.assertFalse("oid was not set so it should be not persistent",trueResult);

	}
}
