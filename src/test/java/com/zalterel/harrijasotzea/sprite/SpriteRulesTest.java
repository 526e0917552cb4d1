/*
 * Checks the rules for stones, gauges and the life board on sprites built directly against a
 * freshly started board. The tests call the touch, move, fall and collision methods with chosen
 * coordinates and times instead of real events. Because fallsOnMoves replays a lift with explicit
 * timestamps, the pace limits can be tested to the millisecond without sleeping.
 */
package com.zalterel.harrijasotzea.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.harrijasotzea.GameOver;
import com.zalterel.harrijasotzea.HarriGame;
import com.zalterel.harrijasotzea.Play;
import com.zalterel.harrijasotzea.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpriteRulesTest {
	private HarriGame board;
	private Resources res;

	@Before
	public void createBoard() {
		board = Play.start(new Intent());
		res = board.getResources();
	}

	@Test
	public void eachCheckpointWantsThePaceOfTheStonesWeight() {
		// WEIGHT1: 499 ms to 3.5 times that a checkpoint; WEIGHT2: 999 ms; WEIGHT3: 1332 ms.
		assertTrue(fallsOnMoves(new Stone1(board, res, 1), 0, 498));
		// Two gaps of exactly 499 ms both pass for a Stone1.
		assertFalse(fallsOnMoves(new Stone1(board, res, 1), 0, 499, 998));
		assertFalse(fallsOnMoves(new Stone1(board, res, 1), 0, 1746));
		// 499 × 3.5 = 1746.5, so a 1746 ms gap passes and a 1747 ms gap is too slow.
		assertTrue(fallsOnMoves(new Stone1(board, res, 1), 0, 1747));
		// Weight1 and Weight2 each reject a gap one millisecond under their minimum.
		assertTrue(fallsOnMoves(new Weight1(board, res, 1), 0, 998));
		assertFalse(fallsOnMoves(new Weight1(board, res, 1), 0, 999));
		assertTrue(fallsOnMoves(new Weight2(board, res, 1), 0, 1331));
		assertFalse(fallsOnMoves(new Weight2(board, res, 1), 0, 1332));

		Stone down = new Stone1(board, res, 1);
		down.setEnabled(true);
		// Touching and then moving to a larger y, which is downward on screen, drops the stone at
		// once.
		down.setTouch(down.limitA + 1, 400, 0);
		down.moveUp(down.limitA + 1, 401, 0);
		assertTrue(down.isFalling());
	}

	/** Touches at time 0, then moves up a checkpoint's height at each given time. */
	private boolean fallsOnMoves(Stone stone, long... times) {
		stone.setEnabled(true);
		int x = stone.limitA + 1;
		// Three quarters of the way down the stone, inside the lower part where a press grabs it.
		int y = stone.y + stone.getHeight() * 3 / 4;
		stone.setTouch(x, y, 0);
		for (long time : times)
			stone.moveUp(x, y -= (board.getGameHeight() - stone.getHeight()) / 7 + 1, time);
		return stone.isFalling();
	}

	@Test
	public void aStoneFallsFasterFromHigherAndCostsALifeOnlyPastACheckpoint() throws Exception {
		Stone stone = new Stone1(board, res, 1);
		stone.setEnabled(true);
		stone.y = board.getGameHeight() / 3 - 1;
		stone.setFalling();
		// setFalling picks the speed from y: one pixel less than a third of the game height gives
		// 18, one pixel less than half gives 12, and exactly half gives 6.
		assertEquals(18, stone.ySpeed);
		stone.y = board.getGameHeight() / 2 - 1;
		stone.setFalling();
		assertEquals(12, stone.ySpeed);
		stone.y = board.getGameHeight() / 2;
		stone.setFalling();
		assertEquals(6, stone.ySpeed);

		// Released before its first checkpoint: it lands and nothing is lost.
		Canvas canvas = new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 100 && stone.isFalling(); i++)
			stone.drawing(canvas);
		assertFalse(stone.isFalling());
		assertFalse(Play.played(board, R.raw.e_fail));
		// The stone comes to rest with its bottom on the bottom edge of the game area.
		assertEquals(board.getGameHeight() - stone.getHeight(), stone.y);
	}

	@Test
	public void aCollisionPushesTheSpritesApart() {
		Stone upper = new Stone1(board, res, 1), lower = new Stone2(board, res, 1);
		upper.y = 0;
		lower.y = upper.getHeight();
		upper.ySpeed = lower.ySpeed = 3;
		// The sprites touch vertically with equal speeds of 3, and changeXspeed moves each of them
		// 3 px away from the other.
		upper.changeXspeed(lower);
		assertEquals(-3, upper.y);
		assertEquals(upper.getHeight() + 3, lower.y);
		upper.x = 0;
		lower.x = upper.getWidth();
		upper.xSpeed = lower.xSpeed = -3;
		// Both speeds point left, yet changeYspeed moves the left sprite 3 px left and the right
		// sprite 3 px right.
		upper.changeYspeed(lower);
		assertEquals(-3, upper.x);
		assertEquals(upper.getWidth() + 3, lower.x);
	}

	@Test
	public void lifeboardShowsThreeLivesAndTheThirdLossEndsTheGame() {
		Lifeboard life = new Lifeboard(board, res, 1);
		// Row 0 shows three lives, and each loss moves the board on by one row.
		assertEquals(0, life.getAnimationRow());
		life.subPower();
		assertEquals(1, life.getAnimationRow());
		life.subPower();
		assertEquals(2, life.getAnimationRow());
		// Two losses do not start any activity.
		assertNull(shadowOf(Play.controller.get()).getNextStartedActivity());
		life.subPower();
		// The third loss leaves the row at 2 and starts GameOver.
		assertEquals(2, life.getAnimationRow());
		assertEquals(GameOver.class.getName(),
				shadowOf(Play.controller.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aGaugeAnswersOnlyWhileShownAndHidesWhenChecked() {
		Level gauge = new LevelLeft(board, res, 1);
		// A hidden gauge answers nothing.
		assertFalse(gauge.rectify(Power.HIGH));
		gauge.setPower(Power.HIGH);
		assertTrue(gauge.isEnabled());
		assertEquals(0, gauge.getAnimationRow());
		// A wrong answer returns false and hides the gauge.
		assertFalse(gauge.rectify(Power.EMPTY));
		assertFalse(gauge.isEnabled());
		gauge.setPower(Power.HIGH);
		// The matching power returns true, hides the gauge and leaves it on row 2.
		assertTrue(gauge.rectify(Power.HIGH));
		assertFalse(gauge.isEnabled());
		assertEquals(2, gauge.getAnimationRow());
	}
}
