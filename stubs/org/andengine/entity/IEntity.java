/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity;

public interface IEntity {
	void onUpdate(float pSecondsElapsed);

	Entity getParent();

	void setParent(Entity pParent);

	boolean detachSelf();

	int getZIndex();

	void setZIndex(int pZIndex);

	float[] getSceneCenterCoordinates();
}
