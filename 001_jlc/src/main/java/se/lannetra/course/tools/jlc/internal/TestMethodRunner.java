package se.lannetra.course.tools.jlc.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.internal.AssumptionViolatedException;
import org.junit.internal.runners.model.EachTestNotifier;
import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.Statement;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.JLCRunnable;
import se.lannetra.course.tools.jlc.TestObjectFactory;

/**
 * Super class for runners that execute a single test method
 * defined in the runner itself.
 *
 */
public abstract class TestMethodRunner extends Runner implements JLCRunnable {

	private final Class<?> testClass;
	private final String methodName;
	private final Description description;
	private final TestObjectFactory<?> factory;
	private TestClass unitTestClass;
	private ClassTool classTool;
	private Class<?> beanUnderTestClass;

	public TestMethodRunner(TestClass aTestClass, TestObjectFactory<?> factory, String methodName, String name) {
		super();
		this.unitTestClass = aTestClass;
		testClass = aTestClass.getJavaClass(); 
		this.factory = factory;
		this.methodName = methodName;
		// The id joins test class, factory class and display name, so the same method run with
		// different factories still gets a distinct Description.
		String uid = aTestClass.getName() + "_" + factory.getClass().getName() + "_" + name;
		description = Description.createTestDescription(testClass.getName(), name, uid);
	}

	public TestMethodRunner(TestClass aTestClass, TestObjectFactory<?> factory, String methodName) {
		// The display name defaults to the method name.
		this(aTestClass, factory, methodName, methodName);
	}

	@Override
	public TestClass getTestClass() {
		return unitTestClass;
	}

	@Override
	public TestObjectFactory<?> getBeanFactory() {
		return factory;
	}

	/*
	 * (non-Javadoc)
	 * @see org.junit.runner.Runner#getDescription()
	 */
	@Override
	public final Description getDescription() {
		return description;
	}

	/*
	 * (non-Javadoc)
	 * @see org.junit.runner.Runner#run(org.junit.runner.notification.RunNotifier)
	 */
	@Override
	public final void run(RunNotifier runNotifier) {
		runInternalTestMethod(runNotifier, methodName);
	}

	private void runInternalTestMethod(RunNotifier runNotifier, final String methodName) {
		Statement statement = new Statement() {
			@Override
			public void evaluate() throws Throwable {
				// Lookup uses the runtime subclass, so test methods declared in subclasses or
				// local classes are found; setAccessible is needed because these are protected.
				Method testMethod = findMethodByName(TestMethodRunner.this.getClass(), methodName);
				testMethod.setAccessible(true);
				try {
					testMethod.invoke(TestMethodRunner.this);
				} catch (InvocationTargetException e) { // report the real cause
					// Unwrapping also lets an AssumptionViolatedException thrown by the test reach
					// its own catch below rather than counting as a failure.
					throw e.getTargetException();
				}
			}
		};
		EachTestNotifier eachNotifier = new EachTestNotifier(runNotifier, description);
		eachNotifier.fireTestStarted();
		try {
			statement.evaluate();
		} catch (AssumptionViolatedException e) {
			eachNotifier.addFailedAssumption(e);
		} catch (Throwable e) {
			eachNotifier.addFailure(e);
		} finally {
			// Finished is always fired, whether the test passed, failed or was skipped.
			eachNotifier.fireTestFinished();
		}
	}

	/**
	 * Find a method by name, declared in the given type
	 * or one of its super classes.
	 * 
	 * @param type
	 * @param methodName
	 * @return found Method
	 * @throws NoSuchMethodException
	 */
	public static Method findMethodByName(Class<?> type, String methodName) throws NoSuchMethodException {
		Method method = null;
		Method[] declaredMethods = type.getDeclaredMethods();

		// The first declared method with a matching name wins; getDeclaredMethods returns methods
		// in no particular order, so which overload is picked is not fixed.
		for (Method declaredMethod : declaredMethods) {
			if(declaredMethod.getName().equals(methodName)) {
				method = declaredMethod;
				break;
			}
		}
	
		if(method == null) {
			// Not found here, search the super class recursively
			if(type == Object.class) {
				throw new NoSuchMethodException(methodName);
			} else {
				method = findMethodByName(type.getSuperclass(), methodName);
			}
		}

		return method;
	}

	@Override
	public String toString() {
		return String.format("TestMethodRunner [testClass=%s, methodName=%s, description=%s]", testClass, methodName,
				description);
	}

	/**
	 * Cached class of the bean under test, determined
	 * from the first bean created by {@code createBeanUnderTest()}.
	 * 
	 * @return class of bean under test.
	 * @throws Exception
	 */
	protected Class<?> getBeanUnderTestClass() throws Exception {
		// createBeanUnderTest() runs once only for this; all later beans are assumed to have the
		// same class.
		if(beanUnderTestClass == null) {
			Object object = createBeanUnderTest();
			beanUnderTestClass = object.getClass();
		}
		return beanUnderTestClass;
	}
	
	/**
	 * Get the reflection tool for the class under test.
	 * 
	 * @return all information regarding the class under test.
	 * @throws Exception
	 */
	protected ClassTool getClassTool() throws Exception {
		if(classTool == null) {
			// Built lazily, because resolving the class means creating a bean.
			classTool = new ClassTool(getBeanUnderTestClass());
		}
		return classTool;
	}
	
	/**
	 * Find a list of fields annotated with a given annotation.
	 * 
	 * @param annotationClass
	 * @return a list of fields annotated with given annotation
	 * @throws Exception
	 */
	protected List<Field> findField(Class<? extends Annotation> annotationClass) throws Exception {
		return getClassTool().findField(annotationClass);
	}

	/**
	 * Find a public method with given name.
	 * 
	 * @param methodName
	 * @return method for the class under test
	 * @throws Exception; an AssertionError if the method is missing or not public
	 */
	protected Method findPublicMethod(String methodName) throws Exception {
		try {
			// findMethodByName also finds non-public methods, which lets a missing method and a
			// hidden one get different messages.
			Method method = TestMethodRunner.findMethodByName(getBeanUnderTestClass(), methodName);
			int modifier = method.getModifiers();
			if(!Modifier.isPublic(modifier)) {
				String msg = String.format("There is no public method called '%s', check visibility", methodName);
				throw new AssertionError(msg);
			}
			return method;
		} catch (NoSuchMethodException e) {
			String msg = String.format("There is no method called '%s'", methodName);		
			// Reported as an AssertionError so the runner shows it as a test failure with this
			// message.
			throw new AssertionError(msg, e);
		} 
	}
	
}
