/*
 * Stone sprite drawn from weight10 at WEIGHT3; the grip band spans x plus width/3 to x plus width
 * minus width/3.
 */
package com.zalterel.harrijasotzea.sprite;

import android.content.res.Resources;

import com.zalterel.harrijasotzea.GameView;
import com.zalterel.harrijasotzea.R;

public class Weight10 extends Stone{
	public Weight10(GameView context, Resources res, float scaleFactor) {
		super(context, Sprite.decodeResourceScale(res, R.drawable.weight10, scaleFactor),Level.WEIGHT3);

		limitA = x + getWidth()/3;
		limitB = x + getWidth() - getWidth()/3;
	}
}
