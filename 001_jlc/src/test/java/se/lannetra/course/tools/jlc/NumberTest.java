/*
 * Runs the Number suite through Outcome, which compares intValue, longValue, floatValue and
 * doubleValue with the values in the fixture's @Number annotation. Amount narrows with plain casts
 * and passes every check. Rounded changes only intValue, which the test expects to be the single
 * failure.
 */
package se.lannetra.course.tools.jlc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static se.lannetra.course.tools.jlc.ObjectContractTest.names;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The Number suite: the xxxValue methods against the values of @Number.
 */
public class NumberTest {

	public static class Amount extends java.lang.Number {
		private static final long serialVersionUID = 1L;
		private final double value;

		public Amount(double value) {
			this.value = value;
		}

		@Override
		public int intValue() {
			// The cast truncates toward zero: 2.5 gives 2, matching intValue = 2 in @Number.
			return (int) value;
		}

		@Override
		public long longValue() {
			return (long) value;
		}

		@Override
		public float floatValue() {
			return (float) value;
		}

		@Override
		public double doubleValue() {
			return value;
		}

		@Override
		public boolean equals(Object obj) {
			return obj != null && obj.getClass() == getClass() && value == ((Amount) obj).value;
		}

		@Override
		public int hashCode() {
			return Double.hashCode(value);
		}

		@Override
		public String toString() {
			return "Amount [value=" + value + "]";
		}
	}

	/** Rounds where it should truncate. */
	public static class Rounded extends Amount {
		private static final long serialVersionUID = 1L;

		public Rounded(double value) {
			super(value);
		}

		@Override
		public int intValue() {
			// Math.round rounds half up, so 2.5 gives 3 against the expected 2, while longValue
			// still casts to 2.
			return (int) Math.round(doubleValue());
		}
	}

	public static class AmountFactory extends AbstractTestObjectFactory<Amount> {
		public Amount createThis() {
			return new Amount(2.5);
		}

		public Amount createThat() {
			return new Amount(7.25);
		}
	}

	public static class RoundedFactory extends AbstractTestObjectFactory<Rounded> {
		public Rounded createThis() {
			return new Rounded(2.5);
		}

		public Rounded createThat() {
			return new Rounded(7.25);
		}
	}

	/**
	 * These values match the 2.5 instance from createThis, not the 7.25 one, for which both
	 * integer values would be 7.
	 */
	@RunWith(JLCRunner.class)
	@JLC(value = Amount.class, asJUnit = false)
	@Number(intValue = 2, longValue = 2, floatValue = 2.5f, doubleValue = 2.5)
	public static class AmountContract {
	}

	@RunWith(JLCRunner.class)
	@JLC(value = Rounded.class, asJUnit = false)
	@Number(intValue = 2, longValue = 2, floatValue = 2.5f, doubleValue = 2.5)
	public static class RoundedContract {
	}

	@Test
	public void numberValues() {
		Outcome amount = Outcome.of(AmountContract.class);
		assertEquals(Collections.emptySet(), amount.failed);
		assertTrue(amount.ran.containsAll(asList("intValue", "longValue", "floatValue", "doubleValue")));

		// Only intValue may fail; the other three checks pass because Rounded inherits them
		// unchanged from Amount.
		assertEquals(names("intValue"), Outcome.of(RoundedContract.class).failed);
	}
}
