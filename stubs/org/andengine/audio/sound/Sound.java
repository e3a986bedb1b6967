/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.audio.sound;

/** A sound effect that plays no audio but keeps its state: playing, paused, volume, loaded. */
public class Sound {
	/**
	 * Loaded from the start here; a SoundPool load completes later.
	 */
	private boolean mPlaying, mPaused, mLoaded = true, mReleased;
	private int mPlayCount;
	private float mVolume = 1;

	public void play() {
		mPlaying = true;
		mPaused = false;
		mPlayCount++;
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			mPlaying = true;
			mPaused = false;
		}
	}

	public void release() {
		stop();
		mLoaded = false;
		mReleased = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public boolean isReleased() {
		return mReleased;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
