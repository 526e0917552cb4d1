/*
 * Stone sprite drawn from stone5 at WEIGHT2; touches count only strictly inside the middle third
 * of its width.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class Stone5 extends Stone{
	public Stone5(GameView context, Resources res, float scaleFactor) {
		super(context, Sprite.decodeResourceScale(res, R.drawable.stone5, scaleFactor), Level.WEIGHT2);

		limitA = x + getWidth()/3;
		limitB = x + getWidth() - getWidth()/3;
	}
}
