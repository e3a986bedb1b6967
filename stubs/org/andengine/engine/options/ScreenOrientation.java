/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
