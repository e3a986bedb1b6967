/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.util.modifier;

/**
 * AndEngine's onUpdate returns a float, not a boolean.
 */
public interface IModifier<T> {
	/** Advances the modifier; returns true once it has finished. */
	boolean onUpdate(float pSecondsElapsed, T pItem);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
