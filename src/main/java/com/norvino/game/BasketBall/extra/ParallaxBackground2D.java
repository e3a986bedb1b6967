package com.norvino.game.BasketBall.extra;

import org.andengine.entity.scene.background.Background;

/**
 * A plain background that holds the X and Y parallax offsets; the auto-scrolling subclasses move
 * them on each update.
 */
public class ParallaxBackground2D extends Background {
	/**
	 * Both offsets start at zero, and this class itself never changes them.
	 */
	protected float mParallaxValueX;
	protected float mParallaxValueY;

	public ParallaxBackground2D(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}
}
