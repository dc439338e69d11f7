package se.lannetra.course.tools.jlc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Internal annotation for collecting the properties that are excluded on a certain type.
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.TYPE)
public @interface ExcludedProperties {
	/**
	 * Container for repeated JavaBeanProperty annotations. The compiler wraps two or more on one
	 * type into this.
	 */
	public JavaBeanProperty[] value();
}
