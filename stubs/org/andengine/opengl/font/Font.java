/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(ITexture pTexture, Typeface pTypeface, float pSize, int pColor) {
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	public float getSize() {
		return mSize;
	}

	public void load() {
		mTexture.load();
	}
}
