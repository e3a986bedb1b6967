/*
 * Visits each menu button on the y-345 row and checks that it opens its scene. Back, or back then
 * Yes for the game, returns to the menu with music playing. After help, the manager's last scene
 * type and the help atlas, read by reflection, show that help was left and its texture unloaded.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;
import com.norvino.game.BasketBall.scene.HelpScene;

import java.lang.reflect.Field;

import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void eachButtonOpensItsScreenAndBackReturns() throws Exception {
		final GameDriver game = GameDriver.atMenu();

		// Buttons by x: 525 score, 275 settings, 150 help, 400 play.
		game.tap(525, 345);
		assertEquals(SceneType.SCENE_SCORE, game.sceneType());
		game.back();
		assertEquals(SceneType.SCENE_MENU, game.sceneType());
		assertTrue(ResourceManager.getInstance().menuMusic.isPlaying());

		game.tap(275, 345);
		assertEquals(SceneType.SCENE_SETTING, game.sceneType());
		game.back();
		assertEquals(SceneType.SCENE_MENU, game.sceneType());

		// The help scene reports SCENE_SETTING, so it is told by its class.
		game.tap(150, 345);
		assertTrue(game.scene() instanceof HelpScene);
		game.back();
		assertEquals(SceneType.SCENE_MENU, game.sceneType());
		// Leaving help disposes it and unloads its atlas.
		assertEquals(SceneType.SCENE_HELP, SceneManager.getInstance().lastSceneType);
		// The atlas field is private, so it is read by reflection; a reflection failure propagates
		// through the declared Exception.
		final Field helpAtlas = ResourceManager.class.getDeclaredField("helpSceneTextureAtlas");
		helpAtlas.setAccessible(true);
		assertFalse(((ITexture) helpAtlas.get(ResourceManager.getInstance())).isLoadedToHardware());

		game.tap(400, 345);
		assertEquals(SceneType.SCENE_GAME, game.sceneType());
		game.back();
		// Yes in the exit dialog.
		game.tap(280, 285);
		assertEquals(SceneType.SCENE_MENU, game.sceneType());
		assertTrue(ResourceManager.getInstance().menuMusic.isPlaying());
	}
}
