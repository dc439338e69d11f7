/*
 * Checks that two beans from createPersistentBeanUnderTest and createOtherPersistentBeanUnderTest
 * are reported as not identical by the first bean's isIdentical.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.identical;

import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.jpa.JPADidactic;

class IsIdenticalDiffOid extends JPADidactic {

	/**
	 * Matches this class's protected method name, not the class name.
	 */
	private static final String METHOD_NAME = "IsIdentical";

	public IsIdenticalDiffOid(final TestClass testClass,
			final TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME,
				"Differened oids");
	}

	@SuppressWarnings({ "boxing" })
	protected void IsIdentical() throws Exception {
		final Object beanUnderTest = createPersistentBeanUnderTest();
		final Object other = createOtherPersistentBeanUnderTest();

		final Method isIdenticalMethod = findIsIdenticalMethod();
		// The first bean is the receiver and the other bean is the argument; the reverse direction
		// is not exercised here.
		final Boolean result = (Boolean) isIdenticalMethod.invoke(beanUnderTest, other);
		Assert.assertFalse("There are two persistant object but with differened oids",result);
	}
}
