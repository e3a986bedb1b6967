/*
 * Runs a basketball-throwing game on AndEngine with a Box2D physics world. A tap plays the
 * player's throw animation, and its last frame creates a dynamic ball body launched toward the
 * tapped point. Contact callbacks, keyed by the user-data strings on the bodies, then drive the
 * score, sounds and vibration. The touch handler, timers, the per-frame update handler and the
 * overlay buttons all read and write shared fields: the flags playerReady, gameReady, gameStarted,
 * gameFinished, firstPlay and firstHit, and the counters score, ballCount, missedHitCount and
 * playTimeCounter. createScene must run before anything else, because it sets up state, physics,
 * sprites and bodies in a fixed order. Level selection, pause, exit confirmation and the finish
 * screen are CameraScene child scenes, and setIgnoreUpdate freezes the game underneath them.
 */
package com.norvino.game.BasketBall.scene;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.extra.HUDoptions;
import com.norvino.game.BasketBall.extra.SoundHandler;
import com.norvino.game.BasketBall.extra.TempStore;
import com.norvino.game.BasketBall.extra.Timer;
import com.norvino.game.BasketBall.manager.SceneManager;
import com.norvino.game.BasketBall.manager.SceneManager.SceneType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Also acts as its own scene touch listener: createBackground registers it with
 * setOnSceneTouchListener(this), so every touch that no touch area claims reaches
 * onSceneTouchEvent.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener{
	
	private static final GameScene INSTANCE = new GameScene();
	/**
	 * Seconds of play, added by the update handler only while gameStarted is true and gameFinished
	 * is false. Time attack compares its integer part against totalPlayTime.
	 */
	private float playTimeCounter;
	private PhysicsWorld physicsWorld;
	/**
	 * Pixels per metre, set to 32 in createPhysics. It turns sprite sizes into metre-based polygon
	 * vertices, scales the launch impulse, and turns body positions back into pixels.
	 * createPhysics must therefore run before createBasketPhysics.
	 */
	private float pxToMeterRatio;
	private Sprite backgroundSprite,boxLeft, boxRight, box,scoreArea, timeArea, basketHbar, boxCheckerDown, timesUpSprite,gameFinishedIconSprite, countdownBG, resumeSprite,pauseSprite, nameTag;
	private Sprite boxCheckerUp, boxRightSideSensor;
	private AnimatedSprite basketBox, player, rotatingBall;
	private Sprite basketVbar;
	private Sprite ballShadow, basketShadow;
	/**
	 * playerReady allows a throw; it is cleared when the throw animation starts and set again by
	 * initializePlayerAgain. gameReady stays false during the tutorial until the start button is
	 * pressed. gameStarted is set by the first accepted tap. gameFinished blocks throws, respawns
	 * and clock updates. firstHit marks the tutorial ball reaching the lower checker, which stops
	 * its trail dots.
	 */
	private boolean playerReady, gameStarted, gameReady, firstPlay,firstHit,gameFinished;
	private Sprite fingerSprite, touchPointSprite, startButtonSprite, doNotShowSprite;
    /**
     * targetLL collects the 2x2 trail-dot Rectangles drawn during tutorial shots, and
     * removeFirstPlay iterates it to remove them.
     */
    private LinkedList targetLL, targetsToBeAdded;
    private CameraScene gameFinishScene, confirmExitScene, levelSelectionScene, pauseScene;
    private Sprite levelBG, dialogBtnPositive, dialogBtnNegative;
    private Sprite exitConfirmDialogBG;
    private int score;
    private Text scoreText,remainingBall;
    private Text gameFinishText, bestScoreText,avgScoreText,bonusText;
    private GameScene self;
    private float avgScore;
    /**
     * Arcade mode only. missedHitCount holds the largest gap seen between judged shots and score,
     * and the game ends once it exceeds missedHitAllowed (5), that is, on the sixth net miss.
     */
    private int missedHitCount, missedHitAllowed;
    /**
     * Arcade shots judged so far. Each is counted 3 seconds after launch.
     */
    private int ballshooted;
    private long playCount;
    private Sprite easyBtn,mediumBtn;
    /**
     * Seconds until the next bird tick. It starts at 2.0, and each tick sets a new whole value
     * from 10 to 39.
     */
    private float birdInterval;
	/**
	 * ballCount is the number of throws left in classic mode, and totalPlayTime is the length of a
	 * time-attack game in seconds. Both start at 99.
	 */
	private int ballCount, totalPlayTime;
	private Timer birdTimer;
	private HUDoptions hudOptions;
	
	/**
	 * Mode codes, stored through GameOptions by the level buttons and read back in initialize. The
	 * mode checks and the switch in updateRemainingBall all compare against these values.
	 */
	private final int CLASSIC_MODE = 1;
	private final int ARCADE_MODE = 2;
	private final int TIME_ATTACK_MODE = 3;
	
	private int gameMode;
	
	/**
	 * Every Box2D body gets one of these tags as user data. beginContact calls equals on each
	 * contact's body tags, so every body created in this world needs a non-null tag.
	 */
	private final String basketDataString = "basket";
	private final String ballDataString = "ball";
	private final String checkerDownDataString = "checkerDown";
	private final String checkerUpDataString = "checkerUp";
	private final String groundDataString = "ground";
	private final String roofDataString = "roof";
	private final String leftDataString = "left";
	private final String rightDataString = "right";
	private final String boxLeftDataString = "boxLeft";
	private final String boxRightDataString = "boxRight";
	private final String hbarDataString = "hbar";
	private final String boxRightSensorDataString = "boxRightSensor";

	
	/**
	 * Only zeroes the score. All real setup happens in createScene through initialize.
	 */
	public GameScene(){
	    score=0;
	    
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		if(resourceManager.gameActivity.isGamePaused){
			pauseGame();
		}
		
	}
	
	/**
	 * Resets all per-game state. createScene calls it first, because the sprite, score and overlay
	 * setup read these fields.
	 */
	private void initialize() {
		
		targetLL = new LinkedList();
		targetsToBeAdded = new LinkedList();
		score = 0;
		birdInterval = 2.0f;
		playTimeCounter = 0;
		playerReady = false;
		gameStarted = false;
		gameFinished = false;
		ballshooted = 0;
		ballCount = 99;
		missedHitAllowed = 5;
		missedHitCount = 0;
		totalPlayTime = 99;
		
		firstPlay = GameOptions.getInstance().getFirstPlayFlag();
		
		// gameReady is the inverse of firstPlay, so a first-time player's taps are ignored until
		// the tutorial's start button sets it.
		if(!firstPlay)
			gameReady = true;
		else 
			gameReady = false;
		 
		firstHit = false;
		
		// The mode is read first because the play-count and average-score preferences are stored
		// per mode and take it as their key.
		gameMode = GameOptions.getInstance().getGameModePrefs();
		playCount = GameOptions.getInstance().getPlayCountPrefs(gameMode);
		avgScore = GameOptions.getInstance().getAvgScorePrefs(gameMode);
		
	}
	@Override
	public void createScene() {
		self = this;
		initialize();
		createPhysics();
		createBackground();
		openGameScene();
		playGameBGMusic();
		
		// Registered on the scene, so it stops together with the physics world whenever
		// setIgnoreUpdate(true) freezes the scene for an overlay. The clock therefore does not
		// advance while paused.
		self.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(gameStarted && !gameFinished){
					playTimeCounter += pSecondsElapsed;
					
					if(gameMode == TIME_ATTACK_MODE){
						 updateRemainingBall();
						 // The game ends once the whole seconds exceed 99. At 99.7 seconds (int)
						 // gives 99 and play goes on; at 100.0 it gives 100 and the finish scene
						 // opens.
						 if((int)playTimeCounter > totalPlayTime){
							 showFinishScene();
							 gameFinished = true;
						 }
					}
				}
				
			}

			@Override
			public void reset() {
				
			}
			
		});
		
	}
	@Override
	public void onBackKeyPressed() {
		if(!hasChildScene()){
			confirmGameExit();
		}
	}
	private void createPhysics(){
		
		// Gravity is positive y because AndEngine's y axis grows downward, so bodies fall toward
		// the bottom of the screen.
		pxToMeterRatio = 32;
		
		physicsWorld = new PhysicsWorld(new Vector2(0,SensorManager.GRAVITY_EARTH), false);
		
		registerUpdateHandler(physicsWorld);
		physicsWorld.setContactListener(createContactListener());
		//Create surrounding objects
		
		Rectangle ground = new Rectangle(-200, camera.getHeight()+3, camera.getWidth()+200, 1,vertexBufferObjectManager);
		Rectangle roof = new Rectangle(0, -1, camera.getWidth(), 1,vertexBufferObjectManager);
		Rectangle left = new Rectangle(-150, 0, 1, camera.getHeight(),vertexBufferObjectManager);
		Rectangle right = new Rectangle(camera.getWidth()+150, 0, 1, camera.getHeight(),vertexBufferObjectManager);
		// PhysicsFactory takes density, elasticity and friction in that order. Elasticity 0 means
		// a ball does not bounce off the ground.
		FixtureDef WallFixtureDef  = PhysicsFactory.createFixtureDef(1f, 0.0f,1.0f);
		
		Body groundBody = PhysicsFactory.createBoxBody(physicsWorld, ground,BodyType.StaticBody,WallFixtureDef);
		groundBody.setUserData(groundDataString);
		
	
	}
	/**
	 * Builds every scene sprite, positions it and attaches it. The basket parts, pause button,
	 * player and countdown background are children of backgroundSprite and use its local
	 * coordinates. The bodies are created only after positioning, because PhysicsFactory reads
	 * each sprite's position when it creates the body.
	 */
	private void createBackground(){
		
		backgroundSprite = new Sprite(0, 0, resourceManager.backgroundGameSceneRegion, vertexBufferObjectManager);
		ballShadow = new Sprite(0, 0, resourceManager.ballShadowRegion, vertexBufferObjectManager);
		basketBox = new AnimatedSprite(0, 0, resourceManager.basketBoxRegion, vertexBufferObjectManager);
		basketHbar = new Sprite(0, 0, resourceManager.basketHBarRegion, vertexBufferObjectManager);
		basketShadow = new Sprite(0, 0, resourceManager.basketShadowRegion, vertexBufferObjectManager);
		// deepCopy gives the two checker sprites separate texture-region objects cut from the same
		// region.
		boxCheckerDown = new Sprite(0, 0, resourceManager.boxCheckerRegion.deepCopy(), vertexBufferObjectManager);
		boxCheckerUp = new Sprite(0, 0, resourceManager.boxCheckerRegion.deepCopy(), vertexBufferObjectManager);
		
		boxLeft = new Sprite(0, 0, resourceManager.boxLeftRegion, vertexBufferObjectManager);
		boxRight = new Sprite(0, 0, resourceManager.boxRightRegion, vertexBufferObjectManager);
		// Uses the same image as boxRight and later gets the same polygon, but with the sensor
		// fixture, so it reports contacts without adding a second solid side.
		boxRightSideSensor = new Sprite(0, 0, resourceManager.boxRightRegion.deepCopy(), vertexBufferObjectManager);
		
		box = new Sprite(0, 0, resourceManager.boxRegion, vertexBufferObjectManager);
		basketVbar = new Sprite(0, 0, resourceManager.basketVBarRegion, vertexBufferObjectManager);
		gameFinishedIconSprite = new Sprite(0, 0, resourceManager.gameFinishedRegion, vertexBufferObjectManager);
		countdownBG = new Sprite(0, 0, resourceManager.countdownBGRegion, vertexBufferObjectManager);
		nameTag = new Sprite(0, 0, resourceManager.nameTagRegion, vertexBufferObjectManager);
		player = new AnimatedSprite(0, 0, resourceManager.playerRegion, vertexBufferObjectManager);
		rotatingBall = new AnimatedSprite(0,0,resourceManager.rotatingBallRegion,vertexBufferObjectManager);
		
		scoreArea = new Sprite(0, 0, resourceManager.scoreAreaRegion, vertexBufferObjectManager);
		timeArea = new Sprite(0, 0, resourceManager.timeAreaRegion, vertexBufferObjectManager);
		timesUpSprite = new Sprite(0, 0, resourceManager.timesUpRegion, vertexBufferObjectManager);
		
		// Acts only on action-up. It returns true for every event so the touch is consumed and
		// never reaches the scene listener as a throw.
		pauseSprite = new Sprite(0, 0, resourceManager.pauseRegion, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionUp()){
					
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					pauseGame();
					
				}
				
				return true;
			}
			
		};
		resumeSprite = new Sprite(0, 0, resourceManager.resumeRegion, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionUp()){
					
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					resumeGame();
					
				}
				
				return true;
			}
			
		};
		
		
		
		
		// Positions must be set here, before createBasketPhysics, which builds each static body
		// where its sprite already stands.
		setGameComponentPosition();
		
		// Only the pause button is registered on this scene. The resume button's touch area is
		// registered on each new pause overlay instead.
		registerTouchArea(pauseSprite);
		
		rotatingBall.animate(50);
		rotatingBall.setScale(0.8f);
		
		
		setOnSceneTouchListener(this);
		
		attachChild(backgroundSprite);
		backgroundSprite.attachChild(basketBox);
		backgroundSprite.attachChild(basketHbar);
		backgroundSprite.attachChild(basketShadow);
		backgroundSprite.attachChild(basketVbar);
		backgroundSprite.attachChild(pauseSprite);
		
		attachChild(box);
		attachChild(nameTag);
		backgroundSprite.attachChild(player);
		backgroundSprite.attachChild(countdownBG);
		
		
		// boxLeft and boxRight are not attached. They only give size and position to their static
		// bodies. box stays hidden until openGameScene shows it.
		box.setVisible(false);
		nameTag.setVisible(false);
		boxLeft.setVisible(false);
		boxRight.setVisible(false);
		
		// createScore depends on countdownBG and timeArea positions set above. The bird timer is
		// registered last.
		createBasketPhysics();
		createScore();
		createBirdHandler();
		
		
	}
	
	/**
	 * The first tick comes after birdInterval (2 s). Each tick picks a new interval, since
	 * nextInt(30)+10 gives 10 to 39, and shows birds only once gameStarted is true. The timer is
	 * registered on the scene, so it pauses when the scene is frozen.
	 */
	private void createBirdHandler() {
		
		birdTimer = new Timer(birdInterval, new Timer.ITimerCallback() {
			
			@Override
			public void onTick() {
				
				Random rand = new Random();
				birdInterval = rand.nextInt(30) + 10;
				birdTimer.setInterval(birdInterval);
				if(gameStarted)
					showFlyingBird();
			}
		});
		
		registerUpdateHandler(birdTimer);
		
	}
	
	

	@SuppressWarnings("unused")
	private void showFlyingBird() {
		
		final AnimatedSprite flyingBird = new AnimatedSprite(0, 0, resourceManager.flyingBirdRegion, vertexBufferObjectManager);
		final AnimatedSprite flyingBird2 = new AnimatedSprite(0, 0, resourceManager.flyingBirdRegion.deepCopy(), vertexBufferObjectManager);
		
		flyingBird.setScale(0.5f);
		flyingBird.setPosition(-flyingBird.getWidth(),50);
		flyingBird2.setPosition(-flyingBird.getWidth(),20);
		flyingBird.animate(50);
		
		flyingBird2.animate(50);
		
		flyingBird.attachChild(flyingBird2);
		
		Random rand = new Random();
		int num = rand.nextInt(2) + 1;
		
		if(num==1)
			flyingBird2.setVisible(false);
	
		// The curve runs from just off the left edge at y=50, through a control point at mid-width
		// and y=0, to the right edge at y=50, over 8 seconds.
		flyingBird.registerEntityModifier(new ParallelEntityModifier(
				new QuadraticBezierCurveMoveModifier(8, flyingBird.getX(), flyingBird.getY(), 
						camera.getWidth()/2, 0, camera.getWidth(), 50,
						new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								
							}
							
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								// The detach is queued with runOnUpdateThread so the scene's child
								// list is not changed while the engine is iterating it during this
								// update.
								engine.runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										flyingBird.detachSelf();
									}
								});
								flyingBird.dispose();
							}
						}))
				
				);
		
		attachChild(flyingBird);
	}
	
	private void createScore() {
		
		// AndEngine sizes a Text's character buffer from its initial string when no length is
		// given. The placeholder reserves room for the score text, and remainingBall's longer
		// placeholder does the same.
		scoreText = new Text(0, 0, resourceManager.font, "score: 123", vertexBufferObjectManager);
		scoreText.setText("SCORE: "+score);
		scoreText.setVisible(false);
		scoreText.setColor(new Color(0.5f,0f,0f));
		scoreText.setScale(1.0f);
		// Right-aligned 10 px from the right edge and 5 px from the top, using the width of the
		// real score text set just above.
		scoreText.setPosition((camera.getWidth() - scoreText.getWidth() - 10), 5);
		
		attachChild(scoreText);
		remainingBall = new Text(0, 0, resourceManager.font, "abcdefghijk12345", vertexBufferObjectManager);
		updateRemainingBall();
		
		// Centred on the countdown background using the text's width after updateRemainingBall has
		// filled it in. It is computed only this once.
		remainingBall.setPosition((countdownBG.getX()+(countdownBG.getWidth()/2.0f))-(remainingBall.getWidth()/2.0f), countdownBG.getY()+(countdownBG.getHeight()/2.0f)-(remainingBall.getHeight()/2.0f));
		remainingBall.setVisible(false);
		remainingBall.setScale(1.1f);
		remainingBall.setColor(Color.RED);
		attachChild(remainingBall);
		
		// Capacity is given explicitly as 50 characters because the starting string is empty.
		bestScoreText = new Text(0, 0, resourceManager.font, "", 50, this.vertexBufferObjectManager);
		bestScoreText.setText("Best score: "+GameOptions.getInstance().getHighScorePrefs(gameMode)+" Avg score: "+(int)GameOptions.getInstance().getAvgScorePrefs(gameMode));
		// The scale centre is the top-right corner, so shrinking to 0.6 keeps the right edge in
		// place, and the right-aligned position below stays correct.
		bestScoreText.setScaleCenter(bestScoreText.getWidth(), 0);
		bestScoreText.setScale(0.6f);
		bestScoreText.setPosition((camera.getWidth()-bestScoreText.getWidth()-12), timeArea.getY()+timeArea.getHeight()+5);
		bestScoreText.setColor(Color.YELLOW);
		bestScoreText.setVisible(false);
		attachChild(bestScoreText);
	}
	
	/**
	 * Shows the number that matters for the current mode: throws left in classic, misses left in
	 * arcade (5 minus missedHitCount), and whole seconds left in time attack. Any other mode
	 * leaves the text empty.
	 */
	private void updateRemainingBall() {
		remainingBall.setText("");
		switch (gameMode) {
		case CLASSIC_MODE:
			remainingBall.setText(""+(ballCount));
			break;
		case ARCADE_MODE:
			remainingBall.setText(""+(missedHitAllowed-missedHitCount));
			break;
		case TIME_ATTACK_MODE:
			// Example with totalPlayTime 99: at 42.6 s it shows (int)56.4 = 56; at 99.5 s the
			// check 99 >= 99 passes and it shows (int)-0.5 = 0; at 100.2 s the check fails and the
			// "0" branch is used.
			if(totalPlayTime>=(int) playTimeCounter)
				remainingBall.setText(""+(int)(totalPlayTime-playTimeCounter));
			else
				remainingBall.setText("0");				
			break;
		default:
			break;
		}
	}
	/**
	 * The text grows by one character when the score goes from 9 to 10 and from 99 to 100. Only at
	 * those values is it moved left to stay right-aligned.
	 */
	private void setScore(){
		
			scoreText.setText("");
			scoreText.setText("SCORE: "+score);
			if(score==10 || score==100){				
				scoreText.setPosition((camera.getWidth() - scoreText.getWidth() - 10), 5);
			}
		
	}
	private void updateScore(){
		
		// The stored high score for the current mode is replaced only when this score is strictly
		// greater, so an equal score leaves it unchanged.
		if(score > GameOptions.getInstance().getHighScorePrefs(gameMode))
			GameOptions.getInstance().setHighScorePrefs(gameMode, score);
		
	}
	/**
	 * Creates the static basket bodies. Each is tagged for beginContact and linked to its sprite
	 * by a PhysicsConnector. The basket and bar use density 0.2, elasticity 0.2 and friction 0.5;
	 * the box sides use elasticity 0.5 and no friction.
	 */
	private void createBasketPhysics(){
		
		FixtureDef basketDef  = PhysicsFactory.createFixtureDef(0.2f, 0.2f,0.5f);
		Body basketBody = createBasketBody(physicsWorld, basketBox, BodyType.StaticBody, basketDef);
		basketBody.setUserData(basketDataString);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(basketBox, basketBody));
		
		
		FixtureDef BoxSideDef  = PhysicsFactory.createFixtureDef(0.2f, 0.5f,0.0f);
		Body BoxLeftSideBody = createBoxLeftSideBody(physicsWorld, boxLeft, BodyType.StaticBody, BoxSideDef);
		BoxLeftSideBody.setUserData(boxLeftDataString);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(boxLeft, BoxLeftSideBody));
		
		Body BoxRightSideBody = createBoxRightSideBody(physicsWorld, boxRight, BodyType.StaticBody, BoxSideDef);
		BoxRightSideBody.setUserData(boxRightDataString);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(boxRight, BoxRightSideBody));
		
		
		Body HBarbody = createHBarBody(physicsWorld, basketHbar, BodyType.StaticBody, basketDef);
		HBarbody.setUserData(hbarDataString);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(basketHbar, HBarbody));
		
		
		// A sensor fixture reports beginContact but does not collide, so the ball passes through
		// both checkers. Only contact with the lower checker scores.
		FixtureDef checkerDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
		checkerDef.isSensor = true;
		
		Body CheckerDownBody = createCheckerBody(physicsWorld, boxCheckerDown, BodyType.StaticBody, checkerDef);
		CheckerDownBody.setUserData(checkerDownDataString);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(boxCheckerDown, CheckerDownBody));
		
		Body CheckerUpBody = createCheckerBody(physicsWorld, boxCheckerUp, BodyType.StaticBody,checkerDef);
		CheckerUpBody.setUserData(checkerUpDataString);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(boxCheckerUp, CheckerUpBody));
		
		Body BoxRightSensorBody = createBoxRightSideBody(physicsWorld, boxRightSideSensor, BodyType.StaticBody,checkerDef);
		BoxRightSensorBody.setUserData(boxRightSensorDataString);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(boxRightSideSensor, BoxRightSensorBody));
	}
	
	/**
	 * The vertices are fractions of the sprite's size converted to metres, relative to the body
	 * centre that createPolygonBody places at the sprite's centre. For a 64 px wide sprite, width
	 * is 2 m and the first x is -0.4918*2 ≈ -0.98 m. Box2D polygons must be convex, with at most 8
	 * vertices.
	 */
	private Body createBasketBody(final PhysicsWorld physicsWorld,final Sprite pShape, BodyType bType,FixtureDef def){
		
		float width = pShape.getWidth()/pxToMeterRatio;
		float height = pShape.getHeight()/pxToMeterRatio;
		
		final Vector2[] vertices = {
				new Vector2(-0.4918f*width,- 0.475f*height),
				new Vector2(-0.09016f*width, -0.40625f*height),
				new Vector2(-0.09016f*width,   0.44375f*height),
				new Vector2(-0.5f*width,     0.41875f*height)
				
		};
		return PhysicsFactory.createPolygonBody(physicsWorld, pShape, vertices, bType, def);
		
	}
	
	/**
	 * Six vertices. Some fractions reach past the sprite's half-size (for example -0.69643 of the
	 * width), so the body is larger than the sprite image.
	 */
	private Body createBoxLeftSideBody(final PhysicsWorld physicsWorld,final Sprite pShape, BodyType bType,FixtureDef def){
		
		float width = pShape.getWidth()/pxToMeterRatio;
		float height = pShape.getHeight()/pxToMeterRatio;
		
		final Vector2[] vertices = {
				new Vector2(0.01786f*width,-0.04167f*height),
				new Vector2(-0.69643f*width, -0.49621f*height),
				new Vector2(-0.55357f*width,   -0.66288f*height),
				new Vector2(0.16071f*width,    -0.22348f*height),
				new Vector2(0.46429f*width,     0.41667f*height),
				new Vector2(0.14286f*width,     0.58333f*height)
				
		};
		
		return PhysicsFactory.createPolygonBody(physicsWorld, pShape, vertices, bType, def);
		
	}
	
	private Body createBoxRightSideBody(final PhysicsWorld physicsWorld,final Sprite pShape, BodyType bType,FixtureDef def){
		
		float width = pShape.getWidth()/pxToMeterRatio;
		float height = pShape.getHeight()/pxToMeterRatio;
		
		final Vector2[] vertices = {
				new Vector2(-0.58929f*width,    -0.03788f*height),
				new Vector2(0.16071f*width, -0.53409f*height),
				new Vector2(-0.44643f*width,   0.65909f*height),
				new Vector2(-0.67857f*width,     0.49621f*height)
				
		};
		
		return PhysicsFactory.createPolygonBody(physicsWorld, pShape, vertices, bType, def);
		
	}
	/**
	 * Nearly the full rectangle of the checker sprite. It is used for both the upper and lower
	 * checkers.
	 */
	private Body createCheckerBody(final PhysicsWorld physicsWorld,final Sprite pShape, BodyType bType,FixtureDef def){
		
		float width = pShape.getWidth()/pxToMeterRatio;
		float height = pShape.getHeight()/pxToMeterRatio;
		
		final Vector2[] vertices = {
				new Vector2(-0.52632f*width,  0.43056f*height),
				new Vector2(-0.52632f*width,-0.58333f*height),
				new Vector2(0.46711f*width, -0.58333f*height),
				new Vector2(0.46053f*width,  0.41667f*height)
				
		};
		return PhysicsFactory.createPolygonBody(physicsWorld, pShape, vertices, bType, def);
		
	}
	
	/**
	 * Five-vertex outline of the horizontal bar, scaled the same way as the basket body.
	 */
	private Body createHBarBody(final PhysicsWorld physicsWorld,final Sprite pShape, BodyType bType,FixtureDef def){
		
		float width = pShape.getWidth()/pxToMeterRatio;
		float height = pShape.getHeight()/pxToMeterRatio;
		
		final Vector2[] vertices = {
				new Vector2(-0.43269f*width,  0.08929f*height),
				new Vector2(0.42308f*width, -0.41964f*height),
				new Vector2(0.42308f*width, 0.01786f*height),
				new Vector2(-0.19231f*width,	0.38393f*height),
				new Vector2(-0.41346f*width,0.30357f*height)
				
		};
		return PhysicsFactory.createPolygonBody(physicsWorld, pShape, vertices, bType, def);
		
	}
	
	/**
	 * Both branches show the HUD and set playerReady. A returning player then gets the
	 * level-selection overlay. A first-time player gets the tutorial, whose start button clears
	 * firstPlay and calls this method again, which then takes the level-selection branch.
	 */
	private void openGameScene(){
		 
		if(!firstPlay){
			 
			box.setVisible(true);
			scoreText.setVisible(true);
			remainingBall.setVisible(true);
			playerReady = true;
			bestScoreText.setVisible(true);
			
			showLevelSelectionWin();
			
			if(firstPlay){
				showHowToPlay();
			}
			
		}else{
			
			box.setVisible(true);
			scoreText.setVisible(true);
			remainingBall.setVisible(true);
			playerReady = true;
			bestScoreText.setVisible(true);
			
			if(firstPlay){
				showHowToPlay();
			}
		}
		
		
	}
	
	private void setGameComponentPosition(){
		
		// Centres the background on the camera. The following basket coordinates are local to
		// backgroundSprite, because those sprites are its children.
		backgroundSprite.setPosition((camera.getWidth()-backgroundSprite.getWidth())/2,
				(camera.getHeight()-backgroundSprite.getHeight())/2);
		
		basketBox.setPosition(64,160);
		basketHbar.setPosition(43,198);
		basketShadow.setPosition(53,397);
		basketVbar.setPosition(53,211);
		boxCheckerDown.setPosition(104,230);
		boxCheckerUp.setPosition(104,220);
		boxLeft.setPosition(92,210);
		boxRight.setPosition(125,210);
		// The sensor sits 2 px right of and 2 px above the solid right side.
		boxRightSideSensor.setPosition(boxRight.getX()+2,boxRight.getY()-2);
		box.setPosition(90,205);
		countdownBG.setPosition(camera.getWidth()-countdownBG.getWidth(), 40);
		nameTag.setPosition((camera.getWidth()-nameTag.getWidth()-2), camera.getHeight()-nameTag.getHeight());
		// The ball spawns at the player's position plus (80, 10). rotatingBall and createShoot use
		// the same offset.
		player.setPosition(525,249);
		rotatingBall.setPosition(player.getX()+80, player.getY()+10);
		scoreArea.setPosition((camera.getWidth()-scoreArea.getWidth()-5),5);
		timeArea.setPosition((camera.getWidth()-timeArea.getWidth()-5),scoreArea.getY()+scoreArea.getHeight()+7);
		pauseSprite.setPosition(5, 5);
		
		
	}
	
	/**
	 * Plays the timeout sound, saves the high score and hands the score to TempStore. It then
	 * shows the time-attack sprite or the finished icon, growing from 0.1 to full size in 0.2 s,
	 * and after 3 s loads the result scene.
	 */
	private void showFinishScene(){
		if(GameOptions.getInstance().getSoundPrefs()){
			resourceManager.timeoutSound.play();
		}
		
		updateScore();
		TempStore.getInstance().setGameScore(score);
		
		gameFinishScene = new CameraScene(camera);
		Sprite finishSprite = gameFinishedIconSprite;
		if(gameMode == TIME_ATTACK_MODE){
			finishSprite = timesUpSprite;
		}
		
		finishSprite.setPosition((camera.getWidth()-finishSprite.getWidth())/2, (camera.getHeight()-finishSprite.getHeight())/2);
		finishSprite.setScale(0.1f);
		finishSprite.registerEntityModifier(
				new ParallelEntityModifier(
					new ScaleModifier(0.2f, 0.1f, 1.0f)
				)
		);
		gameFinishScene.attachChild(finishSprite);
		
		gameFinishScene.setBackgroundEnabled(false);
		// The overlay takes the place of a pause or exit dialog, whose ignored updates would keep
		// its timer from running.
		setIgnoreUpdate(false);
		// The arguments are modal draw off, modal update on and modal touch on. The game stays
		// visible but stops updating and receiving touches, while the overlay's own timer keeps
		// running.
		setChildScene(gameFinishScene,false,true,true);
		
		gameFinishScene.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				SoundHandler.getInstance().stopAllSound();
				SoundHandler.getInstance().pauseAllMusic();
				SceneManager.getInstance().loadResultScene(engine, score);
			}
		}));
		
	}
	
	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		
		if(mChildren != null)
			pEntity.setZIndex(mChildren.size());
		super.attachChild(pEntity);
	}

	
	/**
	 * Moves the entity to the top layer. It takes z = n-1, and every child that was above its old
	 * index moves down one. Example with 5 children and box at 2: box becomes 4, the children at 3
	 * and 4 become 2 and 3, and sortChildren reorders the draw list.
	 */
	private void setHighestDepth(IEntity entity){
		if(!isHighestDepth(entity)){
			int maxIdx = mChildren.size() - 1;
			int selectedIdx = entity.getZIndex();
			entity.setZIndex(maxIdx);
			int length = mChildren.size();
			
			for(int i=0;i<length;i++){
				IEntity child = mChildren.get(i);
				if(!child.equals(entity) && (child.getZIndex() > selectedIdx))
					child.setZIndex(child.getZIndex() - 1);
				
			}
			sortChildren();
		}
	}
	
	private boolean isHighestDepth(IEntity entity){
		return entity.getZIndex() >= mChildren.size() - 1;
	}
	/**
	 * Closes the gap left by the removed child, so the remaining z-indices stay contiguous. The
	 * entity itself is not shifted, because its index is not greater than its own.
	 */
	@Override
	public boolean detachChild(IEntity pEntity) {
		
		int selectedIdx = pEntity.getZIndex();
		int length = mChildren.size();
		
		for(int i=0;i<length;i++){
			IEntity child = mChildren.get(i);
			if(child.getZIndex() > selectedIdx)
				child.setZIndex(child.getZIndex() - 1);
			
		}
		sortChildren();
		return super.detachChild(pEntity);
	}
	/**
	 * The detach is queued on the update thread, while dispose is called straight away.
	 */
	private void removeSprite(final Rectangle removableSprite){
		
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				removableSprite.detachSelf();
			}
		});
		removableSprite.dispose();
	}
	
	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// Posts an empty runnable. No resources are released here.
		gameActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
			}
		});
		
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene, final TouchEvent pSceneTouchEvent) {
		
		// Throws start only on action-up, and only when the player is ready, the tutorial is not
		// blocking and the game is not over. The first accepted tap sets gameStarted, which starts
		// the clock and the birds.
		if (pSceneTouchEvent.isActionUp()){
			if(playerReady && gameReady && !gameFinished){
			if(!gameStarted)
				gameStarted = true;
			// The engine reuses its touch events, so the target is read before the animation runs.
			final float touchX = pSceneTouchEvent.getX(), touchY = pSceneTouchEvent.getY();
			// Plays the throw once at 20 ms per frame. onAnimationStarted clears playerReady so
			// taps during the throw are ignored, and the ball is launched on the last frame.
			player.animate(20,false,new AnimatedSprite.IAnimationListener() {
				
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
						int pInitialLoopCount) {
					playerReady = false;
					
				}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {
					
					if(pNewFrameIndex == player.getTileCount()-1)
						createShoot(touchX,touchY);
					
				}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					// In classic mode each finished throw uses up a ball. At zero, gameFinished is
					// set at once to block more throws and respawns, and the finish scene waits 5
					// s so the last ball can land or score. The timer is on the engine, so it runs
					// even when the scene is frozen.
					if(gameMode == CLASSIC_MODE){
						ballCount--;
						if(ballCount == 0){
							gameFinished = true;
							engine.registerUpdateHandler(new TimerHandler(5.0f, new ITimerCallback() {
								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									engine.unregisterUpdateHandler(pTimerHandler);
									updateScore();
									showFinishScene();
								}
							}));
						}
						updateRemainingBall();
					}
					// One second after each throw the player is moved and re-enabled, unless the
					// game has ended in the meantime.
					engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							engine.unregisterUpdateHandler(pTimerHandler);
							if(!gameFinished)
								initializePlayerAgain();
						}
					}));
					
				}
			});
			}
			
		}		
		// Returning false leaves the event unconsumed.
		return false;
	}
	
	/**
	 * Resets the throw frame and moves the player to a random x from 360 to 699, because
	 * nextInt(340) returns 0..339. Setting playerReady allows the next tap to throw.
	 */
	private void initializePlayerAgain(){
		
		player.setCurrentTileIndex(0);
		Random rand = new Random();
		int min = 360;
		int pos = rand.nextInt(340) + min;
		player.setX(pos);
		playerReady = true;
	
	}
	
	private void createShoot(float touchX, float touchY){
		

		// The ball is a dynamic circle body with density 0.5, elasticity 0.5 and friction 0.1.
		// Each shot gets its own deep copy of the rotating-ball region.
		final AnimatedSprite ball = new AnimatedSprite(0, 0, resourceManager.rotatingBallRegion.deepCopy(), vertexBufferObjectManager);
		ball.setScale(0.8f);
		ball.setPosition(player.getX()+80,player.getY()+10);
		FixtureDef ballFixtureDef  = PhysicsFactory.createFixtureDef(0.5f, 0.5f,0.1f);
		Body body = PhysicsFactory.createCircleBody(physicsWorld, ball, BodyType.DynamicBody, ballFixtureDef);
		body.setUserData(ballDataString);
		
		float x0 = ball.getX();
		float y0 = ball.getY();
		
		final float R = Math.abs(2*(x0-touchX));
		final float g = SensorManager.GRAVITY_EARTH;
		final float h = Math.abs(touchY-y0);
		
		float dX = touchX - x0;
		float dy = touchY - y0;
		
		// launch speed needed to reach the touched point, scaled per axis afterwards
		final float angleRad = (float) Math.atan2( dy, dX );
		// Example: a touch 200 px left of and 100 px above the ball gives R=400, h=100, angle ≈
		// -153.4°, sin 2a = 0.8 and cos²a = 0.8. So d = 320+160 = 480 and v = √(160000·9.807/480)
		// ≈ 57.2. That gives Vx ≈ -51.1 and Vy ≈ -25.6, which the factors below scale to about
		// -57.5 each.
		final float u = (R*R)*(g);
		final float d = (float) Math.sin(2*angleRad)*R+2*h*((float) Math.cos(angleRad)*(float) Math.cos(angleRad));
		
		// abs() keeps the square root real when the angle makes d negative. When d is zero, as
		// with a touch level with the ball on its right or on the ball itself, no speed reaches the
		// point, so the ball is dropped as with a touch straight above or below it.
		float v = d == 0 ? 0 : (float) Math.sqrt(u/Math.abs(d));
		float Vx = (float) Math.cos(angleRad) * v;
		float Vy = (float) Math.sin(angleRad) * v;

		Vx *= 1.125f;
		Vy *= 2.25f;
		
		
		// Pixel-based values are divided by 32 to become metre units. The impulse is applied at
		// the centre of mass, so it adds no spin; the fixed torque of 100 with angular damping 0.8
		// supplies the spin.
		body.applyLinearImpulse(new Vector2(Vx/pxToMeterRatio, Vy/pxToMeterRatio), body.getWorldCenter(), true);
		body.setAngularDamping(0.8f);
		body.applyTorque(100, true);
		// The connector copies the body's position and rotation to the sprite. During the
		// tutorial, until the ball reaches the lower checker, each update also drops a 2x2 white
		// dot at the body centre (metres × 32 = pixels) and records it in targetLL for removal
		// later.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, body,true,true){
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				
				if(firstPlay && !firstHit){
					
					Vector2 vec = body.getPosition();
					final Rectangle rec = new Rectangle(vec.x*pxToMeterRatio, vec.y*pxToMeterRatio, 2, 2, vertexBufferObjectManager);
					rec.setColor(Color.WHITE);
					attachChild(rec);					
					targetLL.add(rec);
					
				}
				
				
				
			}
		});
		
		
		
		attachChild(ball);
		
		// Lifts the box above the ball just attached, so the ball is drawn behind the front of the
		// basket.
		setHighestDepth(box);
		
		// Each ball is removed 45 s after launch, or 4.5 s after launch during the tutorial.
		float time = 45.0f;
		
		if(firstPlay)
			time = 4.5f;
		
		engine.registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);
				removeBall(ball,body);
			}
		}));
		
		
		// In arcade mode the shot is judged 3 seconds after launch, which leaves time for the
		// checker contact to raise the score.
		if(gameMode == ARCADE_MODE && !gameFinished && !firstPlay){
			// Example: after 4 judged shots with a score of 2, the gap is 2, so missedHitCount
			// becomes 2 and the display shows 3. The count is only ever raised, so scoring later
			// does not win misses back.
			engine.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);
					ballshooted++;
					
					if(ballshooted - score > missedHitCount)
						missedHitCount = ballshooted - score;
					
					if(missedHitCount > missedHitAllowed && !gameFinished){
						gameFinished = true;
						showFinishScene();
					}else{
						updateRemainingBall();
					}
					
				}
			}));
		}
		
	}
	
	/**
	 * The connector is looked up now, and the teardown is queued for the update thread. Box2D does
	 * not allow destroying bodies while the world is stepping. When no connector is found for the
	 * sprite, nothing is removed.
	 */
	private void removeBall(final AnimatedSprite ball,final Body body){
		
		final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ball);
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				if(physicsConnector != null){
					
					physicsWorld.unregisterPhysicsConnector(physicsConnector);
					body.setActive(false);
					physicsWorld.destroyBody(body);
					// Goes through the overridden detachChild, so the z-indices of the remaining
					// children are compacted.
					detachChild(ball);
					
				}
			
			}
		});
		
	}
	
	/**
	 * Only beginContact does any work. Each block checks one tag pair in both fixture orders,
	 * because Box2D does not fix which body is A.
	 */
	private ContactListener createContactListener(){
		
		return new ContactListener() {
			
			@Override
			public void preSolve(Contact contact,Manifold oldManifold) {
				
			}
			
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				
			}
			
			@Override
			public void endContact(Contact contact) {
				
			}
			
			@Override
			public void beginContact(Contact contact) {
				
				final Fixture fixtureA = contact.getFixtureA();
				final Fixture fixtureB = contact.getFixtureB();
				
				Body body;
				
				if (((fixtureA.getBody().getUserData().equals(basketDataString)) && (fixtureB.getBody().getUserData().equals(ballDataString))) ||
					((fixtureA.getBody().getUserData().equals(ballDataString)) && (fixtureB.getBody().getUserData().equals(basketDataString)))) {
					// The ball's velocity at the first contact point is passed on to the basket
					// effect and the basket sound.
					if(fixtureA.getBody().getUserData().equals(ballDataString))
						body = fixtureA.getBody();
					else 
						body = fixtureB.getBody();
					
					final Vector2 contactPos = contact.getWorldManifold().getPoints()[0];					
			    	Vector2 velocity = body.getLinearVelocityFromWorldPoint(contactPos);
			    	
			    	createBasketBoxEffect(velocity);
			    	playBasketHitSound(velocity);
			    	
			    	
			    	
				}
				
				if (((fixtureA.getBody().getUserData().equals(checkerDownDataString)) && (fixtureB.getBody().getUserData().equals(ballDataString))) ||
						((fixtureA.getBody().getUserData().equals(ballDataString)) && (fixtureB.getBody().getUserData().equals(checkerDownDataString)))) {
									
					
					// Outside the tutorial each new contact with the lower checker adds a point
					// and plays the good-shot sound. In the tutorial it only sets firstHit, which
					// stops the trail dots.
					if(!firstPlay){					
						score++;
						setScore();
						playGoodShotSound();
					}
					if(firstPlay)
							firstHit = true;
					
				}
				
				if (((fixtureA.getBody().getUserData().equals(hbarDataString)) && (fixtureB.getBody().getUserData().equals(ballDataString))) ||
						((fixtureA.getBody().getUserData().equals(ballDataString)) && (fixtureB.getBody().getUserData().equals(hbarDataString)))) {
									
					
					// A bar hit plays the box sound and vibrates for 50 ms, but only when the
					// device has a vibrator and the vibration setting is on. The right-side sensor
					// block below does the same.
					playBoxHitSound();
					if(gameActivity.vibrator != null)
						if(GameOptions.getInstance().getVibrationPrefs())
							gameActivity.vibrator.vibrate(50);
					
				}
				
				if (((fixtureA.getBody().getUserData().equals(boxRightSensorDataString)) && (fixtureB.getBody().getUserData().equals(ballDataString))) ||
						((fixtureA.getBody().getUserData().equals(ballDataString)) && (fixtureB.getBody().getUserData().equals(boxRightSensorDataString)))) {
									
					
					playBoxHitSound();
					if(gameActivity.vibrator != null)
						if(GameOptions.getInstance().getVibrationPrefs())
							gameActivity.vibrator.vibrate(50);
					
				}
				
				// A ground hit picks its landing sound from the ball's vertical speed at the
				// contact point.
				if (((fixtureA.getBody().getUserData().equals(groundDataString)) && (fixtureB.getBody().getUserData().equals(ballDataString))) ||
						((fixtureA.getBody().getUserData().equals(ballDataString)) && (fixtureB.getBody().getUserData().equals(groundDataString)))) {
									
					if(fixtureA.getBody().getUserData().equals(ballDataString))
						body = fixtureA.getBody();
					else 
						body = fixtureB.getBody();
					
					final Vector2 contactPos = contact.getWorldManifold().getPoints()[0];					
			    	Vector2 velocity = body.getLinearVelocityFromWorldPoint(contactPos);
					
					playGroundHitSound(velocity);
				}
				
				
			}
			
			
		};
	}
	
	private void playBoxHitSound() {
		
		if(GameOptions.getInstance().getSoundPrefs()){
			
			resourceManager.boxHitSound.play();
			
		}
		
		
	}
	
	private void playBasketHitSound(Vector2 velocity) {
		if(GameOptions.getInstance().getSoundPrefs()){
			
			resourceManager.basketHitSound.play();
			
		}
		
	}
	
	private void playGoodShotSound() {
		if(GameOptions.getInstance().getSoundPrefs()){
			
			resourceManager.goodShootSound.play();
			
		}
		
		// The result of this preference read is not used. Only the branch above decides whether
		// the sound plays.
		GameOptions.getInstance().getSoundPrefs();
		
	}
	
	private void playGroundHitSound(final Vector2 velocity) {
		// Box2D velocity is in metres per second, and positive y is downward. At 8 or more the
		// fast sound plays, from 3 up to 8 the medium sound, above 1 up to 3 the slow sound, and
		// at 1 or below nothing plays. A landing at 5.2 plays the medium sound.
		final float hittingForce = velocity.y;		
		
		if(GameOptions.getInstance().getSoundPrefs()){
			if(hittingForce >= 8.0f){
				resourceManager.groundHitFastSound.play();
			}
			
			else if(hittingForce >= 3.0f){
				resourceManager.groundHitMediumSound.play();
			}
			
			else if(hittingForce > 1.0f){
				resourceManager.groundHitSlowSound.play();
			}
			
		}
		
	}
	
	@SuppressWarnings("unused")
	private void playShootSound() {
		
		if(GameOptions.getInstance().getSoundPrefs()){
			
			resourceManager.ballThrowSound.play();
			
		}
		
	}
	
	private void createBasketBoxEffect(Vector2 velocity){
		
		// Plays the basket's hit animation at 50 ms per frame for a loop count of 3. It vibrates
		// when the animation starts, under the same vibrator and setting checks, and returns to
		// frame 0 when it ends.
		basketBox.animate(50,3,new IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				if(gameActivity.vibrator != null)
					if(GameOptions.getInstance().getVibrationPrefs())
						gameActivity.vibrator.vibrate(50);
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				basketBox.setCurrentTileIndex(0);
				
			}
		});
		
		
	}
	
	/**
	 * Builds the tutorial sprites at once and starts the finger demo one second later, on a timer
	 * registered on the scene.
	 */
	private void showHowToPlay(){
		
		initFirstPlayStuffs();
		
		registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				showFinger();
				
			}
		}));
				
		
		
	}
	
	/**
	 * The finger slides from off the left edge to x=150 in one second; the 1.0 to 1.0 scale
	 * modifier keeps its size. When the slide finishes, the touch point appears at a fixed offset
	 * from the finger and a demo throw is aimed at its centre. Five seconds later the start button
	 * drops from below the screen to y=180 while scaling and spinning, and becomes touchable.
	 */
	private void showFinger(){
	    
			//Moving finger sprite to point targeting a position for shoot
			fingerSprite.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
	
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
						}
	
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
							touchPointSprite.setPosition(fingerSprite.getX()+170, fingerSprite.getY()+65);
							touchPointSprite.setVisible(true);
							//Start player animation to see the path. Game touch is fake
							player.animate(20, false, new IAnimationListener() {
								
								@Override
								public void onAnimationStarted(
										AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {
									
								}
								
								@Override
								public void onAnimationLoopFinished(
										AnimatedSprite pAnimatedSprite,
										int pRemainingLoopCount,
										int pInitialLoopCount) {
									
								}
								
								@Override
								public void onAnimationFrameChanged(
										AnimatedSprite pAnimatedSprite,
										int pOldFrameIndex, int pNewFrameIndex) {
									
									// createShoot runs with firstPlay still true, so the demo ball
									// leaves trail dots and is removed after 4.5 s.
									if(pNewFrameIndex == player.getTileCount()-1)
										createShoot(touchPointSprite.getX()+touchPointSprite.getWidth()/2.0f, touchPointSprite.getY()+touchPointSprite.getHeight()/2.0f);
									
								}
								
								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
									
									player.setCurrentTileIndex(0);
									
								}
							});
							
							//After 5 sec finger sprite displays start button
							
							engine.registerUpdateHandler(new TimerHandler(5.0f, new ITimerCallback() {
								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									engine.unregisterUpdateHandler(pTimerHandler);
									
									startButtonSprite.setPosition((camera.getWidth()-startButtonSprite.getWidth())/2.0f-20, camera.getHeight());
									
									
									startButtonSprite.setVisible(true);
									registerTouchArea(startButtonSprite);
									startButtonSprite.registerEntityModifier(
											new ParallelEntityModifier(
													new MoveYModifier(0.5f, startButtonSprite.getY(), 180)
													,new ScaleModifier(0.5f, 0.1f, 1.2f)
													,new RotationModifier(0.4f, 0.0f, 360.0f)
											)
									);
									
									
								}
							}));
							
								}
							},
							new MoveXModifier(1.0f,fingerSprite.getX(),150)
							, new ScaleModifier(1.0f, 1.0f, 1.0f)
							
					));

		
	}
	
	
	
	/**
	 * removeFirstPlay declares its loop variable as Rectangle, so overload resolution sends the
	 * trail dots to removeSprite(Rectangle), not to this one.
	 */
	private void removeSprite(final Sprite sprite){
		
	}
	/**
	 * Unregisters the start button first so it cannot be pressed again. It then removes the trail
	 * dots and queues the tutorial sprites to be detached on the update thread before disposing
	 * them.
	 */
	private void removeFirstPlay() {
		
		unregisterTouchArea(startButtonSprite);
		Rectangle _target;
		Iterator targets = targetLL.iterator();
		
		while(targets.hasNext()){
			_target = (Rectangle)targets.next();
			
			removeSprite(_target);
			
		}
		
		
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				fingerSprite.detachSelf();
				touchPointSprite.detachSelf();
				startButtonSprite.detachSelf();
				
			}
		});
		
		fingerSprite.dispose();
		touchPointSprite.dispose();
		
		startButtonSprite.dispose();
		
	}
	
	private void initFirstPlayStuffs() {
		
		fingerSprite = new Sprite(0, 0, resourceManager.fingerRegion, vertexBufferObjectManager);
		touchPointSprite = new Sprite(0, 0, resourceManager.touchPointRegion, vertexBufferObjectManager);
		
		startButtonSprite = new Sprite(0, 0, resourceManager.startButtonRegion, vertexBufferObjectManager){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionUp()){
					
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					
					// firstPlay must be false before openGameScene runs, so that the call takes
					// the level-selection branch and does not start another tutorial.
					GameOptions.getInstance().setFirstPlayFlag(false);
					box.setVisible(false);
					scoreText.setVisible(false);
					remainingBall.setVisible(false);
					bestScoreText.setVisible(false);
					nameTag.setVisible(false);
					firstPlay = false;
					openGameScene();
					removeFirstPlay();
					
					
					// gameReady is set last, so scene taps start throwing only after the tutorial
					// has been torn down.
					gameReady = true;
				}				
				
				return true;
			}
			
			
			
		};
		
		doNotShowSprite = new Sprite(0, 0, resourceManager.doNotShowRegion, vertexBufferObjectManager){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionUp()){
					
					// Hides itself and clears the first-play preference, so later games skip the
					// tutorial.
					doNotShowSprite.setVisible(false);
					
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					GameOptions.getInstance().setFirstPlayFlag(false);
				}				
				return true;
			}
			
		};
		
		// The finger starts just off the left edge, which is where showFinger's slide begins.
		fingerSprite.setPosition(-fingerSprite.getWidth(), -35);
		doNotShowSprite.setPosition(600, 100);
		startButtonSprite.setPosition(300, 180);
		touchPointSprite.setVisible(false);
		startButtonSprite.setVisible(false);
		doNotShowSprite.setVisible(false);
		attachChild(touchPointSprite);
		attachChild(fingerSprite);
		attachChild(startButtonSprite);
		
	}	
	// gallery music state: STATE_PAUSED = paused / rewound, STATE_RESUMED = playing
	public void playGameBGMusic() {
		if(GameOptions.getInstance().getSoundPrefs()){
			
			// A paused track is rewound and resumed. Any state other than STATE_RESUMED starts
			// playback, and STATE_RESUMED is left alone to avoid restarting music that is already
			// playing.
			if(SoundHandler.getInstance().getGalleryMusicState() == SoundHandler.getInstance().STATE_PAUSED){
				resourceManager.galleryMusic.seekTo(0);
				resourceManager.galleryMusic.resume();
				SoundHandler.getInstance().setGalleryMusicState(SoundHandler.getInstance().STATE_RESUMED);
			}
			
			else if(SoundHandler.getInstance().getGalleryMusicState() != SoundHandler.getInstance().STATE_RESUMED){
				resourceManager.galleryMusic.play();
				SoundHandler.getInstance().setGalleryMusicState(SoundHandler.getInstance().STATE_RESUMED);
			}
				
		}
		
	}
	
	private void pauseGame(){
		
		// Builds a new overlay on each call and centres the resume button on it. The music is
		// paused only if it was playing, and its paused state is recorded so resuming can continue
		// rather than restart it. Sound effects are stopped.
		if(!gameFinished){
			
			pauseScene = new CameraScene(camera);
			
			resumeSprite.setPosition(camera.getWidth()/2-resumeSprite.getWidth()/2,camera.getHeight()/2-resumeSprite.getHeight()/2);
			pauseScene.registerTouchArea(resumeSprite);
			pauseScene.attachChild(resumeSprite);
			
			pauseScene.setBackgroundEnabled(false);
			
			setIgnoreUpdate(true);
			
			if(SoundHandler.getInstance().getGalleryMusicState() == SoundHandler.getInstance().STATE_RESUMED){
				resourceManager.galleryMusic.pause();
				SoundHandler.getInstance().setGalleryMusicState(SoundHandler.getInstance().STATE_PAUSED);
			}
			
			SoundHandler.getInstance().stopAllSound();
			setChildScene(pauseScene, false, true, true);
		}
		
	}
	
	/**
	 * Removes the overlay and unfreezes the scene. The resume sprite is detached because AndEngine
	 * refuses to attach an entity that still has a parent, and the next pause overlay attaches it
	 * again. Paused music is resumed, and music in any other state is started.
	 */
	private void resumeGame(){
		
		if(hasChildScene())
			clearChildScene();
		
		setIgnoreUpdate(false);
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				resumeSprite.detachSelf();
				
			}
		});
		
		if(GameOptions.getInstance().getSoundPrefs()){
			
			if(SoundHandler.getInstance().getGalleryMusicState() == SoundHandler.getInstance().STATE_PAUSED)
				resourceManager.galleryMusic.resume();
			else
				resourceManager.galleryMusic.play();
			SoundHandler.getInstance().setGalleryMusicState(SoundHandler.getInstance().STATE_RESUMED);
		}
		
	}
	
	/**
	 * Centres the panel. The easy button sits at y=190 with the medium button 30 px below it. The
	 * scene is frozen until a choice is made.
	 */
	private void showLevelSelectionWin() {

		levelSelectionScene = new CameraScene(camera);

		levelBG = new Sprite(0, 0, resourceManager.levelBGRegion,
				vertexBufferObjectManager);
		easyBtn = createLevelBtnSprite(resourceManager.easyBtnRegion);
		mediumBtn = createLevelBtnSprite(resourceManager.mediumBtnRegion);
		
		float posY = (camera.getHeight() / 2) - (levelBG.getHeight() / 2);
		float diff = 30;
		
		levelBG.setPosition((camera.getWidth() / 2) - levelBG.getWidth() / 2,
				posY);
		easyBtn.setPosition(camera.getWidth() / 2 - easyBtn.getWidth() / 2,
				190);
		mediumBtn.setPosition((camera.getWidth() / 2)
				- mediumBtn.getWidth() / 2, easyBtn.getY()
				+ easyBtn.getHeight() + diff);

		levelSelectionScene.registerTouchArea(easyBtn);
		levelSelectionScene.registerTouchArea(mediumBtn);

		levelSelectionScene.attachChild(levelBG);
		levelSelectionScene.attachChild(easyBtn);
		levelSelectionScene.attachChild(mediumBtn);
		
		levelSelectionScene.setBackgroundEnabled(false);

		setIgnoreUpdate(true);
		setChildScene(levelSelectionScene, false, true, true);

	}
	private Sprite createLevelBtnSprite(final ITextureRegion btnRegion){

		return new Sprite(0, 0, btnRegion, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionUp()){
					
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					// The easy button picks TIME_ATTACK_MODE and the medium button picks CLASSIC_MODE.
					// These values are what the mode checks elsewhere compare against.
					if(btnRegion == resourceManager.easyBtnRegion){
						GameOptions.getInstance().setGameModePrefs(TIME_ATTACK_MODE);
						gameMode = TIME_ATTACK_MODE;
						
					}else if(btnRegion == resourceManager.mediumBtnRegion){
						GameOptions.getInstance().setGameModePrefs(CLASSIC_MODE);
						gameMode = CLASSIC_MODE;
						
					}
					
					// Closes the overlay, unfreezes the game and queues the overlay's detach on
					// the update thread before disposing it.
					if(self.hasChildScene())
						self.clearChildScene();
					self.setIgnoreUpdate(false);
					engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							
							levelSelectionScene.detachSelf();
							
						}
					});
					levelSelectionScene.dispose();
					
					
				}
				
				
				return true;
			}
		};
	}
	
	/**
	 * The positive button saves the high score, hands the score to TempStore and loads the menu
	 * scene. The negative button resumes the game and restarts the music. Both buttons sit 20 px
	 * in from the panel's sides and 30 px above its bottom edge.
	 */
	private void confirmGameExit(){
		
		confirmExitScene = new CameraScene(camera);
		
		exitConfirmDialogBG = new Sprite(0, 0, resourceManager.game_confirmDialogBGRegion, vertexBufferObjectManager);
		dialogBtnPositive = new Sprite(0, 0, resourceManager.game_dialogPositiveBtnRegion, vertexBufferObjectManager){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionUp()){
					
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					
					updateScore();
					TempStore.getInstance().setGameScore(score);
					SceneManager.getInstance().loadMenuScene(engine);
					
				}
					
				return true;
			}
			
		};
		dialogBtnNegative = new Sprite(0, 0, resourceManager.game_dialogNegativeBtnRegion, vertexBufferObjectManager){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionUp()){
					
					if(GameOptions.getInstance().getSoundPrefs())
						SoundHandler.getInstance().playBtnClickSound();
					
					resumeGame();					
					
					if(self.hasChildScene())
						self.clearChildScene();
					self.setIgnoreUpdate(false);
					engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							
							confirmExitScene.detachSelf();
							
						}
					});
					confirmExitScene.dispose();
					if(GameOptions.getInstance().getSoundPrefs()){
						
						if(SoundHandler.getInstance().getGalleryMusicState() == SoundHandler.getInstance().STATE_PAUSED)
							resourceManager.galleryMusic.resume();
						else
							resourceManager.galleryMusic.play();
						SoundHandler.getInstance().setGalleryMusicState(SoundHandler.getInstance().STATE_RESUMED);
					}
				}
					
				return true;
			}
			
		};
		
		exitConfirmDialogBG.setPosition(((camera.getWidth()/2)-exitConfirmDialogBG.getWidth()/2), (camera.getHeight()/2)-exitConfirmDialogBG.getHeight()/2);
		dialogBtnPositive.setPosition(exitConfirmDialogBG.getX()+20, exitConfirmDialogBG.getY()+exitConfirmDialogBG.getHeight()-dialogBtnPositive.getHeight()-30);
		dialogBtnNegative.setPosition((exitConfirmDialogBG.getX()+exitConfirmDialogBG.getWidth()-dialogBtnNegative.getWidth()-20), (exitConfirmDialogBG.getY()+exitConfirmDialogBG.getHeight()-dialogBtnPositive.getHeight()-30));
		
		confirmExitScene.registerTouchArea(dialogBtnNegative);
		confirmExitScene.registerTouchArea(dialogBtnPositive);
		confirmExitScene.attachChild(exitConfirmDialogBG);
		confirmExitScene.attachChild(dialogBtnNegative);
		confirmExitScene.attachChild(dialogBtnPositive);
		
		confirmExitScene.setBackgroundEnabled(false);

		setIgnoreUpdate(true);
		
		if(SoundHandler.getInstance().getGalleryMusicState() == SoundHandler.getInstance().STATE_RESUMED){
			resourceManager.galleryMusic.pause();
			SoundHandler.getInstance().setGalleryMusicState(SoundHandler.getInstance().STATE_PAUSED);
		}
		// Sound effects are paused here, whereas pauseGame stops them.
		SoundHandler.getInstance().pauseAllSound();
		setChildScene(confirmExitScene, false, true, true);
		
	}

}
