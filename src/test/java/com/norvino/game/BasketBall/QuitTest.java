/*
 * The menu's quit button and the back key both open the exit dialog and silence menu music. The
 * button acts on release: after a press and a move nothing has opened until the up event. No at x
 * 520 closes the dialog and restarts the music. Yes at x 280 finishes the activity.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.norvino.game.BasketBall.manager.ResourceManager;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuitTest {
	@Test
	public void quitAndBackOpenTheExitDialogNoClosesItYesFinishes() {
		final GameDriver game = GameDriver.atMenu();
		final Music menuMusic = ResourceManager.getInstance().menuMusic;

		// The events are sent one by one instead of with tap, so the state between press and
		// release can be checked.
		game.touch(MotionEvent.ACTION_DOWN, 650, 345);
		game.touch(MotionEvent.ACTION_MOVE, 650, 345);
		game.idle(0.1);
		assertFalse(game.scene().hasChildScene());
		game.touch(MotionEvent.ACTION_UP, 650, 345);
		game.idle(0.5);
		assertTrue(game.scene().hasChildScene());
		assertFalse(menuMusic.isPlaying());
		game.tap(520, 295);
		assertFalse(game.scene().hasChildScene());
		assertTrue(menuMusic.isPlaying());
		assertFalse(game.activity.isFinishing());

		game.back();
		assertTrue(game.scene().hasChildScene());
		assertFalse(menuMusic.isPlaying());
		game.tap(280, 295);
		assertTrue(game.activity.isFinishing());
	}
}
