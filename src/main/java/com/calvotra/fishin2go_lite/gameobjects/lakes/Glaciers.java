/*
 * Sets up a saltwater lake, with its resources, limits, background sound rotation and a stock of
 * mostly ocean species. The constructor fills the inherited fields and sets isSaltwater.
 * initSounds pairs each sound with a randomized first play time before running the base setup, and
 * getNextSoundTime gives the delay before each sound plays again. createFish stocks many species
 * in weight bands, and rare heavy bands are added only when a chance roll passes.
 */
package com.calvotra.fishin2go_lite.gameobjects.lakes;

import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;
import com.calvotra.fishin2go_lite.gameobjects.FishSpecies;

public class Glaciers extends Lake {
	
	private static final String TAG = "Glaciers";
	
	
	public Glaciers() {
		
		mNameResId = R.string.glaciers_name;
		mDescriptionResId = R.string.glaciers_description;
		mOverlayResId = R.drawable.glaciers_overlay;
		mThumbnailResId = R.drawable.glaciers_overlay;
		mWaterResId = R.drawable.glaciers_water;
		mMaxDepth = 120;
		isSaltwater = true;
		mMaxDistance = 125;
		mId = LakeIds.GLACIERS;
	}
	
	
	@Override
	protected void initSounds() {
		
		// Sounds playlist
		mSounds = new int[] {
			Global.SOUND_EAGLE1, Global.SOUND_HELI, Global.SOUND_LOON1, Global.SOUND_SEALS, Global.SOUND_FOGHORN2
		};
		
		// Timers for each sound to play
		final long now = System.currentTimeMillis();
		// The five timers line up by index with the five sounds above, so adding a sound means
		// adding a timer in the same slot and a case in getNextSoundTime.
		mSoundTimers = new long[] {
			now + Global.getRandomSeconds(8, 40), now + Global.getRandomSeconds(15, 20), now + Global.getRandomSeconds(3, 15), now + Global.getRandomSeconds(20, 50), now
				+ Global.getRandomSeconds(10, 20)
		};
		
		super.initSounds();
	}
	
	
	@Override
	protected long getNextSoundTime(final int pSoundIndex) {
		
		// Index 1, the helicopter, repeats least often, every 35 to 85 seconds; any index outside
		// 0 to 4 returns -1.
		switch (pSoundIndex) {
			case 0:
				return Global.getRandomSeconds(25, 60);
			case 1:
				return Global.getRandomSeconds(35, 85);
			case 2:
				return Global.getRandomSeconds(30, 70);
			case 3:
				return Global.getRandomSeconds(15, 30);
			case 4:
				return Global.getRandomSeconds(20, 40);
				
			default:
				return -1;
		}
	}
	
	
	@Override
	protected void createFish() {
		
		// Chinook salmon are stocked in several size bands, so catches range from 10.0 up to 60.0,
		// or up to 95.0 when the rare band below is added.
		stockSpecies(FishSpecies.SALMON_CHINOOK, 3, 10.0f, 20.0f);
		stockSpecies(FishSpecies.SALMON_CHINOOK, 2, 21.0f, 30.0f);
		stockSpecies(FishSpecies.SALMON_CHINOOK, 3, 31.0f, 40.0f);
		stockSpecies(FishSpecies.SALMON_CHINOOK, 1, 40.0f, 60.0f);
		
		// Each rare band rolls its own chance, independent of the others, so any mix of them may
		// appear in one stocking.
		if (Global.getChance(15)) {
			stockSpecies(FishSpecies.SALMON_CHINOOK, 1, 60.0f, 95.0f);
		}
		
		stockSpecies(FishSpecies.SALMON_COHO, 5, 6.0f, 12.0f);
		stockSpecies(FishSpecies.SALMON_COHO, 4, 13.0f, 25.0f);
		
		if (Global.getChance(10)) {
			stockSpecies(FishSpecies.SALMON_COHO, 1, 25.0f, 35.0f);
		}
		
		stockSpecies(FishSpecies.SALMON_PINK, 3, 3.0f, 8.0f);
		stockSpecies(FishSpecies.SALMON_PINK, 2, 8.0f, 12.0f);
		
		if (Global.getChance(7)) {
			stockSpecies(FishSpecies.SALMON_PINK, 1, 12.0f, 15.0f);
		}
		
		stockSpecies(FishSpecies.SALMON_SOCKEYE, 4, 4.0f, 12.0f);
		
		if (Global.getChance(7)) {
			stockSpecies(FishSpecies.SALMON_SOCKEYE, 1, 12.0f, 16.0f);
		}
		
		stockSpecies(FishSpecies.DOGFISH, 6, 8.0f, 15.0f);
		
		stockSpecies(FishSpecies.RED_SNAPPER, 2, 4.0f, 15.0f);
		stockSpecies(FishSpecies.RED_SNAPPER, 3, 15.0f, 45.0f);
		
		if (Global.getChance(10)) {
			stockSpecies(FishSpecies.RED_SNAPPER, 1, 45.0f, 55.0f);
		}
		
		stockSpecies(FishSpecies.ROCKFISH_BLACK, 4, 4.0f, 13.0f);
		stockSpecies(FishSpecies.ROCKFISH_BLUE, 3, 2.0f, 8.0f);
		stockSpecies(FishSpecies.ROCKFISH_QUILLBACK, 3, 4.0f, 8.0f);
		stockSpecies(FishSpecies.ROCKFISH_COPPER, 3, 2.0f, 8.0f);
		
		stockSpecies(FishSpecies.LINGCOD, 3, 30.0f, 80.0f);
		
		if (Global.getChance(5)) {
			stockSpecies(FishSpecies.ROCKFISH_TIGER, 1, 6.0f, 10.0f);
		}
		
		stockSpecies(FishSpecies.FLOUNDER, 4, 4.0f, 20.0f);
		
		// Halibut are the heaviest common stock, reaching up to 400.0 in the regular bands and up
		// to 460.0 with the rare roll.
		stockSpecies(FishSpecies.HALIBUT, 4, 40.0f, 150.0f);
		stockSpecies(FishSpecies.HALIBUT, 3, 150.0f, 300.0f);
		stockSpecies(FishSpecies.HALIBUT, 1, 250.0f, 400.0f);
		
		if (Global.getChance(7)) {
			stockSpecies(FishSpecies.HALIBUT, 1, 400.0f, 460.0f);
		}
		
		stockSpecies(FishSpecies.LOBSTER, 3, 2.0f, 10.0f);
		stockSpecies(FishSpecies.LOBSTER, 1, 7.0f, 28.0f);
		
		stockSpecies(FishSpecies.STURGEON_WHITE, 2, 66.0f, 556.0f);
		
		// At most one extra white sturgeon is added; the wider 500.0 to 1200.0 band is tried only
		// when the first roll fails.
		if (Global.getChance(10)) {
			stockSpecies(FishSpecies.STURGEON_WHITE, 1, 500.0f, 700.0f);
		}
		else if (Global.getChance(10)) {
			stockSpecies(FishSpecies.STURGEON_WHITE, 1, 500.0f, 1200.0f);
		}
	}
}
