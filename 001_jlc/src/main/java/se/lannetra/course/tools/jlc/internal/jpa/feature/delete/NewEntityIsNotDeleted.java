/*
 * Checks that a freshly created entity, given its "this" OID, reports itself as not deleted
 * through the method supplied by the caller.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.delete;

import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.jpa.JPADidactic;

/**
 * A new entity is not deleted.
 */
public class NewEntityIsNotDeleted extends JPADidactic {

	/**
	 * Must match deletedNewEntity(), because the runner looks up the test method by this name.
	 */
	private final static String METHOD_NAME = "deletedNewEntity";
	private Method deleteMethod;

	public NewEntityIsNotDeleted(TestClass testClass, TestObjectFactory<?> factory,
			Method method) {
		super(testClass, factory, METHOD_NAME, "A new entity is not deleted");
		this.deleteMethod = method;
	}

	protected void deletedNewEntity() throws Exception {
		Object beanUnderTest = createPersistentBeanUnderTest();
		// The supplied method must return a Boolean, and a null result throws when it is unboxed,
		// so the test is reported as failed.
		Boolean result = (Boolean) deleteMethod.invoke(beanUnderTest);
		Assert.assertFalse("A new created entity is not deleted", result.booleanValue());
	}

}
