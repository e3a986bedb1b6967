/* Stand-in for the game engine's Box2D extension (org.andengine.extension.physics.box2d) over the real gdx-box2d, written for this project: see README, stubs. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.RectangularShape;

/** Keeps the shape's centre on the body's position and its rotation at the body's angle. */
public class PhysicsConnector implements IUpdateHandler {
	private final RectangularShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(RectangularShape pShape, Body pBody) {
		this(pShape, pBody, true, true);
	}

	public PhysicsConnector(RectangularShape pShape, Body pBody, boolean pUdatePosition, boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public RectangularShape getShape() {
		return mShape;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mShape.setPosition(position.x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT - mShape.getWidth() / 2,
					position.y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT - mShape.getHeight() / 2);
		}
		if (mUpdateRotation)
			mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
	}

	@Override
	public void reset() {
	}
}
