/*
 * Redraws a GameView on its own thread at a fixed target rate until told to stop. Each pass locks
 * the surface canvas, calls the view's onDraw, posts the canvas and sleeps for what remains of the
 * frame.
 */
package com.zalterel.harrijasotzea;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
public class GameLoopThread extends Thread {
	private static final long FPS = 15;
	private GameView board = null;
	private long fps = 0;
	private boolean running = false;
	public GameLoopThread(GameView board){
		this(board,FPS);
	}
	public GameLoopThread(GameView board, long fps) {
		this.board = board;
		this.fps = fps;
		this.running = false;
	}
	public void setRunning(boolean run) {
		running = run;
	}
	public boolean isRunning() {
		return running;
	}
	public void run() {
		// Integer division: at the default 15 fps each frame gets 66 ms.
		long ticksPS = 1000 / this.fps;
		long startTime;
		long sleepTime;
		SurfaceHolder sh=null;
		while (running) {
			startTime = System.currentTimeMillis();
			Canvas c = null;
			try {
				sh = board.getHolder();
				c = sh.lockCanvas();
				synchronized (sh) {
					board.onDraw(c);
				}
			} finally {
				// Only a canvas that was actually locked is posted back.
				if (c != null)
					sh.unlockCanvasAndPost(c);
			}
			// If drawing took 20 ms the thread sleeps 46 ms; when over budget it still sleeps 10
			// ms.
			sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
			if (sleepTime > 0) {
					sleep(sleepTime);
			} else {
					sleep(10);
			}
			} catch (Exception e) {}
		}
	}
	
}
