/*
 * Checks the level window that PLAY opens. A tap outside its buttons neither starts the game nor
 * throws a ball. EASY at y 220 stores and applies mode 3. MEDIUM at y 310 stores and applies mode
 * 1. Each choice is checked both in the preferences and in the scene's gameMode field.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.extra.GameOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	@Test
	public void easyPlaysTimeAttackMediumClassicAndNoTapThrowsMeanwhile() {
		final GameDriver game = GameDriver.atMenu();
		GameOptions.getInstance().setFirstPlayFlag(false);
		game.tap(400, 345);
		assertTrue(game.scene().hasChildScene());
		// Here a tap would normally throw, so the open window must swallow it.
		game.tap(600, 420);
		game.idle(1);
		assertFalse(game.<Boolean>field("gameStarted"));
		assertTrue(game.balls().isEmpty());

		game.tap(400, 220);
		assertFalse(game.scene().hasChildScene());
		assertEquals(3, GameOptions.getInstance().getGameModePrefs());
		assertEquals(3, (int) game.<Integer>field("gameMode"));

		// Back, then Yes in the exit dialog, returns to the menu so PLAY can open the window
		// again.
		game.back();
		game.tap(280, 285);
		game.tap(400, 345);
		assertTrue(game.scene().hasChildScene());
		game.tap(400, 310);
		assertFalse(game.scene().hasChildScene());
		assertEquals(1, GameOptions.getInstance().getGameModePrefs());
		assertEquals(1, (int) game.<Integer>field("gameMode"));
	}
}
