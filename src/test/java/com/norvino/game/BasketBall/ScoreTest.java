/*
 * Stores bests of 42 for mode 3 and 17 for mode 1, opens the score screen and checks its two
 * labels. The time-attack label shows mode 3's best and the classic label shows mode 1's. Each
 * reads "TOP SCORE", a line break, four spaces, then the number.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.extra.GameOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	@Test
	public void showsTheStoredTimeAttackAndClassicBest() {
		final GameDriver game = GameDriver.atMenu();
		GameOptions.getInstance().setHighScorePrefs(3, 42);
		GameOptions.getInstance().setHighScorePrefs(1, 17);
		game.tap(525, 345);
		assertTrue(game.text("fixedTimeBestScore").equals("TOP SCORE\n    42"));
		assertTrue(game.text("fixedShotBestScore").equals("TOP SCORE\n    17"));
	}
}
