/*
 * Base surface view for a level: it owns the draw thread, the stone list, the scaled background
 * and a sound pool. When the surface is created it records the play area, scales the background,
 * lets the subclass build its sprites and starts the loop; when the surface is destroyed it stops
 * and joins the loop. finish stops the loop once and reports the win flag and score to the hosting
 * activity, so the context must be a GameDisplay.
 */
package com.zalterel.harrijasotzea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalterel.harrijasotzea.sprite.Sprite;
import com.zalterel.harrijasotzea.sprite.Stone;

import java.util.ArrayList;
import java.util.List;

public abstract class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Converted to pixels in the constructor: at density 2.0 this is 20 * 2 + 0.5 = 40.5,
	 * truncated to 40.
	 */
	private static final float GESTURE_THRESHOLD_DP = 20.0f;
	private int mGestureThreshold=0;

	private Bitmap background = null;
	private SurfaceHolder holder = null;
	private GameLoopThread gameLoopThread = null;
	protected List<Stone> sprites = null;
	protected List<Sprite> grounds = null;

	protected float scale;
	private int initWidth=0;
	private int finalWidth=0;
	private int initHeight=0;
	private int finalHeight=0;
	/**
	 * Set by subclasses on a win and passed to processGameOver by finish.
	 */
	protected boolean winned=false;

	protected int score = 0;
	protected Context context;
	
	public GameView(Context context) {
		this(context,0);
	}
	public GameView(Context context, long fps) {
		super(context);
		this.context = context;
		// An fps of 0 selects the thread's default rate of 15.
		if (fps == 0)
			gameLoopThread = new GameLoopThread(this);
		else
			gameLoopThread = new GameLoopThread(this, fps);
		holder = getHolder();
    	sprites = new ArrayList<Stone>();
    	grounds = new ArrayList<Sprite>();
    	winned = false;
		holder.addCallback(this);
		setFocusable(true);
		
        final float scale = this.getResources().getDisplayMetrics().density;
        mGestureThreshold = (int) (GESTURE_THRESHOLD_DP * scale + 0.5f);
        // The pool plays up to 10 streams at once on the music stream.
        sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        createEffects();
	}
	 protected void setScore(int aScore) {
		this.score = aScore;
	 }
	 
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		gameLoopThread.setRunning(false);
		// The join is retried until it returns, so no draw pass runs after the surface is gone.
		while (retry) {
			try {
				gameLoopThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	public void surfaceCreated(SurfaceHolder arg0) {
    	initWidth = 0;
    	// The play area covers the whole view from the origin, so getGameWidth and getGameHeight
    	// equal the view size.
    	finalWidth = getWidth() - initWidth;
    	initHeight = 0;
    	finalHeight = getHeight()- initHeight;
		this.background = paintBackground();
    	// Sprites are built after paintBackground because they take the scale it computes.
    	createSprites();
		gameLoopThread.setRunning(true);
		// A thread can be started only once, so each view runs this start a single time.
		gameLoopThread.start();
	}

    protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(background, 0, 0, null);
    	for(Sprite aSprite:sprites) { aSprite.drawing(canvas); }
    }

	protected Bitmap paintBackground() {
    	Bitmap aInput = BitmapFactory.decodeResource(this.getResources(), buildBackground());
		// Ratio of the source image height to the view height: a 1200 px image on an 800 px view
		// gives 1.5.
		this.scale = (float)aInput.getHeight()/(float)this.getHeight();
		return Bitmap.createScaledBitmap(aInput,getWidth(),getHeight(), true);
	}
	
    @Override
	public void surfaceChanged(SurfaceHolder sh, int format, int width, int height) {
	}

	protected abstract int buildBackground();
    protected abstract void createSprites();

	public void finish() {
    	// The check makes the report happen at most once: the first call clears running, and later
    	// calls do nothing.
    	if (this.gameLoopThread.isRunning()) {
        	gameLoopThread.setRunning(false);
        	((GameDisplay)context).processGameOver(winned,this.score);
    	}
	}
	
	protected void refresh() {
		this.invalidate();
		this.refreshDrawableState();
	}

	public int getInitWidth() {
		return this.initWidth;
	}
	public int getInitHeight() {
		return this.initHeight;
	}
	public int getFinalWidth() {
		return this.finalWidth;
	}
	public int getFinalHeight() {
		return this.finalHeight;
	}
	public int getGameWidth() {
		return (this.finalWidth-this.initWidth);
	}
	public int getGameHeight() {
		return (this.finalHeight-this.initHeight);
	}

	
	private SoundPool sp = null;
	private int[] s_effects=null;
	protected enum  GameEffect { ERECT(0), FAIL(1), STRONG(2), SHAKE(3);
		protected int index;
		private GameEffect(int index) { this.index = index; }
		protected static int getSize() { return 6; }
	}
	private void createEffects() {
		// Each effect's sound id is stored at that effect's index.
		s_effects = new int[GameEffect.getSize()];
		s_effects[GameEffect.ERECT.index] = sp.load(context, R.raw.e_erect, 1);
		s_effects[GameEffect.FAIL.index] = sp.load(context, R.raw.e_fail, 1);
		s_effects[GameEffect.STRONG.index] = sp.load(context, R.raw.e_strong, 1);
		s_effects[GameEffect.SHAKE.index] = sp.load(context, R.raw.e_shake, 1);
	}
	protected void releaseEffects() {
		sp.release();
	}
	protected SoundPool sound(GameEffect aEffect) {
		// Plays at full volume on both channels, priority 1, no loop, normal speed.
		sp.play(s_effects[aEffect.index], 1, 1, 1, 0, 1f);
		return sp;
	}
	public int getGestureThreshold() {
		return mGestureThreshold;
	}

}
