/*
 * Drives GameOptions on an activity that is built but not started. The first test checks the
 * defaults, a round trip of every setting for modes 1 to 3, that a second initialisation keeps
 * saved values, and that reset restores the defaults. The second test checks that modes 0 and 4
 * read as zero and that writes to them leave the stored map unchanged.
 */
package com.norvino.game.BasketBall.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.GameActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOptionsTest {
	@Test
	public void settingsAndPerModeValuesRoundTripAndResetPutsThemBack() {
		// get() without setup() runs no lifecycle, so only initGameData writes preferences here.
		final GameActivity activity = Robolectric.buildActivity(GameActivity.class).get();
		final GameOptions options = GameOptions.getInstance();
		options.initGameData(activity);
		assertTrue(options.getSoundPrefs());
		assertTrue(options.getVibrationPrefs());
		assertEquals(1, options.getGameModePrefs());
		assertTrue(options.getFirstPlayFlag());

		options.setSoundPrefs(false);
		options.setVibrationPrefs(false);
		options.setGameModePrefs(3);
		options.setFirstPlayFlag(false);
		for (int mode = 1; mode <= 3; mode++) {
			// Each mode gets its own values, 11, 21 and 31.5 for mode 1, so a mix-up between modes
			// or keys fails.
			options.setHighScorePrefs(mode, 10 + mode);
			options.setPlayCountPrefs(mode, 20 + mode);
			options.setAvgScorePrefs(mode, 30.5f + mode);
		}
		// A later start writes only missing keys, so everything saved survives it.
		options.initGameData(activity);
		assertFalse(options.getSoundPrefs());
		assertFalse(options.getVibrationPrefs());
		assertEquals(3, options.getGameModePrefs());
		assertFalse(options.getFirstPlayFlag());
		for (int mode = 1; mode <= 3; mode++) {
			assertEquals(10 + mode, options.getHighScorePrefs(mode));
			assertEquals(20 + mode, options.getPlayCountPrefs(mode));
			assertEquals(30.5f + mode, options.getAvgScorePrefs(mode), 0);
		}

		// Reset takes no activity and works on the preferences opened by initGameData.
		options.resetGameData();
		assertTrue(options.getSoundPrefs());
		assertTrue(options.getVibrationPrefs());
		assertEquals(1, options.getGameModePrefs());
		assertTrue(options.getFirstPlayFlag());
		for (int mode = 1; mode <= 3; mode++) {
			assertEquals(0, options.getHighScorePrefs(mode));
			assertEquals(0, options.getPlayCountPrefs(mode));
			assertEquals(0, options.getAvgScorePrefs(mode), 0);
		}
	}

	@Test
	public void anUnknownModeReadsZeroAndStoresNothing() {
		final GameOptions options = GameOptions.getInstance();
		options.initGameData(Robolectric.buildActivity(GameActivity.class).get());
		// The snapshot is copied into a new map, so later writes cannot change the baseline it is
		// compared with.
		final HashMap<String, ?> before = new HashMap<>(options.gamePrefs.getAll());
		options.setHighScorePrefs(4, 9);
		options.setPlayCountPrefs(0, 9);
		options.setAvgScorePrefs(4, 9);
		assertEquals(before, options.gamePrefs.getAll());
		assertEquals(0, options.getHighScorePrefs(4));
		assertEquals(0, options.getPlayCountPrefs(0));
		// The averages are floats compared with zero tolerance.
		assertEquals(0, options.getAvgScorePrefs(4), 0);
	}
}
