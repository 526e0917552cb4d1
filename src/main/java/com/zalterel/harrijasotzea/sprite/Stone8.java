/*
 * Stone sprite drawn from stone8 at WEIGHT1; its grip band is the right third, from x plus
 * 2·(width/3) to x plus width.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class Stone8 extends Stone{
	public Stone8(GameView context, Resources res, float scaleFactor) {
		super(context, Sprite.decodeResourceScale(res, R.drawable.stone8, scaleFactor), Level.WEIGHT1);

		limitA = x + getWidth()/3 * 2;
		limitB = x + getWidth();
	}
}
