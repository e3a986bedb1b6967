package com.norvino.game.BasketBall.scene;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.extra.MenuSprite;
import com.norvino.game.BasketBall.extra.SoundHandler;
import com.norvino.game.BasketBall.manager.SceneManager;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * 
 * @category 
 *           This Scene class is used for handling event of main menu which
 *           includes event handling of menu options, and also a confirm dialog
 *           box generation/removal for finish action (either back button or
 *           menu quit item is triggered)
 *
 */
public class MainMenuScene extends BaseScene {

	private MainMenuScene self;

	// Sprite for actual menu functions
	private Sprite playMenuSprite;
	private Sprite scoreMenuSprite;
	private Sprite settingsMenuSprite;
	private Sprite helpMenuSprite;
	private Sprite quitMenuSprite;
	private Sprite menuBackgroundSprite;
	private Sprite exitConfirmDialogBG;
	private Sprite dialogBtnPositive;
	private Sprite dialogBtnNegative;

	// Pop up scene
	private CameraScene confirmExitScene;

	// menu list
	private Sprite[] menuList;

	private boolean isParentScenePaused = false;

	private InterstitialAd interstitial;

	@Override
	public void createScene() {
		// The anonymous Runnable in disposeScene reaches the scene through this field, so it must
		// be set before anything else runs.
		self = this;

		createBackground(); // Attach Background for menu scene

		// Must follow createBackground: the menu items are attached to menuBackgroundSprite, and
		// setMenuComponentPosition places the dialog sprites built there.
		createMenuScene(); // Attach menu item

		// Runs last because it overrides the centred background position set during
		// createMenuScene with the off-screen start of the slide-in animation.
		openMenuScene(); // Open menu scene dynamically
	}

	@Override
	public void onBackKeyPressed() {
		// A child scene here is only ever the exit dialog, so a second back press while it is open
		// does nothing instead of stacking another dialog.
		if (!hasChildScene()) { // Exit dialog not shown yet
			confirmGameExit(); // Confirm exit game dialog shown
		}

	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// Detaching is posted to the update thread so the entity tree is not changed while the
		// engine is walking it; dispose below runs right away on the calling thread.
		gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}

