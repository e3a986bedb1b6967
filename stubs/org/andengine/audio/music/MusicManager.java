/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> mMusics = new ArrayList<>();

	void add(Music pMusic) {
		mMusics.add(pMusic);
	}
}
