/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		setFramesPerSecond(pFramesPerSecond);
	}
}
