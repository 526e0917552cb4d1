package com.zalterel.harrijasotzea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.zalterel.harrijasotzea.sprite.Stone;
import com.zalterel.harrijasotzea.sprite.Weight1;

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

	@Test
	public void placingTheTenthStoneStartsTheNextLevelWithTheScore() {
		HarriGame board = Play.start(new Intent());
		Intent next = win(board, 10);
		assertEquals(1, next.getIntExtra("level", -1));
		assertEquals(10, next.getIntExtra("score", -1));

		HarriGame board2 = Play.start(next);
		assertTrue(board2 instanceof HarriGame2);
		assertEquals(10, board2.score);
		assertTrue(board2.sprites.get(0) instanceof Weight1);
		assertEquals(0xFF402818, Play.frame(board2).getPixel(1, 1));
		assertEquals(Color.GREEN, shadowOf(Play.canvas).getDrawnTextEvent(1).paint.getColor());
		next = win(board2, 20);
		assertEquals(2, next.getIntExtra("level", -1));
		assertEquals(20, next.getIntExtra("score", -1));
		assertFalse(Play.start(next) instanceof HarriGame2);
	}

	/** Places the ten stones as their landings after a lift report them; returns the started level. */
	private static Intent win(HarriGame board, int score) {
		board.score = score;
		for (Stone stone : board.sprites)
			board.goStoneDown(stone, true);
		assertTrue(Play.controller.get().isFinishing());
		return shadowOf(Play.controller.get()).getNextStartedActivity();
	}
}
