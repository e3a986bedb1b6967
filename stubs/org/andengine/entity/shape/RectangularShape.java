/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/** A sized entity that can be a touch area; it scales about its middle by default. */
public class RectangularShape extends Entity {
	protected float mWidth, mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	@Override
	protected float getLocalCenterX() {
		return mWidth / 2;
	}

	@Override
	protected float getLocalCenterY() {
		return mHeight / 2;
	}

	/**
	 * Ignored in this stub, unlike the engine, which keeps both factors for drawing.
	 */
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}

	/** True when the scene point falls inside this shape after its and its parents' transforms. */
	public boolean contains(float pX, float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < mWidth && local[1] >= 0 && local[1] < mHeight;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
