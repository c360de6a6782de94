package com.calvotra.fishin2go_lite.gameobjects.lakes;

import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;
import com.calvotra.fishin2go_lite.gameobjects.FishSpecies;

/**
 * Lake Talon - a freshwater lake with its own fish stock and background sounds.
 */
public class LakeTalon extends Lake {


	private static final String TAG = "LakeTalon";
	
	/**
	 * Default constructor
	 */
	public LakeTalon() { 
		
        mNameResId = R.string.lake1_name;
        mDescriptionResId = R.string.lake1_description;
        mOverlayResId = R.drawable.laketalon_overlay;
        mThumbnailResId = R.drawable.laketalon_overlay;
        mWaterResId = R.drawable.laketalon_water;
        // Depth 60 and distance 125 give a stocking range of 12..87 and a distance-to-pixel factor
        // of 0.8.
        mMaxDepth = 60;
        mMaxDistance = 125;

        // This must equal the lake's index in LakeIds.nameIds.
        mId = LakeIds.TALON;
	}

	/**
    * Initialize background sounds
    */
    @Override
    protected void initSounds() {
    	
    	// Talon lake
    	int[] sounds = new int[] {Global.SOUND_DUCK1, Global.SOUND_LARK1, Global.SOUND_FROG1, Global.SOUND_FROGS1, Global.SOUND_LOON1, Global.SOUND_BEE2};
    	
    	// Initial times are absolute timestamps. Later delays from getNextSoundTime are relative
    	// to when the sound plays.
    	long now = System.currentTimeMillis();

    	// Time when each sound first goes off - in milliseconds
    	// When a sound is played, the next time is set from getNextSoundTime
    	long[] times = new long[] {
    			now + Global.getRandomSeconds(15,30),
    			now + Global.getRandomSeconds(30,90),
    			now + Global.getRandomSeconds(10,15),
    			now + Global.getRandomSeconds(30,80),
    			now + Global.getRandomSeconds(60, 100),
    			now + Global.getRandomSeconds(35, 60)	
    	};

    	// Init and preload all sounds
    	mSounds = sounds;
    	mSoundTimers = times;
    	
    	// Both arrays must be set first, with one timer per sound (six here). The base class
    	// preloads mSounds, and playSounds reads mSoundTimers at the same index.
    	super.initSounds();
	}
	
    /**
     * Create and stock all the LakeFishSpecies and qty's. 
     * 		  The actual Fish are based on that in stock
     */
    @Override
    protected void createFish() {
    	// Repeated calls add to one species entry: largemouth ends with 5+2+1 = 8 fish. The lake
    	// holds 71 fish in total, or 73 when the extra pike are added.
    	stockSpecies(FishSpecies.BASS_LARGEMOUTH, 5, 3f, 10f);
    	stockSpecies(FishSpecies.BASS_LARGEMOUTH, 2, 10f, 17f);
    	stockSpecies(FishSpecies.BASS_LARGEMOUTH, 1, 15f, 20f);
    	
    	stockSpecies(FishSpecies.BASS_SMALLMOUTH, 4, 3f, 8f);
    	stockSpecies(FishSpecies.BASS_SMALLMOUTH, 4, 5f, 10f);
    	stockSpecies(FishSpecies.BASS_SPOTTED, 2, 2f, 8f);
    	
    	stockSpecies(FishSpecies.WALLEYE, 3, 3f, 6f);
    	stockSpecies(FishSpecies.WALLEYE, 4, 6f, 10f);
    	stockSpecies(FishSpecies.WALLEYE, 3, 10f, 13f);
    	    	
    	stockSpecies(FishSpecies.NORTHERN_PIKE, 2, 10f, 20f);
    	stockSpecies(FishSpecies.NORTHERN_PIKE, 7, 6f, 12f);
    	stockSpecies(FishSpecies.NORTHERN_PIKE, 1, 20f, 30f);
    	if (Global.getChance(7))
    		stockSpecies(FishSpecies.NORTHERN_PIKE, 2, 30f, 45f);   // occasionally some big ones
    	
    	stockSpecies(FishSpecies.PICKEREL, 6, 3f, 6f);
    	stockSpecies(FishSpecies.PICKEREL, 1, 6f, 11f);
    	
    	stockSpecies(FishSpecies.MUSKELLUNGE, 3, 8f, 10f);
    	stockSpecies(FishSpecies.MUSKELLUNGE, 1, 10f, 30f); // will vary based on random
    	
    	stockSpecies(FishSpecies.RAINBOW_TROUT, 7, 2f, 9f);
    	stockSpecies(FishSpecies.RAINBOW_TROUT, 1, 9f, 15f);
    	
    	stockSpecies(FishSpecies.BLACK_CRAPPIE, 4, 1f, 3f);
    	stockSpecies(FishSpecies.WHITE_CRAPPIE, 3, 1f, 3f);
    	
    	stockSpecies(FishSpecies.GREEN_SUNFISH, 3, .5f, 2f);
    	
    	stockSpecies(FishSpecies.BLUEGILL, 3, .5f, 2f);
    	stockSpecies(FishSpecies.REDEAR_SUNFISH, 1, 1f, 2f);
  	
    }

	@Override    
	protected long getNextSoundTime(int soundNum) {
		long nextTime = -1;
		// Cases 0..5 match the six sounds. Any other index returns -1.
		switch ( soundNum ) {
		case 0:		
			nextTime = Global.getRandomSeconds(25, 50);
			break;
		case 1:
			nextTime = Global.getRandomSeconds(40, 80);
			break;
		case 2:
			nextTime = Global.getRandomSeconds(25, 60);
			break;
		case 3:
			nextTime = Global.getRandomSeconds(120, 240);  // 2-4 mins
			break;
		case 4:
			nextTime = Global.getRandomSeconds(60, 120);   // 1-2 mins
			break;
		case 5:
			nextTime = Global.getRandomSeconds(20, 40);   
			break;
		}
		return nextTime;
	}			
}
