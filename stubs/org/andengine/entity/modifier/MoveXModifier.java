/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class MoveXModifier extends EntityModifier {
	private final float mFromX, mToX;

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, null);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onModifierUpdate(IEntity pItem, float pSecondsElapsed, float pPercentage) {
		((Entity) pItem).setX(between(mFromX, mToX, pPercentage));
	}
}
