/*
 * Checks that the factories shipped with JLC return their fixed this, that and greater-then
 * instances for each type, and that resolving a type with no factory throws IllegalStateException.
 */
package se.lannetra.course.tools.jlc;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import org.junit.Test;

/**
 * The factories that come with JLC, found through the ServiceLoader.
 */
public class TestObjectFactoryTest {

	@Test
	public void builtInFactories() {
		assertEquals("this", TestObjectFactory.getThisInstance(String.class));
		// The primitive double class still resolves to a factory whose instance equals a boxed
		// Double.
		assertEquals(Double.valueOf(13.13), TestObjectFactory.getThatInstance(double.class));
		assertEquals(LocalTime.MAX, ComparableTestObjectFactory.getGreaterThenInstance(LocalTime.class));
		assertEquals(LocalDateTime.of(LocalDate.of(1975, 6, 21), LocalTime.of(5, 30)),
				TestObjectFactory.getThatInstance(LocalDateTime.class));
	}

	@Test(expected = IllegalStateException.class)
	public void noFactoryForType() {
		TestObjectFactory.resolveFactory(Thread.class);
	}
}
