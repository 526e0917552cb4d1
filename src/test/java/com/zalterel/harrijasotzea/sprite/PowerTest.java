/*
 * Checks the power rules without Android: Power.get turns a change into HIGH or EMPTY, and
 * SensorPower keeps a first reading to compare later readings with.
 */
package com.zalterel.harrijasotzea.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PowerTest {

	@Test
	public void onlyAChangeBeyondTwoTenthsCounts() {
		// The threshold applies to the size of the change, so both +0.19 and -0.19 give EMPTY, and
		// both +0.21 and -0.21 give HIGH.
		assertEquals(Power.EMPTY, Power.get(0.19f));
		assertEquals(Power.EMPTY, Power.get(-0.19f));
		assertEquals(Power.HIGH, Power.get(0.21f));
		assertEquals(Power.HIGH, Power.get(-0.21f));
	}

	@Test
	public void sensorPowerComparesTheLatestReadingWithTheFirst() {
		SensorPower power = new SensorPower();
		power.set(9.8f);
		power.set(9.7f);
		// 9.7 - 9.8 = -0.1, which is under the threshold; later, 10.1 - 9.8 = 0.3 gives HIGH.
		assertEquals(Power.EMPTY, power.get());
		assertTrue(power.isEmpty());
		power.set(10.1f);
		assertEquals(Power.HIGH, power.get());
		assertFalse(power.isEmpty());
		power.reset();
		assertEquals(Power.EMPTY, power.get());
		// A zero reading does not hold as the baseline: the next reading replaces it.
		power.set(0f);
		power.set(5f);
		// After the 0, the 5 becomes the baseline, so the latest reading matches it and the change
		// is zero.
		assertEquals(Power.EMPTY, power.get());
	}
}
