/*
 * Supplies two different Double values, 7.77 and 13.13, and claims both double and Double as the
 * types it serves.
 */
package se.lannetra.course.tools.jlc.spi.lang;

import se.lannetra.course.tools.jlc.TestObjectFactory;

public class DoubleTestObjectFactory implements TestObjectFactory<Double>{

	@Override
	public Double createThis() {
		return 7.77D;
	}

	@Override
	public Double createThat() {
		return 13.13D;
	}

	@Override
	public boolean isTypeFor(Class<?> type) {
		return Double.class == type || double.class == type;
	}
	
	

}
