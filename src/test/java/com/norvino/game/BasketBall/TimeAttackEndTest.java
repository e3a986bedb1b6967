/*
 * Plays time attack with one scoring shot, waits for a bird sprite, then steps the clock to the
 * end. The game ends once playTimeCounter passes about 99.8 s. It shows a times-up sprite in a
 * child scene, then the finish scene, which saves 1 as the mode-3 best. A replay scoring nothing
 * keeps that best, and the menu's score screen shows it.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeAttackEndTest {
	@Test
	public void countsDownEndsAfter99SecondsAndSavesTheNewBest() {
		// Passing false chooses EASY, which the level test shows is mode 3.
		final GameDriver game = GameDriver.inGame(false);
		game.tap(335, 45);
		game.idle(2.5);
		// In this mode remainingBall counts seconds: about 3.7 s of idle since EASY leaves it at
		// 95.
		assertEquals("95", game.text("remainingBall"));

		boolean birdSeen = false;
		// The bird is recognised by its texture region, and the loop stops at the first sighting
		// or after 45 s.
		for (int second = 0; second < 45 && !birdSeen; second++) {
			game.idle(1);
			for (int i = 0; i < game.scene().getChildCount(); i++)
				birdSeen |= game.scene().getChildByIndex(i) instanceof AnimatedSprite
						&& ((AnimatedSprite) game.scene().getChildByIndex(i))
								.getTextureRegion() == ResourceManager.getInstance().flyingBirdRegion;
		}
		assertTrue(birdSeen);
		assertEquals("SCORE: 1", game.text("scoreText"));

		// Stepping in 0.1 s stops just short of the end, so the state before it can be checked;
		// 0.3 s more crosses it.
		while (game.<Float>field("playTimeCounter") < 99.8f)
			game.idle(0.1);
		assertFalse(game.<Boolean>field("gameFinished"));
		assertFalse(game.scene().hasChildScene());
		game.idle(0.3);
		assertTrue(game.<Boolean>field("gameFinished"));
		assertTrue(game.<Sprite>field("timesUpSprite").getParent() == game.scene().getChildScene());

		game.idle(3.8);
		assertEquals(SceneType.SCENE_FINISH, game.sceneType());
		assertTrue(game.texts().contains("YOUR SCORE: 1"));
		assertTrue(game.texts().contains("HIGHEST SCORE: 1"));
		assertEquals(1, GameOptions.getInstance().getHighScorePrefs(3));

		// The replay button reopens the game with the level window as its child scene.
		game.tap(615, 170);
		assertEquals(SceneType.SCENE_GAME, game.sceneType());
		assertTrue(game.scene().hasChildScene());
		game.tap(400, 220);
		game.tap(600, 420);
		// 104 s covers the 99-second clock plus the wait before the finish scene.
		game.idle(104);
		assertEquals(SceneType.SCENE_FINISH, game.sceneType());
		assertTrue(game.texts().contains("YOUR SCORE: 0"));
		assertTrue(game.texts().contains("HIGHEST SCORE: 1"));
		assertEquals(1, GameOptions.getInstance().getHighScorePrefs(3));

		game.back();
		assertEquals(SceneType.SCENE_MENU, game.sceneType());
		game.tap(525, 345);
		assertTrue(game.texts().contains("TOP SCORE\n    1"));
	}
}
