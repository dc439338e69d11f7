/*
 * Supplies two different Character values, made from the codes 7 and 13, and claims both char and
 * Character as the types it serves.
 */
package se.lannetra.course.tools.jlc.spi.lang;

import se.lannetra.course.tools.jlc.TestObjectFactory;

public class CharacterTestObjectFactory implements TestObjectFactory<Character> {

	@Override
	public Character createThis() {
		return (char)7;
	}

	@Override
	public Character createThat() {
		return (char)13;
	}

	@Override
	public boolean isTypeFor(Class<?> type) {
		return Character.class == type || char.class == type;
	}


}
