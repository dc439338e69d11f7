/*
 * Checks that the bean under test has exactly one field annotated with @Id, and reports this as a
 * single JUnit test.
 */
package se.lannetra.course.tools.jlc.internal.jpa;

import java.lang.reflect.Field;
import java.util.List;

import javax.persistence.Id;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.FieldCheck;

/**
 * Check that the Bean under test has an OID field.
 */
public class OidFieldCheck extends FieldCheck {

	/**
	 * Must equal the name of idAnnotation(), because the runner finds the method to invoke by this
	 * string.
	 */
	private final static String METHOD_NAME = "idAnnotation";
	
	public OidFieldCheck(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME, "Field must have an @Id");
	}
	
	protected void idAnnotation() throws Exception {
		List<Field> fields = findField(Id.class);
		Assert.assertFalse("There is zero fields annotated with @Id", fields.isEmpty());
		// At least one field is known to exist at this point, so this fails only when two or more
		// fields carry @Id.
		Assert.assertEquals("There should be one identity field but found more than one ", 1L, fields.size());
	}
	
}
