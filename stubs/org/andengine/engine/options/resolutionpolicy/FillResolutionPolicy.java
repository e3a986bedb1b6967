/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.engine.options.resolutionpolicy;

/** The camera is stretched over the whole view. */
public class FillResolutionPolicy {
}
