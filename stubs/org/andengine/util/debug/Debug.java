/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
	private Debug() {
	}

	/**
	 * Unlike AndEngine, logs regardless of debug level.
	 */
	public static void e(Throwable pThrowable) {
		Log.e("AndEngine", "Error", pThrowable);
	}
}
