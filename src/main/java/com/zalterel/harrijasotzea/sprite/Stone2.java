/*
 * Stone sprite drawn from stone2 at WEIGHT1; it can be gripped only in the right third, from x
 * plus 2·(width/3) to its edge.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class Stone2 extends Stone{
	public Stone2(GameView context, Resources res, float scaleFactor) {
		super(context, Sprite.decodeResourceScale(res, R.drawable.stone2, scaleFactor), Level.WEIGHT1);

		limitA = x + getWidth()/3 * 2;
		limitB = x + getWidth();
	}
}
