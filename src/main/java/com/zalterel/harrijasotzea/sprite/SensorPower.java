/*
 * Turns a stream of readings into a Power. The first nonzero reading is kept as the reference, and
 * each later reading is compared with it.
 */
package com.zalterel.harrijasotzea.sprite;

public class SensorPower {
	private Power cPower = Power.EMPTY;
	private float lastValue = 0.0f;
	private float currentValue = 0.0f;

	public void reset() {
		cPower = Power.EMPTY;
		lastValue = 0.0f;
		currentValue = 0.0f;
	}

	public boolean isEmpty() {
		return cPower.isEmpty();
	}

	public void set(float newValue) {
		if (lastValue == 0.0f)
			lastValue = newValue;
		currentValue = newValue;
		cPower = get();
	}

	public Power get() {
		return Power.get(lastValue - currentValue);
	}
}
