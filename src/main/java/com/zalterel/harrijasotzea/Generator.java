/*
 * Shares one time-seeded Random through a lazily created instance, with helpers for ranges and
 * coin tosses. The attack helpers are fixed: the power is always HIGH and an attack is always
 * allowed.
 */
package com.zalterel.harrijasotzea;

import com.zalterel.harrijasotzea.sprite.Power;

import java.util.Calendar;
import java.util.Random;

/**
 * Generador de números aleatorios compartido (singleton).
 *
 */
public class Generator {
	private static Generator instance = null;
	private Random aRandom = null;
	private Generator() {
		this.aRandom = new Random(this.getSemilla());	
	}
	
	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public synchronized static Generator getInstance() {
		if (instance == null)
			instance = new Generator();
		return instance;
	}

	private long getSemilla() {
		return Calendar.getInstance().getTimeInMillis();
	}

	public int nextInt(int th) {
		return this.aRandom.nextInt(th);		
	}
	
	public int nextInt(int bottom,int up) {
		// bottom is inclusive and up exclusive: nextInt(3, 7) yields 3 to 6. up must exceed
		// bottom, or Random throws IllegalArgumentException.
		return this.aRandom.nextInt(up - bottom) + bottom;		
	}
	
	public boolean hasCaraCruz() {
		return this.aRandom.nextInt(2)==0;	
	}
	
	public Power getValuesPower() {
		return Power.HIGH;
	}

	public boolean hasAttack() {
		return true;
	}
}
