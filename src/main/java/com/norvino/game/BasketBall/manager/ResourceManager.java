/*
 * Loads and unloads the textures, font, music and sound effects for each screen of the basketball
 * game, and exposes them as public fields on one shared instance. prepareManager must run first
 * because every loader reads gameActivity for its texture manager and assets, and loadAudios also
 * reads engine. Each scene loader follows the same steps: set the factory's asset base path,
 * create an atlas, register the images as regions, pack the atlas, then upload it. Each unload
 * method releases an atlas that only its loader creates, so it must follow that loader.
 */
package com.norvino.game.BasketBall.manager;

import android.graphics.Color;

import com.norvino.game.BasketBall.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Scene code reads the regions, sounds and font straight from the public fields of the single
 * instance. Each field stays null until the method that fills it has run.
 */
public class ResourceManager{
	
	/** ********************************************************************************/
	//--------------------------------Variables---------------------------------------//
	/** ********************************************************************************/
	/* static constant variables */
	private static final ResourceManager INSTANCE = new ResourceManager(); // singleton instance
	public static final float fontSize = 15;

	/* game variables */
	public Music menuMusic,
				 galleryMusic,
				 resultMusic;
	/**
	 * Created by loadFontResources from a bundled TrueType asset. It is null before that call.
	 */
	public Font font;
	

	/* sound objects */
	public Sound btnClickSound,
				 confirmSound,
				 gameExitSound,	
				 keyPressedSound,
				 negativeSound,	
				 positiveSound,
				 ballThrowSound,
				 basketHitSound,
				 birdSound,
				 boxHitSound,
				 goodShootSound,
				 groundHitFastSound,
				 groundHitMediumSound,
				 groundHitSlowSound,
				 hurrahSound,
				 timeoutSound;

	/* Splash and font textures */
	private BitmapTextureAtlas splashSceneTextureAtlas;
	/**
	 * Set by loadSplashSceneResources and cleared to null again by unloadSplashSceneResources.
	 */
	public ITextureRegion splashRegion;
	/**
	 * Backing 256 by 256 texture handed to FontFactory, which renders the font's glyphs into it.
	 */
	public ITexture fontTexture;
	
	/* Menu Scene */
	private BuildableBitmapTextureAtlas menuSceneTextureAtlas;
	/**
	 * Filled from gfx/menu_scene/ into menuSceneTextureAtlas. The menu_ dialog regions are loaded
	 * from a different folder and atlas than the game_ dialog regions, so the two sets are
	 * separate objects even where the file names match.
	 */
	public ITextureRegion backgroundMenuSceneRegion,
								 playMenuRegion,
								 scoreMenuRegion,
								 settingsMenuRegion,
								 helpMenuRegion,
								 quitMenuRegion,
								 
								 menu_confirmDialogBGRegion,
								 menu_dialogPositiveBtnRegion,
								 menu_dialogNegativeBtnRegion;

	/* Result Scene */
	private BuildableBitmapTextureAtlas resultSceneTextureAtlas;
	/**
	 * Filled from gfx/result_scene/. unloadResultSceneResources releases the atlas but leaves
	 * these fields pointing at it.
	 */
	public ITextureRegion backgroundResultSceneRegion,
								 goBackToMenuRegion,
								 retryRegion,
								 averageScoreResultSceneRegion,
								 bestScoreResultSceneRegion,
								 lastScoreResultSceneRegion;

	/* Game Scene */
	private BuildableBitmapTextureAtlas gameSceneAtlas1,
								 gameSceneAtlas2,
								 gameSceneAtlas3,
								 gameSceneAtlas4,
								 gameSceneAtlas5,
								 gameSceneAtlas6;
								 
	/**
	 * Spread by loadGameSceneGraphics over three atlases. The background is alone in the first,
	 * the play sprites are in the second, and the pause, level and dialog images are in the third.
	 */
	public ITextureRegion backgroundGameSceneRegion,
								 ballShadowRegion,
								 basketHBarRegion,
								 basketShadowRegion,
								 basketVBarRegion,
								 boxCheckerRegion,
								 boxLeftRegion,
								 boxRightRegion,
								 boxRegion,
								 doNotShowRegion,
								 fingerRegion,
								 gameFinishedRegion,
								 menuBtnRegion,
								 nameTagRegion,
								 scoreAreaRegion,
								 startButtonRegion,
								 timeAreaRegion,
								 timesUpRegion,
								 touchPointRegion,
								 
