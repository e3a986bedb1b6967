/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;

/** A plain view: nothing is rendered; its touches reach the engine in camera units. */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setEngine(Engine pEngine) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine == null || getWidth() == 0 || getHeight() == 0)
			return false;
		final float x = pEvent.getX() * mEngine.getCamera().getWidth() / getWidth();
		final float y = pEvent.getY() * mEngine.getCamera().getHeight() / getHeight();
		mEngine.onTouch(new TouchEvent(pEvent.getActionMasked(), x, y));
		return true;
	}
}
