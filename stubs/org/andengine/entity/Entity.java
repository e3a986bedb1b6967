/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * Position (top left, relative to the parent), scale about the scale centre, rotation, colour and
 * children. An update runs, unless updates are ignored, the modifiers, the handlers, then the
 * children.
 */
public class Entity implements IEntity {
	protected List<IEntity> mChildren;
	private Entity mParent;
	protected float mX, mY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private float mRotation;
	private boolean mVisible = true, mIgnoreUpdate;
	private int mZIndex;
	private Color mColor = new Color(1, 1, 1);
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setColor(Color pColor) {
		mColor = pColor;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mColor = new Color(pRed, pGreen, pBlue);
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public Entity getParent() {
		return mParent;
	}

	@Override
	public void setParent(Entity pParent) {
		mParent = pParent;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	/** Nothing is held for drawing, so there is nothing to free. */
	public void dispose() {
	}

	public int getChildCount() {
		return mChildren == null ? 0 : mChildren.size();
	}

	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(IEntity pEntity) throws IllegalStateException {
		if (pEntity.getParent() != null)
			throw new IllegalStateException("pEntity already has a parent!");
		if (mChildren == null)
			mChildren = new ArrayList<>();
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if (mChildren == null || !mChildren.remove(pEntity))
			return false;
		pEntity.setParent(null);
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void sortChildren() {
		if (mChildren != null)
			Collections.sort(mChildren, Comparator.comparingInt(IEntity::getZIndex));
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate)
			onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<>(mEntityModifiers))
			if (modifier.onUpdate(pSecondsElapsed, this))
				mEntityModifiers.remove(modifier);
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers))
			handler.onUpdate(pSecondsElapsed);
		if (mChildren != null)
			for (IEntity child : new ArrayList<>(mChildren))
				child.onUpdate(pSecondsElapsed);
	}

	protected float getLocalCenterX() {
		return 0;
	}

	protected float getLocalCenterY() {
		return 0;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(getLocalCenterX(), getLocalCenterY());
	}

	/** Applies this entity's and its parents' scale and position. */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		// Rotation is ignored here, unlike AndEngine, whose local-to-scene transform also rotates
		// about the rotation centre.
		float x = pX, y = pY;
		for (Entity e = this; e != null; e = e.mParent) {
			x = e.mX + e.mScaleCenterX + (x - e.mScaleCenterX) * e.mScaleX;
			y = e.mY + e.mScaleCenterY + (y - e.mScaleCenterY) * e.mScaleY;
		}
		return new float[] { x, y };
	}

	/** Undoes the parents' and this entity's position and scale. */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		// As above, rotation is not undone here, unlike AndEngine.
		final float[] point = mParent == null ? new float[] { pX, pY }
				: mParent.convertSceneToLocalCoordinates(pX, pY);
		point[0] = mScaleCenterX + (point[0] - mX - mScaleCenterX) / mScaleX;
		point[1] = mScaleCenterY + (point[1] - mY - mScaleCenterY) / mScaleY;
		return point;
	}
}
