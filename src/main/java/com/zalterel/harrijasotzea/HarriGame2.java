/*
 * Second level with the same rules and sensor handling as HarriGame, using ten weight sprites, a
 * different background and a green score. GameDisplay's cast to HarriGame holds for it because it
 * extends that class.
 */
package com.zalterel.harrijasotzea;

import android.content.Context;
import android.graphics.Color;

import com.zalterel.harrijasotzea.sprite.Weight1;
import com.zalterel.harrijasotzea.sprite.Weight10;
import com.zalterel.harrijasotzea.sprite.Weight2;
import com.zalterel.harrijasotzea.sprite.Weight3;
import com.zalterel.harrijasotzea.sprite.Weight4;
import com.zalterel.harrijasotzea.sprite.Weight5;
import com.zalterel.harrijasotzea.sprite.Weight6;
import com.zalterel.harrijasotzea.sprite.Weight7;
import com.zalterel.harrijasotzea.sprite.Weight8;
import com.zalterel.harrijasotzea.sprite.Weight9;

public class HarriGame2 extends HarriGame {

	public HarriGame2(Context context) {
		super(context);
	}
    @Override
	protected void createSprites() {
		// Must run first, since it creates lscore, which is recolored on the next line.
		createSpritesBanner();
		lscore.setColor(Color.GREEN);

		this.sprites.add(new Weight1(this, this.getResources(), this.scale));
		this.sprites.add(new Weight2(this, this.getResources(), this.scale));
		this.sprites.add(new Weight3(this, this.getResources(), this.scale));
		this.sprites.add(new Weight4(this, this.getResources(), this.scale));
		this.sprites.add(new Weight5(this, this.getResources(), this.scale));
		this.sprites.add(new Weight6(this, this.getResources(), this.scale));
		this.sprites.add(new Weight7(this, this.getResources(), this.scale));
		this.sprites.add(new Weight8(this, this.getResources(), this.scale));
		this.sprites.add(new Weight9(this, this.getResources(), this.scale));
		// Ten weights match the inherited getMaxStones() of 10; the win check in goStoneDown
		// relies on both counts agreeing.
		this.sprites.add(new Weight10(this, this.getResources(), this.scale));			

		// Enables the first weight and starts the idle timer.
		createSpritesClose();
	}

    @Override
	protected int buildBackground() {
		return R.drawable.competition2;
	}

}
