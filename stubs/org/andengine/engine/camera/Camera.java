/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.engine.camera;

import org.andengine.entity.IEntity;

public class Camera {
	private float mXMin, mYMin;
	private final float mWidth, mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mXMin = pCenterX - mWidth / 2;
		mYMin = pCenterY - mHeight / 2;
	}

	/** Hook for following an entity; the engine calls updateChaseEntity every frame. */
	public void setChaseEntity(IEntity pChaseEntity) {
	}

	/**
	 * Empty here; AndEngine centres on the chased entity.
	 */
	public void updateChaseEntity() {
	}
}
