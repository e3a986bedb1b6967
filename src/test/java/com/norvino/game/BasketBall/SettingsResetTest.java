/*
 * Fills the preferences with values that are not defaults, opens settings and taps the reset
 * button at the top centre. That raises an Android alert titled "Game reset". Cancel keeps every
 * value. OK puts back the defaults: zero scores, counts and averages, sound on and the first-play
 * flag set.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norvino.game.BasketBall.extra.GameOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsResetTest {
	@Test
	public void resetAsksThenOkResetsEverythingAndCancelKeepsIt() {
		final GameDriver game = GameDriver.atMenu();
		final GameOptions options = GameOptions.getInstance();
		options.setHighScorePrefs(1, 12);
		// Modes 1, 3 and 2 are used in turn, so one store of each per-mode kind is covered.
		options.setPlayCountPrefs(3, 4);
		options.setAvgScorePrefs(2, 5.5f);
		options.setSoundPrefs(false);
		options.setFirstPlayFlag(false);
		game.tap(275, 345);

		game.tap(400, 35);
		// Robolectric's shadow gives the most recently shown alert, so the dialog is fetched again
		// after the second tap.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game reset", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The short idle lets the button click's effects run on the main looper before the checks.
		game.idle(0.1);
		assertEquals(12, options.getHighScorePrefs(1));
		assertFalse(options.getSoundPrefs());

		game.tap(400, 35);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.idle(0.1);
		assertEquals(0, options.getHighScorePrefs(1));
		assertEquals(0, options.getPlayCountPrefs(3));
		assertEquals(0, options.getAvgScorePrefs(2), 0);
		assertTrue(options.getSoundPrefs());
		assertTrue(options.getFirstPlayFlag());
	}
}
