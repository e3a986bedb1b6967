/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();
}
