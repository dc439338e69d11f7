package se.lannetra.course.tools.jlc;

import java.lang.reflect.Field;
import java.util.Properties;
import java.util.ServiceLoader;

/**
 * This interface specifies the SPI for service provider implementations that implement the conversion of a fixed
 * String value to an Object as the test environment is being created.
 * 
 *
 */
public interface PropertyConvertor {
	/**
	 * Convert the given string to an object that represents the given value together with the a set of read values.
	 * 
	 * @param value
	 *            the value as a string
	 * @return the converted object
	 */
	public Object convert(String value);

	/**
	 * Indicate if there is coverage for the converted object of a certain type.
	 * 
	 * @param toType
	 *            the type of which a field is to be converted to the type specified by the getter.
	 * @return <code>true</code> if the convertible can handle this conversion, else <code>false</code>.
	 */
	public boolean supports(Class<?> toType);

	/**
	 * Method that does the conversion.
	 * 
	 * @param instance the object to be set.
	 * @param field the field to be set
	 * @param value the value to be converted
	 * @param allProperties all the properties as reference
	 */
	public static void convert(Object instance, Field field, String value, Properties allProperties) {
		PropertyConvertor convertor = null;     
        // The context class loader lets convertors registered on the test classpath be found.
        ServiceLoader<PropertyConvertor> serviceLoader = ServiceLoader.load(PropertyConvertor.class, Thread.currentThread().getContextClassLoader());
        Class<?> toType = field.getType();
        // The first convertor that supports the type wins. With overlapping convertors, the result
        // depends on the classpath discovery order.
        for (PropertyConvertor c : serviceLoader) {
        	if (c.supports(toType)) {
        		convertor = c;
        		break;
        	}
        }
        
        // No matching convertor fails the test rather than leaving the field unset.
        if (convertor == null) throw new AssertionError("No property convertor found for type " + toType.getName());

		Object result = convertor.convert(value);
		// Needed so private fields can be written.
		field.setAccessible(true);
		try {
			// Throws IllegalArgumentException, wrapped here, when the converted object is not
			// assignable to the field type.
			field.set(instance, result);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
