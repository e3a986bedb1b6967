package com.norvino.game.BasketBall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvino.game.BasketBall.manager.SceneManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: builds GameActivity as Android would, lets the main looper run six seconds and prints
 * the scene shown at each second. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// The activity is set up as in the app, with no test driver.
		Robolectric.buildActivity(GameActivity.class).setup();
		// Seconds 0 to 6 give seven lines, which cover the switch from splash to menu.
		for (int second = 0; second <= 6; second++) {
			System.out.println(second + " s: " + SceneManager.getInstance().getCurrentSceneType());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}
}
