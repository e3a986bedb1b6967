/*
 * A heads-up overlay drawn over the game: the constructor positions and attaches score, high
 * score, three life icons and a pause button. startCountdown adds a 3.5-second countdown that sets
 * countDownFinished and then removes itself. Life and jump icons are removed by queuing work on
 * the update thread. As a menu click listener it handles resume and exit items by id, and public
 * paused and countDownFinished flags record its state.
 */
package com.norvino.game.BasketBall.extra;

import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

//=========================================================
// HELPER UI CLASS
//=========================================================
public class HUDoptions extends HUD implements MenuScene.IOnMenuItemClickListener{
	
	//=========================================================
	// VARIABLES
	//=========================================================
	
	// --------------------------
	// MENU ITEM IDS
	// --------------------------
	private static final int MENU_BACK_TO_GAME = 1;
	/**
	 * Menu items must carry these ids to be handled by onMenuItemClicked.
	 */
	private static final int MENU_EXIT = 2;
	
	// --------------------------
	// SHARED OBJECTS
	// --------------------------
	private ResourceManager resourceManager = ResourceManager.getInstance();
	
	// --------------------------
	// SCORE
	// --------------------------
	private int score = 0;
	
	// --------------------------
	// STATUS
	// --------------------------
	public boolean paused;
	/**
	 * False from startCountdown until the countdown animation finishes.
	 */
	public boolean countDownFinished;
	
	// --------------------------
	// REFERENCES
	// --------------------------
	private HUDoptions self;
	
	/**
	 * Buffer manager used when creating the Text entities.
	 */
	private VertexBufferObjectManager vbom;
	
	// --------------------------
	// USER INTERFACE
	// --------------------------
	private Sprite lifeSprite1;
	private Sprite lifeSprite2;
	private Sprite lifeSprite3;
	
	private Sprite jumpSprite1;
	private Sprite jumpSprite2;
	private Sprite jumpSprite3;
	
	private Sprite scoreSprite;
	private Sprite highscoreSprite;
	
	private Text scoreText;
	private Text highScoreText;
	
	private AnimatedSprite pauseSprite;
	
	private Sprite speedmeterSprite;
	
	private Sprite countdownBackground;
	private AnimatedSprite countdownSprite;
	
	//=========================================================
	// CONSTRUCTOR
	//=========================================================
	public HUDoptions(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vertexBufferObjectManager){
		self = this;
		
		vbom = vertexBufferObjectManager;
		
		// Each attach method positions its sprite from the camera size, then attaches it; later
		// children draw above earlier ones.
		attachHighScore();
		attachScore();
		attachLife();
		attachPauseSprite();
		
		// Set paused status
		paused = false;
	}
	
	//=========================================================
	// ATTACH UI/COMPONENT
	//=========================================================
	private void attachHighScore(){
		// Right-aligned 5 units in: on an 800-wide camera, a 100-wide sprite sits at x = 695.
		highscoreSprite.setPosition(
				resourceManager.camera.getWidth() - 5 - highscoreSprite.getWidth(), 5);
		// Built with a nine-character string, which fixes the Text's capacity at nine characters
		// and sets the width used for right alignment.
		highScoreText = new Text(0, 0, resourceManager.font, "123456789", vbom);
		highScoreText.setPosition(resourceManager.camera.getWidth() - highScoreText.getWidth() - 7, 
				highscoreSprite.getY() + highscoreSprite.getHeight() + 1);
		
		attachChild(highscoreSprite);
		attachChild(highScoreText);
	}
	private void attachScore(){
		scoreSprite.setPosition(5, 5);
		scoreText = new Text(0, 0, resourceManager.font, 
				"123456789", vbom);
		// Shows the starting score 0; the capacity stays nine characters.
		scoreText.setText( "" + score);
		scoreText.setPosition(scoreSprite.getX(), 
				scoreSprite.getY() + scoreSprite.getHeight() + 1);
		
		attachChild(scoreSprite);
		attachChild(scoreText);
	}
	private void attachLife(){
		// Stacked 10 units apart: with 40-high icons the y values are 90, 140 and 190.
		lifeSprite1.setPosition(10, 90);
		lifeSprite2.setPosition(10, lifeSprite1.getY() + lifeSprite1.getHeight() + 10);
		lifeSprite3.setPosition(10, lifeSprite2.getY() + lifeSprite2.getHeight() + 10);
		
		attachChild(lifeSprite1);
		attachChild(lifeSprite2);
		attachChild(lifeSprite3);
	}
	private void attachPauseSprite(){
		// Centred: a 60-wide button on an 800-wide camera gets x = 370.
		pauseSprite.setPosition(resourceManager.camera.getWidth() / 2 - pauseSprite.getWidth() / 2,
				5);
		// Loops two frames, holding the first for 3000 ms and the second for 50 ms.
		pauseSprite.animate(new long[]{3000, 50});
		// Lets touches reach the button; handleGameFinished undoes this.
		registerTouchArea(pauseSprite);
		attachChild(pauseSprite);
	}
	private void attachJumpSprite(){
		jumpSprite1.setPosition(10, 100);
		jumpSprite2.setPosition(10, lifeSprite1.getY() + lifeSprite1.getHeight() + 10);
		jumpSprite3.setPosition(10, lifeSprite2.getY() + lifeSprite2.getHeight() + 10);
		
		attachChild(jumpSprite1);
		attachChild(jumpSprite2);
		attachChild(jumpSprite3);
	}
	
