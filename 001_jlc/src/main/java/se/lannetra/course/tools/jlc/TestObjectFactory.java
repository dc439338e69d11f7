package se.lannetra.course.tools.jlc;

import java.lang.reflect.Field;
import java.util.List;
import java.util.ServiceLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.lannetra.course.tools.jlc.internal.ClassTool;

/**
 * This interface provides a convenient API to provide instances for tests. These instances are divided over two
 * categories, which are identified through the methods {@link #createThat()} and {@link #createThis()}.
 * 
 *
 * @param <T>
 *            the type of the class
 */
public interface TestObjectFactory<T> {
	public final static Logger log = Logger.getLogger(TestObjectFactory.class.getName());

	/**
	 * Create an instance of the type <code>T</code>.
	 * 
	 * @return a test instance
	 */
	public T createThis();

	/**
	 * Create an instance of the type <code>T</code> that is 'different' then the one returned on the
	 * {@link #createThis()}.
	 * 
	 * @return a test instance
	 */
	public T createThat();

	/**
	 * Convenient method for getting an instance with the type <code>T</code>.
	 * 
	 * @param type
	 *            of the class
	 * @return a test instance
	 */
	public static <T> T getThisInstance(Class<T> type) {
		TestObjectFactory<T> factory = resolveFactory(type);
		return factory.createThis();
	}

	/**
	 * Convenient method for getting an instance with the type <code>T</code> that is 'different' then the one returned
	 * on {@link #getThisInstance(Class)}.
	 * 
	 * @param type
	 *            of the class
	 * @return a test instance
	 */
	public static <T> T getThatInstance(Class<T> type) {
		TestObjectFactory<T> factory = resolveFactory(type);
		return factory.createThat();
	}

	/**
	 * Convenient method for finding the factory for the given type.
	 * <p>
	 * This method uses {@link ServiceLoader} for finding all the implementations of {@link TestObjectFactory} that are
	 * available to the JVM. It will chose the first one with the correct interface is implemented.
	 * 
	 * @param type
	 *            of the class to be found
	 * @return correspondent factory
	 */
	public static <T> TestObjectFactory<T> resolveFactory(Class<T> type) {
		TestObjectFactory<T> factory = null;

		// The context class loader makes factories registered on the test classpath visible.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		ServiceLoader<TestObjectFactory> serviceLoader = ServiceLoader.load(TestObjectFactory.class, loader);
		// Factories are tried in ServiceLoader discovery order, and the first whose isTypeFor
		// matches is used. Two factories claiming one type make the choice depend on classpath
		// order.
		for (TestObjectFactory<?> testObjectFactory : serviceLoader) {
			log.log(Level.FINE,
					String.format("The TestObjectFactory '%s' has been found", testObjectFactory.getClass().getName()));
			if (testObjectFactory.isTypeFor(type)) {
				log.log(Level.FINE,
						String.format("The TestObjectFactory '%s' is used for the test boject type %s.",
								testObjectFactory.getClass().getName(),
								type.getName()));
				factory = (TestObjectFactory<T>) testObjectFactory;
				break;
			}
		}

		// IllegalStateException when no registered factory claims the type.
		if (factory == null)
			throw new IllegalStateException(
					String.format("There is no object factory implementation registerd for type %s", type.getName()));
		// Each call to resolveFactory gets a new ServiceLoader and so a new factory instance,
		// whose annotated fields are filled before it is returned. A factory with an annotated
		// field of its own type, or of a type whose factory leads back to it, recurses until the
		// stack overflows.
		setFields(factory, factory.getClass());
		return factory;
	}

	/**
	 * Fills fields in the order This, That, LessThen, GreaterThen. Each value comes from the
	 * factory resolved for that field's declared type.
	 */
	public static void setFields(Object instance, Class<?> type) {
		try {
			ClassTool tool = new ClassTool(type);
			List<Field> thisFields = tool.findAllFields(This.class);
			if (!thisFields.isEmpty()) {
				for (Field field : thisFields) {
					// Needed so private fields can be written.
					field.setAccessible(true);
					Object value = getThisInstance(field.getType());
					field.set(instance, value);
				}
			}

			List<Field> thatFields = tool.findAllFields(That.class);
			if (!thatFields.isEmpty()) {
				for (Field field : thatFields) {
					field.setAccessible(true);
					Object value = getThatInstance(field.getType());
					field.set(instance, value);
				}
			}

			List<Field> lessThenFields = tool.findAllFields(LessThen.class);
			if (!lessThenFields.isEmpty()) {
				for (Field field : lessThenFields) {
					field.setAccessible(true);
					// The factory for this field's type must implement
					// ComparableTestObjectFactory, or the cast in its resolveFactory throws
					// ClassCastException.
					Object value = ComparableTestObjectFactory.getLessThenInstance(field.getType());
					field.set(instance, value);
				}
			}

			List<Field> greaterThenFields = tool.findAllFields(GreaterThen.class);
			if (!greaterThenFields.isEmpty()) {
				for (Field field : greaterThenFields) {
					field.setAccessible(true);
					Object value = ComparableTestObjectFactory.getGreaterThenInstance(field.getType());
					field.set(instance, value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Return whether this factory creates instances of the given type.
	 * 
	 * @return <code>true</code> if the factory is meant for the given type, else <code>false</code>
	 */
	public boolean isTypeFor(Class<?> type);
}
