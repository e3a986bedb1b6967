/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs for its duration, telling its listener of the start and the finish. */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	public float getDuration() {
		return mDuration;
	}

	/**
	 * Returns whether it finished here; AndEngine returns the seconds this update used.
	 */
	@Override
	public boolean onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished)
			return true;
		if (!mStarted) {
			mStarted = true;
			if (mListener != null)
				mListener.onModifierStarted(this, pItem);
		}
		mSecondsElapsed += pSecondsElapsed;
		final float percentage = mDuration <= 0 ? 1 : Math.min(1, mSecondsElapsed / mDuration);
		onModifierUpdate(pItem, pSecondsElapsed, percentage);
		if (percentage >= 1) {
			mFinished = true;
			if (mListener != null)
				mListener.onModifierFinished(this, pItem);
		}
		return mFinished;
	}

	/** Sets the item's values at this point of the modifier; the end is reached at percentage 1. */
	protected abstract void onModifierUpdate(IEntity pItem, float pSecondsElapsed, float pPercentage);

	protected static float between(float pFrom, float pTo, float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
