package com.calvotra.fishin2go_lite.gameobjects.lures;

import com.calvotra.fishin2go_lite.Global;

/**
 * Topwater: floats up slowly when idle and is held at a fixed shallow depth while reeled.
 */
public class Topwater extends LureObject {
	private static final String TAG = Topwater.class.getSimpleName();

	private static final int TICK_INTERVAL = 7;
	/**
	 * Per-instance counter that survives between calls.
	 */
	private int mTick = 0;
	
	public Topwater(int id, int nameResourceId, int descriptionResourceId, int color, int imageId, int fishtag){
		super(id, nameResourceId, descriptionResourceId, color, imageId);
		FISH_TAG = fishtag;
		mCategory = LureObject.CAT_TOPWATER;
	}

	@Override
	public float getRetrievalDepth(int currentCategory, float currentLineDepth, int reelForce, int reelSpeed, int rodOrientation) {
		// Stock the current line depth into a temporary variable
		float newLineDepth = currentLineDepth;
		
		// If the retrieval is off
		if (reelSpeed == 0) {
			// The lure will float back on top of the water
			newLineDepth -= 0.05;
		}
		else {
			// Replaces the depth rather than adding to it: 2 above speed 40, 1 otherwise.
			newLineDepth = reelSpeed > 40 ? 2 : 1;
			
			// Vibrate every TICK_INTERVAL ticks
			if(mTick == TICK_INTERVAL){
				// mTick starts at 0, so the first vibration comes on the 8th reeling call and then
				// every 7th. Idle calls leave the count unchanged.
				Global.vibrate(15L);
				mTick = 0;
			}
			mTick++;
		}
		
		// Return the new depth
		return newLineDepth;
	}
		
}
