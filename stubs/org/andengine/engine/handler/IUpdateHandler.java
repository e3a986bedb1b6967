/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
