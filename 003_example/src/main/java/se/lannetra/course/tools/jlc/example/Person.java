/*
 * Immutable name and birth date that refuses nulls in the constructor, so equals, hashCode and
 * compareTo can use both fields without null checks; ordering is by name, then birth date.
 */
package se.lannetra.course.tools.jlc.example;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * A person, known by name and birth date, ordered by name.
 *
 */
public class Person implements Comparable<Person>, Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final LocalDate birthDate;

	public Person(String name, LocalDate birthDate) {
		if (name == null || birthDate == null) {
			throw new IllegalArgumentException("A person has a name and a birth date");
		}
		this.name = name;
		this.birthDate = birthDate;
	}

	public String getName() {
		return name;
	}

	public LocalDate getBirthDate() {
		return birthDate;
	}

	@Override
	public int compareTo(Person other) {
		int result = name.compareTo(other.name);
		// Birth date only breaks ties between equal names, which keeps compareTo returning zero
		// exactly when equals is true.
		return result != 0 ? result : birthDate.compareTo(other.birthDate);
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(obj instanceof Person)) {
			return false;
		}
		Person other = (Person) obj;
		return name.equals(other.name) && birthDate.equals(other.birthDate);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal persons get equal hashes.
		return 31 * name.hashCode() + birthDate.hashCode();
	}

	@Override
	public String toString() {
		return String.format("Person [name=%s, birthDate=%s]", name, birthDate);
	}
}
