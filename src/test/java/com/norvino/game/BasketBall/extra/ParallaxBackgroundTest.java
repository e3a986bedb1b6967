/*
 * Checks that each auto-scrolling parallax background adds its fourth constructor argument times
 * each update's seconds to one offset and leaves the other axis at zero.
 */
package com.norvino.game.BasketBall.extra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParallaxBackgroundTest {
	@Test
	public void offsetsGrowByRateTimesElapsedSeconds() {
		final AutoHorizontalParallaxBackground horizontal = new AutoHorizontalParallaxBackground(0, 0, 0, 10);
		horizontal.onUpdate(0.5f);
		horizontal.onUpdate(0.25f);
		// 10 × (0.5 + 0.25) = 7.5.
		assertEquals(7.5f, horizontal.mParallaxValueX, 1e-5);
		assertEquals(0, horizontal.mParallaxValueY, 0);

		final AutoVerticalParallaxBackground vertical = new AutoVerticalParallaxBackground(0, 0, 0, -4);
		vertical.onUpdate(2f);
		// -4 × 2 = -8.
		assertEquals(-8f, vertical.mParallaxValueY, 1e-5);
		assertEquals(0, vertical.mParallaxValueX, 0);
	}
}
