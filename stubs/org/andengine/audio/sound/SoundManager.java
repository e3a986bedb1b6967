/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

/** Pauses and resumes every sound it made. */
public class SoundManager {
	private final List<Sound> mSounds = new ArrayList<>();

	void add(Sound pSound) {
		mSounds.add(pSound);
	}

	public void onPause() {
		for (Sound sound : mSounds)
			sound.pause();
	}

	public void onResume() {
		for (Sound sound : mSounds)
			sound.resume();
	}
}
