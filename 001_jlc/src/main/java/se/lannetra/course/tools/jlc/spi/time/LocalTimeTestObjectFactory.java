/*
 * Supplies LocalTime values: the current clock time as this, 05:30 as that, and LocalTime.MIN and
 * MAX, which are midnight and the last nanosecond before the next midnight, as the lowest and
 * highest values.
 */
package se.lannetra.course.tools.jlc.spi.time;

import java.time.LocalTime;

import se.lannetra.course.tools.jlc.ComparableTestObjectFactory;

public class LocalTimeTestObjectFactory implements
		ComparableTestObjectFactory<LocalTime> {

	@Override
	public LocalTime createThis() {
		return LocalTime.now();
	}

	@Override
	public LocalTime createThat() {
		return LocalTime.of(5, 30, 0);
	}

	@Override
	public boolean isTypeFor(Class<?> type) {
		return LocalTime.class == type;
	}

	@Override
	public LocalTime createLessThen() {
		return LocalTime.MIN;
	}

	@Override
	public LocalTime createGreaterThen() {
		return LocalTime.MAX;
	}

}
