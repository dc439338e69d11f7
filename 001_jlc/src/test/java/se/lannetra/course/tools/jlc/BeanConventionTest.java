/*
 * Runs the bean-convention and validation suites through Outcome and checks which generated tests
 * ran and which failed. Each fixture class is empty; @JLC names the type under test, and the extra
 * annotations on AccountBean and PersonBean switch on the JavaBean and immutability checks. The
 * expected failure sets record what the suites catch: a transient field lost in a copy, setters on
 * an immutable type, a missing no-argument constructor, and a @NotNull constraint that a default
 * value hides.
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

import javax.validation.constraints.NotNull;

import org.junit.Test;
import org.junit.runner.RunWith;

import se.lannetra.course.tools.jlc.ObjectContractTest.Person;

/**
 * The suites switched on by the annotations of the test class, and bean validation.
 */
public class BeanConventionTest {

	/** Immutable, with a transient session that a copy does not keep. */
	public static class Account implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String owner;
		/**
		 * Transient, so Java serialization skips it. Field initializers of a Serializable class do
		 * not run on deserialization, so a deserialized copy holds null here; AccountContract
		 * expects 'session equality' to be its only failure.
		 */
		private transient String session = "open";

		public Account() {
			// Delegating keeps the owner non-null for a new instance, and the AccountBean run
			// expects 'noArgsConstructor' to pass.
			this("nobody");
		}

		public Account(String owner) {
			// Rejecting null here is what lets equals and hashCode dereference owner without a
			// check.
			if (owner == null) {
				throw new IllegalArgumentException("An account has an owner");
			}
			this.owner = owner;
		}

		public String getOwner() {
			return owner;
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof Account && owner.equals(((Account) obj).owner);
		}

		@Override
		public int hashCode() {
			return owner.hashCode();
		}

		@Override
		public String toString() {
			return "Account [owner=" + owner + ", session=" + session + "]";
		}
	}

	/** Constrained: a new customer has no email, which is a violation. */
	public static class Customer {
		/**
		 * The only constraint on Customer. A new Customer has a null email and so violates it,
		 * while both factory instances set one.
		 */
		@NotNull
		private String email;
		/**
		 * A primitive, so ClassProperty.isOptional is true for it.
		 */
		private double discount;

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public double getDiscount() {
			return discount;
		}

		public void setDiscount(double discount) {
			this.discount = discount;
		}

		@Override
		public boolean equals(Object obj) {
			return obj != null && obj.getClass() == getClass() && Objects.equals(email, ((Customer) obj).email);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(email);
		}

		@Override
		public String toString() {
			return "Customer [email=" + email + "]";
		}
	}

	/** A new one is valid, so the no-argument constructor hides the constraint. */
	public static class Defaulted extends Customer {
		public Defaulted() {
			// With the email set here, a freshly built Defaulted has no violation, and
			// DefaultedContract lists 'noArgumentConstructorValidation' as its only failure.
			setEmail("nobody@example.org");
		}
	}

	public static class AccountFactory extends AbstractTestObjectFactory<Account> {
		public Account createThis() {
			return new Account("bea");
		}

		public Account createThat() {
			return new Account("cid");
		}
	}

	public static class CustomerFactory extends AbstractTestObjectFactory<Customer> {
		public Customer createThis() {
			Customer customer = new Customer();
			customer.setEmail("bea@example.org");
			return customer;
		}

		public Customer createThat() {
			Customer customer = new Customer();
			customer.setEmail("cid@example.org");
			return customer;
		}
	}

	public static class DefaultedFactory extends AbstractTestObjectFactory<Defaulted> {
		public Defaulted createThis() {
			return new Defaulted();
		}

		public Defaulted createThat() {
			// createThis keeps the constructor's email, so this one must change it for the two
			// instances to be unequal.
			Defaulted defaulted = new Defaulted();
			defaulted.setEmail("cid@example.org");
			return defaulted;
		}
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Account.class, asJUnit = false)
	@JavaBean(comparable = false, cloneable = false)
	@ImmutableObject
	@JavaBeanProperty(name = "session")
	public static class AccountBean {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Account.class, asJUnit = false)
	public static class AccountContract {
	}

	/**
	 * Person has no no-argument constructor and has public setName and setNickname, which gives
	 * the three failures expected for this fixture.
	 */
	@RunWith(JLCRunner.class)
	@JLC(value = Person.class, asJUnit = false)
	@JavaBean
	@ImmutableObject
	public static class PersonBean {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Customer.class, asJUnit = false)
	public static class CustomerContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Defaulted.class, asJUnit = false)
	public static class DefaultedContract {
	}

	@Test
	public void javaBeanConventions() {
		Outcome account = Outcome.of(AccountBean.class);
		assertEquals(Collections.emptySet(), account.failed);
		assertTrue(account.ran.containsAll(asList("noArgsConstructor", "Implements-Serializable", "getOwner")));
		assertFalse(account.ran.contains("session equality"));

		assertEquals(names("session equality"), Outcome.of(AccountContract.class).failed);
		assertEquals(names("noArgsConstructor", "Immutable type, no setName-method allowed.",
				"Immutable type, no setNickname-method allowed."), Outcome.of(PersonBean.class).failed);
	}

	@Test
	public void beanValidation() {
		Outcome customer = Outcome.of(CustomerContract.class);
		assertEquals(Collections.emptySet(), customer.failed);
		assertTrue(customer.ran.containsAll(asList("setEmail", "setDiscount", "noArgumentConstructorValidation")));

		assertEquals(names("noArgumentConstructorValidation"), Outcome.of(DefaultedContract.class).failed);
	}
}
