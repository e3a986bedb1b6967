/*
 * Starts classic with 99 balls and a zero score. A throw at (335,45) scores within 3.4 s; a throw
 * at (600,420) misses. Each throw takes one ball, leaving 98 and then 97.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShootingTest {
	@Test
	public void aShotThroughTheHoopScoresAndAMissDoesNot() {
		final GameDriver game = GameDriver.inGame(true);
		assertEquals("99", game.text("remainingBall"));
		assertEquals("SCORE: 0", game.text("scoreText"));
		assertTrue(game.texts().contains("Best score: 0 Avg score: 0"));

		game.tap(335, 45);
		assertEquals(1, game.balls().size());
		game.idle(3.4);
		assertEquals("SCORE: 1", game.text("scoreText"));
		assertEquals("98", game.text("remainingBall"));

		game.tap(600, 420);
		game.idle(4);
		// The first ball's sprite is still on the scene, so two balls are counted.
		assertEquals(2, game.balls().size());
		assertEquals("SCORE: 1", game.text("scoreText"));
		assertEquals("97", game.text("remainingBall"));
	}
}
