/*
 * Displays the stored best scores for two game modes on a background that slides and scales into
 * view. createBackground builds the background and its two score texts from GameOptions
 * preferences, then openScoreScene starts the 0.5 second entrance animation. The back key returns
 * to the menu through SceneManager, and the scene registers no touch areas.
 */
package com.norvino.game.BasketBall.scene;

import com.norvino.game.BasketBall.base.BaseScene;
import com.norvino.game.BasketBall.extra.GameOptions;
import com.norvino.game.BasketBall.manager.SceneManager;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class ScoreScene extends BaseScene {

	private Sprite scoreBackgroundSprite;
	private Text fixedTimeBestScore,fixedShotBestScore;

	/**
	 * Mode ids passed to GameOptions to choose which high score to read; only the classic and
	 * time-attack ids are used here.
	 */
	private final int CLASSIC_MODE = 1;
	private final int ARCADE_MODE = 2;
	private final int TIME_ATTACK_MODE = 3;

	@Override
	public void createScene() {
		createBackground();
		openScoreScene();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SCORE;
	}

	@Override
	public void disposeScene() {
		gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	private void createBackground() {
		scoreBackgroundSprite = new Sprite(0, 0, resourceManager.backgroundScoreSceneRegion, vertexBufferObjectManager);
		fixedTimeBestScore = new Text(0, 0, resourceManager.font, "",100, vertexBufferObjectManager);
		fixedShotBestScore = new Text(0, 0, resourceManager.font, "",100, vertexBufferObjectManager);
		
		// Each label shows a header and the score on a second line indented by four spaces, within
		// the 100 character Text capacity set above. The left label reads the time-attack score
		// and the right one the classic score.
		fixedTimeBestScore.setText("TOP SCORE\n    "  + GameOptions.getInstance().getHighScorePrefs(TIME_ATTACK_MODE));
		fixedShotBestScore.setText("TOP SCORE\n    "  + GameOptions.getInstance().getHighScorePrefs(CLASSIC_MODE));
		
		fixedTimeBestScore.setPosition(150, 250);
		fixedShotBestScore.setPosition(550, 250);
		
		fixedShotBestScore.setScale(1.5f);
		fixedTimeBestScore.setScale(1.5f);
		
		fixedShotBestScore.setColor(new Color(0.7f,0.2f,0));
		fixedTimeBestScore.setColor(new Color(0.7f,0.2f,0));
		
		scoreBackgroundSprite.attachChild(fixedTimeBestScore);
		scoreBackgroundSprite.attachChild(fixedShotBestScore);
		
		attachChild(scoreBackgroundSprite);
	}

	private void openScoreScene() {
		scoreBackgroundSprite.setPosition(0, camera.getHeight());

		// MoveYModifier captures the current y, the camera height, when constructed, so the slide
		// starts from there even though the next statement recentres the sprite. The modifier then
		// drives y to 0, while the centred x stays because only y is animated.
		scoreBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.5f,0.1f,1), new MoveYModifier(0.5f,
						scoreBackgroundSprite.getY(), 0)) );

		scoreBackgroundSprite
				.setPosition(camera.getWidth() / 2 - scoreBackgroundSprite.getWidth() / 2,
						camera.getHeight() / 2 - scoreBackgroundSprite.getHeight() / 2);

	}

	private void setScoreSceneComponentPosition() {
	}

}
