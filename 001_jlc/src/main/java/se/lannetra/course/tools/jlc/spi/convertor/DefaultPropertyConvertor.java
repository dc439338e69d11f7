package se.lannetra.course.tools.jlc.spi.convertor;

import se.lannetra.course.tools.jlc.PropertyConvertor;

/**
 * Default Property Convertor just return the input string object.
 */
public class DefaultPropertyConvertor implements PropertyConvertor {

	@Override
	public Object convert(String value) {
		return value;
	}

	@Override
	public boolean supports(Class<?> type) {
		// Only String targets are supported, which is why convert can return the input unchanged.
		return String.class == type;
	}

}
