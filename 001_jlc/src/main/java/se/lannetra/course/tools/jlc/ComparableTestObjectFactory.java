package se.lannetra.course.tools.jlc;

public interface ComparableTestObjectFactory<T> extends TestObjectFactory<T> {
	/**
	 * Create an instance of the type <code>T</code> that is 'less then' the two {@link This} or {@link That}.
	 * 
	 * @return a test instance
	 */
	public T createLessThen();

	/**
	 * Create an instance of the type <code>T</code> that is 'greater then' the two {@link This} or {@link That}.
	 * 
	 * @return a test instance
	 */
	public T createGreaterThen();

	/**
	 * Convenient method for getting an instance with the type <code>T</code> that is 'less then'.
	 * 
	 * @param type
	 *            of the class
	 * @return a test instance
	 */
	public static <T> T getLessThenInstance(Class<T> type) {
		// Throws IllegalStateException when no registered factory matches the type.
		ComparableTestObjectFactory<T> factory = resolveFactory(type);
		return factory.createLessThen();
	}

	/**
	 * Convenient method for getting an instance with the type <code>T</code> that is 'greater then'.
	 * 
	 * @param type
	 *            of the class
	 * @return a test instance
	 */
	public static <T> T getGreaterThenInstance(Class<T> type) {
		ComparableTestObjectFactory<T> factory = resolveFactory(type);
		return factory.createGreaterThen();
	}
	
	/**
	 * Convenient method for finding the factory for the given type.
	 * <p>
	 * This method uses {@link ServiceLoader} for finding all the implementations of {@link ComparableTestObjectFactory}
	 * that are available to the JVM. It will chose the first one with the correct interface is implemented.
	 * 
	 * @param type
	 *            of the class to be found
	 * @return correspondent factory
	 */
	public static <T> ComparableTestObjectFactory<T> resolveFactory(Class<T> type) {
		// The first factory found for the type must also implement this interface. Otherwise this
		// cast throws ClassCastException, even if a comparable factory appears later in discovery
		// order.
		return (ComparableTestObjectFactory<T>) TestObjectFactory.resolveFactory(type);
	}
}
