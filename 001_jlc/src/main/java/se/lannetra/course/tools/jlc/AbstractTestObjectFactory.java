package se.lannetra.course.tools.jlc;

import java.lang.reflect.ParameterizedType;

/**
 * This class is a convenient API to provide instances for tests. These instances are divided over two categories, which
 * are identified through the methods {@link #createThat()} and {@link #createThis()}.
 * 
 *
 * @param <T>
 *            the type of the class
 */
public abstract class AbstractTestObjectFactory<T> implements TestObjectFactory<T> {
	private final Class<T> testType;

	@SuppressWarnings("unchecked")
	protected AbstractTestObjectFactory() {
		// Works only when the runtime class directly extends this one with a concrete type
		// argument. A raw or deeper subclass fails here with ClassCastException.
		ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
		testType = (Class<T>) pt.getActualTypeArguments()[0];
	}

	/**
	 * Return the type of the object as returned by this class.
	 * 
	 * @return the type of the object
	 */
	public Class<T> getTestType() {
		return testType;
	}

	@Override
	public final boolean isTypeFor(Class<?> type) {
		// Exact match only: a subclass or interface of the test type is not served by this
		// factory.
		return getTestType().equals(type);
	}
}