	private void createAd() {
		interstitial = new InterstitialAd(gameActivity);

		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

		// Create ad request.
		final AdRequest adRequest = new AdRequest.Builder().build();

		// loadAd and the listener are set from the UI thread, which the ad view requires; the ad
		// is shown as soon as it finishes loading.
		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Begin loading your interstitial.
				interstitial.loadAd(adRequest);

				interstitial.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						interstitial.show();
					}
				});

			}
		});

	}

	private void createBackground() {

		menuBackgroundSprite = new Sprite(0, 0, resourceManager.backgroundMenuSceneRegion, vertexBufferObjectManager);
		exitConfirmDialogBG = new Sprite(0, 0, resourceManager.menu_confirmDialogBGRegion, vertexBufferObjectManager);
		dialogBtnPositive = new Sprite(0, 0, resourceManager.menu_dialogPositiveBtnRegion, vertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Acting only on the up event keeps one tap from firing several times, while
				// returning true still consumes the down and move events.
				if (pSceneTouchEvent.isActionUp()) {
					playClickSound();
					gameActivity.finish();
				}

				return true;
			}
		};
		dialogBtnNegative = new Sprite(0, 0, resourceManager.menu_dialogNegativeBtnRegion, vertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					playClickSound();
					// resumeGame removes the dialog and restarts the music that pauseGame had
					// paused.
					resumeGame();
				}

				return true;
			}
		};

		// Attach all resources of background and basic components to screen

		this.attachChild(menuBackgroundSprite);

	}

	private void createMenuScene() {

		// Menu item sprite
		playMenuSprite = new MenuSprite(0, 0, resourceManager.playMenuRegion, vertexBufferObjectManager, engine);
		scoreMenuSprite = new MenuSprite(0, 0, resourceManager.scoreMenuRegion, vertexBufferObjectManager, engine);
		settingsMenuSprite = new MenuSprite(0, 0, resourceManager.settingsMenuRegion, vertexBufferObjectManager,
				engine);
		helpMenuSprite = new MenuSprite(0, 0, resourceManager.helpMenuRegion, vertexBufferObjectManager, engine);
		quitMenuSprite = new MenuSprite(0, 0, resourceManager.quitMenuRegion, vertexBufferObjectManager, engine) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Like the other buttons this one acts only on the up event, so a tap opens the
				// dialog once.
				if (pSceneTouchEvent.isActionUp()) {
					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playKeyPressedSound();
					}
					confirmGameExit();
				}

				return true;
			}
		};

		// Intialize all menu item sprite to list
		menuList = new Sprite[5];
		// The array order sets the left-to-right layout: help, settings, play, score, quit.
		menuList[0] = helpMenuSprite;
		menuList[1] = settingsMenuSprite;
		menuList[2] = playMenuSprite;
		menuList[3] = scoreMenuSprite;
		menuList[4] = quitMenuSprite;

		// Register touch area of menu item sprite
		registerTouchArea(playMenuSprite);
		registerTouchArea(settingsMenuSprite);
		registerTouchArea(scoreMenuSprite);
		registerTouchArea(helpMenuSprite);
		registerTouchArea(quitMenuSprite);

		// Set the position for all menu item
		setMenuComponentPosition();

		// Attached to the background rather than the scene, so the slide and scale animation of
		// the background carries the items along.
		menuBackgroundSprite.attachChild(playMenuSprite);
		menuBackgroundSprite.attachChild(settingsMenuSprite);
		menuBackgroundSprite.attachChild(scoreMenuSprite);
		menuBackgroundSprite.attachChild(helpMenuSprite);
		menuBackgroundSprite.attachChild(quitMenuSprite);
	}

	/*
	 * When main menu scene starts, perform menu animation
	 */
	private void openMenuScene() {

		// STATE_RESUMED: playing
		if (SoundHandler.getInstance().getMenuMusicState() != SoundHandler.getInstance().STATE_RESUMED) {
			playMenuBGMusic();
		}

		switch (SceneManager.getInstance().lastSceneType) {

		case SCENE_GAME: // Scale from left to right and move to center
			// The background starts one width off to the left and slides to x = 0 while it grows
			// from 0.1 to full scale over 0.5 s. getX() in the modifier is read after setPosition,
			// so the move starts from the off-screen point.
			menuBackgroundSprite.setPosition(-menuBackgroundSprite.getWidth(), 0);
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1.0f),
					new MoveModifier(0.5f, menuBackgroundSprite.getX(), 0, menuBackgroundSprite.getY(), 0)));
			break;

		case SCENE_SETTING:
			menuBackgroundSprite.setPosition(-menuBackgroundSprite.getWidth(), 0);
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1.0f),
					new MoveModifier(0.5f, menuBackgroundSprite.getX(), 0, menuBackgroundSprite.getY(), 0)));
			break;

		case SCENE_SCORE:
			// Returning from the score screen slides in from above instead of from the left.
			menuBackgroundSprite.setPosition(0, -menuBackgroundSprite.getHeight());
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1.0f),
					new MoveModifier(0.5f, menuBackgroundSprite.getX(), 0, menuBackgroundSprite.getY(), 0)));
			break;

		case SCENE_HELP:
			menuBackgroundSprite.setPosition(-menuBackgroundSprite.getWidth(), 0);
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1.0f),
					new MoveModifier(0.5f, menuBackgroundSprite.getX(), 0, menuBackgroundSprite.getY(), 0)));
			break;

		case SCENE_MODE:
			// Returning from mode selection slides in from the right edge of the camera.
			menuBackgroundSprite.setPosition(camera.getWidth(), 0);
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1.0f),
					new MoveModifier(0.5f, menuBackgroundSprite.getX(), 0, menuBackgroundSprite.getY(), 0)));
			break;
		default:
			break;
		}
	}

	/*
	 * Set the position for all the menu component
	 */
	private void setMenuComponentPosition() {
		float totalMenuWidth = 0;
		float interMenuSpaceWidth = 25f;

		// Every item shares the row height of menuList[0], placed 85 px above the bottom edge;
		// items taller than the first one will overhang that margin.
		float posY = camera.getHeight() - menuList[0].getHeight() - 85;

		// Calculate width of all sprite and add some space for margin
		for (int i = 0; i < menuList.length; i++) {
			totalMenuWidth += menuList[i].getWidth();
		}

		// Five items leave four gaps. For example, five 100 px items give 500 + 4 * 25 = 600, so
		// the row starts 300 px left of the centre.
		totalMenuWidth += (menuList.length - 1) * interMenuSpaceWidth; // add
																		// margin
																		// spaces

		menuList[0].setPosition((camera.getWidth() / 2) - (totalMenuWidth / 2), posY); // set
																						// first
																						// menu
																						// item

		for (int i = 1; i < menuList.length; i++) // set position for next all
													// menu sprite
			menuList[i].setPosition(menuList[i - 1].getX() + menuList[i - 1].getWidth() + interMenuSpaceWidth, posY);

		// Set position for confirm dialog box sprite
		exitConfirmDialogBG.setPosition((camera.getWidth() / 2) - (exitConfirmDialogBG.getWidth() / 2),
				(camera.getHeight() / 2) - (exitConfirmDialogBG.getHeight() / 2));

		// Set position for background sprite
		menuBackgroundSprite.setPosition((camera.getWidth() / 2) - (menuBackgroundSprite.getWidth() / 2),
				(camera.getHeight() / 2) - (menuBackgroundSprite.getHeight() / 2));

		// Set position for positive and negative sprite
		dialogBtnPositive.setPosition(exitConfirmDialogBG.getX() + 20,
				exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight() - dialogBtnPositive.getHeight() - 20);

		// The negative button sits bottom-right and the positive bottom-left, each inset 20 px
		// from the dialog edges.
		dialogBtnNegative.setPosition(
				exitConfirmDialogBG.getX() + exitConfirmDialogBG.getWidth() - dialogBtnNegative.getWidth() - 20,
				exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight() - dialogBtnNegative.getHeight() - 20);

	}

	/**
	 * Opening the exit dialog is the same as pausing the menu; both the quit item and the back key
	 * come through here.
	 */
	private void confirmGameExit() {
		pauseGame();
	}

	private void playClickSound() {
		if (GameOptions.getInstance().getSoundPrefs()) { // Play sound when
															// enabled music
															// option
			SoundHandler.getInstance().playBtnClickSound();
		}
	}

	/*
	 * Handle play background music
	 */
	public void playMenuBGMusic() {
		if (GameOptions.getInstance().getSoundPrefs()) { // Play music when
															// enabled music
															// option

			if (SoundHandler.getInstance().getMenuMusicState() == SoundHandler.getInstance().STATE_PAUSED) { // Resume
																		// when
																		// music
																		// was
																		// paused
				resourceManager.menuMusic.seekTo(0);
				resourceManager.menuMusic.resume();
			} else {
				resourceManager.menuMusic.play();
			}
			SoundHandler.getInstance().setMenuMusicState(SoundHandler.getInstance().STATE_RESUMED);
		}
	}

	/**
	 * A new CameraScene is built on each call; the dialog sprites are reattached to it, which is
	 * why resumeGame detaches them first.
	 */
	private void pauseGame() {

		confirmExitScene = new CameraScene(camera);
		confirmExitScene.registerTouchArea(dialogBtnNegative);
		confirmExitScene.registerTouchArea(dialogBtnPositive);

		confirmExitScene.attachChild(exitConfirmDialogBG);
		confirmExitScene.attachChild(dialogBtnNegative);
		confirmExitScene.attachChild(dialogBtnPositive);
		confirmExitScene.setBackgroundEnabled(false);
		// Stops updates of the menu and its running animations while the dialog is shown.
		this.setIgnoreUpdate(true);

		// STATE_RESUMED: playing, STATE_PAUSED: paused
		if (SoundHandler.getInstance().getMenuMusicState() == SoundHandler.getInstance().STATE_RESUMED) {
			resourceManager.menuMusic.pause();
			SoundHandler.getInstance().setMenuMusicState(SoundHandler.getInstance().STATE_PAUSED);
		}
		SoundHandler.getInstance().pauseAllSound();
		// The dialog is modal, so touches do not reach the menu items underneath it.
		setChildScene(confirmExitScene, false, true, true);
	}

	private void resumeGame() {
		if (hasChildScene()) {
			// Remove the menu and reset it.
			clearChildScene();
		}
		this.setIgnoreUpdate(false);

		// Detaching is posted to the update thread so the sprites can be attached to the next
		// dialog scene without an existing parent.
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				dialogBtnNegative.detachSelf();
				dialogBtnPositive.detachSelf();
				exitConfirmDialogBG.detachSelf();
			}
		});

		if (GameOptions.getInstance().getSoundPrefs()) {
			// Unlike playMenuBGMusic this resumes without rewinding, so the music carries on from
			// where pauseGame stopped it.
			if (SoundHandler.getInstance().getMenuMusicState() == SoundHandler.getInstance().STATE_PAUSED) {
				resourceManager.menuMusic.resume();
			} else {
				resourceManager.menuMusic.play();
			}
			SoundHandler.getInstance().setMenuMusicState(SoundHandler.getInstance().STATE_RESUMED);
		}
	}

}
