/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers side by side; it lasts as long as the longest of them. */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public ParallelEntityModifier(IEntityModifierListener pEntityModifierListener,
			IEntityModifier... pEntityModifiers) {
		super(longest(pEntityModifiers), pEntityModifierListener);
		mModifiers = pEntityModifiers;
	}

	private static float longest(IEntityModifier[] pEntityModifiers) {
		float duration = 0;
		for (IEntityModifier modifier : pEntityModifiers)
			duration = Math.max(duration, ((EntityModifier) modifier).getDuration());
		return duration;
	}

	@Override
	protected void onModifierUpdate(IEntity pItem, float pSecondsElapsed, float pPercentage) {
		// At the end every modifier is brought to its end values.
		for (IEntityModifier modifier : mModifiers)
			modifier.onUpdate(pPercentage >= 1 ? getDuration() : pSecondsElapsed, pItem);
	}
}
