/*
 * A sprite with an on/off switch: while disabled it neither draws nor reports collisions. Both
 * constructors place it just above the top edge, at y equal to minus its height.
 */
package com.zalterel.harrijasotzea.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.harrijasotzea.GameView;

public abstract class SpriteActive extends Sprite {
	protected boolean enabled = false;

	public SpriteActive(GameView gameView) {
		super(gameView);
		y = -getHeight();
	}

	public SpriteActive(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		y = -getHeight();
	}

	@Override
	public void clear() {
		enabled = false;
	}

	@Override
	public void drawing(Canvas canvas) {
		if (!enabled)
			return;
		super.drawing(canvas);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean isCollition(Sprite sprite) {
		if (!enabled)
			return false;
		return super.isCollition(sprite);
	}

	public void setX(int fingerIndex, int xnew) {
		x = xnew;
	}
}
