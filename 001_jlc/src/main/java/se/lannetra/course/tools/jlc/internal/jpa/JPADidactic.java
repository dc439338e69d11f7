package se.lannetra.course.tools.jlc.internal.jpa;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Optional;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.junit.Assert;
import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.ClassProperty;
import se.lannetra.course.tools.jlc.internal.FieldCheck;

/**
 * Super class to JPA Entity checks.
 */
public class JPADidactic extends FieldCheck {

	private final static String IS_IDENTICAL_METHOD = "isIdentical";
	
	/**
	 * Super constructor.
	 * 
	 * @param testClass
	 * @param factory
	 * @param methodName
	 * @param description
	 */
	public JPADidactic(TestClass testClass, TestObjectFactory<?> factory, String methodName, String description) {
		super(testClass, factory, methodName, description);
	}
	
	/**
	 * Create the "this" object.
	 * 
	 * @return "this" object with a "this" OID
	 * @throws Exception throws {@link java.lang.AssertionError}
	 */
	protected Object createPersistentBeanUnderTest() throws Exception {
		// Only the first @Id field is used; OidFieldCheck asserts there is exactly one. An empty
		// list makes get(0) throw IndexOutOfBoundsException.
		Field oidField = findField(Id.class).get(0);
		Class<?> fieldType = oidField.getType();
		Object instance;
		if (oidField.isAnnotationPresent(GeneratedValue.class)) {
			// Generated ids get fixed values, 129 here and 130 for the other bean, so the two
			// beans never share an OID.
			instance = fieldType == Long.class ? (Object) Long.valueOf(129) : Integer.valueOf(129);
		} else {
			instance = TestObjectFactory.getThisInstance(fieldType);
		}
		// The OID is set through the property of the same name, not the field, so the class must
		// expose one; otherwise the assertion fails.
		Optional<ClassProperty> property = getClassTool().getProperties().stream()
				.filter(p -> p.getName().equals(oidField.getName()))
				.findFirst();
		Assert.assertTrue("There is no property found for field " + oidField.getName(), property.isPresent());
		ClassProperty cp = property.get();
		Object beanUnderTest = createBeanUnderTest();
		cp.set(beanUnderTest, instance);
		return beanUnderTest;
	}

	/**
	 * Create another persistent object.
	 * 
	 * @return "other" object with an "other" OID
	 * @throws Exception throws {@link java.lang.AssertionError}
	 */
	protected Object createOtherPersistentBeanUnderTest() throws Exception {
		Field oidField = findField(Id.class).get(0);
		Class<?> fieldType = oidField.getType();
		Object instance;
		if (oidField.isAnnotationPresent(GeneratedValue.class)) {
			// 130 differs from the 129 used in createPersistentBeanUnderTest().
			instance = fieldType == Long.class ? (Object) Long.valueOf(130) : Integer.valueOf(130);
		} else {
			instance = TestObjectFactory.getThatInstance(fieldType);
		}
		Optional<ClassProperty> property = getClassTool().getProperties().stream()
				.filter(p -> p.getName().equals(oidField.getName()))
				.findFirst();
		Assert.assertTrue("There is no property found for field " + oidField.getName(), property.isPresent());
		ClassProperty cp = property.get();
		Object beanUnderTest = createOtherBeanUnderTest();
		cp.set(beanUnderTest, instance);
		return beanUnderTest;
	}
	
	/**
	 * Find the given bean under test method 'isIdentical'.
	 * 
	 * @return the Method.
	 * @throws Exception throws {@link java.lang.AssertionError}
	 */
	protected Method findIsIdenticalMethod() throws Exception {
		return findPublicMethod(IS_IDENTICAL_METHOD);
	}

}
