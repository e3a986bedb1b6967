/* Stand-in for the game engine (org.andengine), written for this project: see README, stubs. */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Lines of text; its size, enough for layout, follows the longest line and the font size. */
public class Text extends RectangularShape {
	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	/**
	 * The maximum is ignored here; the engine throws when later text exceeds it.
	 */
	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
		setScaleCenter(mWidth / 2, mHeight / 2);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		mText = pText;
		int longest = 0;
		final String[] lines = pText.toString().split("\n", -1);
		for (String line : lines)
			longest = Math.max(longest, line.length());
		mWidth = longest * mFont.getSize() * 0.6f;
		mHeight = lines.length * mFont.getSize();
	}
}
