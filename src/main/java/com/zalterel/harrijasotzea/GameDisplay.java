/*
 * Hosts one game level full screen: it reads the level and carried score from its launching
 * intent, builds the matching board view and feeds it accelerometer readings while resumed. When
 * the board reports an end, processGameOver either starts a fresh instance of this activity for
 * the next level with the score carried over, or updates the stored "record1" entry and opens the
 * game-over screen. In both cases this instance then finishes. Pressing back or pausing also ends
 * the board and the activity.
 */
package com.zalterel.harrijasotzea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class GameDisplay extends Activity {
	private GameView board = null;
	private int level;
	private SensorManager senSensorManager;
	private Sensor senAccelerometer;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Window features must be requested before setContentView, which runs at the end of this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);

        senSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        senAccelerometer = senSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        Intent aIntent = getIntent();
        // Missing extras default to 0, so a launch without extras, as from the start button, plays
        // level 0 with score 0.
        this.level = aIntent.getIntExtra("level", 0);
        int aScore = aIntent.getIntExtra("score", 0);

        // Only level 1 gets HarriGame2; level 0 and any other value fall back to HarriGame, so
        // winning level 1 (level 2 next) plays HarriGame again.
        switch (level) {
			case 0:
				board = new HarriGame(this);
				break;
			case 1:
				board = new HarriGame2(this);
				break;
			default:
				board = new HarriGame(this);
			}

    	board.setScore(aScore);
        // The cast holds for both boards because HarriGame2 extends HarriGame.
        senSensorManager.registerListener((HarriGame)board, senAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
    	setContentView(board);
    }

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				// Consuming the menu release stops it from reaching the default handling.
				if (action == KeyEvent.ACTION_UP)
					return true;
				break;
			case KeyEvent.KEYCODE_BACK:
				if (action == KeyEvent.ACTION_UP) {
			    	// The board reports game over only while its loop is running; the activity
			    	// then closes.
			    	board.finish();
			    	finish();
				}
				break;
		}
		return super.dispatchKeyEvent(event);
	}

	protected void processGameOver(boolean gameWin, int gameScore) {

		if (gameWin) {
			processGameWin(gameScore);
		} else {
			SharedPreferences aPlayerConf = getSharedPreferences(MainActivity.CONF_NAME, Context.MODE_PRIVATE);
			String aRecord = aPlayerConf.getString("record1", "YOU1_21");
			// The record is "name_score", so the part after "_" is the score. With the fallback
			// "YOU1_21" that gives 21, and a final score of 25 would replace it with YOU_NAME +
			// "_25".
			int aRecordScore = Integer.valueOf((aRecord.split("_"))[1]);
			if (gameScore > aRecordScore) {
				SharedPreferences.Editor editor = aPlayerConf.edit();
				aRecord = RankActivity.YOU_NAME + "_" + String.valueOf(gameScore);
				editor.putString("record1", aRecord);
				editor.commit();
			}
			processGameOver();
		}
		finish();
	}

	protected void processGameWin(int gameScore) {
		Bundle aParams = new Bundle();
		// The next level is this activity's level, read from its "level" extra, plus one.
		aParams.putInt("level", ++this.level);
		aParams.putInt("score",gameScore);
		Intent aGame = new Intent(this, GameDisplay.class);
		startActivity(aGame.putExtras(aParams));
	}

	protected void processGameOver() {
		Intent aGameOver = new Intent(this, GameOver.class);
		startActivity(aGameOver);
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing ends the game outright: the listener is removed, the board reports its result if
        // its loop was running, and the activity finishes.
        senSensorManager.unregisterListener((HarriGame)board);
    	board.finish();
    	finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the board's sound pool once the activity is gone.
        board.releaseEffects();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause.
        senSensorManager.registerListener((HarriGame)board, senAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
    }

}
