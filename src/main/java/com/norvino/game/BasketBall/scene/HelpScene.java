/*
 * Shows the help screen as one background sprite that slides in from the right edge while growing
 * to full size. Pressing back calls SceneManager.loadMenuScene, which disposes this scene and
 * unloads its resources.
 */
package com.norvino.game.BasketBall.scene;

import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;

public class HelpScene extends BaseScene{
	/*---------------------------------------------------------------------
	 * Field declaration
     --------------------------------------------------------------------*/
	private HelpScene self;
	private Sprite helpBackgroundSprite;

	@Override
    public void createScene() {
        // The Runnable in disposeScene uses self to refer to this scene.
        self = this;
        createBackground();
        createHelpScene();
        openHelpScene();
    }
	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SETTING;
	}
	@Override
	public void disposeScene() {
		// The detach is queued for the engine's update thread, while dispose below runs
		// immediately on the calling thread.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}
    
	private void createBackground(){
		helpBackgroundSprite = new Sprite(0, 0, resourceManager.backgroundHelpSceneRegion, vertexBufferObjectManager);
		attachChild(helpBackgroundSprite);
	}
	private void createHelpScene(){
		setHelpComponentPosition();
	}
	
	private void openHelpScene(){
        helpBackgroundSprite.setPosition(camera.getWidth(), 0);
        // MoveXModifier reads getX() when it is constructed, so the slide runs from camera width
        // to 0 over 0.5 s alongside a scale from 0.1 to 1.
        helpBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
                                                                              new ScaleModifier(0.5f, 0.1f, 1.0f),
                                                                              new MoveXModifier(0.5f, helpBackgroundSprite.getX(), 0)));
        // Once the modifier runs, it sets X on every update, so this centring only lasts for Y. X
        // finishes at 0.
        helpBackgroundSprite.setPosition(camera.getWidth()/2 - helpBackgroundSprite.getWidth()/2,
                                         camera.getHeight()/2 - helpBackgroundSprite.getHeight()/2);
	}
    private void setHelpComponentPosition(){
	}
}
