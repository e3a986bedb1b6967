/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/** Moves along the quadratic Bezier curve from point 1 through control point 2 to point 3. */
public class QuadraticBezierCurveMoveModifier extends EntityModifier {
	private final float mX1, mY1, mX2, mY2, mX3, mY3;

	public QuadraticBezierCurveMoveModifier(float pDuration, float pX1, float pY1, float pX2, float pY2,
			float pX3, float pY3, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mX1 = pX1;
		mY1 = pY1;
		mX2 = pX2;
		mY2 = pY2;
		mX3 = pX3;
		mY3 = pY3;
	}

	@Override
	protected void onModifierUpdate(IEntity pItem, float pSecondsElapsed, float pPercentage) {
		final float u = 1 - pPercentage;
		final float a = u * u, b = 2 * u * pPercentage, c = pPercentage * pPercentage;
		((Entity) pItem).setPosition(a * mX1 + b * mX2 + c * mX3, a * mY1 + b * mY2 + c * mY3);
	}
}
