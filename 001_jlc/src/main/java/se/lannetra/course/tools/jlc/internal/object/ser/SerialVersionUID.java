/*
 * Checks that the bean under test declares its own serialVersionUID as a private static final
 * long, and fails the test with a message that names whichever of these properties is missing.
 */
package se.lannetra.course.tools.jlc.internal.object.ser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Validate that there is a serialVersionUID field in the bean under test.
 */
public class SerialVersionUID extends TestMethodRunner {

	private static final String METHOD_NAME = "serialVersionUID";

	public SerialVersionUID(TestClass testClass,
			TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME);
	}

	protected void serialVersionUID() throws Exception {
		Object expected = createBeanUnderTest();
		Class<?> clazz = expected.getClass();
		
		try {
			// getDeclaredField looks only at the bean's own class, so a serialVersionUID inherited
			// from a superclass does not count and leads to the catch below.
			Field field = clazz.getDeclaredField("serialVersionUID");
			int modifier = field.getModifiers();
			Assert.assertTrue("The field serialVersionUID must be private",
					Modifier.isPrivate(modifier));
			Assert.assertTrue("The field serialVersionUID must be static",
					Modifier.isStatic(modifier));
			Assert.assertTrue("The field serialVersionUID must be final",
					Modifier.isFinal(modifier));
			Assert.assertTrue("The field serialVersionUID must be long",
					field.getType() == long.class);
		} catch (NoSuchFieldException | SecurityException e) {
			// A SecurityException is reported in the same way as a field that is absent.
			Assert.fail("There is no field serialVersionUID");
		}

	}
}
