/*
 * Gives test runners default helpers around the bean under test, whose type comes from the value
 * of the JLC annotation on the test class. That type is read again on every call and used to
 * resolve a TestObjectFactory for "this" and "that" instances, or to check annotations on the bean
 * type or its package. Three static helpers make a second instance of an object: through a
 * constructor taking its own class, through a public clone method, or through a serialization
 * round trip. Each one turns any failure into an AssertionError, so the test fails.
 */
package se.lannetra.course.tools.jlc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.internal.ClassTool;

public interface JLCRunnable {
	public TestClass getTestClass();

	/**
	 * The factory is resolved anew on each call, so every call repeats the ServiceLoader search
	 * and the field injection done in resolveFactory.
	 */
	public default Object createBeanUnderTest() {
		return getBeanFactory().createThis();
	}

	public default Object createOtherBeanUnderTest() {
		return getBeanFactory().createThat();
	}

	/**
	 * Method that will resolve the {@link TestObjectFactory} for the bean under test of the test class, using the
	 * {@link ServiceLoader}-based resolve of {@link TestObjectFactory#resolveFactory(Class)}.
	 * 
	 * @return the factory to be used
	 */
	public default TestObjectFactory<?> getBeanFactory() {
		Class<?> beanType = beanUnderTestType();
		TestObjectFactory<?> factory = TestObjectFactory.resolveFactory(beanType);
		return factory;
	}

	public default Class<?> beanUnderTestType() {
		Class<?> theTestClass = getTestClass().getJavaClass();
		JLC jlc = theTestClass.getAnnotation(JLC.class);
		// When the annotation gives no value, this is Void.class, and resolving a factory then
		// throws IllegalStateException unless some factory claims that type.
		return jlc.value();
	}

	public default boolean isAnnotationPresentOnBeanUnderTest(Class<? extends Annotation> annotationClass) {
		Class<?> beanUnderTestType = beanUnderTestType();
		return beanUnderTestType.isAnnotationPresent(annotationClass);
	}

	public default boolean isAnnotationPresentForPackage(String packageName) {
		Class<?> beanUnderTestType = beanUnderTestType();
		ClassTool tool = new ClassTool(beanUnderTestType);
		return tool.isAnnotationPresentForPackage(packageName);
	}

	public static Object copy(Object original) {
		try {
			// Only a constructor declared on the runtime class itself whose single parameter is
			// exactly that class matches, so a constructor taking a supertype is not found.
			Constructor<?> copyConstructor = original.getClass().getDeclaredConstructor(original.getClass());
			Object copy = copyConstructor.newInstance(original);
			return copy;
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
			   | InvocationTargetException | InstantiationException e) {
			throw new AssertionError("Unable to invoke the copy constructor for the original", e);
		}
	}

	public static Object cloner(Object original) {
		try {
			// getMethod sees only public methods, so a class that keeps Object's protected clone
			// gives NoSuchMethodException.
			Method cloneMethod = original.getClass().getMethod("clone");
			Object clone = cloneMethod.invoke(original);
			return clone;
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
			   | InvocationTargetException e) {
			throw new AssertionError("Unable to clone the original", e);
		}
	}

	public static Object serializer(Object original) {

		// Serialize the original
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// Closing the stream here flushes the buffered data before toByteArray reads it below.
		try (ObjectOutputStream out = new ObjectOutputStream(bout)) {
			out.writeObject(original);
		} catch (IOException e) {
			throw new AssertionError("Unable to serialize the original", e);
		}

		// De-serialize the blob
		try (ObjectInputStream bin = new ObjectInputStream(new ByteArrayInputStream(bout.toByteArray()))) {
			// The original must implement Serializable, or writeObject above throws
			// NotSerializableException, which is an IOException.
			Object copy = bin.readObject();
			return copy;
		} catch (IOException | ClassNotFoundException e) {
			throw new AssertionError("Unable to deserialize the original", e);
		}
	}
}
