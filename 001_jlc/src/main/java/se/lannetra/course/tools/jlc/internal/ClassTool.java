package se.lannetra.course.tools.jlc.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reflection tool for the fields and properties of a type, including those of its super classes.
 *
 */
public class ClassTool {

	private final Class<?> type;

	public ClassTool(Class<?> type) {
		this.type = type;
	}

	/**
	 * Find all the fields, static ones included, annotated with the given annotation.
	 * 
	 * @param annotationClass
	 * @return a list of fields annotated with the given annotation
	 */
	public List<Field> findAllFields(Class<? extends Annotation> annotationClass) {
		return getAllFields().stream().filter(field -> field.isAnnotationPresent(annotationClass))
				.collect(Collectors.toList());
	}

	/**
	 * Return the non-static fields that are declared in the source.
	 * 
	 * @return the instance fields of the type
	 */
	public List<Field> getInstanceFields() {
		return getAllFields().stream()
				.filter(field -> !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic())
				.collect(Collectors.toList());
	}

	/**
	 * Find the instance fields annotated with the given annotation.
	 * 
	 * @param annotationClass
	 * @return a list of instance fields annotated with the given annotation
	 */
	public List<Field> findField(Class<? extends Annotation> annotationClass) {
		return getInstanceFields().stream().filter(field -> field.isAnnotationPresent(annotationClass))
				.collect(Collectors.toList());
	}

	/**
	 * Return a property for every instance field, named after the field.
	 * 
	 * @return the properties of the type
	 */
	public List<ClassProperty> getProperties() {
		return getInstanceFields().stream().map(field -> new ClassProperty(type, field)).collect(Collectors.toList());
	}

	/**
	 * Check if an annotation of the given package is present on the type, one of its fields or one of its methods.
	 * 
	 * @param packageName
	 *            the name of the package, for example <code>javax.validation.constraints</code>
	 * @return <code>true</code> if such an annotation is found, else <code>false</code>
	 */
	public boolean isAnnotationPresentForPackage(String packageName) {
		List<AnnotatedElement> elements = new ArrayList<>();
		elements.add(type);
		for (Class<?> current = type; current != null; current = current.getSuperclass()) {
			elements.addAll(Arrays.asList(current.getDeclaredFields()));
			elements.addAll(Arrays.asList(current.getDeclaredMethods()));
		}
		return elements.stream().flatMap(element -> Arrays.stream(element.getAnnotations()))
				.anyMatch(annotation -> annotation.annotationType().getName().startsWith(packageName));
	}

	private List<Field> getAllFields() {
		List<Field> fields = new ArrayList<>();
		for (Class<?> current = type; current != null; current = current.getSuperclass()) {
			fields.addAll(Arrays.asList(current.getDeclaredFields()));
		}
		return fields;
	}
}
