package se.lannetra.course.tools.jlc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for indicating that a certain property should be excluded from the test.
 * 
 *
 */
@Repeatable(ExcludedProperties.class)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.TYPE)
public @interface JavaBeanProperty {
	/**
	 * Name of a property to exclude. Several on one type are collected into ExcludedProperties.
	 */
	public String name();
}
