/*
 * Stone sprite drawn from stone1 at WEIGHT1; it can be gripped only within the middle third of its
 * width.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class Stone1 extends Stone{
	public Stone1(GameView context, Resources res, float scaleFactor) {
		super(context, Sprite.decodeResourceScale(res, R.drawable.stone1, scaleFactor), Level.WEIGHT1);

		limitA = x + getWidth()/3;
		limitB = x + getWidth() - getWidth()/3;
	}
}
