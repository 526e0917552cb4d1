/*
 * Shows a life indicator in the top-right corner, 2 pixels in from the edges, as one of three
 * stacked rows of its bitmap chosen by power. It never moves or animates: update and clear do
 * nothing, and drawing always takes column 0 at full width.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.HarriGame;
import com.zalterel.harrijasotzea.R;

public class Lifeboard extends Sprite {
	protected static final int BMP_ROWS = 3;

	private Power power;

	public Lifeboard(GameView gameView, Resources resources, float scale) {
		super(gameView, decodeResourceScale(resources, R.drawable.life_score, scale));
		width = bmp.getWidth();
		height = bmp.getHeight() / BMP_ROWS;
		xSpeed = 0;
		ySpeed = 0;
		x = gameView.getGameWidth() - getWidth() - 2;
		y = 2;
		power = Power.HIGH;
	}

	@Override
	public void clear() {
	}

	@Override
	protected void update() {
	}

	/**
	 * Steps HIGH to MEDIUM to LOW. A call at LOW or EMPTY keeps LOW and ends the game, so on a
	 * board that starts at HIGH the third call triggers game over. gameView must be a HarriGame or
	 * the cast throws.
	 */
	public void subPower() {
		switch (power) {
		case HIGH:
			power = Power.MEDIUM;
			break;
		case MEDIUM:
			power = Power.LOW;
			break;
		case LOW:
		case EMPTY:
		default:
			power = Power.LOW;
			((HarriGame) gameView).goStoneGameOver();
			break;
		}
	}

	@Override
	protected int getAnimationRow() {
		switch (power) {
		case HIGH:
			return 0;
		case MEDIUM:
			return 1;
		case LOW:
		case EMPTY:
		default:
			return 2;
		}
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void drawing(Canvas canvas) {
		// animación
		int srcY = (getAnimationRow() * getHeight());
		Rect src = new Rect(0, srcY, getWidth(), srcY + getHeight());
		Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
		canvas.drawBitmap(bmp, src, dst, null);
	}

	public void setPower(Power power) {
		this.power = power;
	}
}
