/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.audio.music;

/** A track that plays no audio but keeps its state: playing, paused, position, looping, volume. */
public class Music {
	private boolean mPlaying, mPaused, mLooping, mReleased;
	private int mPosition;
	private float mVolume = 1;

	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void resume() {
		play();
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	/**
	 * Replay after stop works here; a stopped MediaPlayer needs preparing first.
	 */
	public void stop() {
		mPlaying = false;
		mPaused = false;
		mPosition = 0;
	}

	public void seekTo(int pMilliseconds) {
		mPosition = pMilliseconds;
	}

	public void release() {
		stop();
		mReleased = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public int getPosition() {
		return mPosition;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public boolean isReleased() {
		return mReleased;
	}
}
