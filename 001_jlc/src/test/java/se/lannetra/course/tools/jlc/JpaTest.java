/*
 * Runs the JPA suites through Outcome for @Entity and @Embeddable types and checks which generated
 * tests ran and which failed. Order is the entity expected to pass everything, with a generated
 * int @Id, isPersistant, isIdentical and a delete flag; Forgetful and Ticket vary it, and Money
 * and Coin do the same for embeddables. Each type has a factory of two instances with different
 * codes or currencies and an empty fixture that names it in @JLC.
 */
package se.lannetra.course.tools.jlc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.lannetra.course.tools.jlc.ObjectContractTest.names;

import java.io.Serializable;
import java.util.Collections;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The JPA suites: an entity with one @Id, isPersistant, isIdentical and soft delete; an embeddable.
 */
public class JpaTest {

	@Entity
	public static class Order implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * A primitive int starts at 0, which isPersistant reads as not yet stored. The entity test
		 * expects both isPersistant checks, with the field set and unset, to pass.
		 */
		@Id
		@GeneratedValue
		private int id;
		private String code;
		private boolean deleted;

		/**
		 * Leaves code null, unlike the other constructor. equals and hashCode use Objects, so a
		 * null code does not throw there.
		 */
		public Order() {
		}

		public Order(String code) {
			if (code == null) {
				throw new IllegalArgumentException("An order has a code");
			}
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public boolean isPersistant() {
			return id != 0;
		}

		public boolean isIdentical(Order other) {
			// Identity needs a stored id. Two new orders both have id 0 and are never identical,
			// even when they are equal by code, for example two orders with code A-1.
			return other != null && isPersistant() && id == other.id;
		}

		public void delete() {
			deleted = true;
		}

		public void undelete() {
			deleted = false;
		}

		public boolean isDeleted() {
			return deleted;
		}

		@Override
		public boolean equals(Object obj) {
			// Equality is by code alone, so two orders with different ids but the same code are
			// equal.
			return obj != null && obj.getClass() == getClass() && Objects.equals(code, ((Order) obj).code);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(code);
		}

		@Override
		public String toString() {
			return "Order [id=" + id + ", code=" + code + "]";
		}
	}

	/** Its delete does nothing. */
	@Entity
	public static class Forgetful extends Order {
		private static final long serialVersionUID = 1L;

		public Forgetful() {
		}

		public Forgetful(String code) {
			super(code);
		}

		/**
		 * Empty, so isDeleted stays false. The ForgetfulContract run expects only the two tests
		 * that need a deleted entity to fail; the delete-then-undelete test is not among them.
		 */
		@Override
		public void delete() {
		}
	}

	/** A generated Long id, and no isIdentical. */
	@Entity
	public static class Ticket {
		/**
		 * A Long that is null until set, so isPersistant checks for null rather than 0.
		 */
		@Id
		@GeneratedValue
		private Long id;
		private String code;
		private boolean deleted;

		public Ticket() {
		}

		public Ticket(String code) {
			this.code = code;
		}

		public boolean isPersistant() {
			return id != null;
		}

		/**
		 * There is no undelete method, and Ticket keeps Object's identity-based equals.
		 */
		public void delete() {
			deleted = true;
		}

		public boolean isDeleted() {
			return deleted;
		}
	}

	@Embeddable
	public static class Money implements Serializable {
		private static final long serialVersionUID = 1L;
		private String currency;

		/**
		 * This is the public no-argument constructor that Coin lacks. Money passes
		 * 'multiplePublicConstructors' with this constructor and the currency constructor.
		 */
		public Money() {
		}

		public Money(String currency) {
			if (currency == null) {
				throw new IllegalArgumentException("Money has a currency");
			}
			this.currency = currency;
		}

		public String getCurrency() {
			return currency;
		}

		@Override
		public boolean equals(Object obj) {
			return obj != null && obj.getClass() == getClass() && Objects.equals(currency, ((Money) obj).currency);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(currency);
		}

		@Override
		public String toString() {
			return "Money [currency=" + currency + "]";
		}
	}

	/** Only one public constructor. */
	@Embeddable
	public static class Coin extends Money {
		private static final long serialVersionUID = 1L;

		/**
		 * The sole public constructor, so CoinContract expects 'multiplePublicConstructors' and
		 * 'noArgsConstructor' to fail.
		 */
		public Coin(String currency) {
			super(currency);
		}
	}

	public static class OrderFactory extends AbstractTestObjectFactory<Order> {
		public Order createThis() {
			return new Order("A-1");
		}

		public Order createThat() {
			return new Order("B-2");
		}
	}

	public static class ForgetfulFactory extends AbstractTestObjectFactory<Forgetful> {
		public Forgetful createThis() {
			return new Forgetful("A-1");
		}

		public Forgetful createThat() {
			return new Forgetful("B-2");
		}
	}

	public static class TicketFactory extends AbstractTestObjectFactory<Ticket> {
		public Ticket createThis() {
			return new Ticket("A-1");
		}

		public Ticket createThat() {
			return new Ticket("B-2");
		}
	}

	public static class MoneyFactory extends AbstractTestObjectFactory<Money> {
		public Money createThis() {
			return new Money("SEK");
		}

		public Money createThat() {
			return new Money("EUR");
		}
	}

	public static class CoinFactory extends AbstractTestObjectFactory<Coin> {
		public Coin createThis() {
			return new Coin("SEK");
		}

		public Coin createThat() {
			return new Coin("EUR");
		}
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Order.class, asJUnit = false)
	public static class OrderContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Forgetful.class, asJUnit = false)
	public static class ForgetfulContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Ticket.class, asJUnit = false)
	public static class TicketContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Money.class, asJUnit = false)
	public static class MoneyContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Coin.class, asJUnit = false)
	public static class CoinContract {
	}

	@Test
	public void entity() {
		Outcome order = Outcome.of(OrderContract.class);
		assertEquals(Collections.emptySet(), order.failed);
		assertTrue(order.ran.containsAll(asList("isDeleted", "Field must have an @Id",
				"isPersistant should return true, @ID field has been set",
				"isPersistant should return false, @ID field has not been set",
				"The same persistent entity is identical", "Differened oids",
				"A new entity is deleted so it should be deleted",
				"A new entity is deleted and then undeleted, so it should not be deleted")));

		assertEquals(names("A new entity is deleted so it should be deleted",
				"A new entity is deleted twice and should be deleted"), Outcome.of(ForgetfulContract.class).failed);

		// The suite name narrows the outcome to tests under the description with that display
		// name.
		Outcome ticket = Outcome.of(TicketContract.class, "Java Persistency Entity");
		assertEquals(Collections.emptySet(), ticket.failed);
		assertTrue(ticket.ran.containsAll(asList("isPersistant should return true, @ID field has been set",
				"A new entity is deleted so it should be deleted")));
		// Ticket has no isIdentical, so this identity test is expected not to run.
		assertFalse(ticket.ran.contains("The same persistent entity is identical"));
	}

	@Test
	public void embeddable() {
		Outcome money = Outcome.of(MoneyContract.class);
		assertEquals(Collections.emptySet(), money.failed);
		assertTrue(money.ran.contains("multiplePublicConstructors"));

		assertEquals(names("multiplePublicConstructors", "noArgsConstructor"), Outcome.of(CoinContract.class).failed);
	}
}
