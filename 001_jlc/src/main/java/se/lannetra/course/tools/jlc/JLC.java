package se.lannetra.course.tools.jlc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to turn java classes into the test class for {@link JLCRunner}. This annotation requires a
 * type parameter for a value. This type is the class of which the instance will be used during the run of the tests.
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.TYPE)
public @interface JLC {
	/**
	 * Void.class means no bean type was given. Factory lookup then fails unless some factory
	 * claims Void.
	 */
	public Class<?> value() default Void.class;
	public boolean asJUnit() default true;
}
