/*
 * Runs the IsPersistent and IsNotPersistent checks under the label "isPersistant-Method", building
 * both from the test class and bean factory held by the superclass. isEnabled turns the group on
 * only when the bean type exposes a public no-argument isPersistant.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.persistant;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.runners.model.InitializationError;

import se.lannetra.course.tools.jlc.JLCRunnable;
import se.lannetra.course.tools.jlc.internal.CompositeRunner;

public class IsPersistantMethodRunner extends CompositeRunner implements JLCRunnable {

	public IsPersistantMethodRunner(final Class<?> aTestClass) throws InitializationError {
		super(aTestClass, "isPersistant-Method");

		final IsPersistent ip = new IsPersistent(getTestClass(),getBeanFactory());
		add(ip);
		
		final IsNotPersistent nip = new IsNotPersistent(getTestClass(), getBeanFactory());
		add(nip);
	}

	public boolean isEnabled() {

		boolean enabled;
		try {
			// getMethod finds only public methods, including inherited ones, and throws
			// NoSuchMethodException otherwise; any exception here disables the group.
			final Method isPersistentMethod = beanUnderTestType().getMethod("isPersistant");

			final int modifier = isPersistentMethod.getModifiers();
			if (Modifier.isPublic(modifier))
				enabled = true;
			else
				enabled = false;
		}
		catch (final Exception e) {
			enabled = false;
		}

		return enabled;
	}

}
