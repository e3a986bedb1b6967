/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.ui.activity;

import org.andengine.opengl.view.RenderSurfaceView;

/** Shows the layout of getLayoutID and hands the engine to its render surface view. */
public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		((RenderSurfaceView) findViewById(getRenderSurfaceViewID())).setEngine(mEngine);
	}
}
