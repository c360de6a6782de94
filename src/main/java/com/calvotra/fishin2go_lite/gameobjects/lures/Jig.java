package com.calvotra.fishin2go_lite.gameobjects.lures;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.Global;

/**
 * Jig: sinks when the reel is idle and rises while reeling. No depth limit is applied here.
 */
public class Jig extends LureObject {
	private static final String TAG = Jig.class.getSimpleName();
	
	public Jig(int id, int nameResourceId, int descriptionResourceId, int color, int imageId){
		super(id, nameResourceId, descriptionResourceId, color, imageId);
		FISH_TAG = LureObject.FISHTAG_JIG;
		mCategory = LureObject.CAT_JIGS;
	}

	/**
	 * Idle sink per call is mult * 4 / (2 + depth) at orientation 0. For example, mult 1 gives 2.0
	 * at depth 0 and 0.5 at depth 6. Reeling with force 300 and an orientation other than 2 rises
	 * by exactly the mult.
	 */
	@Override
	public float getRetrievalDepth(int currentCategory, float currentLineDepth, int reelForce, int reelSpeed, int rodOrientation) {
		// Stock the current line depth into a temporary variable
		float newLineDepth = currentLineDepth;
		
		// The lower the depth, the fastest the lure will fall
		int divisor;
		float sinkerMult;
		
		// If the retrieval is off
		if (reelSpeed == 0) {
			// Get the sinker mult
			sinkerMult = Global.getSinkerMult(false);	// Falling speed
			
			// Make the lure go down
			newLineDepth += sinkerMult * (rodOrientation == FishingThread.RODANGLE_LOW ? 4 : 3.5) * (1f / (2f + currentLineDepth));

		}
		else {
			// The pulling power is the main factor determining the lure depth

			// Get the sinker mult
			sinkerMult = Global.getSinkerMult(true);	// Rising speed
			
			// The rising rate is determined by the orientation of the rod
			divisor = rodOrientation == FishingThread.RODANGLE_HIGH ? 250 : 300;
			
			// Make the lure go up
			// The more force, the more boost per tick
			newLineDepth -= (reelForce / (float)divisor) * sinkerMult;
		}

		return newLineDepth;		
	}
}
