/*
 * Draws a gauge as a background bitmap with an animated needle on top, taken from a sheet of three
 * rows by two columns. setPower chooses the needle row and shows the gauge; rectify hides it and
 * resets it to EMPTY. Subclasses load the needle sheet and set width and height to one needle
 * frame.
 */
package com.zalterel.harrijasotzea.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.harrijasotzea.GameView;

public class Level extends SpriteActive {
	protected static final int BMP_ROWS = 3;
	protected static final int BMP_COLUMNS = 2;
	protected static final int BMP_DELAY = 3;

	protected int currentDely = 0;
	protected Bitmap needle;

	private Power power;

	public Level(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);

		width = bmp.getWidth();
		height = bmp.getHeight();
		xSpeed = 0;
		ySpeed = 0;
		enabled = false;
		power = Power.EMPTY;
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
	protected void update() {
		currentFrame++;
		// Counts from 0 to 5. drawing divides the count by BMP_DELAY, so columns 0 and 1 each last
		// three draws.
		if (currentFrame >= BMP_ROWS * BMP_COLUMNS)
			currentFrame = 0;
	}

	@Override
	public void drawing(Canvas canvas) {
		if (!enabled)
			return;
		update();
		canvas.drawBitmap(bmp, x, y, null);
		// needle
		int srcX = (currentFrame / BMP_DELAY) * getWidth();
		int srcY = getAnimationRow() * getHeight();
		Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
		Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
		canvas.drawBitmap(needle, src, dst, null);
	}

	public void setPower(Power newPower) {
		power = newPower;
		enabled = true;
	}

	/**
	 * Returns false when the gauge is hidden. Otherwise it hides the gauge, resets it to EMPTY and
	 * reports whether newPower is anything other than EMPTY.
	 */
	public boolean rectify(Power newPower) {
		if (!enabled)
			return false;
		enabled = false;
		power = Power.EMPTY;
		return newPower != Power.EMPTY;
	}
}
