/*
 * Base for the game's scenes: the constructor copies shared engine, camera, activity and
 * buffer-manager references from the resource manager, then builds the scene through createScene.
 */
package com.norvino.game.BasketBall.base;

import com.norvino.game.BasketBall.GameActivity;
import com.norvino.game.BasketBall.manager.ResourceManager;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	protected ResourceManager resourceManager;
	protected Engine engine;
	protected BoundCamera camera;
	protected GameActivity gameActivity;
	protected VertexBufferObjectManager vertexBufferObjectManager;

	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	public BaseScene(){
		this.resourceManager = ResourceManager.getInstance();
		this.engine = resourceManager.engine;
		this.camera = resourceManager.camera;
		this.gameActivity = resourceManager.gameActivity;
		this.vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
		// Runs before any subclass constructor body or field initializer, so createScene must not
		// rely on subclass fields, and values it stores in initialized fields get overwritten.
		createScene();
	}
	
	//---------------------------------------------
	// ABSTRACT METHODS
	//---------------------------------------------
	public abstract void createScene();
	/**
	 * Called by the activity on the back key.
	 */
	public abstract void onBackKeyPressed();
	public abstract SceneManager.SceneType getSceneType();
	public abstract void disposeScene(); 
}
