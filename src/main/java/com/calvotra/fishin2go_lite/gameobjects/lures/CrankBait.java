package com.calvotra.fishin2go_lite.gameobjects.lures;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.Global;

/**
 * Crank bait depth model. It drifts up when idle, dives only within a middle band of reel speed
 * and rises outside it. The result is capped at mMaxDepth.
 */
public class CrankBait extends LureObject {
	private static final String TAG = CrankBait.class.getSimpleName();

	private boolean mDivingType;
	private int mMaxDepth;
	
	public CrankBait(int id, int nameResourceId, int descriptionResourceId, int color, int imageId, boolean divingType, int maxDepth){
		super(id, nameResourceId, descriptionResourceId, color, imageId);
		FISH_TAG = LureObject.FISHTAG_CRANKBAIT;
		mCategory = LureObject.CAT_CRANKBAIT;
		
		mDivingType = divingType;
		mMaxDepth = maxDepth;
	}

	@Override
	public float getRetrievalDepth(int currentCategory, float currentLineDepth, int reelForce, int reelSpeed, int rodOrientation) {
		// Stock the current line depth into a temporary variable
		float newLineDepth = currentLineDepth;
		
		// Get the sinker multiplier
		float sinkerMultDown = Global.getSinkerMult(false);		// Falling speed
		float sinkerMultUp = Global.getSinkerMult(true);		// Rising speed	
		
		// If the lure isn't being retrieved
		if (reelSpeed == 0) {
			// Let the lure drift back up, slowed down by the sinker
			if (mDivingType) {
				// With rodOrientation 0 and a sinker mult of 1, this moves the lure by -0.5 + 0.15
				// = -0.35 per call.
				newLineDepth += -(rodOrientation != FishingThread.RODANGLE_LOW ? 0.4 : 0.5) + (sinkerMultDown * 0.15f);				 
			}
			else {
				newLineDepth += -(rodOrientation == FishingThread.RODANGLE_LOW ? 0.6 : 0.5) + (sinkerMultDown * 0.1f);
			}
		}
		else {
			// The speed of retrieval is the main factor affecting the bait depth
			// However, the pulling power also does a part
			if (reelSpeed > 30 && reelSpeed < 90) {
				// Regular speed
				int divisor = rodOrientation != FishingThread.RODANGLE_LOW ? 60 : 50;

				// Make the lure dive (plus the sinker weight)
				if (mDivingType) {
					// Reached only for speeds 31 to 89; speeds of 30 and 90 take the rising
					// branch. Example: force 100, orientation 0 and mult 1 give 100/50 + 0.3 =
					// 2.3.
					newLineDepth += (reelForce / (float)divisor) + (sinkerMultDown * 0.3f);
				}
				else {
					// Non-diving lures reassign the divisor with the orientation test reversed: 60
					// for orientation 0, 70 otherwise.
					divisor = rodOrientation == FishingThread.RODANGLE_LOW ? 60 : 70;
					newLineDepth += (reelForce / (float)divisor) + (sinkerMultDown * 0.15f);
				}
			}
			else {
				// Too slow or too fast
				int divisor = rodOrientation != FishingThread.RODANGLE_LOW ? 40 : 50;

				// Make the lure rise (minus the sinker weight)
				newLineDepth += -(reelForce / (float)divisor) + (sinkerMultDown * 0.2f);						
			}
		}
		
		// Clamp to the maximum diving depth of the lure
		if (newLineDepth > mMaxDepth) {
			// Only the upper limit is applied, whichever branch ran.
			newLineDepth  = mMaxDepth;
		}
		
		return newLineDepth;		
	}
}
