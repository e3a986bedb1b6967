/*
 * Shows the screen for picking a game mode: one background sprite carries three mode buttons, a
 * hidden title and a back button, and the back button in turn carries a volume toggle. createScene
 * builds the background first, then the buttons, because the buttons are attached to that
 * background and setModeSceneComponentsPosition reads their sizes. It then starts the entry
 * animation. Each mode button plays a click when sound is on, stores its mode constant through
 * GameOptions and asks SceneManager to load the game scene. The back button and the back key both
 * go to the menu scene.
 */
package com.norvino.game.BasketBall.scene;

import android.opengl.GLES20;

import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.extra.SoundHandler;
import com.norvino.game.BasketBall.manager.SceneManager;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * 
 * @category 
 *           This Scene class is used to select mode to be played from a single
 *           screen
 *
 */
public class ModeSelectionScene extends BaseScene {

	private Sprite arcadeMenu;
	private Sprite classicMenu;
	private Sprite timeAttackMenu;
	private Sprite backgroundSprite;
	private Sprite selectModeTextSprite;
	private Sprite backButtonSprite;
	private AnimatedSprite volumeModeSprite;

	// Mode type constant
	private final int CLASSIC_MODE = 1;
	private final int ARCADE_MODE = 2;
	private final int TIME_ATTACK_MODE = 3;

	@Override
	public void createScene() {
		createBackground();
		createModeSelectionScene();
		openModeSelectionScene();
	}

	private void createBackground() {
		backgroundSprite = new Sprite(0, 0, resourceManager.backgroundModeSceneRegion, vertexBufferObjectManager);

		// Register background sprite to a scene

		this.attachChild(backgroundSprite);
	}

	private void createModeSelectionScene() {

		// Initialize mode menu sprite
		arcadeMenu = new Sprite(0, 0, resourceManager.arcadeModeRegion, vertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only the up event acts, so one tap loads the scene once. Returning true on every
				// event marks the whole touch as handled.
				if (pSceneTouchEvent.isActionUp()) {
					// Handle click sound
					if (GameOptions.getInstance().getSoundPrefs()) { // play
																		// sound
						SoundHandler.getInstance().playBtnClickSound();
					}

					// The mode is written to preferences before the load call, so the choice is
					// already stored when the game scene is created.
					GameOptions.getInstance().setGameModePrefs(ARCADE_MODE); // Set
																				// mode
																				// type
																				// into
																				// preferences
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};

		backButtonSprite = new Sprite(0, 0, resourceManager.backButtonModeSceneRegion, vertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					// Handle click sound
					if (GameOptions.getInstance().getSoundPrefs()) { // play
																		// sound
						SoundHandler.getInstance().playBtnClickSound();
					}

					SceneManager.getInstance().loadMenuScene(engine);
				}
				return true;
			}
		};
		classicMenu = new Sprite(0, 0, resourceManager.classicModeRegion, vertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					// Handle click sound
					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}

