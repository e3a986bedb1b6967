/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();
}
