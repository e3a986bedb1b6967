/*
 * Plays a classic game through all 99 balls with taps that miss, against a stored mode-1 best of
 * 1000. It checks that the game is flagged finished once the last ball is thrown, that the finish
 * picture appears after a pause, and that the finish scene shows score 0 with the best unchanged.
 * A second round opens the exit dialog just before the end and checks that the finish picture
 * replaces it.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicEndTest {
	@Test
	public void endsFiveSecondsAfterThe99thBallAndKeepsAHigherBest() {
		final GameDriver game = GameDriver.inGame(true);
		// A high best is stored first, so a score of 0 must not overwrite it.
		GameOptions.getInstance().setHighScorePrefs(1, 1000);
		for (int thrown = 0; thrown < 99; thrown++) {
			assertFalse(game.<Boolean>field("gameFinished"));
			// Each ball costs 0.6 s inside tap plus 0.8 s idle, 1.4 s per ball and about 139 s for
			// all 99.
			game.tap(600, 420);
			game.idle(0.8);
		}
		assertEquals("0", game.text("remainingBall"));
		assertTrue(game.<Boolean>field("gameFinished"));
		// At 3 s after the last ball no child scene is up yet; by 4.2 s the finish icon is the
		// child scene's.
		game.idle(3);
		assertFalse(game.scene().hasChildScene());
		game.idle(1.2);
		assertTrue(game.<Sprite>field("gameFinishedIconSprite").getParent() == game.scene().getChildScene());

		game.idle(4);
		assertEquals(SceneType.SCENE_FINISH, game.sceneType());
		assertTrue(game.texts().contains("YOUR SCORE: 0"));
		assertTrue(game.texts().contains("HIGHEST SCORE: 1000"));
		assertEquals(1000, GameOptions.getInstance().getHighScorePrefs(1));

		// This point on the finish scene leads back to the menu.
		game.tap(615, 270);
		assertEquals(SceneType.SCENE_MENU, game.sceneType());

		// An exit dialog open when the game ends gives way to the finish picture and the result.
		game.tap(400, 345);
		game.tap(400, 310);
		for (int thrown = 0; thrown < 99; thrown++) {
			game.tap(600, 420);
			game.idle(0.8);
		}
		// Back opens the exit dialog as the child scene right before the game ends.
		game.back();
		assertTrue(game.scene().getChildScene() == game.<Object>field("confirmExitScene"));
		game.idle(4);
		assertTrue(game.<Sprite>field("gameFinishedIconSprite").getParent() == game.scene().getChildScene());
		game.idle(4);
		assertEquals(SceneType.SCENE_FINISH, game.sceneType());
	}
}
