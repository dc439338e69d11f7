package se.lannetra.course.tools.jlc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for marking a type as indicating quantity. Additional to the Java Bean properties (equals, hashCode and
 * toString) the additional setters will be tested as well.
 * <p>
 * By default every value is 1.
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.TYPE)
public @interface Number {
    /**
     * Additional setter on this property for setting the value using a {@link java.lang.Integer}.
     * 
     * @return the integer value to be used.
     */
    public int intValue() default 1;

    /**
     * Additional setter on this property for setting the value using a {@link java.lang.Long}.
     * 
     * @return the long value to be used.
     */
    public long longValue() default 1l;

    /**
     * Additional setter on this property for setting the value using a {@link java.lang.Float}.
     * 
     * @return the float value to be used.
     */
    public float floatValue() default 1f;

    /**
     * Additional setter on this property for setting the value using a {@link java.lang.Double}.
     * 
     * @return the double value to be used.
     */
    public double doubleValue() default 1;
}
