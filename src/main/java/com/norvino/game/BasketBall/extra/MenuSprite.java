/*
 * Turns a sprite into a menu button: on touch release it plays the click sound when sound is
 * enabled, then picks the scene to load by comparing its own texture region with the menu regions
 * held by ResourceManager. Choosing play also pauses the menu music and records the paused state
 * in SoundHandler, so a later resumeMusic call resumes rather than restarts it.
 */
package com.norvino.game.BasketBall.extra;

import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MenuSprite extends Sprite {
	/**
	 * Identifies the button by reference equality; a region matching none of the four menu regions
	 * makes the button only click.
	 */
	private ITextureRegion menuRegion;
	private Engine engine;

	public MenuSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			Engine engine) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.menuRegion = pTextureRegion;
		this.engine = engine;
	}
	
	private void playClickSound(){
		if(GameOptions.getInstance().getSoundPrefs())
			SoundHandler.getInstance().playBtnClickSound();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp()) {
			playClickSound();
			if (this.menuRegion == ResourceManager.getInstance().playMenuRegion) {
				SceneManager.getInstance().loadGameScene(this.engine);
				if (SoundHandler.getInstance().getMenuMusicState() == SoundHandler
						.getInstance().STATE_RESUMED) {
					ResourceManager.getInstance().menuMusic.pause();
					SoundHandler.getInstance().setMenuMusicState(
							SoundHandler.getInstance().STATE_PAUSED);
				}

			} else if (this.menuRegion == ResourceManager.getInstance().scoreMenuRegion)
				SceneManager.getInstance().loadScoreScene(this.engine);
			else if (this.menuRegion == ResourceManager.getInstance().settingsMenuRegion)
				SceneManager.getInstance().loadSettingsScene(this.engine);
			else if (this.menuRegion == ResourceManager.getInstance().helpMenuRegion)
				SceneManager.getInstance().loadHelpScene(this.engine);
		}

		// Returns true for every touch action, down and move included, so each touch is reported
		// as handled.
		return true;
	}
}
