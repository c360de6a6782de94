package com.calvotra.fishin2go_lite.gameobjects.lures;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.Global;

/**
 * Live bait uses the same depth formula and constants as Jig. The fish tag comes from the caller,
 * while the category is always CAT_BAITS.
 */
public class LiveBait extends LureObject {
	private static final String TAG = LiveBait.class.getSimpleName();

	public LiveBait(int id, int nameResourceId, int descriptionResourceId, int color, int imageId, int fishtag){
		super(id, nameResourceId, descriptionResourceId, color, imageId);
		FISH_TAG = fishtag;
		mCategory = LureObject.CAT_BAITS;
	}

	/**
	 * When idle, sinks by mult * 4 / (2 + depth), slowing as it goes deeper; depth 2, mult 1 and
	 * orientation 0 give 1.0. While reeling, rises by force / 250 or force / 300 times the rising
	 * mult.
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
	
	// Only live baits return true
	@Override
	public boolean isLiveBait() {
		return true;
	}
}
