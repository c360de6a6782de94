package com.calvotra.fishin2go_lite.gameobjects.lures;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.Global;

/**
 * Soft plastic: sinks and rises more slowly than Jig, using factors 3.5/3 and divisors 300/350.
 */
public class SoftPlastic extends LureObject {
	private static final String TAG = SoftPlastic.class.getSimpleName();

	
	public SoftPlastic(int id, int nameResourceId, int descriptionResourceId, int color, int imageId, int fishtag){
		super(id, nameResourceId, descriptionResourceId, color, imageId);
		FISH_TAG = fishtag;
		mCategory = LureObject.CAT_SOFTPLASTICS;
	}

	/**
	 * Idle at depth 0 with mult 1 and orientation 0: 3.5 / 2 = 1.75 per call. Reeling with force
	 * 350 and an orientation other than 2 rises by exactly the mult.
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
			newLineDepth += sinkerMult * (rodOrientation == FishingThread.RODANGLE_LOW ? 3.5 : 3) * (1f / (2f + currentLineDepth));

		}
		else {
			// The pulling power is the main factor affecting the bait depth

			// Get the sinker mult
			sinkerMult = Global.getSinkerMult(true);	// Rising speed
			
			// The rising rate is determined by the orientation of the rod
			divisor = rodOrientation == FishingThread.RODANGLE_HIGH ? 300 : 350;
			
			// Make the lure go up
			// The more force, the more boost per tick
			newLineDepth -= (reelForce / (float)divisor) * sinkerMult;
		}
		
		return newLineDepth;		
	}
}
