/*
 * Builds the activity without waiting. The splash must hold through 4.5 s with no menu music, and
 * by 5.5 s the menu must show with music playing. The first start must also have written the
 * defaults: a sound key exists, the first-play flag is set and the mode is 1.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashThenMenuWithMusicAndPreferences() {
		final GameDriver game = new GameDriver();
		assertEquals(SceneType.SCENE_SPLASH, game.sceneType());
		game.idle(4.5);
		assertEquals(SceneType.SCENE_SPLASH, game.sceneType());
		assertFalse(ResourceManager.getInstance().menuMusic.isPlaying());

		game.idle(1);
		assertEquals(SceneType.SCENE_MENU, game.sceneType());
		assertTrue(ResourceManager.getInstance().menuMusic.isPlaying());
		// Checking the key itself shows it was written, not just that a getter fell back to a
		// default.
		assertTrue(GameOptions.getInstance().gamePrefs.contains("sound"));
		assertTrue(GameOptions.getInstance().getFirstPlayFlag());
		assertEquals(1, GameOptions.getInstance().getGameModePrefs());
	}
}
