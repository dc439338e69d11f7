/*
 * Runs the general contract suites through Outcome against Person, which is expected to pass all
 * of them, and against subclasses and a separate class that each break some of the contracts.
 * Every type under test has a factory and an empty @JLC fixture. The tests compare the sets of
 * test names that ran and failed, sometimes narrowed to one suite by its display name, with sorted
 * sets built by names.
 */
package se.lannetra.course.tools.jlc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.util.Collections;
import java.util.Objects;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The contract suites that JLCRunner builds for a bean: properties, equals, hashCode, toString, Comparable,
 * Serializable, Cloneable and the copy constructor.
 */
public class ObjectContractTest {

	/** A bean that keeps every contract. */
	public static class Person implements Comparable<Person>, Serializable, Cloneable {
		private static final long serialVersionUID = 1L;
		private String name;
		private String nickname;

		public Person(String name) {
			// Going through setName puts its null check on construction too, so 'Constructor Null
			// check' passes here.
			setName(name);
		}

		public Person(Person other) {
			// For a null other, setName in the delegated call throws IllegalArgumentException
			// before the next line can dereference other.
			this(other == null ? null : other.name);
			nickname = other.nickname;
		}

		/** Private, and it rejects null too. */
		private Person(StringBuilder name) {
			this(name == null ? null : name.toString());
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			if (name == null) {
				throw new IllegalArgumentException("A person has a name");
			}
			this.name = name;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		/**
		 * With this has-method, ClassProperty.isOptional is true for nickname, so a null nickname
		 * is allowed.
		 */
		public boolean hasNickname() {
			return nickname != null;
		}

		@Override
		public int compareTo(Person other) {
			// Orders by name only; compareTo(null) throws NullPointerException when it reads
			// other.name.
			return name.compareTo(other.name);
		}

		@Override
		public Person clone() {
			// super.clone makes a shallow field copy. Since Person implements Cloneable it does
			// not throw, and the catch turns the checked exception into an AssertionError.
			try {
				return (Person) super.clone();
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
		}

		@Override
		public boolean equals(Object obj) {
			// Comparing getClass means a subclass instance never equals a Person with the same
			// fields.
			return obj != null && obj.getClass() == getClass() && name.equals(((Person) obj).name)
					&& Objects.equals(nickname, ((Person) obj).nickname);
		}

		@Override
		public int hashCode() {
			return Objects.hash(name, nickname);
		}

		@Override
		public String toString() {
			return "Person [name=" + name + "]";
		}
	}

	/** Accepts null everywhere and overrides nothing of Object. */
	public static class Sloppy {
		private String name;
		private String nickname;

		/**
		 * Assigning without a check is why 'Constructor Null check' fails for SloppyContract.
		 */
		public Sloppy(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public boolean hasNickname() {
			return nickname != null;
		}
	}

	/** Orders the wrong way round. */
	public static class Reversed extends Person {
		private static final long serialVersionUID = 1L;

		public Reversed(String name) {
			super(name);
		}

		public Reversed(Reversed other) {
			super(other);
		}

		@Override
		public int compareTo(Person other) {
			// Negating inverts the order: Ann against Bea gives a positive result, so
			// 'compareGreater' and 'compareLess' fail.
			return -super.compareTo(other);
		}
	}

	/** Serializable without a serialVersionUID of its own. */
	public static class NoUid extends Person {
		/**
		 * Person's private static serialVersionUID does not carry over to a subclass for
		 * serialization, so NoUid gets a computed default UID and 'serialVersionUID' is its only
		 * failure.
		 */
		public NoUid(String name) {
			super(name);
		}

		public NoUid(NoUid other) {
			super(other);
		}
	}

	/** Its clone loses the name, its copy constructor the nickname. */
	public static class Careless extends Person {
		private static final long serialVersionUID = 1L;

		public Careless(String name) {
			super(name);
		}

		public Careless(Careless other) {
			// Passes only the name, so a copy of the factory's this instance loses its nickname B
			// and the Copy Constructor suite reports 'nickname equality'.
			super(other == null ? null : other.getName());
		}

		@Override
		public Person clone() {
			Person clone = super.clone();
			// A null name makes name.equals and name.compareTo throw on the clone. This is why the
			// Cloneable suite lists 'reflective', 'same', 'hashCodeEqualsContract' and
			// 'compareToSame' among its failures.
			clone.name = null;
			return clone;
		}
	}

	public static class PersonFactory extends AbstractComparableTestObjectFactory<Person> {
		public Person createThis() {
			return new Person("Bea");
		}

		public Person createThat() {
			return new Person("Cid");
		}

		/**
		 * Person orders Ann, Bea and Dan as lessThen < this < greaterThen, so both order tests
		 * pass.
		 */
		public Person createLessThen() {
			return new Person("Ann");
		}

		public Person createGreaterThen() {
			return new Person("Dan");
		}
	}

	public static class SloppyFactory extends AbstractTestObjectFactory<Sloppy> {
		public Sloppy createThis() {
			return new Sloppy("Bea");
		}

		public Sloppy createThat() {
			return new Sloppy("Cid");
		}
	}

	public static class ReversedFactory extends AbstractComparableTestObjectFactory<Reversed> {
		public Reversed createThis() {
			return new Reversed("Bea");
		}

		public Reversed createThat() {
			return new Reversed("Cid");
		}

		public Reversed createLessThen() {
			return new Reversed("Ann");
		}

		public Reversed createGreaterThen() {
			return new Reversed("Dan");
		}
	}

	public static class NoUidFactory extends AbstractTestObjectFactory<NoUid> {
		public NoUid createThis() {
			return new NoUid("Bea");
		}

		public NoUid createThat() {
			return new NoUid("Cid");
		}
	}

	public static class CarelessFactory extends AbstractTestObjectFactory<Careless> {
		public Careless createThis() {
			Careless careless = new Careless("Bea");
			// Only this instance has a nickname, so a copy that drops it is detected.
			careless.setNickname("B");
			return careless;
		}

		public Careless createThat() {
			return new Careless("Cid");
		}
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Person.class, asJUnit = false)
	public static class PersonContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Sloppy.class, asJUnit = false)
	public static class SloppyContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Reversed.class, asJUnit = false)
	public static class ReversedContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = NoUid.class, asJUnit = false)
	public static class NoUidContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Careless.class, asJUnit = false)
	public static class CarelessContract {
	}

	/**
	 * A TreeSet, so it equals an Outcome set holding the same names in any order; duplicate names
	 * collapse.
	 */
	static TreeSet<String> names(String... names) {
		return new TreeSet<>(asList(names));
	}

	@Test
	public void plainBeanContract() {
		Outcome person = Outcome.of(PersonContract.class);
		assertEquals(Collections.emptySet(), person.failed);
		assertTrue(person.ran.containsAll(asList("getName", "setName", "setNickname", "hasNickname", "reflective",
				"same", "notSame", "overrideHashCode", "overrideToString", "hashCodeEqualsContract",
				"Constructor Null check")));

		assertEquals(names("setName", "same", "overrideHashCode", "overrideToString", "hashCodeEqualsContract",
				"Constructor Null check"), Outcome.of(SloppyContract.class).failed);
	}

	@Test
	public void comparable() {
		// Narrowed to the suite whose display name is the fully qualified name of Comparable.
		assertTrue(Outcome.of(PersonContract.class, Comparable.class.getName()).ran
				.containsAll(asList("compareToNull", "compareToNotSame", "compareGreater", "compareLess")));
		assertEquals(names("compareGreater", "compareLess"), Outcome.of(ReversedContract.class).failed);
	}

	@Test
	public void serializable() {
		assertTrue(Outcome.of(PersonContract.class, Serializable.class.getName()).ran
				.containsAll(asList("serializable", "serialVersionUID", "same", "name equality")));
		assertEquals(names("serialVersionUID"), Outcome.of(NoUidContract.class).failed);
	}

	@Test
	public void cloneableAndCopyConstructor() {
		assertTrue(Outcome.of(PersonContract.class).ran.containsAll(asList("overrideClone", "copyConstructor")));
		Outcome careless = Outcome.of(CarelessContract.class);
		// Uses containsAll because the full run also holds the Cloneable suite's failures.
		assertTrue(careless.failed.containsAll(asList("overrideClone", "copyConstructor")));
		assertEquals(names("nickname equality"), Outcome.of(CarelessContract.class, "Copy Constructor").failed);
	}

	@Test
	public void cloneableSuiteTestsTheClones() {
		Outcome cloneable = Outcome.of(CarelessContract.class, Cloneable.class.getName());
		assertTrue(cloneable.failed.containsAll(asList("reflective", "same", "hashCodeEqualsContract", "compareToSame")));
	}
}
