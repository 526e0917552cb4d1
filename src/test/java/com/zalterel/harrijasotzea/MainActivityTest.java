/*
 * Starts the menu activity the way the launcher does and checks it: it sets the title font, seeds
 * the five ranking records in shared preferences, and its buttons start the help, rank and game
 * activities. The helpers launch and nextStarted are also used by the other test classes.
 */
package com.zalterel.harrijasotzea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
	static MainActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// This is null when the manifest names no launcher activity, and the assert turns that
		// into a clear failure.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull(launcher);
		// setup takes the activity through create, start and resume.
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void firstRunSeedsRankingOnceAndButtonsOpenScreens() {
		MainActivity menu = launch();
		TextView title = menu.findViewById(R.id.textView2);
		assertNotNull(title.getTypeface());
		SharedPreferences prefs = menu.getSharedPreferences(MainActivity.CONF_NAME, Context.MODE_PRIVATE);
		assertEquals("HAWK_021", prefs.getString("record1", null));
		assertEquals("BEAR_015", prefs.getString("record5", null));
		// A changed record1 that survives a second launch shows that seeding does not overwrite
		// stored records.
		prefs.edit().putString("record1", "YOU_050").commit();
		launch();
		assertEquals("YOU_050", prefs.getString("record1", null));

		menu.findViewById(R.id.help).performClick();
		assertEquals(HelpActivity.class.getName(), nextStarted(menu));
		menu.findViewById(R.id.rank).performClick();
		assertEquals(RankActivity.class.getName(), nextStarted(menu));
		// Help and rank leave the menu open, while start closes it.
		assertTrue(!menu.isFinishing());
		menu.findViewById(R.id.start).performClick();
		assertEquals(GameDisplay.class.getName(), nextStarted(menu));
		assertTrue(menu.isFinishing());
	}

	/**
	 * Pops the next intent recorded by the activity's shadow, so each call uses up one intent; it
	 * throws if nothing was started.
	 */
	static String nextStarted(android.app.Activity from) {
		return Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}
}
