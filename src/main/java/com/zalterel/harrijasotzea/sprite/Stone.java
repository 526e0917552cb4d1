/*
 * Models a sprite that the player lifts by dragging a finger upward. It starts disabled, centred
 * on the bottom edge of the game area. Callers record a touch with setTouch before passing drags
 * to moveUp. moveUp shifts the sprite by each finger delta and drops it when the finger moves
 * down, a checkpoint is crossed too soon or too late, or the top is reached. setFalling picks a
 * speed, drawing advances it through update, and updateYspeed resets it at the bottom and reports
 * to the HarriGame view.
 */
package com.zalterel.harrijasotzea.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.HarriGame;

public abstract class Stone extends SpriteActive {
	/**
	 * Horizontal grip band that subclasses set; isTouch accepts only an x strictly between limitA
	 * and limitB.
	 */
	protected int limitA = 0;
	protected int limitB = 0;
	private int xFinger = 0;
	private int yFinger = 0;
	private boolean falling;
	private boolean raised;
	/**
	 * Descending y thresholds: with game height 1000 and sprite height 300 they are 600, 500, 400,
	 * 300, 200, 100, 0.
	 */
	private int[] checkpoints;
	private int checkpointIndex;
	private long checkpointTime;
	private long lastTime;

	private static final int TIME_WEIGHT = 333;
	private static final int CHECKPOINTS = 7;

	public enum Level {
		WEIGHT1, WEIGHT2, WEIGHT3
	}

	public Stone(GameView context, Bitmap bmp, Stone.Level l) {
		super(context, bmp);

		width = bmp.getWidth();
		height = bmp.getHeight();
		xSpeed = 0;
		ySpeed = 0;
		x = context.getGameWidth() / 2 - getWidth() / 2;
		y = context.getGameHeight() - getHeight();

		enabled = false;
		xFinger = 0;
		yFinger = 0;
		falling = false;
		checkpoints = new int[CHECKPOINTS];
		checkpoints[0] = context.getGameHeight() - getHeight();
		int diff = checkpoints[0] / CHECKPOINTS;
		checkpoints[0] -= diff;
		for (int loop = 1; loop < CHECKPOINTS - 1; loop++) {
			checkpoints[loop] = checkpoints[loop - 1] - diff;
		}
		checkpoints[CHECKPOINTS - 1] = 0;
		checkpointIndex = 0;
		// Minimum time between checkpoints: 499 for WEIGHT1, 999 for WEIGHT2, 1332 for WEIGHT3.
		switch (l) {
		case WEIGHT1:
			checkpointTime = TIME_WEIGHT + 166;
			break;

		case WEIGHT2:
			checkpointTime = TIME_WEIGHT * 3;
			break;
		case WEIGHT3:
			checkpointTime = TIME_WEIGHT * 4;
			break;
		}
		lastTime = 0;
		raised = false;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	protected void updateYspeed() {
		// The second clause holds only for a positive ySpeed, so the sprite lands only while
		// moving down past the floor; a checkpointIndex above zero means it had crossed at least
		// one checkpoint before falling.
		if (y >= gameView.getFinalHeight() - getHeight() - ySpeed
				&& (y - ySpeed < y)) {
			ySpeed = 0;
			falling = false;
			y = gameView.getGameHeight() - getHeight();
			if (checkpointIndex > 0) {
				launchGoDown();
			}
			checkpointIndex = 0;
		} else {
			if (y <= 0) {
				launchGoUp();
			}
			y += ySpeed;
		}
	}

	/**
	 * Estado actual de la piedra.
	 */
	protected void update() {
		if (!falling) {
			return;
		}
		updateYspeed();
	}

	@Override
	protected int getAnimationRow() {
		return 0;
	}

	public void drawing(Canvas c) {
		if (!enabled) {
			return;
		}

		update();
		c.drawBitmap(bmp, x, y, null);
	}

	public void clear() {
		falling = false;
	}

	public boolean isTouch(float xx, float yy) {
		if (enabled && !falling) {
			// Accepts touches only inside the grip band and the lower half of the sprite.
			if (limitA < xx && xx < limitB && y + getHeight() / 2 < yy
					&& yy < y + getHeight()) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public boolean isTouchUp() {
		if (enabled && !falling) {
			if (xFinger != 0 && yFinger != 0) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public boolean isFalling() {
		return falling && ySpeed != 0;
	}

	public void setFalling() {
		if (!enabled) {
			return;
		}

		falling = true;
		// The speed depends on height: with game height 900, y below 300 uses getSpeed(3), y below
		// 450 uses getSpeed(1), and anything lower uses getSpeed(2).
		if (y < gameView.getGameHeight() / 3) {
			ySpeed = getSpeed(3);
		} else {
			if (y < gameView.getGameHeight() / 2) {
				ySpeed = getSpeed(1);

			} else {
				ySpeed = getSpeed(2);
			}

		}
		xFinger = 0;
		yFinger = 0;
	}

	public void setTouch(float xx, float yy, long time) {
		if (!enabled) {
			return;
		}
		xFinger = (int) xx;
		yFinger = (int) yy;
		lastTime = time;
	}

	public void moveUp(float xx, float yy, long time) {
		if (falling) {
			return;
		}
		if (y <= 0) {
			raised = true;
			setFalling();
			return;
		} else if (yFinger - (int) yy < 0) {
			setFalling();
			return;
		}
		// Crossing a checkpoint sooner than checkpointTime, or later than 3.5 × checkpointTime,
		// drops it. The y <= 0 return keeps checkpointIndex within the array.
		if (y < checkpoints[checkpointIndex]) {
			if ((time - lastTime) < checkpointTime){
				setFalling();
				return;
			}
			else if ((time - lastTime) > checkpointTime*3.5){
				setFalling();
				return;
			}
			lastTime = time;
			checkpointIndex++;
		}
		// Moves by the finger delta: yFinger 500 and yy 470 raise the sprite by 30, then the new
		// finger position becomes the reference.
		this.y -= yFinger - (int) yy;
		xFinger = (int) xx;
		yFinger = (int) yy;
	}

	private void launchGoUp() {
		HarriGame h = (HarriGame) gameView;
		h.goStoneUp(this);
	}

	private void launchGoDown() {
		HarriGame h = (HarriGame) gameView;
		h.goStoneDown(this, raised);
	}

}
