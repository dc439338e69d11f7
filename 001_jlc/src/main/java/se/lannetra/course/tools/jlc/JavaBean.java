package se.lannetra.course.tools.jlc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for marking a type as a Java bean; the attributes indicate whether it is comparable and cloneable.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.TYPE)
public @interface JavaBean {
	/**
	 * Both flags default to true, so a type lacking either capability must switch it off
	 * explicitly.
	 */
	boolean comparable() default true;
	boolean cloneable() default true;
}
