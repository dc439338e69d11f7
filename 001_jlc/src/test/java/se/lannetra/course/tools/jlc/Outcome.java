package se.lannetra.course.tools.jlc;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.TreeSet;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Runner;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * Runs a fixture test class with JUnitCore, as its own runner builds it, and keeps the names of the tests that ran
 * and of those that failed.
 */
final class Outcome {
	final Set<String> ran = new TreeSet<>();
	final Set<String> failed = new TreeSet<>();

	static Outcome of(Class<?> fixture) {
		return of(fixture, null);
	}

	/**
	 * Run the fixture; with a suite name, keep only the tests below the suites of that name.
	 */
	static Outcome of(Class<?> fixture, String suite) {
		// The runner is built once, so the Descriptions collected here are the same objects the
		// listener sees later.
		Runner runner = Request.aClass(fixture).getRunner();
		// An identity set, because tests with the same name in different suites would otherwise
		// count as one Description.
		Set<Description> scope = Collections.newSetFromMap(new IdentityHashMap<>());
		collect(runner.getDescription(), suite == null, suite, scope);
		Outcome outcome = new Outcome();
		JUnitCore core = new JUnitCore();
		core.addListener(new RunListener() {
			@Override
			public void testStarted(Description description) {
				// Without a suite name, every test counts.
				if (suite == null || scope.contains(description)) {
					outcome.ran.add(description.getMethodName());
				}
			}

			@Override
			public void testFailure(Failure failure) {
				if (suite == null || scope.contains(failure.getDescription())) {
					outcome.failed.add(failure.getDescription().getMethodName());
				}
			}
		});
		core.run(runner);
		return outcome;
	}

	private static void collect(Description description, boolean inside, String suite, Set<Description> scope) {
		// Once a Description matches the suite name, all of its descendants are inside. Every
		// suite of that name counts.
		boolean below = inside || description.getDisplayName().equals(suite);
		if (below) {
			scope.add(description);
		}
		for (Description child : description.getChildren()) {
			collect(child, below, suite, scope);
		}
	}
}
