/*
 * Runs the game on AndEngine inside a layout that also holds a banner ad. Startup opens saved
 * options, requests an interstitial and builds a landscape engine around an 800 by 480 camera that
 * can follow one entity. Resources then load, the splash scene appears, and a five-second timer
 * switches to the menu. Lifecycle and focus callbacks keep isGamePaused and audio playback in
 * step, and the back key goes to whichever scene is current.
 */
package com.norvino.game.BasketBall;

import android.content.Context;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenrirex.game.BasketballDrills.R;
import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.extra.SoundHandler;
import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

public class GameActivity extends LayoutGameActivity{
	
	private BoundCamera camera;
	
	private float CAMERA_WIDTH = 800;
	private float CAMERA_HEIGHT = 480;
	public Vibrator vibrator;
	private InterstitialAd interstitial;
	public DisplayMetrics displayMetrics;
	
	public boolean isGamePaused = false;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// Must run before anything reads GameOptions, since its getters use preferences that are
		// only opened here; onWindowFocusChanged relies on it.
		GameOptions.getInstance().initGameData(this);
		
		// Create interstitial ad object
		interstitial = new InterstitialAd(this);
		// Set interstitial ad unit id
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		// Create new empty AD Request
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Start ad loading request
		interstitial.loadAd(adRequest);
		
		// Show the interstitial as soon as it is loaded
		interstitial.setAdListener(new AdListener(){
			// Shows the interstitial at whatever moment its load completes, with no check of which
			// scene is on screen.
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT) {
			
			// Kept here instead of in the base camera, because this setChaseEntity override does
			// not call super; updateChaseEntity reads only this field.
			private IEntity mChaseEntity;
			
			@Override
			public void setChaseEntity(IEntity pChaseEntity) {
				mChaseEntity = pChaseEntity;
			}
			
			@Override
			public void updateChaseEntity() {
			if(mChaseEntity == null)
				return;
			
			// Example: an entity centred at (400, 300) puts the camera centre at (400, 70), a
			// fixed offset of -230 on y and none on x.
			float[] centerCoordinates = mChaseEntity.getSceneCenterCoordinates();
			centerCoordinates[0] += 0;//offsetX;
			centerCoordinates[1] += -230;//offsetY;
			
			setCenter(centerCoordinates[0], centerCoordinates[1]);
			}
		};
		
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), camera);
		// Both must be enabled here or the engine creates no music or sound manager for loadAudios
		// to use.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		
		engineOptions.getRenderOptions().setDithering(true);
		
		return engineOptions;
	}
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
					throws Exception {

		// Must precede any scene construction, because BaseScene copies engine, camera, activity
		// and buffer manager from the resource manager in its constructor.
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		
		vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// The callback is passed on, so the scene manager finishes this step once the splash scene
		// exists.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}
	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
					throws Exception {
		
		ResourceManager.getInstance().loadFontResources();
		ResourceManager.getInstance().loadMenuSceneResources();
		ResourceManager.getInstance().loadGameSceneResources();
		ResourceManager.getInstance().loadAudios();
		
		// Handler to load the menu scene after 5 seconds
		mEngine.registerUpdateHandler(new TimerHandler(5.0f, 
				new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Removing the handler stops the engine from updating it again after the single
				// switch to the menu.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.game_layout;
	}
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId;
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back is consumed and routed to the current scene only while the engine runs; every other
		// case returns false without calling super.
		if(mEngine.isRunning()) {
			switch(pKeyCode) {
			case KeyEvent.KEYCODE_BACK:
				SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
				return true;
			default:
				break;
			}
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the process, so static singletons such as GameOptions start from scratch on the
		// next launch.
		System.exit(0);
	}
	
	@Override
	protected synchronized void onResume() {
		super.onResume();
		
		isGamePaused = false;
	}
	
	@Override
	protected void onPause() {
		isGamePaused = true;
		
		// Pause all sound
		SoundHandler.getInstance().pauseAllSound();
		// Pause all music
		SoundHandler.getInstance().pauseAllMusic();
		
		super.onPause();
	}

	@Override
    protected void onSetContentView() {
            // The super call inflates the layout from getLayoutID, which must happen before the ad
            // view can be found.
            super.onSetContentView();

            final AdView adView = findViewById(R.id.adView);
            adView.setBackgroundColor(0);
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
    }
	
	@Override
	public synchronized void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		
		// Music resumes on regaining focus only when the sound preference is on; losing focus
		// pauses sound and music regardless.
		if(pHasWindowFocus){
			isGamePaused = false;
			if(GameOptions.getInstance().getSoundPrefs())
				// Resume music
				SoundHandler.getInstance().resumeMusic();
		}else{
			isGamePaused = true;
			// Pause all the sound
			SoundHandler.getInstance().pauseAllSound();
			
			// Pause music
			SoundHandler.getInstance().pauseAllMusic();
		}
	}
}
