/*
 * Background whose horizontal parallax value advances by itself on every update.
 */
package com.norvino.game.BasketBall.extra;

public class AutoHorizontalParallaxBackground extends ParallaxBackground2D {
	
	private final float mParallaxChangePerSecond;
	
	public AutoHorizontalParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
	@Override
	public void onUpdate(float pSecondsElapsed){
		super.onUpdate(pSecondsElapsed);
		// Example: 10 per second over a 0.5 s update adds 5.
		this.mParallaxValueX += this.mParallaxChangePerSecond * pSecondsElapsed;
	}
}
