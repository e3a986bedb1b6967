/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While running, ticks on the main looper: each tick runs the queued runnables, then the update
 * handlers, then the scene. Nothing is drawn.
 */
public class Engine {
	private final EngineOptions mEngineOptions;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();
	/**
	 * Both managers are made whatever the audio options say; AndEngine makes them only when the
	 * EngineOptions ask for sound or music, and its getters throw otherwise.
	 */
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = this::onTickUpdate;
	private long mFrameMillis = 1000 / 60;
	private long mLastTickMillis;
	private boolean mRunning;
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	protected void setFramesPerSecond(int pFramesPerSecond) {
		mFrameMillis = 1000 / pFramesPerSecond;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, mFrameMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public boolean isRunning() {
		return mRunning;
	}

	private void onTickUpdate() {
		final long now = SystemClock.uptimeMillis();
		onUpdate((now - mLastTickMillis) / 1000f);
		mLastTickMillis = now;
		if (mRunning)
			mHandler.postDelayed(mTick, mFrameMillis);
	}

	/**
	 * Takes float seconds, where AndEngine's Engine.onUpdate takes the elapsed nanoseconds as a
	 * long.
	 */
	public void onUpdate(float pSecondsElapsed) {
		final List<Runnable> runnables = new ArrayList<>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables)
			runnable.run();
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers))
			handler.onUpdate(pSecondsElapsed);
		getCamera().updateChaseEntity();
		if (mScene != null)
			mScene.onUpdate(pSecondsElapsed);
	}

	/** A touch in camera coordinates goes to the current scene while the engine runs. */
	public boolean onTouch(TouchEvent pTouchEvent) {
		return mRunning && mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
