/*
 * Opens settings and toggles each switch twice. Sound at (350,320) flips its preference and stops
 * or restarts menu music. Vibration at (640,320) flips its preference: nothing vibrates while it
 * is off, and turning it back on gives a 100 ms buzz.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void soundAndVibrationTogglesSaveTheirPreference() {
		final GameDriver game = GameDriver.atMenu();
		game.tap(275, 345);
		assertEquals(SceneType.SCENE_SETTING, game.sceneType());

		game.tap(350, 320);
		assertFalse(GameOptions.getInstance().getSoundPrefs());
		assertFalse(ResourceManager.getInstance().menuMusic.isPlaying());
		game.tap(350, 320);
		assertTrue(GameOptions.getInstance().getSoundPrefs());
		assertTrue(ResourceManager.getInstance().menuMusic.isPlaying());

		game.tap(640, 320);
		assertFalse(GameOptions.getInstance().getVibrationPrefs());
		// The vibrator is read through its Robolectric shadow, which records calls instead of
		// buzzing.
		assertFalse(shadowOf(game.activity.vibrator).isVibrating());
		game.tap(640, 320);
		assertTrue(GameOptions.getInstance().getVibrationPrefs());
		// The shadow keeps the duration of the last vibrate call.
		assertEquals(100, shadowOf(game.activity.vibrator).getMilliseconds());
	}
}
