/*
 * Runs under JLCRunner, which must fill the @This and @That Person fields, since they would
 * otherwise be null, and checks that grace compares less than linus.
 */
package se.lannetra.course.tools.jlc.example;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import se.lannetra.course.tools.jlc.JLC;
import se.lannetra.course.tools.jlc.JLCRunner;
import se.lannetra.course.tools.jlc.That;
import se.lannetra.course.tools.jlc.This;

@RunWith(JLCRunner.class)
@JLC(Person.class)
public class PersonTest {

	@This
	private Person grace;

	@That
	private Person linus;

	@Test
	public void orderedByName() {
		assertTrue(grace.compareTo(linus) < 0);
	}
}
