/*
 * Checks the three small screens, each built on its own by Robolectric. Help shows its
 * instructions, rank prints the stored records as a table and game over opens the menu. Each
 * screen's button finishes its activity.
 */
package com.zalterel.harrijasotzea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void helpTellsHowToPlayAndBackClosesIt() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		String text = ((TextView) help.findViewById(R.id.textView1)).getText().toString();
		// Matches fragments of the help text, so wording elsewhere in it can change.
		assertTrue(text.contains("lower part of the stone"));
		assertTrue(text.contains("shake the phone"));
		help.findViewById(R.id.back).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void rankListsTheStoredRecordsAndBackClosesIt() {
		// Writes all five records, so the table does not depend on what the menu would seed.
		RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.CONF_NAME, Context.MODE_PRIVATE)
				.edit().putString("record1", "YOU_30").putString("record2", "HAWK_021")
				.putString("record3", "LYNX_020").putString("record4", "WOLF_017")
				.putString("record5", "BEAR_015").commit();
		RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		// Each record is split at its underscore into a name and a score. The score is printed as
		// stored, so YOU_30 shows 30 next to the three-digit seeded scores, and the rows keep the
		// record1 to record5 order.
		assertEquals("RANK\tSCORE\tNAME\n1ST  \t  30\t  YOU\n2ND  \t  021\t  HAWK\n3RD  \t  020\t  LYNX"
				+ "\n4TH  \t  017\t  WOLF\n5TH  \t  015\t  BEAR",
				((TextView) rank.findViewById(R.id.textView1)).getText().toString());
		rank.findViewById(R.id.back).performClick();
		assertTrue(rank.isFinishing());
	}

	@Test
	public void gameOverButtonOpensTheMenuAndClosesItself() {
		GameOver over = Robolectric.buildActivity(GameOver.class).setup().get();
		over.findViewById(R.id.menu).performClick();
		assertEquals(MainActivity.class.getName(), MainActivityTest.nextStarted(over));
		assertTrue(over.isFinishing());
	}
}
