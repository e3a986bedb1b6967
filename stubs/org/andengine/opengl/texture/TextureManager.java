/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.opengl.texture;

/** Textures keep no pixels here, so there is nothing to manage. */
public class TextureManager {
}
