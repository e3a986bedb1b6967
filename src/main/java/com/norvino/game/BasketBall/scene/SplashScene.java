/*
 * Builds one splash sprite from the resource manager's splash region, centres it on the camera and
 * attaches it. The scene reports the splash type, does nothing on the back key, and on disposal
 * queues its own detach on the update thread while disposing at once.
 */
package com.norvino.game.BasketBall.scene;

import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Full-screen splash image shown while the other resources load; the back key does nothing here.
 */
public class SplashScene extends BaseScene {
	private SplashScene self;
	private Sprite splashSprite;

	@Override
	public void createScene() {
		self = this;
		splashSprite = new Sprite(0, 0, resourceManager.splashRegion, vertexBufferObjectManager);
		// Centring subtracts half the sprite from half the camera, for example a 480-high camera
		// and a 100-high sprite give y = 240 − 50 = 190.
		splashSprite.setPosition(camera.getWidth() / 2 - splashSprite.getWidth() / 2,
				camera.getHeight() / 2 - splashSprite.getHeight() / 2);
		attachChild(splashSprite);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// The detach is handed to the engine's update thread instead of running here.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}
}
