/*
 * Supplies LocalDate values: the current system date as this, a fixed past date as that, and
 * LocalDate.MIN and MAX as the values ordered below and above every other date.
 */
package se.lannetra.course.tools.jlc.spi.time;

import java.time.LocalDate;
import java.time.Month;

import se.lannetra.course.tools.jlc.ComparableTestObjectFactory;

public class LocalDateTestObjectFactory implements
		ComparableTestObjectFactory<LocalDate> {

	@Override
	public LocalDate createThis() {
		return LocalDate.now();
	}

	@Override
	public LocalDate createThat() {
		return LocalDate.of(1975, Month.JUNE, 21);
	}

	@Override
	public boolean isTypeFor(Class<?> type) {
		return LocalDate.class == type;
	}

	@Override
	public LocalDate createLessThen() {
		return LocalDate.MIN;
	}

	@Override
	public LocalDate createGreaterThen() {
		return LocalDate.MAX;
	}

}
