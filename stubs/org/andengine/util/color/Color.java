/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.util.color;

/**
 * Unlike AndEngine's Color, this stores no alpha.
 */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color YELLOW = new Color(1, 1, 0);

	private final float mRed, mGreen, mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
