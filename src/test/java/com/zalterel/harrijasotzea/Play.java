/*
 * start builds GameDisplay from an intent, runs the main looper until it is idle, takes the
 * HarriGame view at the front of the content frame and fires its surface callbacks. frame draws
 * one frame into a new bitmap, and played looks up sounds in the game's sound pool. The controller
 * and the last canvas are static, so each start or frame replaces what earlier calls left behind.
 */
package com.zalterel.harrijasotzea;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

/** Does for the tests what the device does: lays out GameDisplay, creates the surface, draws frames. */
public final class Play {
	public static ActivityController<GameDisplay> controller;
	public static Canvas canvas;

	public static HarriGame start(Intent intent) {
		controller = Robolectric.buildActivity(GameDisplay.class, intent).setup();
		// Runs the messages posted during setup so the view is laid out and has its size before it
		// is used.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		HarriGame board = (HarriGame) content.getChildAt(0);
		ShadowSurfaceView surface = Shadow.extract(board);
		// There is no real surface, so every registered callback gets surfaceCreated by hand.
		for (SurfaceHolder.Callback callback : surface.getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(surface.getFakeSurfaceHolder());
		return board;
	}

	public static Bitmap frame(GameView board) {
		Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		// onDraw is called directly, so a frame advances only when a test asks for one.
		board.onDraw(canvas);
		return bitmap;
	}

	public static boolean played(GameView board, int rawId) throws Exception {
		// sp is a private field of GameView, so it is read by reflection.
		java.lang.reflect.Field sp = GameView.class.getDeclaredField("sp");
		sp.setAccessible(true);
		ShadowSoundPool sounds = Shadow.extract((SoundPool) sp.get(board));
		return sounds.wasResourcePlayed(rawId);
	}
}
