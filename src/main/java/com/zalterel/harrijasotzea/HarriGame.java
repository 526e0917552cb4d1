/*
 * Stone-lifting level: ten stones are listed and only one is enabled at a time; touch grabs and
 * lifts it, release drops every stone, and the IPlayAction callbacks score lifts, advance or cost
 * life on placement, and end the game. Each frame, onDraw also watches for idleness. After two
 * idle seconds it starts an attack on the left or right level and opens a two-second window in
 * which onSensorChanged records one accelerometer reading. When the window closes, that reading
 * either counters the attack or, if the stones are idle, knocks them all down.
 */
package com.zalterel.harrijasotzea;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.MotionEvent;

import com.zalterel.harrijasotzea.sprite.IPlayAction;
import com.zalterel.harrijasotzea.sprite.Label;
import com.zalterel.harrijasotzea.sprite.Level;
import com.zalterel.harrijasotzea.sprite.LevelLeft;
import com.zalterel.harrijasotzea.sprite.LevelRight;
import com.zalterel.harrijasotzea.sprite.Lifeboard;
import com.zalterel.harrijasotzea.sprite.Score;
import com.zalterel.harrijasotzea.sprite.SensorPower;
import com.zalterel.harrijasotzea.sprite.Sprite;
import com.zalterel.harrijasotzea.sprite.Stone;
import com.zalterel.harrijasotzea.sprite.Stone1;
import com.zalterel.harrijasotzea.sprite.Stone10;
import com.zalterel.harrijasotzea.sprite.Stone2;
import com.zalterel.harrijasotzea.sprite.Stone3;
import com.zalterel.harrijasotzea.sprite.Stone4;
import com.zalterel.harrijasotzea.sprite.Stone5;
import com.zalterel.harrijasotzea.sprite.Stone6;
import com.zalterel.harrijasotzea.sprite.Stone7;
import com.zalterel.harrijasotzea.sprite.Stone8;
import com.zalterel.harrijasotzea.sprite.Stone9;

public class HarriGame extends GameView implements IPlayAction, SensorEventListener {
    /**
     * TIME_ACTION is the idle gap before an attack may start; TIME_POWER is the length of the
     * shake window.
     */
    private static final int TIME_ACTION = 2000;
    private static final int TIME_POWER = 2000;
    protected Score lscore;
    private Lifeboard life;
	protected Sprite mirror = null;
	protected Generator rnd = Generator.getInstance();
	private long lastClick = 0;
	private  Label label;
	private int numberStones = 0;
	private long lastActionTime;
	/**
	 * Long.MIN_VALUE means no attack is pending; the field is boxed, so it is compared with
	 * compareTo.
	 */
	private Long lastPowerTime = Long.MIN_VALUE;
	private SensorPower scPower = null;
	private Level llevel;
	private Level rlevel;
    