								 countdownBGRegion,
								 
								 resumeRegion,
								 pauseRegion,
								 
								 levelBGRegion,
								 easyBtnRegion,
								 mediumBtnRegion,
								 
								 game_confirmDialogBGRegion,
								 game_dialogPositiveBtnRegion,
								 game_dialogNegativeBtnRegion;
	/**
	 * Sprite sheets cut into frames, given as columns by rows: basketBox 2 by 1 (2 frames),
	 * flyingBird 2 by 2 (4), player 4 by 4 (16), rotatingBall 2 by 3 (6).
	 */
	public ITiledTextureRegion basketBoxRegion,
								 flyingBirdRegion,
								 playerRegion,
								 rotatingBallRegion;
	
	/* Score Scene */
	private BuildableBitmapTextureAtlas scoreSceneTextureAtlas;
	/**
	 * Filled from gfx/score_scene/. Only backgroundScoreSceneRegion is reset to null on unload.
	 */
	public ITextureRegion backgroundScoreSceneRegion,
								 backButtonScoreSceneRegion,
								 arcadeModeTextRegion,
								 classicModeTextRegion,
								 timeAttackModeTextRegion,
								 averageScoreTextRegion,
								 bestScoreTextRegion;
	
	/* Settings Scene */
	private BuildableBitmapTextureAtlas settingsSceneTextureAtlas;
	/**
	 * Filled from gfx/settings_scene/. Only backgroundSettingsSceneRegion is reset to null on
	 * unload.
	 */
	public ITextureRegion backgroundSettingsSceneRegion,
								 backButtonSettingsSceneRegion,
								 gameResetTextRegion,
								 resetButtonRegion,
								 soundTextRegion,
								 vibrationTextRegion;
	/**
	 * Two frames side by side (2 columns, 1 row), so valid tile indexes are 0 and 1.
	 */
	public ITiledTextureRegion vibrationIconRegion;
	/**
	 * Also cut 2 by 1 into two frames, from the settings scene's volume.png.
	 */
	public ITiledTextureRegion soundIconRegion;
	
	
	/* Mode Scene Region*/
	private BuildableBitmapTextureAtlas modeSceneTextureAtlas;
	/**
	 * Filled from gfx/mode_scene/. The background is the only JPEG asset in this class; every
	 * other image is a PNG.
	 */
	public ITextureRegion backgroundModeSceneRegion,
								 arcadeModeRegion,
								 backButtonModeSceneRegion,
								 classicModeRegion,
								 selectModeTextRegion,
								 timeAttackModeRegion;
	/**
	 * Cut into 2 columns and 3 rows, which gives six frames with tile indexes 0 to 5.
	 */
	public ITiledTextureRegion volumeModeRegion;
	
	/**
	 * Holds a single image, the help background.
	 */
	private BuildableBitmapTextureAtlas helpSceneTextureAtlas;
	public ITextureRegion backgroundHelpSceneRegion;
	
	/* Current Activity objects */
	public BoundCamera camera;
	/**
	 * Read by loadAudios for its music and sound managers, so prepareManager must come before that
	 * call.
	 */
	public Engine engine;
	/**
	 * Every loader dereferences this for the texture manager or assets. A load call before
	 * prepareManager therefore throws a NullPointerException.
	 */
	public GameActivity gameActivity;
	/**
	 * Not read inside this class. It is stored so that any code can reach it through
	 * getInstance().
	 */
	public VertexBufferObjectManager vertexBufferObjectManager;
	
	/** ********************************************************************************/
	//---------------------------------General Methods--------------------------------//
	/** ********************************************************************************/
	
	/**
	 * prepare manager with respect to the required objects from the current activity
	 * @param engine - the current game engine being used
	 * @param gameActivity - the game activity
	 * @param camera - the main camera
	 * @param vertexBufferObjectManager - the vboManager of the current game activity
	 */
	public static void prepareManager(Engine engine, GameActivity gameActivity, BoundCamera camera, VertexBufferObjectManager vertexBufferObjectManager){
		// Writes into the shared instance. A second call replaces all four references, so later
		// loads use the new activity and engine.
		getInstance().engine = engine;
		getInstance().camera = camera;
		getInstance().gameActivity = gameActivity;
		getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
	}
	
