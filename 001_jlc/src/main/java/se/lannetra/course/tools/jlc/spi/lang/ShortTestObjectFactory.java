/*
 * Supplies two different Short values, 7 and 13, and claims both short and Short as the types it
 * serves.
 */
package se.lannetra.course.tools.jlc.spi.lang;

import se.lannetra.course.tools.jlc.TestObjectFactory;

public class ShortTestObjectFactory implements TestObjectFactory<Short> {

	@Override
	public Short createThis() {
		return (short)7;
	}

	@Override
	public Short createThat() {
		return (short)13;
	}

	@Override
	public boolean isTypeFor(Class<?> type) {
		return Short.class == type || short.class == type;

	}

}