					GameOptions.getInstance().setGameModePrefs(CLASSIC_MODE);
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};

		selectModeTextSprite = new Sprite(0, 0, resourceManager.selectModeTextRegion, vertexBufferObjectManager);

		timeAttackMenu = new Sprite(0, 0, resourceManager.timeAttackModeRegion, vertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					// Handle click sound
					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}

					GameOptions.getInstance().setGameModePrefs(TIME_ATTACK_MODE);
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};

		volumeModeSprite = new AnimatedSprite(0, 0, resourceManager.volumeModeRegion, vertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					// A click plays only when sound is currently off, that is, when this tap turns
					// sound on. Muting happens silently.
					if (GameOptions.getInstance().getSoundPrefs() == false) { // Event
																				// of
																				// open
																				// volume
						SoundHandler.getInstance().playBtnClickSound();
					}
					// The shown tile decides the state, not the preference. Tiles 0 to 4 are the
					// looping sound-on animation and tile 5 is the muted frame. For example, at
					// tile 3 the sprite stops on tile 5 and sound is set off. At tile 5 it loops
					// tiles 0 to 4 and sound is set on.
					if (volumeModeSprite.getCurrentTileIndex() < 5) {
						volumeModeSprite.stopAnimation();
						volumeModeSprite.setCurrentTileIndex(5);
						GameOptions.getInstance().setSoundPrefs(false);
					} else {
						// There are five durations, one for each tile from 0 to 4, with the last
						// frame held for 200 ms. The true flag makes it loop.
						volumeModeSprite.animate(new long[] { 100, 100, 100, 100, 200 }, 0, 4, true);
						GameOptions.getInstance().setSoundPrefs(true);
					}
				}
				return true;
			}
		};

		// Set state of volume mode sprite based on preferences of sound
		if (GameOptions.getInstance().getSoundPrefs()) {
			// The starting frame follows the stored preference, so the tile check in the touch
			// handler matches the real sound setting.
			volumeModeSprite.animate(new long[] { 100, 100, 100, 100, 200 }, 0, 4, true);
		} else {
			volumeModeSprite.setCurrentTileIndex(5);
		}

		// Blend function applied to make a transparent area drawn

		arcadeMenu.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		classicMenu.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		timeAttackMenu.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		volumeModeSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Register all sprite as touch area

		registerTouchArea(arcadeMenu);
		registerTouchArea(classicMenu);
		registerTouchArea(timeAttackMenu);
		registerTouchArea(backButtonSprite);
		registerTouchArea(volumeModeSprite);

		// Set position for all menu items

		setModeSceneComponentsPosition();

		// Register menu component to a background sprite to scale it

		backgroundSprite.attachChild(arcadeMenu);
		backgroundSprite.attachChild(classicMenu);
		backgroundSprite.attachChild(selectModeTextSprite);
		// The title is attached and positioned but hidden, so it takes no visible part in the
		// screen.
		selectModeTextSprite.setVisible(false);
		backgroundSprite.attachChild(timeAttackMenu);
		backgroundSprite.attachChild(backButtonSprite);
		// The volume sprite is a child of the back button, so its position set later is relative
		// to the back button at (10, 10). It is not relative to the background or the screen. It
		// also moves and scales with the background.
		backButtonSprite.attachChild(volumeModeSprite);

	}

	private void setModeSceneComponentsPosition() {

		// Set background sprite position to center

		backgroundSprite.setPosition((camera.getWidth() - backgroundSprite.getWidth()) / 2,
				(camera.getHeight() - backgroundSprite.getHeight()) / 2);

		// Set position for rest of the mode menu items

		float diff = 130;

		// This centers the row of three buttons with a 130 px gap between each. For example, with
		// a camera 800 wide and each button 100 wide, (800 - 300 - 260) / 2 = 120. Classic then
		// sits at x 120, arcade at 350 and time attack at 580.
		float posX = (camera.getWidth() - arcadeMenu.getWidth() - classicMenu.getWidth() - timeAttackMenu.getWidth()
				- (2 * diff)) / 2;

		float posY = 200;

		classicMenu.setPosition(posX, posY);
		arcadeMenu.setPosition(classicMenu.getX() + classicMenu.getWidth() + diff, posY);

		backButtonSprite.setPosition(10, 10);

		selectModeTextSprite.setPosition((camera.getWidth() - selectModeTextSprite.getWidth()) / 2, posY);

		timeAttackMenu.setPosition(arcadeMenu.getX() + arcadeMenu.getWidth() + diff, posY);

		volumeModeSprite.setPosition(camera.getWidth() - volumeModeSprite.getWidth() - 50, 0);
	}

	private void openModeSelectionScene() {

		// Scale in while moving from the left
		backgroundSprite.setPosition(-backgroundSprite.getWidth(), 0);
		// The modifier takes its start x (minus the width) when it is built, so moving the sprite
		// afterwards does not change where the slide begins. Over 0.5 s, x goes from minus the
		// width to 0 while the scale goes from 0.1 to 1.0.
		backgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1.0f),
				new MoveXModifier(0.5f, backgroundSprite.getX(), 0)));

		// The y set here stays, because MoveXModifier changes only x. The x set here is replaced
		// by the modifier once it runs.
		backgroundSprite.setPosition((camera.getWidth() / 2) - (backgroundSprite.getWidth() / 2),
				(camera.getHeight() / 2) - (backgroundSprite.getHeight() / 2));

	}

	@Override
	public void onBackKeyPressed() {
		// Unlike the on-screen back button, the hardware back key plays no click sound before
		// loading the menu.
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MODE;
	}

	@Override
	public void disposeScene() {

	}

}
