/*
 * Opens the mode scene directly through SceneManager and checks its controls. The volume toggle
 * flips the sound preference, stopping the sprite's animation on tile 5 or restarting it. The
 * top-left button and the back key both return to the menu. Each mode button stores its mode and
 * starts the game. The level window is then closed and the exit dialog leads back to the menu.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModeSelectionTest {
	@Test
	public void modeButtonsSaveTheModeAndPlayVolumeTogglesBackReturns() {
		final GameDriver game = GameDriver.atMenu();
		GameOptions.getInstance().setFirstPlayFlag(false);
		openModeScene(game);
		// The field is read once, and the same sprite is watched across both toggles.
		final AnimatedSprite volume = game.field("volumeModeSprite");
		assertTrue(volume.isAnimationRunning());
		game.tap(735, 35);
		assertFalse(GameOptions.getInstance().getSoundPrefs());
		assertFalse(volume.isAnimationRunning());
		// When muted the sprite rests on tile 5; once it plays again its tile is below 5.
		assertEquals(5, volume.getCurrentTileIndex());
		game.tap(735, 35);
		assertTrue(GameOptions.getInstance().getSoundPrefs());
		assertTrue(volume.isAnimationRunning());
		assertTrue(volume.getCurrentTileIndex() < 5);

		// The top-left button at (60,35) leads back to the menu.
		game.tap(60, 35);
		assertEquals(SceneType.SCENE_MENU, game.sceneType());
		openModeScene(game);
		game.back();
		assertEquals(SceneType.SCENE_MENU, game.sceneType());

		// Mode buttons on the y-275 row: x 120 for mode 1, 400 for mode 2, 680 for mode 3.
		playMode(game, 400, 2);
		playMode(game, 680, 3);
		playMode(game, 120, 1);
	}

	private static void openModeScene(GameDriver pGame) {
		// The engine comes from ResourceManager, and 0.6 s of idle lets the scene switch finish
		// before its type is checked.
		SceneManager.getInstance().loadModeSelectionScene(ResourceManager.getInstance().engine);
		pGame.idle(0.6);
		assertEquals(SceneType.SCENE_MODE, pGame.sceneType());
	}

	/** Opens the mode scene, taps a mode, then leaves the game for the menu again. */
	private static void playMode(GameDriver pGame, float pX, int pMode) {
		openModeScene(pGame);
		pGame.tap(pX, 275);
		assertEquals(pMode, GameOptions.getInstance().getGameModePrefs());
		assertEquals(SceneType.SCENE_GAME, pGame.sceneType());
		// The stored mode is checked before this tap, because the level window's choice, EASY at
		// 220 or MEDIUM at 310, may store a different mode.
		pGame.tap(400, pMode == 3 ? 220 : 310);
		pGame.back();
		pGame.tap(280, 285);
		assertEquals(SceneType.SCENE_MENU, pGame.sceneType());
	}
}
