package com.norvino.game.BasketBall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fenrirex.game.BasketballDrills.R;
import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.manager.SceneManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives GameActivity as a user does: taps on the render view, the back key and looper time. */
public class GameDriver {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;

	public GameDriver() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the game and waits out the splash. */
	public static GameDriver atMenu() {
		final GameDriver driver = new GameDriver();
		driver.idle(5.5);
		return driver;
	}

	public void idle(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Taps at a camera point (800x480), scaled to the view, then lets 0.6 s pass. */
	public void tap(float pX, float pY) {
		final View view = activity.findViewById(R.id.SurfaceViewId);
		final float x = pX * view.getWidth() / 800f, y = pY * view.getHeight() / 480f;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final long now = SystemClock.uptimeMillis();
			final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		idle(0.6);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.6);
	}

	public SceneManager.SceneType sceneType() {
		return SceneManager.getInstance().getCurrentSceneType();
	}

	public BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** The strings of every Text under the current scene and its child scene. */
	public List<String> texts() {
		final List<String> texts = new ArrayList<>();
		collectTexts(scene(), texts);
		if (scene().hasChildScene())
			collectTexts(scene().getChildScene(), texts);
		return texts;
	}

	private static void collectTexts(Entity pEntity, List<String> pTexts) {
		if (pEntity instanceof Text)
			pTexts.add(((Text) pEntity).getText().toString());
		for (int i = 0; i < pEntity.getChildCount(); i++)
			collectTexts((Entity) pEntity.getChildByIndex(i), pTexts);
	}
}
