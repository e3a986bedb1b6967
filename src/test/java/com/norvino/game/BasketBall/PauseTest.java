/*
 * Throws a ball, then pauses with the top-left button. The ball must hold still under a child
 * scene that holds the continue sprite, and a tap at the centre resumes it. Losing window focus,
 * then pausing and resuming the activity, brings the pause back, and again the ball holds until
 * the centre tap.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void pauseFreezesTheBallUnderContinueWhichResumes() {
		final GameDriver game = GameDriver.inGame(true);
		game.tap(335, 45);
		final AnimatedSprite ball = game.balls().get(0);
		game.tap(30, 30);
		assertTrue(game.<Sprite>field("resumeSprite").getParent() == game.scene().getChildScene());
		// The checks use zero tolerance, so any movement during the second means updates still
		// ran.
		final float x = ball.getX(), y = ball.getY();
		game.idle(1);
		assertEquals(x, ball.getX(), 0);
		assertEquals(y, ball.getY(), 0);

		game.tap(400, 240);
		assertFalse(game.scene().hasChildScene());
		// With delta 1 this fails unless the ball moved more than one unit.
		assertNotEquals(x, ball.getX(), 1);

		// Losing the window, as when the activity goes to the background, pauses the game too.
		game.controller.windowFocusChanged(false);
		// The short idle lets the focus loss be handled before the lifecycle calls.
		game.idle(0.1);
		game.controller.pause().resume().windowFocusChanged(true);
		game.idle(1);
		assertTrue(game.scene().hasChildScene());
		final float x2 = ball.getX();
		game.idle(1);
		assertEquals(x2, ball.getX(), 0);
		game.tap(400, 240);
		assertFalse(game.scene().hasChildScene());
	}
}
