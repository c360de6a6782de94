/*
 * Holds the mutable data of one fishing session: the chosen lake and lure, line measurements, the
 * hooked fish and the weather codes. Other code reads and writes these public fields directly, and
 * cleanUp releases the lake.
 */
package com.calvotra.fishin2go_lite;

import com.calvotra.fishin2go_lite.gameobjects.Fish;
import com.calvotra.fishin2go_lite.gameobjects.lakes.Lake;
import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;

/**
 * Contains game state information.
 */
public class GameState {
	public LureObject lure = null;
	public Lake lake = null;
	public float lineOut = 0;
	public float distance = 0;
	public float lineDepth = 0;
	public double lineTension = 0;
	public float lineX = 0;
	public float lineY = 0;
	public int state = -1;
	public Fish fish = null;
	public float lineDistance = 0;

    // Weather info
    public int lakeWeather = 1;
    public int lakeConditions = 1;
    public int lakeTimeOfDay = 1;

	public GameState() {
		super();
	}
	
	public GameState(Lake lake, LureObject lure) {
		super();
		this.lake = lake;
		this.lure = lure;
	}

	/**
	 * This releases only the lake, and the lure and fish references stay set. Because lake is
	 * nulled after its cleanUp, a second call does nothing.
	 */
	public void cleanUp() {
		if (lake != null) {
			lake.cleanUp();
			lake = null;
		}
	}	
}
