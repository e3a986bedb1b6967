/*
 * With the first-play flag still set, PLAY opens the game with a tutorial. A finger sprite slides
 * to x 150 and a touch point appears centred on (335,45), the scoring shot. The demonstrated ball
 * hits and leaves a trail of Rectangle children that stops growing. A start button then appears,
 * and its tap clears the flag, removes the finger and the trail, and opens the level window.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	@Test
	public void tutorialShotDropsThroughTheHoopThenStartOpensTheLevelWindow() {
		final GameDriver game = GameDriver.atMenu();
		game.tap(400, 345);
		assertEquals(SceneType.SCENE_GAME, game.sceneType());
		final Sprite finger = game.field("fingerSprite");
		final Sprite touchPoint = game.field("touchPointSprite");
		final Sprite start = game.field("startButtonSprite");
		assertFalse(touchPoint.isVisible());

		game.idle(2);
		assertEquals(150, finger.getX(), 0.01);
		assertTrue(touchPoint.isVisible());
		assertEquals(335, touchPoint.getX() + touchPoint.getWidth() / 2, 0.01);
		assertEquals(45, touchPoint.getY() + touchPoint.getHeight() / 2, 0.01);

		game.idle(2.5);
		assertTrue(game.<Boolean>field("firstHit"));
		// The trail is counted twice, 0.5 s apart, and equal counts show it has stopped growing.
		final int trail = trail(game);
		assertTrue(trail > 50);
		game.idle(0.5);
		assertEquals(trail, trail(game));

		assertFalse(start.isVisible());
		game.idle(2.5);
		assertTrue(start.isVisible());
		// This tap lands on the start button.
		game.tap(380, 210);
		assertFalse(GameOptions.getInstance().getFirstPlayFlag());
		assertNull(finger.getParent());
		assertEquals(0, trail(game));
		assertTrue(game.scene().hasChildScene());
	}

	/**
	 * Counts the scene's direct Rectangle children, which make up the trail.
	 */
	private static int trail(GameDriver pGame) {
		int count = 0;
		for (int i = 0; i < pGame.scene().getChildCount(); i++)
			if (pGame.scene().getChildByIndex(i) instanceof Rectangle)
				count++;
		return count;
	}
}
