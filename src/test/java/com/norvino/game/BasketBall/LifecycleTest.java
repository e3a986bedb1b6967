/*
 * Pausing the activity must stop menu music and pause a sound that is playing. Resuming with
 * window focus restarts the music only while the sound preference is on.
 */
package com.norvino.game.BasketBall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.manager.ResourceManager;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void pausingPausesSoundAndMusicAndFocusResumesMusicOnlyWhenSoundIsOn() {
		final GameDriver game = GameDriver.atMenu();
		final Music menuMusic = ResourceManager.getInstance().menuMusic;
		final Sound click = ResourceManager.getInstance().btnClickSound;
		// A click is played first so that there is a live sound for the pause to stop.
		click.play();

		game.controller.pause();
		assertFalse(menuMusic.isPlaying());
		assertTrue(click.isPaused());
		game.controller.resume().windowFocusChanged(true);
		assertTrue(menuMusic.isPlaying());

		// With sound off, the same pause, resume and focus cycle must leave the music silent.
		GameOptions.getInstance().setSoundPrefs(false);
		game.controller.pause();
		game.controller.resume().windowFocusChanged(true);
		assertFalse(menuMusic.isPlaying());
	}
}
