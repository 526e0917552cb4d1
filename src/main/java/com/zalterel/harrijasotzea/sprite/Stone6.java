/*
 * Stone sprite drawn from stone6 at WEIGHT1; its grip band runs from its left edge to one third of
 * its width.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class Stone6 extends Stone{
	public Stone6(GameView context, Resources res, float scaleFactor) {
		super(context, Sprite.decodeResourceScale(res, R.drawable.stone6, scaleFactor), Level.WEIGHT1);

		limitA = x;
		limitB = x + getWidth()/3;
	}
}
