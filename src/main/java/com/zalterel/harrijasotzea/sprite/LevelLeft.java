/*
 * Left gauge: loads the left background and needle sheet, sizes itself to one needle frame, and
 * centres itself on a quarter of the game width, one seventh of the way down.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class LevelLeft extends Level {

	public LevelLeft(GameView gameView, Resources resources, float scale) {
		super(gameView, decodeResourceScale(resources, R.drawable.llevel, scale));
		needle = decodeResourceScale(resources, R.drawable.l_needle, scale);
		width = needle.getWidth() / BMP_COLUMNS;
		height = needle.getHeight() / BMP_ROWS;
		x = gameView.getGameWidth() / 4 - getWidth() / 2;
		y = gameView.getGameHeight() / 7;
	}
}
