/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

/**
 * A touch goes first to the child scene (a modal-touch child keeps it), then to the touch areas,
 * newest first, then to the scene touch listener. A modal-update child scene is updated alone.
 */
public class Scene extends Entity {
	private final List<RectangularShape> mTouchAreas = new ArrayList<>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private boolean mBackgroundEnabled = true;

	public void registerTouchArea(RectangularShape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(RectangularShape pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		// pModalDraw is ignored because nothing is drawn; in AndEngine it decides whether the
		// parent scene is still drawn under the child.
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public void setBackgroundEnabled(boolean pBackgroundEnabled) {
		// Stored but unused here since nothing is drawn; AndEngine uses it to decide whether the
		// background is drawn.
		mBackgroundEnabled = pBackgroundEnabled;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (isIgnoreUpdate())
			return;
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null)
			childScene.onUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch))
			return true;
		final List<RectangularShape> touchAreas = new ArrayList<>(mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final RectangularShape area = touchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				final float[] local = area.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1]))
					return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
