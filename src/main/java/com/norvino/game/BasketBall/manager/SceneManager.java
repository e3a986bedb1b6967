/*
 * Keeps one shared SceneManager that switches the game's AndEngine scenes. Each load method
 * disposes the scenes it is leaving and unloads their resources through ResourceManager, then
 * registers a one-shot timer that builds the next scene (loading its resources first, except for
 * the game scene) and passes it to setScene. setScene(BaseScene) is where a scene is shown on the
 * engine and where currentScene and currentSceneType are recorded. A scene field is non-null only
 * while that scene is built and not yet disposed, because every disposal here sets it back to
 * null. The splash scene is created through createSplashScene and removed by createMenuScene.
 */
package com.norvino.game.BasketBall.manager;

import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.scene.GameScene;
import com.norvino.game.BasketBall.scene.HelpScene;
import com.norvino.game.BasketBall.scene.MainMenuScene;
import com.norvino.game.BasketBall.scene.ModeSelectionScene;
import com.norvino.game.BasketBall.scene.ResultScene;
import com.norvino.game.BasketBall.scene.ScoreScene;
import com.norvino.game.BasketBall.scene.SettingsScene;
import com.norvino.game.BasketBall.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	/*---------------------------------------------------------------------
	 * Enum declaration
	 --------------------------------------------------------------------*/
	public enum SceneType {
		SCENE_SPLASH, 
		SCENE_MENU, 
		SCENE_LOADING, 
		SCENE_GAME, 
		SCENE_SETTING, 
		SCENE_FINISH, 
		SCENE_SCORE, 
		SCENE_HELP, 
		SCENE_RATE, 
		SCENE_ABOUT, 
		SCENE_MODE};

	/*---------------------------------------------------------------------
	 * Static field declaration
	 --------------------------------------------------------------------*/
	private final static SceneManager INSTANCE = new SceneManager();

	/*---------------------------------------------------------------------
	 * Field declaration
	 --------------------------------------------------------------------*/
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	private BaseScene currentScene;
	private Engine engine = ResourceManager.getInstance().engine;

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene loadingScene;
	private BaseScene gameScene;
	private BaseScene settingsScene;
	private BaseScene resultScene;
	private BaseScene scoreScene;
	private BaseScene helpScene;
	private BaseScene rateScene;
	private BaseScene aboutScene;
	private BaseScene modeSelectionScene;
	
	/**
	 * Set by the load methods to the type of the scene being closed. When one call closes several
	 * scenes, the last block to run decides the value.
	 */
	public SceneType lastSceneType; // to store z last scene load 
	
	/*---------------------------------------------------------------------
	 * Public Methods
	 --------------------------------------------------------------------*/
	public void setScene(BaseScene scene) {
		// Uses ResourceManager's engine at call time, not the engine field cached when the
		// singleton was built.
		ResourceManager.getInstance().engine.setScene(scene);
		currentScene = scene;
		// The type comes from the scene's own getSceneType, not from which load method built it.
		currentSceneType = scene.getSceneType();
	}

	/**
	 * Shows a scene that is already built, chosen by type. A null field (not yet built or already
	 * disposed) reaches scene.getSceneType() in setScene(BaseScene) and throws a
	 * NullPointerException.
	 */
	public void setScene(SceneType sceneType) {
		switch (sceneType) {
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_LOADING:
			setScene(loadingScene);
			break;
		case SCENE_GAME:
			setScene(gameScene);
			break;
		case SCENE_SETTING:
			setScene(settingsScene);
			break;
		case SCENE_FINISH:
			setScene(resultScene);
			break;
		case SCENE_SCORE:
			setScene(scoreScene);
			break;
		case SCENE_HELP:
			setScene(helpScene);
			break;
		case SCENE_RATE:
			setScene(rateScene);
			break;
		case SCENE_ABOUT:
			setScene(aboutScene);
			break;
		case SCENE_MODE:
			setScene(modeSelectionScene);
			break;
		default:
			break;
		}
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourceManager.getInstance().loadSplashSceneResources();
		splashScene = new SplashScene();
		// The engine shows this scene through the callback, so setScene is bypassed and
		// currentSceneType keeps its initial SCENE_SPLASH.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}
	
	/**
	 * Run at most once per splash scene: a second call finds splashScene null and throws.
	 */
	public void disposeSplashScene() {
		ResourceManager.getInstance().unloadSplashSceneResources();
		splashScene.disposeScene();
		splashScene = null;
	}
	
	public void createMenuScene() {
		lastSceneType = SceneType.SCENE_SPLASH; // last type is splash 
		menuScene = new MainMenuScene();
		// The menu is shown before the splash is disposed, so the engine is never left holding a
		// disposed scene.
		SceneManager.getInstance().setScene(menuScene);
		disposeSplashScene();
	}

	public void loadGameScene(final Engine mEngine) {
		if (resultScene != null){
			lastSceneType = SceneType.SCENE_FINISH;
			ResourceManager.getInstance().unloadResultSceneResources();
			resultScene.disposeScene();
			resultScene = null;
		}
		// If both result and menu are open, this block runs last, so lastSceneType ends as
		// SCENE_MENU.
		if (menuScene != null) {
			lastSceneType = SceneType.SCENE_MENU;
			ResourceManager.getInstance().unloadMenuSceneResources();
			menuScene.disposeScene();
			menuScene = null;
		}
		// The one-shot timer builds the game scene 0.1 s later on an engine update, after the
		// disposals above. No game resources are loaded in this method.
		mEngine.registerUpdateHandler( new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The handler removes itself before building, so it does not stay registered with
				// the engine after it fires.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				gameScene = new GameScene();
				setScene(gameScene);
			}
		}));
	}

	/**
	 * Closes whichever of game, result, score, settings, mode or help scenes are open, then rebuilds
	 * the menu after 0.05 s.
	 */
	public void loadMenuScene(final Engine mEngine) {
		// The blocks run in a fixed order and each one overwrites lastSceneType. For example, with
		// game and result both open the value ends as SCENE_FINISH. The game scene's resources are
		// not unloaded in this method.
		if (gameScene != null){
			lastSceneType = SceneType.SCENE_GAME;
			gameScene.disposeScene();
			gameScene = null;
		}
		if (resultScene != null){
			lastSceneType = SceneType.SCENE_FINISH;
			ResourceManager.getInstance().unloadResultSceneResources();
			resultScene.disposeScene();
			resultScene = null;
		}
		if (scoreScene != null){
			lastSceneType = SceneType.SCENE_SCORE;
			ResourceManager.getInstance().unloadScoreSceneResources();
			scoreScene.disposeScene();
			scoreScene = null;
		}
		if (settingsScene != null){
			lastSceneType = SceneType.SCENE_SETTING;
			ResourceManager.getInstance().unloadSettingsSceneResources();
			settingsScene.disposeScene();
			settingsScene = null;
		}
		if (modeSelectionScene != null){
			lastSceneType = SceneType.SCENE_MODE;
			ResourceManager.getInstance().unloadModeSceneResources();
			modeSelectionScene.disposeScene();
			modeSelectionScene = null;
		}
		if (helpScene != null){
			lastSceneType = SceneType.SCENE_HELP;
			ResourceManager.getInstance().unloadHelpSceneResources();
			helpScene.disposeScene();
			helpScene = null;
		}
		mEngine.registerUpdateHandler( new TimerHandler(0.05f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourceManager.getInstance().loadMenuSceneResources();
				menuScene = new MainMenuScene();
				setScene(menuScene);
			}
		}));
	}

	/**
	 * loadHelpScene, loadModeSelectionScene and loadScoreScene follow the same pattern. They close
	 * only the menu, and after 0.05 s they load the target's resources and build and show the
	 * scene. Any other open scene is left as it is.
	 */
	public void loadSettingsScene(final Engine mEngine) {
		if (menuScene != null) {
			lastSceneType = SceneType.SCENE_MENU;
			ResourceManager.getInstance().unloadMenuSceneResources();
			menuScene.disposeScene();
			menuScene = null;
		}
		mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				// Resources are loaded inside the timer, one update after the menu's resources
				// were unloaded above.
				ResourceManager.getInstance().loadSettingsSceneResources();
				settingsScene = new SettingsScene();
				setScene(settingsScene);
			}
		}));
	}
	
	public void loadHelpScene(final Engine mEngine) {
		if (menuScene != null) {
			lastSceneType = SceneType.SCENE_MENU;
			ResourceManager.getInstance().unloadMenuSceneResources();
			menuScene.disposeScene();
			menuScene = null;
		}
		mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourceManager.getInstance().loadHelpSceneResources();
				helpScene = new HelpScene();
				setScene(helpScene);
			}
		}));
	}
    
	public void loadModeSelectionScene(final Engine mEngine) {
		if (menuScene != null) {
			lastSceneType = SceneType.SCENE_MENU;
			ResourceManager.getInstance().unloadMenuSceneResources();
			menuScene.disposeScene();
			menuScene = null;
		}
		mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourceManager.getInstance().loadModeSceneResources();
				modeSelectionScene = new ModeSelectionScene();
				setScene(modeSelectionScene);
			}
		}));
	}
	
	public void loadScoreScene(final Engine mEngine) {
		if (menuScene != null) {
			lastSceneType = SceneType.SCENE_MENU;
			ResourceManager.getInstance().unloadMenuSceneResources();
			menuScene.disposeScene();
			menuScene = null;
		}
		mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourceManager.getInstance().loadScoreSceneResources();
				scoreScene = new ScoreScene();
				setScene(scoreScene);
			}
		}));
	}
	
	/**
	 * Closes the game scene and, 0.1 s later, loads the result resources and shows a new
	 * ResultScene.
	 */
	public void loadResultScene(final Engine mEngine, int score) {
		if (gameScene != null) {
			lastSceneType = SceneType.SCENE_GAME;
			gameScene.disposeScene();
			gameScene = null;
		}
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourceManager.getInstance().loadResultSceneResources();
				resultScene = new ResultScene();
				setScene(resultScene);
			}
		}));
	}
}
