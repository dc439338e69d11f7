/*
 * Runs a JUnit test class like the standard block runner, but first fills the test instance's
 * fields marked @This, @That, @LessThen, @GreaterThen or @Property through
 * TestObjectFactory.setFields. withBefores adds that step only when at least one such field
 * exists. The step reaches setFields by reflection and rethrows whatever setFields itself throws.
 */
package se.lannetra.course.tools.jlc.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkField;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;

import se.lannetra.course.tools.jlc.GreaterThen;
import se.lannetra.course.tools.jlc.LessThen;
import se.lannetra.course.tools.jlc.Property;
import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.That;
import se.lannetra.course.tools.jlc.This;

public class AnnotatedBlockJUnit4ClassRunner extends BlockJUnit4ClassRunner {

	public AnnotatedBlockJUnit4ClassRunner(Class<?> klass) throws InitializationError {
		super(klass);
	}

	@Override
	protected Statement withBefores(FrameworkMethod method, final Object target, final Statement statement) {
		// The superclass statement already contains the @Before methods, so wrapping it here fills
		// the annotated fields before any @Before method can see them.
		final Statement theStatement = super.withBefores(method, target, statement);

		final Statement returnStatement;
		final List<FrameworkField> thisFields = getTestClass().getAnnotatedFields(This.class);
		final List<FrameworkField> thatFields = getTestClass().getAnnotatedFields(That.class);
		final List<FrameworkField> lessThenFields = getTestClass().getAnnotatedFields(LessThen.class);
		final List<FrameworkField> greaterThenFields = getTestClass().getAnnotatedFields(GreaterThen.class);
		final List<FrameworkField> propertyFields = getTestClass().getAnnotatedFields(Property.class);

		// With no annotated field of any of the five kinds, the test runs exactly as under
		// BlockJUnit4ClassRunner, with no reflective call.
		if (thisFields.isEmpty() && thatFields.isEmpty() && lessThenFields.isEmpty() && greaterThenFields.isEmpty()
				&& propertyFields.isEmpty()) {
			returnStatement = theStatement;
		} else {
			// Looked up while the statement is built, so a missing setFields fails for each
			// annotated test here rather than inside evaluate.
			final Method setFieldsMethod = getSetFieldsMethod();
			returnStatement = new Statement() {
				@Override
				public void evaluate() throws Throwable {
					try {
						// The runner is the receiver and the test object is the argument.
						// Unwrapping InvocationTargetException lets the test report the real
						// failure from field setup instead of a reflection wrapper.
						setFieldsMethod.invoke(AnnotatedBlockJUnit4ClassRunner.this, target);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					theStatement.evaluate();
				}
			};
		}
		return returnStatement;
	}

	private Method getSetFieldsMethod() {
		Method setField;
		try {
			// Finds setFields by its literal name and single Object parameter, so renaming that
			// method or changing its signature makes every annotated test fail with this
			// AssertionError.
			setField = AnnotatedBlockJUnit4ClassRunner.class.getDeclaredMethod("setFields", Object.class);
		} catch (NoSuchMethodException | SecurityException e) {
			throw new AssertionError("setField method not found.");
		}
		return setField;
	}

	public void setFields(Object actualTestClassInstance) {
		// Hands both the live test instance and the test's Java class to
		// TestObjectFactory.setFields.
		TestObjectFactory.setFields(actualTestClassInstance, getTestClass().getJavaClass());
	}

	@Override
	protected String getName() {
		// Fixed display name, whatever the test class is called.
		return "Custom Test Cases";
	}

}
