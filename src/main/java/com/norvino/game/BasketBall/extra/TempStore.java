/*
 * Holds the last game score and play mode in one shared instance so scenes can pass them on; both
 * start at zero.
 */
package com.norvino.game.BasketBall.extra;

public class TempStore {
	private static final TempStore INSTANCE = new TempStore();
	private int score;
	private int playMode;

	public int getGameScore() {
		return score;
	}

	public void setGameScore(int score) {
		this.score = score;
	}

	public int getPlayMode() {
		return playMode;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	public static TempStore getInstance() {
		return INSTANCE;
	}
}
