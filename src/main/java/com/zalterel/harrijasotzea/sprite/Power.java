/*
 * get returns EMPTY for a difference within ±0.20 inclusive, otherwise HIGH.
 */
package com.zalterel.harrijasotzea.sprite;

public enum Power {
	HIGH, MEDIUM, LOW, EMPTY;

	public static Power get(float diff) {
		if (diff >= -0.20 && diff <= 0.20)
			return EMPTY;
		return HIGH;
	}

	public boolean isEmpty() {
		return this.compareTo(EMPTY) == 0;
	}
}
