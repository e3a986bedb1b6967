/*
 * Shows the results screen: a background that slides and grows into view, carrying the last score,
 * the stored best score for the current game mode, and retry and menu buttons. createScene builds
 * in a fixed order: the interstitial ad request first, then the background, then the children
 * attached to it, and finally the open animation, which needs the background to exist. Score
 * values come from the TempStore and GameOptions singletons. Each button detaches and disposes the
 * score texts before asking SceneManager for the next scene, while the back key goes to the menu
 * without that step.
 */
package com.norvino.game.BasketBall.scene;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.extra.SoundHandler;
import com.norvino.game.BasketBall.extra.TempStore;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class ResultScene extends BaseScene {

	/**
	 * Score labels, both children of the background; removeAllTextScore detaches and disposes them
	 * when either button is released.
	 */
	private Text lastScoreText , bestScoreText;
	private Sprite backgroundResultScene ;
	private Sprite goToMenuSprite , retrySprite ;
	private InterstitialAd interstitial;
	
	private int lastScore ;

	@Override
	public void createScene() {
		createAd();
		createBackground();
		createResultScene();
		openResultScene();
	}
	
	/**
	 * Builds an interstitial ad with the fixed ad unit id and loads it on the Android UI thread.
	 * The listener calls show() as soon as loading finishes, so the ad can appear over this scene
	 * at any point after creation; only a successful load leads to show().
	 */
	private void createAd() {
		interstitial = new InterstitialAd(gameActivity);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		final AdRequest adRequest = new AdRequest.Builder().build();
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {

					public void onAdLoaded() {
						interstitial.show();
					}

				});
			}
		});

	}
	
	private void removeAllTextScore()
	{
		// Detaching is queued on the engine update thread so the entity tree is not changed while
		// a frame is being updated; disposing the text buffers happens at once on the calling
		// thread.
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				lastScoreText.detachSelf();
				bestScoreText.detachSelf();
			}
		});
		
		lastScoreText.dispose();
		bestScoreText.dispose();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_FINISH;
	}

	@Override
	public void disposeScene() {
		gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

			}
		});

	}
	
	private void createBackground() {
		backgroundResultScene = new Sprite(0, 0, resourceManager.backgroundResultSceneRegion, vertexBufferObjectManager);
		attachChild(backgroundResultScene);
	}
	
	private void createResultScene() 
	{
		goToMenuSprite = new Sprite(0, 0, resourceManager.goBackToMenuRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only on finger release, so one tap triggers one scene change; returning
				// true marks every touch on the button as handled.
				if (pSceneTouchEvent.isActionUp()) {
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					removeAllTextScore();
					SceneManager.getInstance().loadMenuScene(engine);
				}
				return true;
			}
		};

		retrySprite = new Sprite(0, 0, resourceManager.retryRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					
					removeAllTextScore();
					
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};
		

		// The last argument is the character capacity of each Text (50), which bounds the strings
		// setText can show later.
		bestScoreText = new Text(0, 0, resourceManager.font,"", 50,vertexBufferObjectManager);
		lastScoreText = new Text(0, 0, resourceManager.font,"", 50,vertexBufferObjectManager);
		
		lastScoreText.setText("YOUR SCORE: " + TempStore.getInstance().getGameScore());
		// The best score is looked up under the game mode currently saved in preferences.
		bestScoreText.setText("HIGHEST SCORE: " + GameOptions.getInstance().getHighScorePrefs(GameOptions.getInstance().getGameModePrefs()));

		lastScoreText.setScale(1.5f);
		bestScoreText.setScale(1.5f);
		
		// These positions are relative to the background sprite, which the texts and buttons are
		// attached to below, so they move with it during the open animation.
		lastScoreText.setPosition(180, 130);
		bestScoreText.setPosition(170, 220);
		
		retrySprite.setPosition(540, 140);
		goToMenuSprite.setPosition(540, 240);

		// Touch areas are registered on the scene itself, while the sprites are drawn as children
		// of the background.
		registerTouchArea(retrySprite);
		registerTouchArea(goToMenuSprite);
		
		backgroundResultScene.attachChild(lastScoreText);
		backgroundResultScene.attachChild(bestScoreText);
		backgroundResultScene.attachChild(goToMenuSprite);
		backgroundResultScene.attachChild(retrySprite);
	}
	
	private void initAllScore() {
		lastScoreText.setText("" + lastScore);
		bestScoreText.setText("" + GameOptions.getInstance().getHighScorePrefs(GameOptions.getInstance().getGameModePrefs()));

		final Color color = new Color(0.6f,0.0f,0.0f);
		
		lastScoreText.setColor(color);
		bestScoreText.setColor(color);
		
		lastScoreText.setScale(1.5f);
		bestScoreText.setScale(1.5f);

	}

	private void setResultSceneComponentPosition() {
		float distanceX = 100;
		float startX = (camera.getWidth() - retrySprite.getWidth()
				- goToMenuSprite.getWidth() - distanceX) / 2;

		goToMenuSprite.setPosition(startX, camera.getHeight()
				- goToMenuSprite.getHeight() - 60);
		retrySprite.setPosition(goToMenuSprite.getX()
				+ goToMenuSprite.getWidth() + distanceX,
				camera.getHeight() - retrySprite.getHeight() - 60);

	}
	
	private void openResultScene()
	{
		// The background starts at y equal to the camera height, one full screen away, and over
		// 0.5 seconds moves to y = 0 while its scale grows from 0.1 to 1. MoveYModifier reads this
		// starting y when it is built, so setPosition must come first.
		backgroundResultScene.setPosition(0, camera.getHeight());
		backgroundResultScene.registerEntityModifier(new ParallelEntityModifier(
					new MoveYModifier(0.5f, backgroundResultScene.getY(), 0f),
					new ScaleModifier(0.5f,0.1f,1f)));
	}

}
