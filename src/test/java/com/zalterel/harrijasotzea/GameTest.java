package com.zalterel.harrijasotzea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.zalterel.harrijasotzea.sprite.Stone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void startBuildsTheFirstGameWithTenStonesAndDrawsAFrame() {
		HarriGame board = Play.start(new Intent());
		assertFalse(board instanceof HarriGame2);
		assertEquals(10, board.sprites.size());
		assertTrue(board.sprites.get(0).isEnabled());
		for (int i = 1; i < 10; i++)
			assertFalse(board.sprites.get(i).isEnabled());

		Bitmap frame = Play.frame(board);
		assertEquals(0xFF303850, frame.getPixel(1, board.getHeight() - 1));
		assertEquals(0xFF767676, frame.getPixel(board.getWidth() / 2, board.getHeight() - 20));
		ShadowCanvas drawn = shadowOf(Play.canvas);
		assertEquals("GO!", drawn.getDrawnTextEvent(0).text);
		assertEquals("SCORE: 000", drawn.getDrawnTextEvent(1).text);
	}
}
