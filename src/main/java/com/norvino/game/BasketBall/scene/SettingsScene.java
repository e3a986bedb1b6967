/*
 * Builds the settings panel: toggle icons for sound and vibration, their text labels, and a reset
 * button that asks for confirmation before clearing saved game data. createScene must create the
 * background first because every other sprite is attached to it, then wires the controls, then
 * starts the entrance animation. Each toggle keeps its icon frame and the matching GameOptions
 * preference in step: frame 0 means on and frame 1 means off, set from preferences at creation and
 * flipped together on each tap. Sound changes also pause or resume music through SoundHandler.
 */
package com.norvino.game.BasketBall.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.extra.SoundHandler;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class SettingsScene extends BaseScene{

	/**
	 * Two-frame toggles, where frame 0 stands for enabled and frame 1 for disabled.
	 */
	private AnimatedSprite volumeAnimatedSprite , vibrationAnimatedSprite;
	private Sprite resetButtonSprite,gameResetTextSprite , settingsBackgroundSprite,soundTextSprite,vibrationTextSprite;
	private SettingsScene self;
	
	@Override
	public void createScene() {
		createBackground();
		createSettingsScene();
		openSettingsScene();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SETTING;
	}

	@Override
	public void disposeScene() {
		gameActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		
	}
	private void createBackground()
	{
		settingsBackgroundSprite = new Sprite(0, 0, resourceManager.backgroundSettingsSceneRegion, vertexBufferObjectManager);
		attachChild(settingsBackgroundSprite);
	}
	
	private void openSettingsScene()
	{
		// The panel starts one camera width to the side and slides x to 0 over 0.5 seconds while
		// scaling from 0.1 to 1. MoveXModifier takes its start x from this position when built, so
		// the centring below keeps only its y, since the modifier drives x.
		settingsBackgroundSprite.setPosition(camera.getWidth(), 0);

		settingsBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.5f,0.1f,1), new MoveXModifier(0.5f,
						settingsBackgroundSprite.getX(), 0f)) );

		settingsBackgroundSprite.setPosition(camera.getWidth() / 2 - settingsBackgroundSprite.getWidth() / 2,
						camera.getHeight() / 2 - settingsBackgroundSprite.getHeight() / 2);
	}
	
	private void createSettingsScene()
	{
		gameResetTextSprite = new Sprite(0, 0, resourceManager.gameResetTextRegion, vertexBufferObjectManager);

		resetButtonSprite = new Sprite(0, 0, resourceManager.resetButtonRegion, vertexBufferObjectManager)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Only a finger release opens the dialog, so a single tap shows it once; the touch
				// is always consumed.
				if(pSceneTouchEvent.isActionUp())
				{
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					
					createResetConfirmDialog();
					
				}
				
				return true;
			}
		};

		soundTextSprite = new Sprite(0, 0, resourceManager.soundTextRegion, vertexBufferObjectManager);
		
		vibrationTextSprite = new Sprite(0, 0, resourceManager.vibrationTextRegion, vertexBufferObjectManager);

		vibrationAnimatedSprite = new AnimatedSprite(0, 0, resourceManager.vibrationIconRegion, vertexBufferObjectManager)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{				
				if(pSceneTouchEvent.isActionUp())
				{
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
				}
				
				// A release while on frame 0 (on) switches to off. Any other release switches back
				// to on and vibrates for 100 ms as feedback.
				if(pSceneTouchEvent.isActionUp() && vibrationAnimatedSprite.getCurrentTileIndex() == 0)
				{
					vibrationAnimatedSprite.setCurrentTileIndex(1);
					
					GameOptions.getInstance().setVibrationPrefs(false);
				}
				else if(pSceneTouchEvent.isActionUp())
				{
					vibrationAnimatedSprite.setCurrentTileIndex(0);
					
					GameOptions.getInstance().setVibrationPrefs(true);
					
					gameActivity.vibrator.vibrate(100);
				}		
				
				return true;
			}
		};

		volumeAnimatedSprite = new AnimatedSprite(0, 0,resourceManager.soundIconRegion, vertexBufferObjectManager)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{				
				
				// The click plays only when sound is off before the tap, that is when this tap
				// turns sound on; turning sound off stays silent.
				if(pSceneTouchEvent.isActionUp() && !GameOptions.getInstance().getSoundPrefs())
					SoundHandler.getInstance().playBtnClickSound();
				
				// Turning sound off pauses all music and turning it on resumes it. The frame and
				// the preference change together, because the next tap decides what to do from the
				// frame.
				if(pSceneTouchEvent.isActionUp() && volumeAnimatedSprite.getCurrentTileIndex() == 0)
				{
					volumeAnimatedSprite.setCurrentTileIndex(1);
					
					GameOptions.getInstance().setSoundPrefs(false);
					
					SoundHandler.getInstance().pauseAllMusic();
				}
				else if(pSceneTouchEvent.isActionUp())
				{
					volumeAnimatedSprite.setCurrentTileIndex(0);
					
					GameOptions.getInstance().setSoundPrefs(true);
					
					SoundHandler.getInstance().resumeMusic();
				}		
				
				return true;
			}
			
		};
		
		// Start each icon on the frame that matches the saved preference, since the touch handlers
		// choose the toggle direction from the current frame.
		if(GameOptions.getInstance().getSoundPrefs())
			volumeAnimatedSprite.setCurrentTileIndex(0);
		else volumeAnimatedSprite.setCurrentTileIndex(1);

		if(GameOptions.getInstance().getVibrationPrefs())
			vibrationAnimatedSprite.setCurrentTileIndex(0);
		else vibrationAnimatedSprite.setCurrentTileIndex(1);

		registerTouchArea(volumeAnimatedSprite);
		registerTouchArea(vibrationAnimatedSprite);
		registerTouchArea(resetButtonSprite);
		soundTextSprite.setColor(0.5f,0,0);
		vibrationTextSprite.setColor(0.5f,0,0);
		
		// Positions are set before attaching and are relative to the background, which every
		// control is attached to.
		setSettingsComponentPosition();
		
		settingsBackgroundSprite.attachChild(soundTextSprite);
		settingsBackgroundSprite.attachChild(vibrationTextSprite);
		settingsBackgroundSprite.attachChild(vibrationAnimatedSprite);
		settingsBackgroundSprite.attachChild(volumeAnimatedSprite);
		settingsBackgroundSprite.attachChild(resetButtonSprite);
		settingsBackgroundSprite.attachChild(gameResetTextSprite);
		
		gameResetTextSprite.setVisible(false);
	}
	
	private void setSettingsComponentPosition()
	{
		float center = camera.getWidth() / 2;
		
		soundTextSprite.setPosition(130, 300);
		// Places the icon 30 pixels right of its label and centres it vertically on the label with
		// y = labelY - (iconHeight - labelHeight) / 2. With the label at 300 and 40 high and an
		// icon 80 high, y = 280 and both centres sit at 320.
		volumeAnimatedSprite.setPosition(soundTextSprite.getX()+ soundTextSprite.getWidth() + 30, soundTextSprite.getY() - (volumeAnimatedSprite.getHeight() - soundTextSprite.getHeight()) / 2);

		vibrationTextSprite.setPosition(420,300);
		vibrationAnimatedSprite.setPosition(vibrationTextSprite.getX()+vibrationTextSprite.getWidth() + 30, vibrationTextSprite.getY() - (vibrationAnimatedSprite.getHeight() - vibrationTextSprite.getHeight()) / 2);

		gameResetTextSprite.setPosition((camera.getWidth() - gameResetTextSprite.getWidth()) / 2 , 50);
		// The reset button is centred horizontally and placed 80 above the bottom edge of the
		// reset text. With text 100 high at y 50, that gives y = 70.
		resetButtonSprite.setPosition((camera.getWidth() - resetButtonSprite.getWidth()) / 2 , gameResetTextSprite.getY() + gameResetTextSprite.getHeight() - 80);
	}
	
	private void createResetConfirmDialog()
	{
		// Touch handlers run on the engine's thread, while an Android dialog has to be built and
		// shown on the UI thread, so the whole dialog is posted there.
		gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				final AlertDialog.Builder alert = new AlertDialog.Builder(gameActivity);
		        alert.setTitle("Game reset");
		        alert.setMessage("Do you want to reset the game?");
		        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface arg0, int arg1) {

		            	if(GameOptions.getInstance().getSoundPrefs())
		            		SoundHandler.getInstance().playBtnClickSound();
		            	
		                // OK clears saved game data through GameOptions, and Cancel only plays the
		                // click.
		                GameOptions.getInstance().resetGameData();
		            }
		        });
		        alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface arg0, int arg1) {
		            	if(GameOptions.getInstance().getSoundPrefs())
		            		SoundHandler.getInstance().playBtnClickSound();
		            }
		        });
		        alert.show();
			}
		});
	}

}