	/*
	 * Get instance of object
	 */
	public static ResourceManager getInstance(){
		// Returns the instance created during class initialisation. The result is never null, and
		// every call returns the same object.
		return INSTANCE;
	}
	
	/** ********************************************************************************/
	//--------------------------------Scene Resources---------------------------------//
	
	/** ********************************************************************************/
	//--------------------------------Splash Scene Resources--------------------------//
	/** ********************************************************************************/
	public void loadSplashSceneResources(){
		// The base path is static state on the factory and is prefixed to each asset name passed
		// to createFromAsset later. That is why every loader sets its own path before creating
		// regions.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		
		// A plain atlas, not a buildable one. The splash image is placed by hand at (0, 0), so no
		// packing step is needed before load.
		splashSceneTextureAtlas = new BitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashSceneTextureAtlas, gameActivity, "splash.png", 0, 0);
		
		// Nothing drawn from splashRegion has pixels on the GPU until this upload.
		// unloadSplashSceneResources reverses it.
		splashSceneTextureAtlas.load(); // will load all of the above textures
	}
	
	public void loadFontResources(){
		// FontFactory keeps its own base path, separate from the texture region factory's, so the
		// gfx paths set elsewhere do not affect it.
		FontFactory.setAssetBasePath("font/");
		// Uses the repeating variant of the bilinear, premultiplied-alpha options, unlike the
		// scene atlases, which use the non-repeating one.
		fontTexture = new BitmapTextureAtlas(gameActivity.getTextureManager(), 256, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// Builds the font at size 30 with antialiasing on and white glyphs, reading mistral.ttf
		// from the font/ folder through the activity's asset manager.
		font = FontFactory.createFromAsset(gameActivity.getFontManager(), fontTexture, gameActivity.getAssets(), "mistral.ttf", 30, true, Color.WHITE);
		// Loads both the font and its backing texture. Text that uses this font needs this step
		// first.
		font.load();
	}
	
	
	/** ********************************************************************************/
	//--------------------------------Menu Scene Resources---------------------------------//
	/** ********************************************************************************/	
	public void loadMenuSceneResources(){
		// Loads graphics only. Menu music comes from loadAudios, which is a separate call.
		loadMenuSceneGraphics();
	}
	
	/** ********************************************************************************/
	//--------------------------------Game Scene Resources---------------------------------//
	/** ********************************************************************************/	
	public void loadGameSceneResources(){
		// Loads graphics only. Game sounds come from loadAudios.
		loadGameSceneGraphics();
	}

	
	/** ********************************************************************************/
	//--------------------------------Result Scene Resources---------------------------------//
	/** ********************************************************************************/	
	public void loadResultSceneResources(){
		// Only createFromAsset reads the base path, so creating the atlas before setting the path
		// is harmless here.
		resultSceneTextureAtlas = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/result_scene/");

		// On a buildable atlas, createFromAsset only registers the image. Positions are chosen
		// later by build, which is why no coordinates are passed.
		backgroundResultSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "back.png");
		averageScoreResultSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "average_score_text.png");
		bestScoreResultSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "best_score_text.png");
		goBackToMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "menu_button.png");
		lastScoreResultSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "last_score.png");
		retryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "retry_button.png");
		
		try {
			// Packs the six images into the 1024 by 1024 atlas with the Black Pawn algorithm. The
			// arguments are border spacing 0, spacing between images 0, and one pixel of padding
			// around each image, so bilinear sampling at an edge does not pick up a neighbour. If
			// the images do not fit, build throws.
			resultSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			// Upload runs only after a successful build. If build throws, control jumps past this
			// line and nothing is uploaded.
			resultSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			// A failed pack is only logged. The region fields above are already assigned, but
			// their atlas never reaches the GPU.
			Debug.e(e);
		}
	}
	
	/**
	 * Reached only through loadMenuSceneResources. It packs nine images into one 1024 by 1024
	 * atlas.
	 */
	private void loadMenuSceneGraphics(){
		menuSceneTextureAtlas = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu_scene/");
		
		backgroundMenuSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "menu_back.png");
		playMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "play_button.png");
		scoreMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "score_button.png");
		settingsMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "settings_button.png");
		helpMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "help_button.png");
		quitMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "quit_button.png");
		
		// These dialog images come from gfx/menu_scene/ because of the path set above, not from
		// the game scene folder.
		menu_confirmDialogBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "confirm_dialog_BG.png");
		menu_dialogPositiveBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "dialog_positive_btn.png");
		menu_dialogNegativeBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "dialog_negative_btn.png");
		
		try {
			// Same packing parameters as the other scene atlases: no border or spacing, and one
			// pixel of padding per image.
			menuSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			menuSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			// If packing fails, the error is logged, the atlas is not loaded, and the menu regions
			// stay assigned without an uploaded texture.
			Debug.e(e);
		}
	}
	
	/** ********************************************************************************/
	//--------------------------------Settings Scene Resources---------------------------------//
	/** ********************************************************************************/	
	public void loadSettingsSceneResources(){
		// Eight images, two of them tiled, share this single 1024 by 1024 atlas.
		settingsSceneTextureAtlas = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/settings_scene/");

		backgroundSettingsSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsSceneTextureAtlas, gameActivity, "back.png");
		backButtonSettingsSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsSceneTextureAtlas, gameActivity, "back_button.png");
		gameResetTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsSceneTextureAtlas, gameActivity, "game_reset_text.png");
		resetButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsSceneTextureAtlas, gameActivity, "reset_button.png");
		soundTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsSceneTextureAtlas, gameActivity, "sound_text.png");
		vibrationTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsSceneTextureAtlas, gameActivity, "vibration_text.png");
		// createTiledFromAsset takes columns, then rows. For example, a 128 by 64 image split 2 by
		// 1 gives two 64 by 64 frames.
		vibrationIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsSceneTextureAtlas, gameActivity, "vibration.png", 2, 1);
		soundIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsSceneTextureAtlas, gameActivity, "volume.png", 2, 1);
		
		try {
			// The tiled sheets are packed as whole images. Their frame split is already stored in
			// the region and is not affected by where build places them.
			settingsSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			settingsSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			// On failure, load is skipped, so the settings icons and text have no texture on the
			// GPU.
			Debug.e(e);
		}
	}
	
	/** ********************************************************************************/
	//--------------------------------Help Scene Resources---------------------------------//
	/** ********************************************************************************/	
	public void loadHelpSceneResources(){
		// An atlas holding just the help background.
		helpSceneTextureAtlas = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/help_scene/");

		backgroundHelpSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(helpSceneTextureAtlas, gameActivity, "help_back.png");
		
		try {
			// Even a single image goes through build before load. A buildable atlas places its
			// images only during build.
			helpSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			helpSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			// On failure, the help background keeps its region but the atlas is not uploaded.
			Debug.e(e);
		}
	}	
	
	/** ********************************************************************************/
	//--------------------------------Score Scene Resources---------------------------------//
	/** ********************************************************************************/	
	public void loadScoreSceneResources(){
		// Seven score scene images are packed together into this atlas.
		scoreSceneTextureAtlas = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/score_scene/");

		backgroundScoreSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreSceneTextureAtlas, gameActivity, "score_back.png");
		arcadeModeTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreSceneTextureAtlas, gameActivity, "arcade_mode_text.png");
		averageScoreTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreSceneTextureAtlas, gameActivity, "average_score_text.png");
		backButtonScoreSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreSceneTextureAtlas, gameActivity, "back_button.png");
		bestScoreTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreSceneTextureAtlas, gameActivity, "best_score_text.png");
		classicModeTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreSceneTextureAtlas, gameActivity, "classic_mode_text.png");
		timeAttackModeTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreSceneTextureAtlas, gameActivity, "time_attack_mode_text.png");
		
		try {
			scoreSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			// Reached only when build succeeds, the same as in the other scene loaders.
			scoreSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			// A build error is logged and the score atlas stays unloaded.
			Debug.e(e);
		}
	}	

	/** ********************************************************************************/
	//--------------------------------Mode Scene Resources---------------------------------//
	/** ********************************************************************************/	
	public void loadModeSceneResources(){
		// Seven images, one of them a six-frame sheet, share this 1024 by 1024 atlas.
		modeSceneTextureAtlas = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/mode_scene/");

		backgroundModeSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(modeSceneTextureAtlas, gameActivity, "mode_back.jpg");
		arcadeModeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(modeSceneTextureAtlas, gameActivity, "arcade_button.png");
		backButtonModeSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(modeSceneTextureAtlas, gameActivity, "back_button.png");
		classicModeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(modeSceneTextureAtlas, gameActivity, "classic_button.png");
		selectModeTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(modeSceneTextureAtlas, gameActivity, "select_mode_text.png");
		timeAttackModeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(modeSceneTextureAtlas, gameActivity, "time_attack_button.png");
		// Cut 2 columns by 3 rows into six equal frames. A 128 by 192 image, for example, yields
		// 64 by 64 frames.
		volumeModeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(modeSceneTextureAtlas, gameActivity, "volume_mode.png", 2, 3);
		
		try {
			modeSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			// Uploaded only after build has placed all seven images.
			modeSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	/** ********************************************************************************/
	//--------------------------------Load Graphics---------------------------------//
	/** ********************************************************************************/	
	private void loadGameSceneGraphics(){
		// Set once here and used for all three atlases below, since every game image comes from
		// gfx/game_scene/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game_scene/");
		// Three 1024 by 1024 atlases share the game scene images. The split keeps each group
		// within one atlas's capacity when packed.
		gameSceneAtlas1 = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas2 = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas3 = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The background is the only image in the first atlas.
		backgroundGameSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, gameActivity, "game_back.png");
		ballShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "ball_shadow.png");
		// Two frames side by side, tile indexes 0 and 1.
		basketBoxRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSceneAtlas2, gameActivity, "basket_box.png", 2, 1);
		basketHBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "basket_H_bar.png");
		basketShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "basket_shadow.png");
		basketVBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "basket_V_bar.png");
		boxCheckerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "box_checker.png");
		boxLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "box_left.png");
		boxRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "box_right.png");
		boxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "box.png");
		doNotShowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "do_not_show_button.png");
		fingerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "finger.png");
		// A 2 by 2 sheet, which gives four frames indexed 0 to 3.
		flyingBirdRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSceneAtlas2, gameActivity, "flying_bird.png", 2, 2);
		gameFinishedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "game_finished.png");
		menuBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "menu_button.png");
		nameTagRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "name_tag.png");
		// A 4 by 4 sheet of 16 frames. A 512 by 512 image would give 128 by 128 frames.
		playerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSceneAtlas2, gameActivity, "player.png", 4, 4);
		// Six frames in 2 columns and 3 rows.
		rotatingBallRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSceneAtlas2, gameActivity, "rotating_ball.png", 2, 3);
		scoreAreaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "score_area.png");
		startButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "start_button.png");
		timeAreaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "time_area.png");
		timesUpRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "times_up.png");
		touchPointRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "touch_point.png");
		countdownBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "countdownBG.png");

		// From here on, regions go into the third atlas.
		pauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "pause.png");
		resumeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "continue_button.png");
		
		levelBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "level_BG.png");
		easyBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "level_easy_btn.png");
		mediumBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "level_medium_btn.png");
		
		// These dialog images come from gfx/game_scene/, so they are separate textures from the
		// menu_ dialog regions.
		game_confirmDialogBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "confirm_dialog_BG_game.png");
		game_dialogPositiveBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "dialog_positive_btn.png");
		game_dialogNegativeBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "dialog_negative_btn.png");
		
		try {
			// All three atlases are packed before any is uploaded. If any build throws, the later
			// builds and every load in this block are skipped, and no game scene texture reaches
			// the GPU.
			gameSceneAtlas1.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));

			// Uploads happen only once all three builds have succeeded.
			gameSceneAtlas1.load();
			gameSceneAtlas2.load();
			gameSceneAtlas3.load();
		} catch (final TextureAtlasBuilderException e){
			// A failure here is printed as a stack trace rather than through Debug.e as in the
			// other loaders.
			e.printStackTrace();
		}
	}
	
	
	/** ********************************************************************************/
	//--------------------------------Load Game Audios---------------------------------//
	/** ********************************************************************************/
	public void loadAudios(){
		// SoundFactory and MusicFactory each keep their own static base path, so both are set,
		// even though they point at the same mfx/ folder.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		try {
			// All three tracks are created through the engine's music manager, which
			// prepareManager supplies.
			galleryMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), gameActivity, "gallery_music.ogg");
			menuMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), gameActivity, "menu_music.ogg");
			resultMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), gameActivity, "result_music.ogg");		

			// With looping on, each track starts again from the beginning when it reaches the end,
			// instead of stopping.
			galleryMusic.setLooping(true);
			menuMusic.setLooping(true);
			resultMusic.setLooping(true);

			// Volumes are fractions from 0 to 1, so the gallery track plays at a tenth of full
			// level and the menu track at seven tenths.
			galleryMusic.setVolume(0.1f);		
			menuMusic.setVolume(0.7f);
			resultMusic.setVolume(0.3f);
			
			
			// Only four of the sixteen sounds get an explicit volume below: bird, good shoot,
			// hurrah and timeout. The rest keep whatever the factory gives them.
			btnClickSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "btn_click.ogg");
			confirmSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "confirm_sound.ogg");
			gameExitSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "game_exit.ogg");
			keyPressedSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "key_pressed.ogg");
			negativeSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "negative_sound.ogg");
			positiveSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "positive_sound.ogg");
			ballThrowSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "ball_throw.wav");			
			basketHitSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "basket_hit.wav");			
			birdSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "bird_sound.wav");
			// Set right after creation, so the bird sound is quiet from the first time it plays.
			birdSound.setVolume(0.12f);
			boxHitSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "box_hit.wav");
			goodShootSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "good_shoot.wav");
			goodShootSound.setVolume(0.5f);
			groundHitFastSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "ground_hit_fast.wav");
			groundHitMediumSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "ground_hit_medium.wav");			
			groundHitSlowSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "ground_hit_slow.wav");			
			hurrahSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "hurrah.wav");
			// Lowered to a tenth, the same level as the gallery music.
			hurrahSound.setVolume(0.1f);			
			timeoutSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "timeout_sound.wav");
			timeoutSound.setVolume(0.6f);
			
		} catch (IOException e) {
			// Any asset that fails to open stops the block at that point. Fields assigned later
			// keep their previous value, which is null on the first call.
			e.printStackTrace();
		}
	}
	
	/** ********************************************************************************/
	//--------------------------------Unload Scene Resources---------------------------------//
	/** ********************************************************************************/	
	public void unloadSplashSceneResources(){
		// Throws a NullPointerException if loadSplashSceneResources has not run, because the atlas
		// field is still null.
		splashSceneTextureAtlas.unload();
		// Cleared after unloading, so later code that checks this field for null can tell the
		// splash image is gone.
		splashRegion = null;
	}
	
	public void unloadMenuSceneResources(){
		// Only the background and play regions are set to null. The other menu regions still refer
		// to the released atlas until loadMenuSceneGraphics replaces them.
		menuSceneTextureAtlas.unload();
		backgroundMenuSceneRegion	= null;
		playMenuRegion = null;
	}
	
	public void unloadScoreSceneResources(){
		// Requires loadScoreSceneResources first. Only the background region is cleared, and the
		// text and button regions keep their references.
		scoreSceneTextureAtlas.unload();
		backgroundScoreSceneRegion = null;
	}

	public void unloadSettingsSceneResources(){
		// Requires loadSettingsSceneResources first. The icon and text regions keep their
		// references after the atlas is released.
		settingsSceneTextureAtlas.unload();
		backgroundSettingsSceneRegion = null;
	}

	public void unloadHelpSceneResources(){
		// Releases the atlas only. backgroundHelpSceneRegion keeps its reference until the next
		// loadHelpSceneResources call reassigns it.
		helpSceneTextureAtlas.unload();
	}

	public void unloadModeSceneResources(){
		// Releases the atlas only. Every mode scene region keeps its reference.
		modeSceneTextureAtlas.unload();
	}
	
	public void unloadGameSceneResources(){
		// Releases all three atlases that loadGameSceneGraphics created. Before that loader has
		// run, these fields are null and the call throws.
		gameSceneAtlas1.unload();
		gameSceneAtlas2.unload();
		gameSceneAtlas3.unload();
		// Only the background region is cleared. The sprite, tiled and dialog regions keep their
		// references.
		backgroundGameSceneRegion = null;
	}
	
	public void unloadResultSceneResources(){
		// Releases the atlas only. The six result regions still point at it until
		// loadResultSceneResources runs again.
		resultSceneTextureAtlas.unload();
	}
}
