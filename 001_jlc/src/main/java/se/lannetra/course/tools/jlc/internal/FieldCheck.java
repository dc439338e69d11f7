/*
 * Base for checks that look at a single instance field of the bean under test.
 */
package se.lannetra.course.tools.jlc.internal;

import java.lang.reflect.Field;
import java.util.Optional;

import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;

public class FieldCheck extends TestMethodRunner {

	public FieldCheck(TestClass testClass, TestObjectFactory<?> factory, String methodName, String description) {
		super(testClass, factory, methodName, description);
	}
	
	/**
	 * Creates a fresh bean and searches its runtime class's instance fields, through ClassTool,
	 * for an exact name match; the result is empty if no field matches.
	 */
	protected Optional<Field> getFieldByName(String fieldName) throws Exception {
		final Object object1 = createBeanUnderTest();
		final Class<?> beanType = object1.getClass();
		final ClassTool tool = new ClassTool(beanType);
		return tool.getInstanceFields().stream().filter(field->field.getName().equals(fieldName)).findFirst();
	}

}
