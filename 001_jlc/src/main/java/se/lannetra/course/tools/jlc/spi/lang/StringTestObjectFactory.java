/*
 * Supplies the two different strings "this" and "that", and claims only String.class itself,
 * because the check uses ==.
 */
package se.lannetra.course.tools.jlc.spi.lang;

import se.lannetra.course.tools.jlc.TestObjectFactory;

public class StringTestObjectFactory implements TestObjectFactory<String> {

	@Override
	public String createThis() {
		return "this";
	}

	@Override
	public String createThat() {
		return "that";
	}

	@Override
	public boolean isTypeFor(Class<?> type) {
		return String.class == type;
	}

}
