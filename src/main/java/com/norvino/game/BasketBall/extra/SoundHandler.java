/*
 * Keeps the game's music and sound effects in one shared instance mirroring ResourceManager's
 * audio fields. Music tracks and their play states sit in parallel arrays indexed 0 gallery, 1
 * menu, 2 result; pauseAllMusic and resumeMusic read and write these states, and MenuSprite also
 * updates the menu entry when it pauses music. resumeMusic chooses which track to restart from
 * SceneManager's current scene.
 */
package com.norvino.game.BasketBall.extra;

import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

public class SoundHandler {
	/**
	 * Created when the class is first used, and the constructor copies ResourceManager's audio
	 * fields at that moment, so those fields must already be assigned; later reassignments are not
	 * seen by the arrays.
	 */
	private static final SoundHandler INSTANCE = new SoundHandler();
	private final Music[] musicList;
	private Integer[] musicState;
	public final int STATE_PAUSED = 0, STATE_PLAYED = 1, STATE_RESUMED = 2;
	private final Sound[] soundList;

	public SoundHandler() {
		this.musicList = new Music[] {
				ResourceManager.getInstance().galleryMusic,
				ResourceManager.getInstance().menuMusic,
				ResourceManager.getInstance().resultMusic };
		// Each entry starts at -1, which matches none of the three state constants, so resumeMusic
		// plays a never-paused track instead of resuming it. Only indices 0 to 2 are read or
		// written.
		this.musicState = new Integer[] { -1, -1, -1, -1, -1 };

		this.soundList = new Sound[] {
				ResourceManager.getInstance().ballThrowSound,
				ResourceManager.getInstance().basketHitSound,
				ResourceManager.getInstance().birdSound,
				ResourceManager.getInstance().boxHitSound,
				ResourceManager.getInstance().goodShootSound,
				ResourceManager.getInstance().groundHitFastSound,
				ResourceManager.getInstance().groundHitSlowSound,
				ResourceManager.getInstance().hurrahSound,
				ResourceManager.getInstance().btnClickSound,
				ResourceManager.getInstance().timeoutSound,
				ResourceManager.getInstance().confirmSound,
				ResourceManager.getInstance().gameExitSound,
				ResourceManager.getInstance().keyPressedSound,
				ResourceManager.getInstance().negativeSound,
				ResourceManager.getInstance().positiveSound };
	}

	public int getGalleryMusicState() {
		return this.musicState[0];
	}

	public int getMenuMusicState() {
		return this.musicState[1];
	}

	public int getResultMusicState() {
		return this.musicState[2];
	}

	public void setGalleryMusicState(int galleryMusicState) {
		this.musicState[0] = galleryMusicState;
	}

	public void setMenuMusicState(int menuMusicState) {
		this.musicState[1] = menuMusicState;
	}

	public void setResultMusicState(int resultMusicState) {
		this.musicState[2] = resultMusicState;
	}

	/**
	 * Does nothing unless the engine is running and has a sound manager.
	 */
	public void pauseAllSound() {
		if (ResourceManager.getInstance().engine.isRunning()
				&& ResourceManager.getInstance().engine.getSoundManager() != null)
			ResourceManager.getInstance().engine.getSoundManager().onPause();
	}

	public void resumeAllSound() {
		ResourceManager.getInstance().engine.getSoundManager().onResume();

	}

	public void stopAllSound() {
		for (int i = 0; i < this.soundList.length; i++) {
			if (this.soundList[i].isLoaded())
				this.soundList[i].stop();
		}
	}

	/**
	 * Stops before releasing, and skips sounds that report not loaded.
	 */
	public void releaseAllSound() {
		this.stopAllSound();
		for (int i = 0; i < this.soundList.length; i++) {
			if (this.soundList[i].isLoaded())
				this.soundList[i].release();
		}
	}

	public void pauseAllMusic() {
		for (int i = 0; i < this.musicList.length; i++) {
			// Only tracks marked resumed are paused, and each is then marked paused so resumeMusic
			// resumes it from where it stopped.
			if (this.musicState[i] == this.STATE_RESUMED) {
				this.musicList[i].pause();
				this.musicState[i] = this.STATE_PAUSED;
			}
		}
	}

	public void resumeMusic() {
		switch (SceneManager.getInstance().getCurrentSceneType()) {
		case SCENE_MENU:
		case SCENE_SETTING:
		case SCENE_HELP:
			// Menu music restarts only when no child scene is open over the menu, setting or help
			// scene.
			if (!SceneManager.getInstance().getCurrentScene().hasChildScene()) {
				if (this.getMenuMusicState() == this.STATE_PAUSED)
					ResourceManager.getInstance().menuMusic.resume();
				else
					ResourceManager.getInstance().menuMusic.play();
				this.setMenuMusicState(this.STATE_RESUMED);
			}
			break;
		case SCENE_GAME:
			// Gallery music restarts when the game scene has no child scene, or when its child
			// scene holds more than three children.
			if (!SceneManager.getInstance().getCurrentScene().hasChildScene()
					|| SceneManager.getInstance().getCurrentScene()
							.getChildScene().getChildCount() > 3) {
				if (this.getGalleryMusicState() == this.STATE_PAUSED)
					ResourceManager.getInstance().galleryMusic.resume();
				else
					ResourceManager.getInstance().galleryMusic.play();
				this.setGalleryMusicState(this.STATE_RESUMED);
			}
			break;
		default:
			break;
		}		
	}
	
	public void playKeyPressedSound(){
		ResourceManager.getInstance().keyPressedSound.play();
	}
	
	public void playBtnClickSound(){
		ResourceManager.getInstance().btnClickSound.play();
	}
	
	public void playConfirmDialogSound(){
		ResourceManager.getInstance().confirmSound.play();
	}
	
	public void playNegativeSound(){
		ResourceManager.getInstance().negativeSound.play();

	}
	
	public void playPositiveSound(){
		ResourceManager.getInstance().positiveSound.play();
	}

	public static SoundHandler getInstance() {
		return INSTANCE;
	}
}
