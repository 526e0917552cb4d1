/*
 * Callbacks for a stone going up or down and for game over.
 */
package com.zalterel.harrijasotzea.sprite;

public interface IPlayAction {
	public void goStoneUp(Sprite sprite);

	public void goStoneDown(Sprite sprite, boolean bUp);

	public void goStoneGameOver();
}
