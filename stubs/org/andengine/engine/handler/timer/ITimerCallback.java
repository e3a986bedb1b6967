/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