	public HarriGame(Context context) {
		super(context);
    	scPower = new SensorPower();
    	score = 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
       	switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	synchronized (label) {
	        		// The first touch hides the label for the rest of the level.
	        		label.setEnabled(false);
				}
	        	// Presses within 700 ms of the last touch are ignored, and moves refresh
	        	// lastClick, so a press 300 ms after a drag does nothing.
	        	if (System.currentTimeMillis() - lastClick > 700) {
	        		lastClick = System.currentTimeMillis();
		        	synchronized (getHolder()) {
		        		// COLOCA
		        		for(int i=this.sprites.size()-1; i>=0; i--) {
		        			Stone aStone = this.sprites.get(i);
		        			synchronized (aStone) {
								if (aStone.isTouch(event.getX(), event.getY())) {
									aStone.setTouch(event.getX(), event.getY(),lastClick);
									break;
								}
							}
					    }
		        	}
	        	}
	        	break;
	        case MotionEvent.ACTION_MOVE:
	        	lastClick = System.currentTimeMillis();
	        	synchronized (getHolder()) {
		        	for(int i=this.sprites.size()-1; i>=0; i--) {
		        		Stone aStone = this.sprites.get(i);
		        		synchronized (aStone) {
	        				// Only a stone already marked as touched-up follows the finger.
	        				if (aStone.isTouchUp()) {
	    	        			aStone.moveUp(event.getX(), event.getY(),lastClick);
	    	        			break;
	        				}
		        		}
				    }
	        	}
	        	break;
	        case MotionEvent.ACTION_UP:
	        	synchronized (getHolder()) {
		    		for(int i=this.sprites.size()-1; i>=0; i--) {
		    			Stone aStone = this.sprites.get(i);
		    			synchronized (aStone) {
		    				// Releasing the finger sets every stone falling, not just the grabbed
		    				// one.
		    				aStone.setFalling();
		    			}
				    }
	        	}
	        	break;
        }
       	return true;
	}

	
	/**
	 * These overlays must exist before the first onDraw, which draws them without null checks.
	 */
	protected void createSpritesBanner() {
    	lscore = new Score(this, this.getResources(), this.scale);
    	life = new Lifeboard(this, this.getResources(), this.scale);
    	label = new Label(this, this.getResources());
    	llevel = new LevelLeft(this, this.getResources(), this.scale);
    	rlevel = new LevelRight(this, this.getResources(), this.scale);
	}
	
	protected void createSpritesClose() {
    	// Enables the stone at numberStones, index 0 at the start, and resets the idle timer so no
    	// attack starts at once.
    	this.sprites.get(numberStones).setEnabled(true);
    	lastActionTime = System.currentTimeMillis();
	}
	
	protected void createSprites() {
		createSpritesBanner();

		this.sprites.add(new Stone1(this, this.getResources(), this.scale));
		this.sprites.add(new Stone2(this, this.getResources(), this.scale));
		this.sprites.add(new Stone3(this, this.getResources(), this.scale));
		this.sprites.add(new Stone4(this, this.getResources(), this.scale));
		this.sprites.add(new Stone5(this, this.getResources(), this.scale));
		this.sprites.add(new Stone6(this, this.getResources(), this.scale));
		this.sprites.add(new Stone7(this, this.getResources(), this.scale));
		this.sprites.add(new Stone8(this, this.getResources(), this.scale));
		this.sprites.add(new Stone9(this, this.getResources(), this.scale));
		this.sprites.add(new Stone10(this, this.getResources(), this.scale));
		
		createSpritesClose();
	}

	private void processTimeAction(long aTimer, boolean isGameActive) {
		// Resetting the timer here means an idle game reaches this check every two seconds.
		this.lastActionTime = aTimer;
		// An attack starts only when no stone is in play and none is pending.
		if (!isGameActive && lastPowerTime.compareTo(Long.MIN_VALUE)==0 &&
				rnd.hasAttack()) {
			// A coin toss picks which side's level gets the power.
			if (rnd.hasCaraCruz()) {
				this.llevel.setPower(this.rnd.getValuesPower());
			} else {
				this.rlevel.setPower(this.rnd.getValuesPower());
			}
			synchronized (lastPowerTime) {
				lastPowerTime = aTimer;
			}
		}
	}
	
	@Override
	public void goStoneUp(Sprite stone) {
		// Each lift adds one point.
		this.score++;
		sound(GameEffect.ERECT);
	}
	
	@Override
	public void goStoneDown(Sprite stone, boolean isCorrect) {
		if (isCorrect) {
			// The last stone has been placed: the level is won
			if (this.numberStones == this.getMaxStones() - 1) {
				winned=true;
				finish();
				return;
			}
			this.sprites.get(this.numberStones).setEnabled(false);
			this.sprites.get(++this.numberStones).setEnabled(true);
		} else {
			// A wrong placement costs life and plays the fail sound.
			this.life.subPower();
			sound(GameEffect.FAIL);
		}
	}

	@Override
	public void goStoneGameOver() {
		finish();
	}
	
    protected void onDraw(Canvas canvas) {
		boolean isGameActive = false;
		long aTimer = System.currentTimeMillis();
		// The loop breaks at the highest-index enabled stone, so only that stone decides
		// isGameActive: it is active when falling or not lifted.
		for(int i=this.sprites.size()-1; i>=0; i--) {
			Stone aStone = this.sprites.get(i);
			synchronized (aStone) {
				if (!aStone.isEnabled()) continue;
				if (aStone.isFalling() || !aStone.isTouchUp()) isGameActive = true;
				break;
			}
		}
		if ((aTimer-this.lastActionTime)>TIME_ACTION) processTimeAction(aTimer,isGameActive);
	
		// Once a pending attack's window has passed, the attack is resolved.
		if (lastPowerTime.compareTo(Long.MIN_VALUE)!=0 &&
				(aTimer-lastPowerTime)>TIME_POWER) {
			boolean isActivate = false;
			synchronized (scPower) {
				// Both levels receive the same stored reading; the attack counts as countered if
				// either level's rectify accepts it.
				boolean lActive = llevel.rectify(this.scPower.get());
				boolean rActive = rlevel.rectify(this.scPower.get());
				isActivate = lActive || rActive;
				// Emptying the reading lets onSensorChanged accept values again.
				scPower.reset();
			}
			// An uncountered attack on an idle game knocks every stone down and plays the shake
			// sound.
			if (!isActivate) {
				if (!isGameActive) {
					for(int i=this.sprites.size()-1; i>=0; i--) {
						Stone aStone = this.sprites.get(i);
						synchronized (aStone) {
							aStone.setFalling();
						}
					}
					sound(GameEffect.SHAKE);
				}
			} else {
				sound(GameEffect.STRONG);
			}
			// Clears the pending attack so another can start.
			lastPowerTime = Long.MIN_VALUE;
		}
		
		// The background and stones are drawn first, so the overlays below appear on top.
		super.onDraw(canvas);
		synchronized (label) {
			label.drawing(canvas);
		}

		llevel.drawing(canvas);
		rlevel.drawing(canvas);
		life.drawing(canvas);
		lscore.drawing(canvas,score);
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}


	@Override
	public void onSensorChanged(SensorEvent event) {
		// Once a shake has counted, later readings are ignored until the attack is checked.
		if (!scPower.isEmpty()) return;
		long aTimer;
		synchronized (lastPowerTime) {
			// Without a pending attack, readings are dropped.
			if (lastPowerTime.compareTo(Long.MIN_VALUE)==0) return;
			aTimer = lastPowerTime;
		}
		
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
			// Only readings inside the two-second window count, and only the x-axis value is kept.
			if ((System.currentTimeMillis()-aTimer)<TIME_POWER)
				synchronized (scPower) {
					scPower.set(event.values[0]);
			}
		}
	}

    @Override
	protected int buildBackground() {
		return R.drawable.competition;
	}
    
    /**
     * Used by goStoneDown as the win threshold; it matches the ten stones added in createSprites.
     */
    protected int getMaxStones() {
    	return 10;
    }
    
}
