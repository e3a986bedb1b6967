/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite showing one tile of its tiled region; animate steps through tiles on update. A play
 * count of -1 loops for ever.
 */
public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex, mFrame, mInitialPlays, mPlaysLeft;
	private float mFrameElapsedMillis;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getTileCount() {
		return mTileCount;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/**
	 * Only records the index, since this stub draws nothing; in the engine the index also selects
	 * which tile of the region the sprite draws.
	 */
	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void animate(long pFrameDurationEach) {
		animate(pFrameDurationEach, true, null);
	}

	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 1, pAnimationListener);
	}

	public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) {
		final long[] durations = new long[mTileCount];
		Arrays.fill(durations, pFrameDurationEach);
		startAnimation(durations, 0, pLoopCount, pAnimationListener);
	}

	public void animate(long[] pFrameDurations) {
		startAnimation(pFrameDurations, 0, LOOP_CONTINUOUS, null);
	}

	public void animate(long[] pFrameDurations, boolean pLoop, IAnimationListener pAnimationListener) {
		startAnimation(pFrameDurations, 0, pLoop ? LOOP_CONTINUOUS : 1, pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		startAnimation(Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1), pFirstTileIndex,
				pLoop ? LOOP_CONTINUOUS : 1, null);
	}

	private void startAnimation(long[] pFrameDurations, int pFirstTileIndex, int pPlays,
			IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mInitialPlays = pPlays;
		mPlaysLeft = pPlays;
		mAnimationListener = pAnimationListener;
		mFrame = 0;
		mFrameElapsedMillis = 0;
		mCurrentTileIndex = pFirstTileIndex;
		mAnimationRunning = true;
		if (mAnimationListener != null)
			mAnimationListener.onAnimationStarted(this, pPlays);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning)
			return;
		mFrameElapsedMillis += pSecondsElapsed * 1000;
		while (mAnimationRunning && mFrameElapsedMillis >= mFrameDurations[mFrame]) {
			mFrameElapsedMillis -= mFrameDurations[mFrame];
			final int oldTileIndex = mCurrentTileIndex;
			if (mFrame + 1 < mFrameDurations.length) {
				mFrame++;
			} else if (mPlaysLeft == LOOP_CONTINUOUS || --mPlaysLeft > 0) {
				if (mAnimationListener != null)
					mAnimationListener.onAnimationLoopFinished(this, mPlaysLeft, mInitialPlays);
				mFrame = 0;
			} else {
				mAnimationRunning = false;
				if (mAnimationListener != null)
					mAnimationListener.onAnimationFinished(this);
				return;
			}
			mCurrentTileIndex = mFirstTileIndex + mFrame;
			if (mAnimationListener != null)
				mAnimationListener.onAnimationFrameChanged(this, oldTileIndex, mCurrentTileIndex);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
