/*
 * Drives a Timer with fixed frame times and counts its callbacks, checking that time past the
 * interval carries into the next interval, that a long frame fires only once, and that reset
 * discards the time gathered so far.
 */
package com.norvino.game.BasketBall.extra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimerTest {
	private int ticks;

	@Test
	public void ticksOncePerIntervalCarryingTheOvershootAndResetDropsElapsedTime() {
		final Timer timer = new Timer(1.0f, () -> ticks++);
		timer.onUpdate(0.6f);
		assertEquals(0, ticks);
		timer.onUpdate(0.6f);
		assertEquals(1, ticks);
		// The 0.2 s carried from the first tick plus 0.6 gives 0.8, still short of 1.0.
		timer.onUpdate(0.6f);
		assertEquals(1, ticks);
		timer.onUpdate(0.6f);
		assertEquals(2, ticks);
		// One tick per update at most, however long the frame.
		timer.onUpdate(3f);
		assertEquals(3, ticks);

		timer.reset();
		timer.onUpdate(0.9f);
		assertEquals(3, ticks);
		timer.setInterval(0.5f);
		// The 0.9 s gathered since reset already exceeds the new 0.5 s interval, so an update of
		// zero fires.
		timer.onUpdate(0f);
		assertEquals(4, ticks);
	}
}
