/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/** A scene laid out in camera coordinates, used for dialogs over another scene. */
public class CameraScene extends Scene {
	public CameraScene(Camera pCamera) {
	}
}
