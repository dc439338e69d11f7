/*
 * Runs one named test method, which is found by reflection on this runner's own class or its
 * superclasses and then invoked.
 */
package se.lannetra.course.tools.jlc.internal.didactic;

import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Test method runner for the {@code getOid()} didactic check.
 *
 */
public class GetOidMethodRunner extends TestMethodRunner {

	public GetOidMethodRunner(TestClass aTestClass, TestObjectFactory<?> factory, String methodName) {
		super(aTestClass, factory, methodName);
	}

}
