/*
 * Base class of the moving game objects. Bitmaps are decoded once per resource id into a shared
 * static cache and enlarged by scaledDensity. drawing first calls update, which bounces the sprite
 * off the game bounds and steps the frame. It then copies one cell of a four-row, three-column
 * sheet whose row follows the direction of motion. The collision tests and changeDirection let
 * callers separate two sprites that overlap.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.Generator;

import java.util.HashMap;
import java.util.Map;

public abstract class Sprite implements Comparable<Sprite> {
	/**
	 * Shared by every sprite; a later decode of the same id returns the first bitmap.
	 */
	public static final Map<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	public static final int COTA = 700;
	// static properties
	protected static final int BMP_ROWS = 4;
	protected static final int BMP_COLUMNS = 3;
	public static int MAX_SPEED = 6;
	/**
	 * Indexed by the rounded angle from getAnimationRow, 0 to 3, to give the sheet row.
	 */
	protected static final int DIRECTION_TO_ANIMATION_MAP[] = { BMP_ROWS - 1, 1, 0, 2 };

	public static Bitmap decodeResource(Resources resources, int id) {
		if (images.containsKey(id))
			return images.get(id);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap operation = BitmapFactory.decodeResource(resources, id, options);
		Bitmap dst = getScaledBitMapBaseOnScreenSize(resources, operation);
		images.put(id, dst);
		return dst;
	}

	/**
	 * The scale is not used: the image is scaled exactly like decodeResource.
	 */
	public static Bitmap decodeResourceScale(Resources resources, int id, float scale) {
		return decodeResource(resources, id);
	}

	/**
	 * Scales both axes by scaledDensity, so 32 by 32 at 2.0 becomes 64 by 64. On any exception the
	 * stack trace is printed and null is returned, and decodeResource then caches that null.
	 */
	private static Bitmap getScaledBitMapBaseOnScreenSize(Resources r, Bitmap bmp) {
		Bitmap temp = null;
		try {
			DisplayMetrics dm = r.getDisplayMetrics();
			int nwidth = bmp.getWidth();
			int nheight = bmp.getHeight();
			float scaleWidth = dm.scaledDensity;
			float scaleHeight = dm.scaledDensity;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			temp = Bitmap.createBitmap(bmp, 0, 0, nwidth, nheight, matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	// Sprite fields
	protected Generator rnd;
	protected GameView gameView;
	protected Bitmap bmp;
	protected int x = 0;
	protected int y = 0;
	protected int xSpeed;
	protected int ySpeed;
	protected int currentFrame = 0;
	protected int width;
	protected int height;
	private int scale = 0;

	public Sprite(GameView gameView, Bitmap bmp) {
		this(gameView);
		width = bmp.getWidth();
		height = bmp.getHeight();
		this.bmp = bmp;
		rnd = Generator.getInstance();
		// Picks a random start within the room left after the bitmap size. this(gameView) has
		// already set scale, which getSpeed needs; getSpeed also needs rnd, which only this
		// constructor sets.
		x = rnd.nextInt(gameView.getFinalWidth() - width);
		y = rnd.nextInt(gameView.getFinalHeight() - height);
		xSpeed = getSpeed(0);
		ySpeed = getSpeed(0);
		currentFrame = 0;
	}

	public Sprite(GameView gameView) {
		super();
		this.gameView = gameView;
		// Integer division: a threshold of 50 gives 2, and anything below 20 gives 0, which makes
		// every speed zero.
		scale = gameView.getGestureThreshold() / 20;
	}

	/**
	 * Returns the full image size; subclasses that draw from a sheet override this to return one
	 * frame.
	 */
	public int getWidth() {
		return getCurrentImage().getWidth();
	}

	public int getHeight() {
		return getCurrentImage().getHeight();
	}

	private int getXwidth() {
		return x + getWidth();
	}

	protected int getXmitad() {
		return x + getWidth() / 2;
	}

	private int getYheight() {
		return y + getHeight();
	}

	protected int getYmitad() {
		return y + getHeight() / 2;
	}

	/**
	 * When one sprite lies wholly above or below the other's vertical centre, both move apart by
	 * their speed magnitudes and speeds are kept. Otherwise nextInt(3) picks whose xSpeed flips:
	 * this sprite, the other, or both.
	 */
	protected void changeXspeed(Sprite sprite) {
		if (getYheight() < sprite.getYmitad()) {
			y += ySpeed < 0 ? ySpeed : -ySpeed;
			sprite.y += sprite.ySpeed < 0 ? -sprite.ySpeed : sprite.ySpeed;
		} else if (y > sprite.getYmitad()) {
			y += ySpeed < 0 ? -ySpeed : ySpeed;
			sprite.y += sprite.ySpeed < 0 ? sprite.ySpeed : -sprite.ySpeed;
		} else {
			int r = rnd.nextInt(3);
			if (r == 2) {
				xSpeed = -xSpeed;
				sprite.xSpeed = -sprite.xSpeed;
			} else if (r == 1) {
				xSpeed = -xSpeed;
			} else {
				sprite.xSpeed = -sprite.xSpeed;
			}
		}
	}

	/**
	 * Mirrors changeXspeed on the other axis. If this sprite's right edge is left of the other's
	 * centre, this one moves left and the other right by their speed magnitudes; if its left edge
	 * is past that centre, the reverse. Otherwise nextInt(3) flips ySpeed on both, on this one, or
	 * on the other.
	 */
	protected void changeYspeed(Sprite sprite) {
		if (getXwidth() < sprite.getXmitad()) {
			x += xSpeed < 0 ? xSpeed : -xSpeed;
			sprite.x += sprite.xSpeed < 0 ? -sprite.xSpeed : sprite.xSpeed;
		} else if (x > sprite.getXmitad()) {
			x += xSpeed < 0 ? -xSpeed : xSpeed;
			sprite.x += sprite.xSpeed < 0 ? sprite.xSpeed : -sprite.xSpeed;
		} else {
			int r = rnd.nextInt(3);
			if (r == 2) {
				ySpeed = -ySpeed;
				sprite.ySpeed = -sprite.ySpeed;
			} else if (r == 1) {
				ySpeed = -ySpeed;
			} else {
				sprite.ySpeed = -sprite.ySpeed;
			}
		}
	}

	/**
	 * Reverses direction when moving right and the next step would reach the right bound, or
	 * moving left and it would reach the left bound, then takes the step. With bound 1000, width
	 * 50, x 946 and xSpeed 5: 946 >= 945, so xSpeed becomes -5 and x becomes 941.
	 */
	protected void updateXspeed() {
		if (x >= gameView.getFinalWidth() - getWidth() - xSpeed && x - xSpeed < x) {
			xSpeed = -xSpeed;
		} else if (x + xSpeed <= gameView.getInitWidth() && x - xSpeed > x) {
			xSpeed = -xSpeed;
		}
		x = x + xSpeed;
	}

	protected void updateYspeed() {
		if (y >= gameView.getFinalHeight() - getHeight() - ySpeed && y - ySpeed < y) {
			ySpeed = -ySpeed;
		} else if (y + ySpeed <= gameView.getInitHeight() && y - ySpeed > y) {
			ySpeed = -ySpeed;
		}
		y = y + ySpeed;
	}

	protected void update() {
		updateXspeed();
		updateYspeed();
		currentFrame = ++currentFrame % BMP_COLUMNS;
	}

	/**
	 * Gets the animation row.
	 * 
	 * @return the animation row
	 */
	protected int getAnimationRow() {
		// atan2 spans -π to π; divided by π/2 and shifted by 2, the angle runs from 0 to 4, and
		// wrapping maps 4 to 0. Moving down gives 2, row 0; up gives 0, row 3; right gives 3, row
		// 2; left gives 1, row 1.
		int rev = (int) Math.round(Math.atan2(this.xSpeed, this.ySpeed)
				/ (Math.PI / 2) + 2) % BMP_ROWS;
		return DIRECTION_TO_ANIMATION_MAP[rev];
	}

	public boolean isCollition(float x2, float y2) {
		// Uses strict bounds, so a point exactly on an edge does not count as a hit.
		return (x2 > this.x) && (x2 < (this.x + this.getWidth()))
				&& (y2 > this.y) && (y2 < (this.y + this.getHeight()));
	}

	@Override
	public int compareTo(Sprite sprite) {
		return y < sprite.y ? -1 : (y > sprite.y) ? 1 : 0;
	}

	/**
	 * Drawing.
	 * 
	 * @param canvas
	 *            the canvas
	 */
	public void drawing(Canvas canvas) {
		// update runs before the source cell is computed, so the frame drawn is the one just
		// stepped to. The destination is the same size as the source, so nothing is stretched.
		update();
		int srcX = currentFrame * getWidth();
		int srcY = getAnimationRow() * getHeight();
		Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
		Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}

	protected void setDimensions(Bitmap bmp) {
		width = bmp.getWidth();
		height = bmp.getHeight();
	}

	protected Bitmap getCurrentImage() {
		return bmp;
	}

	/**
	 * Checks if is collition.
	 * 
	 * @param sprite
	 *            the sprite
	 * @return true, if is collition.
	 */
	public boolean isCollition(final Sprite sprite) {
		// Returns true when at least one corner of the other sprite lies inside or on this
		// sprite's box. The first block tests the top corners and the second the bottom ones.
		if (sprite.x >= x && sprite.x <= x + this.getWidth()) {
			if (sprite.y >= y && sprite.y <= y + this.getHeight()) {
				return true;
			}
		} else if (sprite.x + sprite.getWidth() >= x
				&& sprite.x + sprite.getWidth() <= x + this.getWidth()) {
			if (sprite.y >= y && sprite.y <= y + this.getHeight()) {
				return true;
			}
		}
		if (sprite.x >= x && sprite.x <= x + this.getWidth()) {
			if (sprite.y + sprite.getHeight() >= y && sprite.y + sprite.getHeight() <= y + this
					.getHeight()) {
				return true;
			}
		} else if (sprite.x + sprite.getWidth() >= x
				&& sprite.x + sprite.getWidth() <= x + this.getWidth()) {
			if (sprite.y + sprite.getHeight() >= y && sprite.y + sprite.getHeight() <= y + this
					.getHeight()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A sprite moving only horizontally (ySpeed 0) is handled first, then one moving only
	 * vertically. If both sprites move only along that same axis, each separates along it;
	 * otherwise only the other sprite reacts. A sprite moving on both axes picks an axis by coin
	 * toss and tries the second axis only if the pair still overlaps.
	 */
	public void changeDirection(final Sprite sprite) {
		if (ySpeed == 0) {
			if (sprite.ySpeed == 0) {
				changeXspeed(sprite);
				sprite.changeXspeed(this);
			} else {
				sprite.changeYspeed(this);
			}
		} else if (xSpeed == 0) {
			if (sprite.xSpeed == 0) {
				changeYspeed(sprite);
				sprite.changeYspeed(this);
			} else {
				sprite.changeXspeed(this);
			}
		} else {
			if (rnd.hasCaraCruz()) {
				changeXspeed(sprite);
				sprite.changeXspeed(this);
				if (isCollition(sprite)) {
					changeYspeed(sprite);
					sprite.changeYspeed(this);
				}
			} else {
				changeYspeed(sprite);
				sprite.changeYspeed(this);
				if (isCollition(sprite)) {
					changeXspeed(sprite);
					sprite.changeXspeed(this);
				}
			}
		}
	}

	protected void changeXdirection() {
		// Stepping right after the reversal moves the sprite one step back the way it came.
		xSpeed = -xSpeed;
		x += xSpeed;
	}

	protected void changeYdirection() {
		ySpeed = -ySpeed;
		y += ySpeed;
	}

	public void changeDirection() {
		changeXdirection();
		changeYdirection();
	}

	public boolean isOut() {
		// Checks only the top-left corner, with inclusive bounds, so a sprite sitting exactly on a
		// bound counts as out.
		return x >= gameView.getFinalWidth() || x <= gameView.getInitWidth()
				|| y >= gameView.getFinalHeight() || y <= gameView.getInitHeight();
	}

	/**
	 * With scale 2, level 3 gives 36, level 1 gives 24 and level 2 gives 12. Any other level uses
	 * rnd.nextInt(12) minus 6, times scale.
	 */
	protected int getSpeed(int level) {
		switch (level) {
		case 3:
			return (MAX_SPEED * 3) * scale;
		case 2:
			return MAX_SPEED * scale;
		case 1:
			return (MAX_SPEED * 2) * scale;
		case 0:
		default:
			return (rnd.nextInt(MAX_SPEED * 2) - MAX_SPEED) * scale;
		}
	}

	public abstract void clear();
}
