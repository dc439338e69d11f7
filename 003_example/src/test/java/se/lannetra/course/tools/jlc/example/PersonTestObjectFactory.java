/*
 * Supplies four fixed Person instances and is registered as a service through @TestFactory. Its
 * names Ada, Grace, Linus and Tim are in alphabetical order, matching the less-then, this, that
 * and greater-then roles.
 */
package se.lannetra.course.tools.jlc.example;

import java.time.LocalDate;

import se.lannetra.course.tools.jlc.AbstractComparableTestObjectFactory;
import se.lannetra.course.tools.jlc.TestFactory;

@TestFactory
public class PersonTestObjectFactory extends AbstractComparableTestObjectFactory<Person> {

	@Override
	public Person createThis() {
		return new Person("Grace", LocalDate.of(1906, 12, 9));
	}

	@Override
	public Person createThat() {
		return new Person("Linus", LocalDate.of(1969, 12, 28));
	}

	@Override
	public Person createLessThen() {
		return new Person("Ada", LocalDate.of(1815, 12, 10));
	}

	@Override
	public Person createGreaterThen() {
		return new Person("Tim", LocalDate.of(1955, 6, 8));
	}
}
