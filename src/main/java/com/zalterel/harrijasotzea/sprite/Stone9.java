/*
 * Stone sprite drawn from stone9 at WEIGHT3; touches count only strictly inside the left third of
 * its width.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class Stone9 extends Stone{
	public Stone9(GameView context, Resources res, float scaleFactor) {
		super(context, Sprite.decodeResourceScale(res, R.drawable.stone9, scaleFactor),Level.WEIGHT3);

		limitA = x;
		limitB = x + getWidth()/3;
	}
}
