package se.lannetra.course.tools.jlc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for marking a field in the object for which the JLC test is set. Use this annotation if you want to have
 * a value for this {@link JLCRunnable} initialized with a value from the set of values as read and configured through
 * the {@link TestPropertyFile}. This property is mandatory.
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.FIELD)
public @interface Property {

	/**
	 * Return the name in the properties to be used.
	 * 
	 * @return a non-null not empty string
	 */
	public String key();

	/**
	 * Return the default value to be used next to the key should the key not be found.
	 * 
	 * @return a non-null string
	 */
	public String defaultValue() default "";
}
