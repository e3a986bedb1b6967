package com.norvino.game.BasketBall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fenrirex.game.BasketballDrills.R;
import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives GameActivity as a user does: taps on the render view, the back key and looper time. */
public class GameDriver {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;

	public GameDriver() {
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the game and waits out the splash. */
	public static GameDriver atMenu() {
		final GameDriver driver = new GameDriver();
		// StartTest shows the menu arriving between 4.5 s and 5.5 s, so 5.5 s is past the splash.
		driver.idle(5.5);
		return driver;
	}

	/** A game after the tutorial: PLAY, then EASY (time attack) or MEDIUM (classic) in the level window. */
	public static GameDriver inGame(boolean pClassic) {
		final GameDriver driver = atMenu();
		// Clearing the first-play flag skips the tutorial, so PLAY opens the level window.
		GameOptions.getInstance().setFirstPlayFlag(false);
		driver.tap(400, 345);
		driver.tap(400, pClassic ? 310 : 220);
		return driver;
	}

	/** The text of a Text field of the current scene. */
	public String text(String pName) {
		return this.<Text>field(pName).getText().toString();
	}

	/** The balls in play: the scene's own animated sprites of six tiles. */
	public List<AnimatedSprite> balls() {
		final List<AnimatedSprite> balls = new ArrayList<>();
		// Only the scene's direct children are searched, and six tiles tell a ball from other
		// animated sprites.
		for (int i = 0; i < scene().getChildCount(); i++)
			if (scene().getChildByIndex(i) instanceof AnimatedSprite
					&& ((AnimatedSprite) scene().getChildByIndex(i)).getTileCount() == 6)
				balls.add((AnimatedSprite) scene().getChildByIndex(i));
		return balls;
	}

	public void idle(double pSeconds) {
		// Fractions of a millisecond are cut off, so 0.8 s is 800 ms and 0.0004 s is 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Taps at a camera point (800x480), scaled to the view, then lets 0.6 s pass. */
	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		// The 0.6 s gives the scene time to react before the next assertion.
		idle(0.6);
	}

	/** One touch event at a camera point (800x480), scaled to the view. */
	public void touch(int pAction, float pX, float pY) {
		final View view = activity.findViewById(R.id.SurfaceViewId);
		final long now = SystemClock.uptimeMillis();
		// For example, on a 1600x960 view, camera point (400,240) lands at (800,480).
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 800f,
				pY * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool and must not be used after this.
		event.recycle();
	}

	public void back() {
		// Only a key-down is sent, straight to onKeyDown.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.6);
	}

	public SceneManager.SceneType sceneType() {
		return SceneManager.getInstance().getCurrentSceneType();
	}

	public BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** A private field of the current scene, read as a user would see it on the screen. */
	@SuppressWarnings("unchecked")
	public <T> T field(String pName) {
		try {
			// Only fields declared on the scene's own class are found, and a wrong name fails the
			// test.
			final Field field = scene().getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(scene());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The strings of every Text under the current scene and its child scene. */
	public List<String> texts() {
		final List<String> texts = new ArrayList<>();
		collectTexts(scene(), texts);
		// Only one level of child scene is searched.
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
