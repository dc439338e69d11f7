/*
 * Builds a CompositeRunner, given the Bean Validation constraints package name, that holds one
 * test: a bean built with its no-argument constructor must break at least one constraint. The bean
 * class comes through the factory from getBeanFactory, and the check uses the default validator
 * setup found on the class path.
 */
package se.lannetra.course.tools.jlc.internal.validation;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.junit.Assert;
import org.junit.runners.model.InitializationError;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.CompositeRunner;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

public class BeanValidationRunner extends CompositeRunner {

	private static final String NAME = "javax.validation.constraints";

	public BeanValidationRunner(Class<?> aTestClass)
			throws InitializationError {

		super(aTestClass, NAME);

		TestObjectFactory<?> annotatedFactory = getBeanFactory();
		TestMethodRunner defaultConstructorValidation = new TestMethodRunner(
				getTestClass(), annotatedFactory,
				"noArgumentConstructorValidation") {
			public void noArgumentConstructorValidation() throws Exception {

				// create a new instance of the bean under test using the default
				// constructor
				Class<?> beanClass = getBeanUnderTestClass();
				// Class.newInstance needs an accessible no-argument constructor; if there is none,
				// or if it throws, the exception leaves this test method.
				Object reference = beanClass.newInstance();

				// used the default ValidationFactory
				ValidatorFactory factory = Validation
						.buildDefaultValidatorFactory();
				Validator validator = factory.getValidator();

				Set<ConstraintViolation<Object>> violations = validator.validate(reference);
				// The factory is closed only after validate has returned, because the validator
				// belongs to it.
				factory.close();

				String msg = String
						.format("The class '%s' has been initialized with the default constructor, and should have violations, detected %d violations",
								beanClass.getName(), violations.size());
				Assert.assertFalse(msg, violations.isEmpty());
			}
		};
				

		add(defaultConstructorValidation);
	}

}
