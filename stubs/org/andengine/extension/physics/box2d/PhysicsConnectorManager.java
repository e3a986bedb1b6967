/* Stand-in for the game engine's Box2D extension (org.andengine.extension.physics.box2d) over the real gdx-box2d, written for this project: see README, stubs. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public PhysicsConnector findPhysicsConnectorByShape(RectangularShape pShape) {
		for (PhysicsConnector connector : this)
			if (connector.getShape() == pShape)
				return connector;
		return null;
	}
}
