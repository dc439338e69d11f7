/*
 * Supplies two different Byte values, 7 and 13, and claims both byte and Byte as the types it
 * serves.
 */
package se.lannetra.course.tools.jlc.spi.lang;

import se.lannetra.course.tools.jlc.TestObjectFactory;

public class ByteTestObjectFactory implements TestObjectFactory<Byte> {

	@Override
	public Byte createThis() {
		return (byte) 7;
	}

	@Override
	public Byte createThat() {
		return (byte) 13;
	}

	@Override
	public boolean isTypeFor(Class<?> type) {
		return Byte.class == type || byte.class == type;
	}

}
