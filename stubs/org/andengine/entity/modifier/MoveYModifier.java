/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class MoveYModifier extends EntityModifier {
	private final float mFromY, mToY;

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration, null);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onModifierUpdate(IEntity pItem, float pSecondsElapsed, float pPercentage) {
		((Entity) pItem).setY(between(mFromY, mToY, pPercentage));
	}
}
