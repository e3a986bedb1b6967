/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.opengl.texture.region;

/** An image cut into columns x rows equal tiles; its size is that of one tile. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final float mImageWidth, mImageHeight;
	private final int mColumns, mRows;

	public TiledTextureRegion(float pImageWidth, float pImageHeight, int pColumns, int pRows) {
		mImageWidth = pImageWidth;
		mImageHeight = pImageHeight;
		mColumns = pColumns;
		mRows = pRows;
	}

	@Override
	public float getWidth() {
		return mImageWidth / mColumns;
	}

	@Override
	public float getHeight() {
		return mImageHeight / mRows;
	}

	@Override
	public int getTileCount() {
		return mColumns * mRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mImageWidth, mImageHeight, mColumns, mRows);
	}
}
