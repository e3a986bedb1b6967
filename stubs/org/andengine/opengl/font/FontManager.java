/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.opengl.font;

/** Fonts draw nothing here, so there is nothing to manage. */
public class FontManager {
}
