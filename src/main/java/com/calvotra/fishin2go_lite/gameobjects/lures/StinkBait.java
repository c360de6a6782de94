package com.calvotra.fishin2go_lite.gameobjects.lures;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.Global;

/**
 * Stink bait uses the same depth formula and constants as Jig. It shares CAT_BAITS with LiveBait
 * but keeps the inherited isLiveBait() result of false.
 */
public class StinkBait extends LureObject {
	private static final String TAG = StinkBait.class.getSimpleName();

	
	public StinkBait(int id, int nameResourceId, int descriptionResourceId, int color, int imageId){
		super(id, nameResourceId, descriptionResourceId, color, imageId);
		FISH_TAG = LureObject.FISHTAG_STINKBAIT;
		mCategory = LureObject.CAT_BAITS;
	}

	/**
	 * Idle at depth 2 with mult 1 and orientation 0: 4 / 4 = 1.0 per call. Reeling uses the rising
	 * sinker mult, with divisor 250 for orientation 2 and 300 otherwise.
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
			// The force is the main factor determining the lure depth

			// Get the sinker mult
			sinkerMult = Global.getSinkerMult(true);

			// The rising rate is determined by the orientation of the rod
			divisor =  rodOrientation == FishingThread.RODANGLE_HIGH ? 250 : 300;
			
			// Make the lure go up
			// The more force, the more boost per tick
			newLineDepth -= (reelForce / (float)divisor) * sinkerMult;
		}
		
		return newLineDepth;		
	}
}
