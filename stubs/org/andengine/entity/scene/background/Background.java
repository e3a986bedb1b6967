/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.scene.background;

/** A plain colour behind a scene; nothing is drawn. */
public class Background {
	private final float mRed, mGreen, mBlue;

	public Background(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void onUpdate(float pSecondsElapsed) {
	}
}
