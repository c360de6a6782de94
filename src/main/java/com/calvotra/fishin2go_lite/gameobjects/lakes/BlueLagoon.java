/*
 * Sets up one lake: its fixed resources and limits, its rotation of background sounds and its
 * stocked fish. The constructor fills the inherited resource ids, depth, distance and id.
 * initSounds builds the parallel mSounds and mSoundTimers arrays before the base setup, and
 * getNextSoundTime gives the delay before a sound at a given index plays again. createFish stocks
 * species in weight bands, and a few rare bands are added only when a chance roll passes.
 */
package com.calvotra.fishin2go_lite.gameobjects.lakes;

import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;
import com.calvotra.fishin2go_lite.gameobjects.FishSpecies;

public class BlueLagoon extends Lake {
	
	private static final String TAG = "BlueLagoon";
	
	
	public BlueLagoon() {
		
		mNameResId = R.string.bluelagoon_name;
		mDescriptionResId = R.string.bluelagoon_description;
		mOverlayResId = R.drawable.lagoons_overlay;
		mThumbnailResId = R.drawable.lagoons_overlay;
		mWaterResId = R.drawable.lagoons_water;
		mMaxDepth = 45;
		mMaxDistance = 125;
		mId = LakeIds.BLUE_LAGOON;
	}
	
	
	@Override
	protected void initSounds() {
		
		// Sounds playlist
		mSounds = new int[] {
			Global.SOUND_CRICKET1, Global.SOUND_FROGS2, Global.SOUND_FROGS1, Global.SOUND_LARK1, Global.SOUND_LOON2, Global.SOUND_BEE2
		};
		
		// Timers for each sound to play
		final long now = System.currentTimeMillis();
		// Timers match mSounds by index, so both arrays need the same order and length; each entry
		// is the current time plus that sound's own random first delay.
		mSoundTimers = new long[] {
			now + Global.getRandomSeconds(13, 20), now + Global.getRandomSeconds(20, 35), now + Global.getRandomSeconds(10, 15), now + Global.getRandomSeconds(15, 30), now
				+ Global.getRandomSeconds(30, 60), now + Global.getRandomSeconds(20, 50)
		};
		
		// The base setup is called only after both arrays are filled.
		super.initSounds();
	}
	
	
	@Override
	protected void createFish() {
		
		// Each call gives a species, a whole number and a low to high float pair, and a species
		// can be stocked several times to cover more than one size band.
		stockSpecies(FishSpecies.BASS_LARGEMOUTH, 3, 5.0f, 22.0f);
		stockSpecies(FishSpecies.BASS_SMALLMOUTH, 3, 2.0f, 10.0f);
		stockSpecies(FishSpecies.BASS_SPOTTED, 3, 2.0f, 9.0f);
		stockSpecies(FishSpecies.BASS_WHITE, 3, 1.0f, 6.0f);
		
		stockSpecies(FishSpecies.WALLEYE, 4, 3.0f, 10.0f);
		stockSpecies(FishSpecies.WALLEYE, 4, 10.0f, 20.0f);
		stockSpecies(FishSpecies.NORTHERN_PIKE, 4, 5.0f, 12.0f);
		stockSpecies(FishSpecies.PICKEREL, 4, 3.0f, 7.0f);
		
		stockSpecies(FishSpecies.MUSKELLUNGE, 4, 5.0f, 20.0f);
		stockSpecies(FishSpecies.MUSKELLUNGE, 4, 20.0f, 45.0f);
		
		// Trophy bands like this one are added only when their chance roll passes, so one stocking
		// may differ from the next.
		if (Global.getChance(7)) {
			stockSpecies(FishSpecies.MUSKELLUNGE, 2, 45.0f, 70.0f);
		}
		
		stockSpecies(FishSpecies.CATFISH_BULLHEAD, 6, 2.0f, 5.0f);
		
		stockSpecies(FishSpecies.CHANNEL_CATFISH, 4, 4.0f, 20.0f);
		stockSpecies(FishSpecies.CHANNEL_CATFISH, 2, 20.0f, 40.0f);
		
		if (Global.getChance(10)) {
			stockSpecies(FishSpecies.CHANNEL_CATFISH, 1, 40.0f, 48.0f);
		}
		
		stockSpecies(FishSpecies.BLACK_CRAPPIE, 4, 1.0f, 3.0f);
		stockSpecies(FishSpecies.WHITE_CRAPPIE, 4, 1.0f, 3.0f);
		stockSpecies(FishSpecies.BLUEGILL, 3, 0.5f, 2.0f);
		stockSpecies(FishSpecies.REDEAR_SUNFISH, 3, 1.0f, 2.0f);
		
		stockSpecies(FishSpecies.BROOK_TROUT, 5, 3.0f, 14.0f);
	}
	
	
	@Override
	protected long getNextSoundTime(final int pSoundIndex) {
		
		// The index follows mSounds order; index 4, the loon, waits 30 to 75 seconds, and any
		// index outside 0 to 5 returns -1.
		switch (pSoundIndex) {
			case 0:
				return Global.getRandomSeconds(25, 60);
			case 1:
				return Global.getRandomSeconds(15, 30);
			case 2:
				return Global.getRandomSeconds(20, 45);
			case 3:
				return Global.getRandomSeconds(15, 40);
			case 4:
				return Global.getRandomSeconds(30, 75);
			case 5:
				return Global.getRandomSeconds(20, 65);
				
			default:
				return -1;
		}
	}
	
}
