/*
 * Runs fixtures whose own @Test methods depend on fields that JLCRunner fills, and checks them
 * through Outcome or JUnitCore. CustomTests expects its four dates to be distinct and ordered.
 * PropertyTests and MissingProperty read static fields from jlc-test.properties, and Holder shows
 * JLCRunner.init filling an object outside any run.
 */
package se.lannetra.course.tools.jlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static se.lannetra.course.tools.jlc.ObjectContractTest.names;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;

/**
 * A test class's own tests under JLCRunner: the filled fields, and the values read from a test property file.
 */
public class JLCRunnerTest {

	@RunWith(JLCRunner.class)
	@JLC
	public static class CustomTests {
		@This
		private LocalDate thisDate;
		@That
		private LocalDate thatDate;
		@LessThen
		private LocalDate lessDate;
		@GreaterThen
		private LocalDate greaterDate;

		@Test
		public void fieldsAreFilled() {
			// lessDate, thisDate and greaterDate must come strictly in that order for the test to
			// pass.
			assertTrue(lessDate.isBefore(thisDate) && thisDate.isBefore(greaterDate));
			assertNotEquals(thisDate, thatDate);
		}
	}

	@RunWith(JLCRunner.class)
	@JLC
	@TestPropertyFile("jlc-test.properties")
	public static class PropertyTests {
		@Property(key = "jlc.greeting")
		private static String greeting;
		/**
		 * The key is absent from the file, so this field gets defaultValue instead of causing a
		 * failure.
		 */
		@Property(key = "jlc.absent", defaultValue = "fallback")
		private static String fallback;

		@Test
		public void propertiesAreSet() {
			assertEquals("hello world", greeting);
			assertEquals("fallback", fallback);
		}
	}

	@RunWith(JLCRunner.class)
	@JLC
	@TestPropertyFile("jlc-test.properties")
	public static class MissingProperty {
		/**
		 * Same absent key but no defaultValue, so the run is expected to end in one failure whose
		 * message names the key.
		 */
		@Property(key = "jlc.absent")
		private static String absent;

		@Test
		public void absent() {
		}
	}

	@TestPropertyFile("jlc-test.properties")
	static class Holder {
		@Property(key = "jlc.greeting")
		private String greeting;
		@That
		private LocalDate date;
	}

	@Test
	public void customTestsWithFilledFields() {
		Outcome custom = Outcome.of(CustomTests.class);
		assertEquals(names("fieldsAreFilled"), custom.ran);
		assertEquals(Collections.emptySet(), custom.failed);
	}

	@Test
	public void testPropertyFile() {
		Outcome properties = Outcome.of(PropertyTests.class);
		assertEquals(names("propertiesAreSet"), properties.ran);
		assertEquals(Collections.emptySet(), properties.failed);

		// Calling JUnitCore directly, rather than going through Outcome, gives access to the
		// failure message.
		List<Failure> failures = JUnitCore.runClasses(MissingProperty.class).getFailures();
		assertEquals(1, failures.size());
		assertTrue(failures.get(0).getMessage().contains("There is no property 'jlc.absent' found"));

		Holder holder = new Holder();
		// Holder is not run by JUnit; init fills both its @Property field and its @That instance
		// field in place.
		JLCRunner.init(holder);
		assertEquals("hello world", holder.greeting);
		assertEquals(LocalDate.of(1975, 6, 21), holder.date);
	}
}
