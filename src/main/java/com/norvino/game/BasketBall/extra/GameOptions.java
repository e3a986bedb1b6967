/*
 * Keeps the game's settings and per-mode statistics in one private SharedPreferences file behind a
 * single eager instance. initGameData must run first, because until then gamePrefs and editor are
 * null. It fills in each missing key with its default, and every setter commits at once through
 * the shared editor. Per-mode getters and setters pick their key from the mode number 1, 2 or 3;
 * any other number reads 0 and writes nothing.
 */
package com.norvino.game.BasketBall.extra;

import android.content.SharedPreferences;

import com.norvino.game.BasketBall.GameActivity;

public class GameOptions {

	public SharedPreferences gamePrefs;
	public SharedPreferences.Editor editor;
	
	/**
	 * Name of the preferences file; changing it points at a new, empty file, so saved scores would
	 * fall back to defaults.
	 */
	private static final String GAME_PREFS = "GAME_BASKETBALL_POWERED_BY_SIMON";
	
	/**
	 * These numbers are what getGameModePrefs returns and what the per-mode methods switch on.
	 */
	private final int CLASSIC_MODE = 1;
	private final int ARCADE_MODE = 2;
	private final int TIME_ATTACK_MODE = 3;
	
	public boolean getSoundPrefs(){
		// Defaults to true when the key has never been written.
		return gamePrefs.getBoolean("sound", true);
	}
	
	public boolean getVibrationPrefs(){
		return gamePrefs.getBoolean("vibration", true);
	}
	
	public int getGameModePrefs(){
		return gamePrefs.getInt("game_mode", CLASSIC_MODE);
	}
	
	public void setSoundPrefs(boolean isSoundEnabled) {
		editor.putBoolean("sound", isSoundEnabled);
		// commit writes to disk synchronously on the calling thread before returning.
		editor.commit();
	}
	
	public void setVibrationPrefs(boolean vibration_status){
		editor.putBoolean("vibration", vibration_status);
		editor.commit();
	}
	
	/**
	 * Any int is stored; nothing checks that it is 1, 2 or 3.
	 */
	public void setGameModePrefs(int game_mode){
		editor.putInt("game_mode", game_mode);
		editor.commit();
	}
	
	/**
	 * Example: mode 2 reads arcade_high_score; mode 4 matches no case and returns 0 without a
	 * read.
	 */
	public long getHighScorePrefs(int game_mode){
		long highScore = 0;
		
		switch(game_mode){
		case CLASSIC_MODE:
			highScore = gamePrefs.getLong("classic_high_score", 0);
			break;
		case ARCADE_MODE:
			highScore = gamePrefs.getLong("arcade_high_score", 0);
			break;
		case TIME_ATTACK_MODE:
			highScore = gamePrefs.getLong("time_attack_high_score", 0);
			break;
		}
		
		return highScore;
	}
	
	/**
	 * A mode outside 1 to 3 falls through the switch and stores nothing.
	 */
	public void setPlayCountPrefs(int game_mode, long val){
		switch(game_mode){
		case CLASSIC_MODE:
			editor.putLong("classic_play_count", val);
			editor.commit();
			break;
		case ARCADE_MODE:
			editor.putLong("arcade_play_count", val);
			editor.commit();
			break;
		case TIME_ATTACK_MODE:
			editor.putLong("time_attack_play_count", val);
			editor.commit();
			break;
		}
	}
	
	public long getPlayCountPrefs(int game_mode){
		long playCount = 0;
		
		switch(game_mode){
		case CLASSIC_MODE:
			playCount = gamePrefs.getLong("classic_play_count", 0);
			break;
		case ARCADE_MODE:
			playCount = gamePrefs.getLong("arcade_play_count", 0);
			break;
		case TIME_ATTACK_MODE:
			playCount = gamePrefs.getLong("time_attack_play_count", 0);
			break;
		}
		
		return playCount;
	}
	
	public void setAvgScorePrefs(int game_mode, float val){
		switch(game_mode){
		case CLASSIC_MODE:
			editor.putFloat("classic_avg_score", val);
			editor.commit();
			break;
		case ARCADE_MODE:
			editor.putFloat("arcade_avg_score", val);
			editor.commit();
			break;
		case TIME_ATTACK_MODE:
			editor.putFloat("time_attack_avg_score", val);
			editor.commit();
			break;
		}
	}
	
	public float getAvgScorePrefs(int game_mode){
		float avgScore = 0f;
		
		switch(game_mode){
		case CLASSIC_MODE:
			avgScore = gamePrefs.getFloat("classic_avg_score", 0);
			break;
		case ARCADE_MODE:
			avgScore = gamePrefs.getFloat("arcade_avg_score", 0);
			break;
		case TIME_ATTACK_MODE:
			avgScore = gamePrefs.getFloat("time_attack_avg_score", 0);
			break;
		}
		
		return avgScore;
	}
	
