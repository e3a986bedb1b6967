/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.scene.menu;

import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class MenuScene extends CameraScene {
	public MenuScene() {
		super(null);
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}
}
