package se.lannetra.course.tools.jlc;

/**
 * Gate checked before a test class runs. It returns false when required dependencies, such as a
 * database, are unavailable.
 */
public interface FeatureRunnable {
	/**
	 * Return if the feature as described by this class is enabled or not. If the feature is not enabled then the
	 * {@link JLCRunner} will be prevent the test class from being run.
	 * 
	 * This method enables the runnable to check for the required dependencies to be available for the test runner to
	 * become effective. For example a Hibernate runner will benefit from a database connection.
	 * 
	 * @return <code>true</code> if the runner should go ahead, else <code>false</code>.
	 */
	boolean isEnabled();
}