	public void setHighScorePrefs(int game_mode, long val){
		switch(game_mode){
		case CLASSIC_MODE:
			editor.putLong("classic_high_score", val);
			editor.commit();
			break;
		case ARCADE_MODE:
			editor.putLong("arcade_high_score", val);
			editor.commit();
			break;
		case TIME_ATTACK_MODE:
			editor.putLong("time_attack_high_score", val);
			editor.commit();
			break;
		}
	}
	
	/**
	 * An absent key yields true, so a fresh install counts as a first play.
	 */
	public Boolean getFirstPlayFlag(){
		return gamePrefs.getBoolean("first_play", true);
	}
	
	public void setFirstPlayFlag(Boolean isItFirstPlay){
		editor.putBoolean("first_play", isItFirstPlay);
		editor.commit();
	}

	public static GameOptions getInstance()
	{
	    return INSTANCE;
	}
	
	/**
	 * Created when the class loads, but the preferences stay unset until initGameData.
	 */
	private static final GameOptions INSTANCE = new GameOptions();
	
	/**
	 * Overwrites every key with its default, issuing one commit per setter, thirteen in all.
	 */
	public void resetGameData(){
		setSoundPrefs(true);
		setVibrationPrefs(true);
		setGameModePrefs(CLASSIC_MODE);
		setHighScorePrefs(CLASSIC_MODE, 0);
		
		setHighScorePrefs(ARCADE_MODE, 0);
		setHighScorePrefs(TIME_ATTACK_MODE, 0);
		
		setPlayCountPrefs(CLASSIC_MODE, 0);
		setPlayCountPrefs(ARCADE_MODE, 0);
		setPlayCountPrefs(TIME_ATTACK_MODE, 0);
		
		setAvgScorePrefs(CLASSIC_MODE, 0);
		setAvgScorePrefs(ARCADE_MODE, 0);
		setAvgScorePrefs(TIME_ATTACK_MODE, 0);
		
		setFirstPlayFlag(true);
	}
	
	public void initGameData(GameActivity gameActivity) {
		// Mode 0 is MODE_PRIVATE, so only this app reads the file.
		gamePrefs = gameActivity.getSharedPreferences(GAME_PREFS, 0);
		editor = gamePrefs.edit();
		
		// Sound and vibration
		if (!gamePrefs.contains("sound") && !gamePrefs.contains("vibration")) {
			editor.putBoolean("sound", true);
			editor.putBoolean("vibration", true);
			editor.commit();
		}

		// Game mode
		if (!gamePrefs.contains("game_mode")) {
			editor.putInt("game_mode", CLASSIC_MODE);
			editor.commit();
		}

		// High scores
		initHighScore();
		
		// Play count
		initPlayCount();
				
		// Average Score
		initAvgScore();
				
		// First time play
		initFirstTimePlayFlag();
	}
	
	/**
	 * Each missing key is added as 0 while existing values are kept, so scores survive restarts.
	 */
	private void initHighScore(){
		// Classic mode high score
		if(!gamePrefs.contains("classic_high_score")){
			editor.putLong("classic_high_score", 0);
			editor.commit();
		}
		// Arcade mode high score
		if(!gamePrefs.contains("arcade_high_score")){
			editor.putLong("arcade_high_score", 0);
			editor.commit();
		}
		// Time attack mode high score
		if(!gamePrefs.contains("time_attack_high_score")){
			editor.putLong("time_attack_high_score", 0);
			editor.commit();
		}
	}
		
	private void initPlayCount(){
		// Classic mode play count
		if(!gamePrefs.contains("classic_play_count")){
			editor.putLong("classic_play_count", 0);
			editor.commit();
		}
		// Arcade mode play count
		if(!gamePrefs.contains("arcade_play_count")){
			editor.putLong("arcade_play_count", 0);
			editor.commit();
		}
		// Time attack mode play count
		if(!gamePrefs.contains("time_attack_play_count")){
			editor.putLong("time_attack_play_count", 0);
			editor.commit();
		}
	}
		
	/**
	 * Stored as floats to match getFloat in getAvgScorePrefs; a long under the same key would make
	 * that read fail.
	 */
	private void initAvgScore(){
		// Classic mode average score
		if(!gamePrefs.contains("classic_avg_score")){
			editor.putFloat("classic_avg_score", 0);
			editor.commit();
		}
		// Arcade mode average score
		if(!gamePrefs.contains("arcade_avg_score")){
			editor.putFloat("arcade_avg_score", 0);
			editor.commit();
		}
		// Time attack mode average score
		if(!gamePrefs.contains("time_attack_avg_score")){
			editor.putFloat("time_attack_avg_score", 0);
			editor.commit();
		}
	}
	
	/**
	 * Written once here; setFirstPlayFlag changes it afterwards.
	 */
	private void initFirstTimePlayFlag(){
		// First time play/install
		if(!gamePrefs.contains("first_play")){
			editor.putBoolean("first_play", true);
			editor.commit();
		}
	}
}
