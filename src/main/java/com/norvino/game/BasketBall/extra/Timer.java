/*
 * Engine update handler that calls a callback each time accumulated frame time reaches an
 * interval.
 */
package com.norvino.game.BasketBall.extra;

import org.andengine.engine.handler.IUpdateHandler;

public class Timer implements IUpdateHandler {
	private float mInterval;
	private ITimerCallback mCallback;
	private float mSecondsElapsed;

	public Timer(float pInterval,ITimerCallback pCallback) {
		this.mInterval = pInterval;
		this.mCallback = pCallback;
	}
	
	public void setInterval(float pInterval){
		mInterval = pInterval;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		this.mSecondsElapsed += pSecondsElapsed;
		if (this.mSecondsElapsed >= this.mInterval) {
			// Subtracting carries the remainder: with interval 1 and updates of 0.6, ticks come at
			// 1.2 (leaving 0.2) and 1.4 (leaving 0.4); at most one tick fires per update.
			this.mSecondsElapsed -= this.mInterval;
			this.mCallback.onTick();
		}
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}

	public interface ITimerCallback {
		public void onTick();
	}
}
