/*
 * Supplies LocalDateTime values, each joined from a date field and a time field, with
 * LocalDateTime.MIN and MAX as the lowest and highest values.
 */
package se.lannetra.course.tools.jlc.spi.time;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import se.lannetra.course.tools.jlc.ComparableTestObjectFactory;
import se.lannetra.course.tools.jlc.That;
import se.lannetra.course.tools.jlc.This;

public class LocalDateTimeTestObjectFactory implements
		ComparableTestObjectFactory<LocalDateTime> {

	@This
	private LocalDate thisDate;

	@This
	private LocalTime thisTime;

	@That
	private LocalDate thatDate;

	@That
	private LocalTime thatTime;

	@Override
	public LocalDateTime createThis() {
		return LocalDateTime.of(thisDate, thisTime);

	}

	@Override
	public LocalDateTime createThat() {
		return LocalDateTime.of(thatDate, thatTime);
	}

	@Override
	public boolean isTypeFor(Class<?> type) {
		return LocalDateTime.class == type;
	}

	@Override
	public LocalDateTime createLessThen() {
		return LocalDateTime.MIN;
	}

	@Override
	public LocalDateTime createGreaterThen() {
		return LocalDateTime.MAX;
	}

}
