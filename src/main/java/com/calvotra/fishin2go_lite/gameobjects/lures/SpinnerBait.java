package com.calvotra.fishin2go_lite.gameobjects.lures;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.Global;

/**
 * Spinner bait: the slowest sinking and fastest rising of the sinking lures here, with factors
 * 2.75/2.5 and divisors 175/225.
 */
public class SpinnerBait extends LureObject {
	private static final String TAG = SpinnerBait.class.getSimpleName();

	
	public SpinnerBait(int id, int nameResourceId, int descriptionResourceId, int color, int imageId, int fishTag){
		super(id, nameResourceId, descriptionResourceId, color, imageId);
		FISH_TAG = fishTag;
		mCategory = LureObject.CAT_SPINNERBAIT;
	}

	/**
	 * Idle at depth 0 with mult 1 and orientation 0: 2.75 / 2 = 1.375 per call. Reeling with force
	 * 225 and an orientation other than 2 rises by exactly the mult.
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
			newLineDepth += sinkerMult * (rodOrientation == FishingThread.RODANGLE_LOW ? 2.75f : 2.5f) * (1f / (2f + currentLineDepth));

		}
		else {
			// The pulling power is the main factor affecting the bait depth

			// Get the sinker mult
			sinkerMult = Global.getSinkerMult(true);	// Rising speed
			
			// The rising rate is determined by the orientation of the rod
			divisor = rodOrientation == FishingThread.RODANGLE_HIGH ? 175 : 225;
			
			// Make the lure go up
			// The more force, the more boost per tick
			newLineDepth -= (reelForce / (float)divisor) * sinkerMult;

		}

		return newLineDepth;		
	}
}
