/*
 * Draws the score as text at the top-left in bold red oldgamefatty, with the number padded to
 * three digits.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class Score extends Sprite {
	/** The paint. */
	private Paint paint = null;
	private int textSize = 0;

	public Score(GameView gameView, Resources resources, float scale) {
		super(gameView);
		// Multiplies the dimension by scale and rounds to the nearest pixel by adding 0.5 before
		// truncating.
		textSize = (int) (resources.getDimension(R.dimen.text_pmain) * scale + 0.5f);
		paint = new Paint();
		paint.setColor(resources.getColor(R.color.red));
		Typeface typeFace = ResourcesCompat
				.getFont(gameView.getContext(), R.font.oldgamefatty);
		Typeface bold = Typeface.create(typeFace, Typeface.BOLD);
		paint.setTypeface(bold);
		paint.setTextSize(textSize);
		x = 4;
		y = 2;
	}

	@Override
	public void clear() {
	}

	public void setColor(int newColor) {
		paint.setColor(newColor);
	}

	public void drawing(Canvas canvas, int puntuation) {
		// drawText places text by its baseline, so adding textSize keeps the glyphs below y. A
		// score of 7 prints SCORE: 007, and 1234 is not cut.
		canvas.drawText("SCORE: " + String.format("%03d", puntuation), x, y + textSize, paint);
	}
}
