package com.norvino.game.BasketBall.extra;

/**
 * Background whose vertical parallax value advances by itself on every update.
 */
public class AutoVerticalParallaxBackground extends ParallaxBackground2D {

	private final float mParallaxChangePerSecond;
	
	public AutoVerticalParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
	@Override
	public void onUpdate(float pSecondsElapsed){
		super.onUpdate(pSecondsElapsed);
		// Example: 10 per second over a 0.5 s update adds 5.
		mParallaxValueY += mParallaxChangePerSecond * pSecondsElapsed;
	}
}
