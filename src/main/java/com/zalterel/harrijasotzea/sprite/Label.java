/*
 * Draws one string from resources in red, centred on the game area, and makes it blink while
 * enabled. Each draw advances a ten-step counter, and the text is painted only in the first half
 * of that cycle.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class Label {
	protected static final int BMP_DELAY = 10;
	/** The paint. */
	private Paint paint = null;
	private String txt;
	protected int currentFrame = 0;
	private int x = 0;
	private int y = 0;
	protected boolean enabled;

	public Label(GameView gameView, Resources resources) {
		txt = resources.getText(R.string.gameGo).toString();
		paint = new Paint();
		Typeface typeFace = ResourcesCompat
				.getFont(gameView.getContext(), R.font.oldgamefatty);
		float textSize = resources.getDimension(R.dimen.text_label);

		paint.setTypeface(typeFace);
		paint.setTextAlign(Align.CENTER);
		paint.setColor(resources.getColor(R.color.red));
		paint.setTextSize(textSize);
		x = gameView.getGameWidth() / 2;
		// ascent is negative, so subtracting half of ascent plus descent puts the text's vertical
		// middle at the centre. For example, ascent -30 and descent 10 give y = height/2 + 10.
		y = gameView.getGameHeight() / 2 - (int) ((paint.descent() + paint.ascent()) / 2);
		enabled = true;
	}

	protected void update() {
		currentFrame++;
		if (currentFrame >= BMP_DELAY)
			currentFrame = 0;
	}

	/**
	 * Drawing.
	 * 
	 * @param canvas
	 *            the canvas
	 */
	public void drawing(Canvas canvas) {
		if (!enabled)
			return;
		update();
		// Counter values 0 to 4 draw and 5 to 9 skip, so the text shows for five calls and then
		// hides for five.
		if (currentFrame < BMP_DELAY / 2)
			canvas.drawText(txt, x, y, paint);
	}

	public void clear() {
		enabled = false;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
