/*
 * Checks that isPersistant returns true for a bean from createPersistentBeanUnderTest. The method
 * is found by reflection on the bean class and invoked with no arguments. Its result must be a
 * non-null Boolean equal to true.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.persistant;

import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.jpa.JPADidactic;

class IsPersistent extends JPADidactic {

	private static final String METHOD_NAME = "isPersistent";

	public IsPersistent(final TestClass testClass,
			final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME,
				"isPersistant should return true, @ID field has been set" );
	}

	@SuppressWarnings({ "boxing" })
	protected void isPersistent() throws Exception {
		Method isPersistentMethod;
		// The lookup runs before the bean is created, so a missing method fails as an
		// AssertionError naming the bean class without calling the factory.
		try {
			isPersistentMethod = getBeanUnderTestClass()
					.getMethod("isPersistant");
		} catch (final Exception e) {
			throw new AssertionError("test class "
					+ getBeanUnderTestClass().getName(), e);

		}

		final Object beanUnderTest = createPersistentBeanUnderTest();

		final Object result = isPersistentMethod.invoke(beanUnderTest);
		// Null and non-Boolean results fail here with a message, so the cast below cannot throw
		// ClassCastException.
		Assert.assertNotNull(result);
		Assert.assertTrue("Method isPersistant must have a boolean as a result type, was "+result.getClass(),result.getClass()==boolean.class || result.getClass()==Boolean.class);

		final Boolean trueResult = (Boolean) result;
		Assert.assertTrue("oid was set so it should be persistent",trueResult);
	}
}
