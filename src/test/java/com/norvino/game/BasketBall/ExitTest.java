/*
 * Scores one ball, then checks the back key's exit dialog. Opening it pauses scene updates and
 * gallery music. No at x 520 closes it and resumes both without saving. Yes at x 280 returns to
 * the menu and stores the score of 1 as the mode-1 best.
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
public class ExitTest {
	@Test
	public void backOpensTheExitDialogNoResumesYesSavesTheBestAndLeaves() {
		final GameDriver game = GameDriver.inGame(true);
		// A tap here throws a ball that scores; 3.4 s lets it drop through the hoop.
		game.tap(335, 45);
		game.idle(3.4);
		assertEquals("SCORE: 1", game.text("scoreText"));

		game.back();
		assertTrue(game.scene().hasChildScene());
		assertTrue(game.scene().isIgnoreUpdate());
		assertFalse(ResourceManager.getInstance().galleryMusic.isPlaying());
		game.tap(520, 285);
		assertFalse(game.scene().hasChildScene());
		assertFalse(game.scene().isIgnoreUpdate());
		assertTrue(ResourceManager.getInstance().galleryMusic.isPlaying());
		// The best is still 0 because choosing No saves nothing.
		assertEquals(0, GameOptions.getInstance().getHighScorePrefs(1));

		game.back();
		game.tap(280, 285);
		assertEquals(SceneType.SCENE_MENU, game.sceneType());
		assertEquals(1, GameOptions.getInstance().getHighScorePrefs(1));
	}
}
