/*
 * A single test that fails unless the runtime class of a freshly created bean implements the given
 * interface.
 */
package se.lannetra.course.tools.jlc.internal;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;

public class InterfaceCheck extends TestMethodRunner {

	private static final String METHOD_NAME = "checkInterface";
	private final Class<?> interfaze;
	
	public InterfaceCheck(TestClass testClass, TestObjectFactory<?> factory, Class<?> interfaze) {
		// The test's display name is "Implements-" plus the interface's simple name, for example
		// Implements-Comparable for java.lang.Comparable.
		super(testClass, factory, METHOD_NAME, "Implements-"+interfaze.getSimpleName());
		this.interfaze = interfaze;
	
	}
	
	protected void checkInterface() throws Exception {
		final Object object = createBeanUnderTest();
		final Class<?> clazzBeanUnderTest = object.getClass();
		// isAssignableFrom also accepts interfaces inherited through superclasses or
		// superinterfaces.
		final boolean implementing= interfaze.isAssignableFrom(clazzBeanUnderTest);
		Assert.assertTrue("The class '" + clazzBeanUnderTest.getName() + "' must implement " + interfaze.getName(), implementing );
	}

}
