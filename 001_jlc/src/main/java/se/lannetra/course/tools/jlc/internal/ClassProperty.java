package se.lannetra.course.tools.jlc.internal;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.validation.constraints.NotNull;

import se.lannetra.course.tools.jlc.TestObjectFactory;

/**
 * A property of a bean: an instance field together with its public get-, set- and has-methods, where the type has
 * them.
 *
 */
public class ClassProperty {

	private final Field field;
	private final Method getMethod;
	private final Method setMethod;
	private final Method hasMethod;

	public ClassProperty(Class<?> type, Field field) {
		this.field = field;
		String suffix = Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
		Method getter = findPublicMethod(type, "get" + suffix);
		if (getter == null && field.getType() == boolean.class) {
			getter = findPublicMethod(type, "is" + suffix);
		}
		getMethod = getter;
		setMethod = findPublicMethod(type, "set" + suffix, field.getType());
		hasMethod = findPublicMethod(type, "has" + suffix);
	}

	private static Method findPublicMethod(Class<?> type, String methodName, Class<?>... parameterTypes) {
		try {
			return type.getMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	public String getName() {
		return field.getName();
	}

	public Class<?> getType() {
		return field.getType();
	}

	public boolean isPrimitive() {
		return getType().isPrimitive();
	}

	public Method getGetMethod() {
		return getMethod;
	}

	public boolean hasGetMethod() {
		return getMethod != null;
	}

	public Method getSetMethod() {
		return setMethod;
	}

	public boolean hasSetMethod() {
		return setMethod != null;
	}

	public Method getHasMethod() {
		return hasMethod;
	}

	public boolean hasHasMethod() {
		return hasMethod != null;
	}

	/**
	 * Read the property through the get-method, or the field itself when there is none.
	 */
	public Object get(Object bean) throws IllegalAccessException, InvocationTargetException {
		if (hasGetMethod()) {
			return getMethod.invoke(bean);
		}
		field.setAccessible(true);
		return field.get(bean);
	}

	/**
	 * Write the property through the set-method, or the field itself when there is none.
	 */
	public void set(Object bean, Object value) throws IllegalAccessException, InvocationTargetException {
		if (hasSetMethod()) {
			setMethod.invoke(bean, value);
		} else {
			field.setAccessible(true);
			field.set(bean, value);
		}
	}

	public boolean has(Object bean) throws IllegalAccessException, InvocationTargetException {
		return (Boolean) hasMethod.invoke(bean);
	}

	/**
	 * Set the 'that' instance of the property type through the set-method.
	 * 
	 * @return the value that has been set
	 */
	public Object invokeSetMethod(Object bean) throws IllegalAccessException, InvocationTargetException {
		Object value = TestObjectFactory.getThatInstance(getType());
		setMethod.invoke(bean, value);
		return value;
	}

	/**
	 * A property is optional when it has a has-method, or when its type is primitive.
	 */
	public boolean isOptional() {
		return hasHasMethod() || isPrimitive();
	}

	public boolean isNotOptionalByValidationFramework() {
		return field.isAnnotationPresent(NotNull.class);
	}
}