	// Start countdown
	public void startCountdown(){
		countDownFinished = false;
		// The background starts at the HUD origin, while the digit sprite is centred on the
		// camera.
		countdownBackground.setPosition(0, 0);
		countdownSprite.setPosition(
				resourceManager.camera.getWidth() / 2 - countdownSprite.getWidth() / 2, 
				resourceManager.camera.getHeight() / 2 - countdownSprite.getHeight() / 2);
		// Frames last 1000, 1000, 1000 and 500 ms, 3.5 s in total, played once; only the end of
		// the run sets the flag.
		countdownSprite.animate(new long[]{1000, 1000, 1000, 500}, false, 
				new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
			}
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				if(GameOptions.getInstance().getSoundPrefs()){
					countdownSprite.getCurrentTileIndex();
				}
			}
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Countdown is finished, the game can start
				countDownFinished = true;
				finishCountdown();
			}
		});
		// Attached last, so the countdown draws over the score and icons.
		attachChild(countdownBackground);
		attachChild(countdownSprite);
	}
	
	// Finish countdown
	private void finishCountdown(){
		// Detaching happens on the update thread so the scene graph is not changed while it is
		// being drawn or updated; the sprites are disposed there once they are detached.
		resourceManager.gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				countdownBackground.detachSelf();
				countdownSprite.detachSelf();
				countdownBackground.dispose();
				countdownSprite.dispose();
			}
		});
	}
	
	//=========================================================
	// PUBLIC METHODS
	//=========================================================
	public void detachLifeSprite(int spriteNum){
		// Numbers outside 1 to 3 do nothing, here and in detachJumpSprite.
		switch(spriteNum){
		case 1:
			detachSprite(lifeSprite1);
			break;
		case 2:
			detachSprite(lifeSprite2);
			break;
		case 3:
			detachSprite(lifeSprite3);
			break;
		}
	}
	
	public void detachJumpSprite(int spriteNum){
		switch(spriteNum){
		case 1:
			detachSprite(jumpSprite1);
			break;
		case 2:
			detachSprite(jumpSprite2);
			break;
		case 3:
			detachSprite(jumpSprite3);
			break;
		}
	}
	
	private void detachSprite(final Sprite _sprite){
		// Queues the work, so the sprite is still attached when this method returns.
		resourceManager.gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
			_sprite.detachSelf();
			// Disposed only once it is detached on the update thread.
			_sprite.dispose();
			}
		});
	}
	
	public void setScore(int score){
		// Only the text changes; a string longer than the nine-character capacity from
		// attachScore, such as 1000000000, makes setText throw.
		scoreText.setText("" + score);
	}
	
	public void setLife(int life) {
	}

	public void disposeHUDoptions(){
		
	}
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		
		// Returns true for the two known ids and false for any other item.
		boolean returnValue = false;
		
		switch(pMenuItem.getID()){
		case MENU_BACK_TO_GAME:
			GameOptions.getInstance().getSoundPrefs();
			// If pause scene has child, detach it
			if (hasChildScene()) {
				// Detach the pause options menu scene
				clearChildScene();
				// Show the pause button again and set paused flag to false
				pauseSprite.setVisible(true);
				paused = false;
			}
			returnValue = true;
			break;
		case MENU_EXIT:
			GameOptions.getInstance().getSoundPrefs();
			// Reset camera center to default value
			resourceManager.camera.setCenter(resourceManager.camera.getWidth()/2, resourceManager.camera.getHeight()/2);
			// Go to menu scene
			SceneManager.getInstance().loadMenuScene(resourceManager.engine);
			// Set paused flag to false
			paused = false;
			returnValue = true;
			break;
		}
		return returnValue;
	}
	private MenuScene pauseScene(){
		return null;
	}
	
	public void handleGameFinished(){
		// Stops the two-frame animation on its current frame and drops touch handling, so the
		// button no longer reacts once the game ends.
		pauseSprite.stopAnimation();
		unregisterTouchArea(pauseSprite);
	}
}
