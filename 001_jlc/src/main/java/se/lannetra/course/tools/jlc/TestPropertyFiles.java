package se.lannetra.course.tools.jlc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for marking a class as the class that can provide content for a test's setup. These files can only be used
 * with the {@link Property}-annotation.
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.TYPE)
public @interface TestPropertyFiles {
	/**
	 * Container for repeated TestPropertyFile annotations. With several present, getAnnotation for
	 * TestPropertyFile returns null, while getAnnotationsByType returns them all.
	 */
	public TestPropertyFile[] value();
}
