/*
 * Plays whole games through Play: each test starts GameDisplay, feeds it touches, a key event or
 * accelerometer readings, draws frames by hand, and then checks the board's score, sprites and
 * sounds and the activity it starts next. The helpers lift and land act out one stone's rise and
 * fall, and win places all ten stones to clear a level. The tests sleep for real because the
 * pauses between touches and the 2 s gauge windows are timed on the clock.
 */
package com.zalterel.harrijasotzea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalterel.harrijasotzea.sprite.Stone;
import com.zalterel.harrijasotzea.sprite.Weight1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSensor;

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
		// Samples one pixel at the bottom-left corner and one 20 px above the bottom centre, and
		// compares them with fixed ARGB values from the first level's drawing.
		assertEquals(0xFF303850, frame.getPixel(1, board.getHeight() - 1));
		assertEquals(0xFF767676, frame.getPixel(board.getWidth() / 2, board.getHeight() - 20));
		// Play.canvas belongs to the last frame, so its shadow lists that frame's text in drawing
		// order: the start prompt first, then the zero-padded score.
		ShadowCanvas drawn = shadowOf(Play.canvas);
		assertEquals("GO!", drawn.getDrawnTextEvent(0).text);
		assertEquals("SCORE: 000", drawn.getDrawnTextEvent(1).text);
	}

	@Test
	public void placingTheTenthStoneStartsTheNextLevelWithTheScore() {
		HarriGame board = Play.start(new Intent());
		// Clearing level 0 with a score of 10 passes level 1 and the score on as Intent extras;
		// the -1 defaults make a missing extra fail the test.
		Intent next = win(board, 10);
		assertEquals(1, next.getIntExtra("level", -1));
		assertEquals(10, next.getIntExtra("score", -1));

		HarriGame board2 = Play.start(next);
		// Level 1 builds a HarriGame2 that keeps the carried score, puts a Weight1 first and draws
		// the score text in green.
		assertTrue(board2 instanceof HarriGame2);
		assertEquals(10, board2.score);
		assertTrue(board2.sprites.get(0) instanceof Weight1);
		assertEquals(0xFF402818, Play.frame(board2).getPixel(1, 1));
		assertEquals(Color.GREEN, shadowOf(Play.canvas).getDrawnTextEvent(1).paint.getColor());
		next = win(board2, 20);
		assertEquals(2, next.getIntExtra("level", -1));
		assertEquals(20, next.getIntExtra("score", -1));
		// The level after HarriGame2 is built as a plain HarriGame again.
		assertFalse(Play.start(next) instanceof HarriGame2);
	}

	/** Places the ten stones as their landings after a lift report them; returns the started level. */
	private static Intent win(HarriGame board, int score) {
		// The score is set directly so the test can check that it is carried into the next level's
		// extras.
		board.score = score;
		for (Stone stone : board.sprites)
			board.goStoneDown(stone, true);
		// After the tenth stone, GameDisplay finishes and the intent it starts is the following
		// level.
		assertTrue(Play.controller.get().isFinishing());
		return shadowOf(Play.controller.get()).getNextStartedActivity();
	}

	@Test
	public void liftingAtTheStonesPaceScoresAndBreakingItCostsLives() throws Exception {
		HarriGame board = Play.start(new Intent());
		Stone first = board.sprites.get(0);
		// There are eight upward moves, with 550 ms gaps between the middle ones, a pace this
		// stone accepts. The stone then falls, and its landing scores one point.
		lift(board, first, 0, 550, 550, 550, 550, 550, 550, 0);
		land(board, first);
		assertEquals(1, board.score);
		assertTrue(Play.played(board, R.raw.e_erect));
		// A placed stone is disabled, and the next stone in the list becomes the active one.
		assertFalse(first.isEnabled());
		Stone second = board.sprites.get(1);
		assertTrue(second.isEnabled());

		// The same stone is broken three times, and each time the fail sound plays; the check at
		// the top of the loop shows the game is still running before each try.
		for (int life = 0; life < 3; life++) {
			assertFalse(Play.controller.get().isFinishing());
			// The second checkpoint comes too soon after the first.
			lift(board, second, 0, 550, 0);
			land(board, second);
			assertTrue(Play.played(board, R.raw.e_fail));
		}
		assertEquals(1, board.score);
		// The third loss starts GameOver, and the score stays at 1.
		assertEquals(GameOver.class.getName(), MainActivityTest.nextStarted(Play.controller.get()));
	}

	@Test
	public void shakingAnswersAPowerAttackAndStillnessDropsTheStone() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added before Play.start, so it is already present when the game is
		// created.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		HarriGame board = Play.start(new Intent());
		Stone first = board.sprites.get(0);
		// Two moves leave the stone held part of the way up.
		lift(board, first, 0, 550);

		// After just over 2 s of holding, one of the two gauges is drawn.
		Thread.sleep(2001);
		assertTrue(gaugeShows(board, Play.frame(board)));
		// A shake that comes back to rest within the 2 s still answers.
		for (float x : new float[] { 9.8f, 9.5f, 9.8f })
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { x, 0, 0 }).build());
		// Two seconds later the gauge is gone, the strong sound has played and the stone is still
		// held up.
		Thread.sleep(2001);
		assertFalse(gaugeShows(board, Play.frame(board)));
		assertTrue(Play.played(board, R.raw.e_strong));
		assertTrue(first.isTouchUp());

		// If the next gauge window passes with no shake, the shake sound plays and the stone
		// falls.
		Thread.sleep(2001);
		assertTrue(gaugeShows(board, Play.frame(board)));
		Thread.sleep(2001);
		Play.frame(board);
		assertTrue(Play.played(board, R.raw.e_shake));
		assertTrue(first.isFalling());
	}

	@Test
	public void gameOverReportsOnceAndKeepsOnlyABetterScore() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(MainActivity.CONF_NAME, Context.MODE_PRIVATE);
		// A stored best of 21 is beaten by the score of 30 below.
		prefs.edit().putString("record1", "HAWK_021").commit();
		HarriGame board = Play.start(new Intent());
		board.score = 30;
		GameDisplay game = Play.controller.get();
		// Back ends the game: record1 becomes YOU_30, GameOver is started and the activity
		// finishes.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("YOU_30", prefs.getString("record1", null));
		assertEquals(GameOver.class.getName(), MainActivityTest.nextStarted(game));
		assertTrue(game.isFinishing());
		// Pausing the finished game starts nothing more, so the end of the game is reported once.
		Play.controller.pause();
		assertNull(shadowOf(game).getNextStartedActivity());

		board = Play.start(new Intent());
		board.score = 5;
		// A pause on its own also ends the game; a score of 5 does not replace the record of 30.
		Play.controller.pause();
		assertEquals("YOU_30", prefs.getString("record1", null));
		assertEquals(GameOver.class.getName(), MainActivityTest.nextStarted(Play.controller.get()));
		assertTrue(Play.controller.get().isFinishing());
	}

	/** Presses the stone's grab zone, then drags up a checkpoint's height per move after each pause. */
	private static void lift(HarriGame board, Stone stone, long... pauses) throws InterruptedException {
		// A press within 700 ms of the last touch is ignored.
		Thread.sleep(710);
		// The press lands a quarter of the stone's height above the bottom of the game area,
		// inside the stone's lower part.
		float y = board.getGameHeight() - stone.getHeight() / 4f;
		int x = 0;
		// Scans right from x 0 to the first column that the stone counts as touched, then moves 2
		// px further in.
		while (!stone.isTouch(x, y))
			x++;
		x += 2;
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// The step is a seventh of the travel plus one pixel, so seven moves clear the full rise
		// despite integer division; for example, a travel of 700 gives steps of 101.
		int step = (board.getGameHeight() - stone.getHeight()) / 7 + 1;
		for (long pause : pauses) {
			Thread.sleep(pause);
			y -= step;
			board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		}
	}

	private static void land(HarriGame board, Stone stone) {
		assertTrue(stone.isFalling());
		// At most 100 frames are drawn; the assert that follows fails if the stone has not landed
		// by then.
		for (int i = 0; i < 100 && stone.isFalling(); i++)
			Play.frame(board);
		assertFalse(stone.isFalling());
	}

	/** The left or the right gauge's own colour, just above its needle. */
	private static boolean gaugeShows(HarriGame board, Bitmap frame) {
		// Samples two pixels 2 px past a seventh of the game height, at a quarter and at three
		// quarters of the game width.
		int y = board.getGameHeight() / 7 + 2;
		return frame.getPixel(board.getGameWidth() / 4, y) == 0xFFE6C828
				|| frame.getPixel(board.getGameWidth() / 4 * 3, y) == 0xFFF0821E;
	}
}
