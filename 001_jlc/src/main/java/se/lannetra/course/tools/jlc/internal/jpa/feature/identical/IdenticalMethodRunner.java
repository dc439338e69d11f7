/*
 * Runs seven checks of a bean's isIdentical method under the label "IsIdentical-Method". They
 * compare the same bean with itself, two beans with different oids, beans of mixed or
 * non-persistent kind, and a bean with null. Each check is built from the test class and bean
 * factory taken from the superclass. isEnabled uses reflection to decide whether the bean type
 * offers the method.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.identical;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.runners.model.InitializationError;

import se.lannetra.course.tools.jlc.JLCRunnable;
import se.lannetra.course.tools.jlc.internal.CompositeRunner;

public class IdenticalMethodRunner extends CompositeRunner implements
		JLCRunnable {

	/**
	 * The checks are built only after super(...) returns, because getTestClass and getBeanFactory
	 * read the initialised superclass; every check gets the same pair.
	 */
	public IdenticalMethodRunner(final Class<?> aTestClass) throws InitializationError {
		super(aTestClass, "IsIdentical-Method");

		final IsIdentical iid = new IsIdentical(getTestClass(), getBeanFactory());
		add(iid);

		final IsIdenticalNullNotPersistant iinnp = new IsIdenticalNullNotPersistant(getTestClass(), getBeanFactory());
		add(iinnp);

		final IsIdenticalPersistantVersusNonPersistant iipvnp = new IsIdenticalPersistantVersusNonPersistant(getTestClass(), getBeanFactory());
		add(iipvnp);

		final IsIdenticalNonPersistantVersusPersistant iinpvp = new IsIdenticalNonPersistantVersusPersistant(getTestClass(), getBeanFactory());
		add(iinpvp);

		final IsIdenticalNonPersistantVersusNonPersistant iinpvnp = new IsIdenticalNonPersistantVersusNonPersistant(getTestClass(), getBeanFactory());
		add(iinpvnp);

		final IsIdenticalDiffOid iido = new IsIdenticalDiffOid(getTestClass(), getBeanFactory());
		add(iido);
		
		final IsIdenticalNull iin = new IsIdenticalNull(getTestClass(), getBeanFactory());
		add(iin);
	}

	/**
	 * Returns true only if the bean type has a public isIdentical whose one parameter is exactly
	 * the bean type. getMethod matches parameter types exactly, so isIdentical(Object) does not
	 * count, and any lookup exception gives false.
	 */
	public boolean isEnabled() {
		boolean enabled;
		try {
			final Method isIdenticalMethod = beanUnderTestType().getMethod("isIdentical", beanUnderTestType());

			final int modifier = isIdenticalMethod.getModifiers();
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
