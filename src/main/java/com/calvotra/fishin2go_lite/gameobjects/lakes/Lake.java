package com.calvotra.fishin2go_lite.gameobjects.lakes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.gameobjects.Fish;
import com.calvotra.fishin2go_lite.gameobjects.FishSpecies;
import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lake - a lake where fish reside. Lakes have a certain max depth. 
 * 		  The species, quantities and weight ranges of the fish are set
 *        by the implementation of createFish().
 *
 */
public abstract class Lake {

    @SuppressWarnings("unused")
	private static final String TAG = "Lake";

	protected int mId;

    protected int mNameResId = 0;
    protected int mDescriptionResId = 0;
    
    protected int mOverlayResId = 0;
    protected int mThumbnailResId = 0;
    
    protected int mMaxDepth = 0;  
    
    protected int mWaterResId = 0;  
    protected int mMaxDistance = 100;
    
    private float mPixelPerDistance = 1;
    
    // Environmental conditions - Controlled by GameState - Initially derived from it also
 	public int mClarity;
 	public int mWeather;
 	public int mTimeOfDay;
 	
    protected boolean isSaltwater = false;
    private int mNumFish = 0;
    protected int NUM_SOUNDS;
	protected int[] mSounds;
	protected long[] mSoundTimers;
	protected Context mContext;    
    protected int mSonarColorValue = 255;
    
    // Constants for Environmental Conditions and Effect
    public static final int CONDITION_CLEAR = 1;
    public static final int CONDITION_MURKY = 2;
    public static final int WEATHER_SUNNY = 1;
    public static final int WEATHER_CLOUDY = 2;
    
    public static final int TIME_DAYBREAK = 1;   // dawn. same as sunrise
    public static final int TIME_MORNING = 2;
    public static final int TIME_MIDDAY = 3;
    public static final int TIME_AFTERNOON = 4;
    public static final int TIME_SUNSET = 5;
    public static final int TIME_NIGHT = 6;
    
    
    protected int mMinFishRange;  // Range where fish are stocked. not the entire lake
    protected int mMaxFishRange;      // Defaults to 70% of lake
    
    protected int mNumberOfFish;
    
    // The wave noise animation
    protected int WATER_FRAMEHEIGHT = 390;
    protected int WATER_FRAMEWIDTH = 320;
    private int WAVEANIM_PAUSE = 6;    // number of frames to pause wave animation
    private int NUM_ANIM_FRAMES = 4;
    protected Bitmap mOverlayImage = null;
    protected Bitmap mWaveImage = null;
    protected int mCurrImage;
    protected int mWaveAnimCounter = 0;
    
    protected boolean mAnimate = true;
    
    // State of lake fish
    protected HashMap<Integer, HashMap<Integer, ArrayList<Fish>>> mFishMap = new HashMap<Integer, HashMap<Integer, ArrayList<Fish>>>();

    protected ArrayList<FishSpecies> mLakeFishSpecies = new ArrayList<FishSpecies>();
    protected ArrayList<Integer> mSpeciesQty = new ArrayList<Integer>();

    public int getSonarColorValue() {
		return mSonarColorValue;
	}

	public float getDistancePixelMult() {
		return mPixelPerDistance;
	}
	
	public int getMaxDistance() {
		return mMaxDistance;
	}

	public boolean isSaltwater() {
		return isSaltwater;
	}

	/**
     * Change the current lake conditions
     * @param clarity    
     * @param weather
     * @param timeOfDay
     */
    public void changeEnvironment(int clarity, int weather, int timeOfDay) {
    	mClarity = clarity;
    	mWeather = weather;
    	mTimeOfDay = timeOfDay;
    }
    
    /**
     * Stock the lake with default amount of fish
     */
    public void stock() {
    	// Distance the fish are at - range
    	mMinFishRange = (int)(mMaxDistance * .10f);   // 10% of lake
    	// With mMaxDistance 125, fish are placed between 12 and 87, because the casts truncate
    	// 12.5 and 87.5.
    	mMaxFishRange = (int)(mMaxDistance * .70f);   // 70% of lake
    	
    	// Clean out existing Fish map
    	mFishMap.clear();
    	// The map and the count are cleared here, but the species list and quantities are not.
    	// Only killAllSpecies clears those.
    	mNumFish = 0;

    	// Now add in the fish species
    	createFish();
    }
    
    /**
     * Add fish with species, number at each level, weight range for all fish
     * @param species
     * @param number
     * @param minWeight
     * @param maxWeight
     */
    protected void stockSpecies(FishSpecies species, int number, float minWeight, float maxWeight) {

    	// Make sure fish are in this lake
    	if (mLakeFishSpecies.contains(species)) {
    		// Species already in list. just update qty. No repeats in list
    		int i = mLakeFishSpecies.indexOf(species);
    		// mLakeFishSpecies and mSpeciesQty are parallel lists: index i of one matches index i
    		// of the other.
    		mSpeciesQty.set(i, (mSpeciesQty.get(i) + number) );   
    	} else {
    		// Not in list. Add to end and update number of that species
    		mLakeFishSpecies.add(species);
    		mSpeciesQty.add(number);
    	}

		// A number of zero or less creates no fish, but it is still added to the quantity lists.
		for ( int f = 0; f < number; f++ ) {
				
	    	// Make fish with random weight between min and max
	    	float weight = Global.getRandomFloat(minWeight, maxWeight);
	    	Fish fish = new Fish(species, weight);
	    	
	    	// Set the depth for Fish based on their behavior
	    	// Get location preference for fish
	    	int preferredLoc = fish.getInitialDepth( mMaxDepth, mClarity, mWeather, mTimeOfDay );
	        int lineOut = Global.getRandomInt(mMinFishRange, mMaxFishRange);
	        
	        addFishToMap(fish, lineOut, preferredLoc);
	  	
		}  // for
	    
		// mNumFish counts the fish stocked. Hooking a fish does not reduce it.
		mNumFish += number;
    }
    
    public void removeFish() {
		
	}
  
    /**
     * Retrieve a hashmap containing fish in range
     */
    public HashMap<Integer, ArrayList<Fish>> getDepthSonar(int lineDistance) {
        // Returns the live depth map, not a copy, so changes made through it change the lake.
        // Distances with no fish are pruned, so null means no fish there.
        if (mFishMap.containsKey(lineDistance)) {
        	return mFishMap.get(lineDistance);
        }
        return null;
    }
    
    /**
     * Checks if a fish has bitten at the lure - looks through howDeep depth levels starting at startDepth
     */
    public Fish checkForFish(LureObject lure, int distance, int startDepth, int howDeep, int reelSpeedSimple, int fbFlick) {
    	
    	// Skip fish check when jigging with a lure tagged 2
    	if (reelSpeedSimple == FishingThread.REEL_NONE && lure.FISH_TAG == LureObject.FISHTAG_TOPWATERWOBBLER) {
    		return null;
    	}
    	
    	// Do not check for fish with live bait at these reel speeds or flicks
    	if (lure.isLiveBait() && (reelSpeedSimple == FishingThread.REEL_MEDIUM || reelSpeedSimple == FishingThread.REEL_FAST || fbFlick == FishingThread.JERK_MEDIUM || fbFlick == FishingThread.JERK_STRONG)) {
    		return null;
    	}
    	
		if (isSaltwater) {
			// For example, startDepth 10 and howDeep 5 scan levels 4..17 in saltwater, or 2..19
			// with flick 1 or 2. Freshwater with a flick scans 7..17.
			startDepth -= 6;    // start higher - fish above the lure can go up
			howDeep += 9;   // more depth levels crossed means better chance of it hitting lure
	    	if (fbFlick == FishingThread.JERK_WEAK || fbFlick == FishingThread.JERK_MEDIUM) {
				startDepth -= 2;   
				howDeep += 4;   
	    	}
		} else {
			// In freshwater fish can go up higher
	    	if (fbFlick == FishingThread.JERK_WEAK || fbFlick == FishingThread.JERK_MEDIUM) {
				startDepth -= 3;   
				howDeep += 6;    
				if (startDepth < 0)
					startDepth = 0;
	    	}
		}  // if isSaltwater
    	
		int size;
		
		// Clamping leaves howDeep unchanged, so a window cut off at the top reaches further down
		// instead: saltwater startDepth 2 becomes 0 and scans 0..13.
		if (startDepth < 0)
			startDepth = 0;
		
		int depth = startDepth;

		// Check each one by one starting from top depth level near lure
		if (mFishMap.containsKey(distance)) {
			HashMap<Integer, ArrayList<Fish>> depthMap = mFishMap.get(distance);
			for (int i = 0; i < howDeep; i++, depth++ ) {
				if (depth >= mMaxDepth)
					break;
				if (depthMap.containsKey(depth)) {
					ArrayList<Fish> fishListAtDepth = depthMap.get(depth);
					size = fishListAtDepth.size();
					if (size > 0) {
						// Only one random fish per level gets a chance, and the scan runs top
						// down, so the shallowest level with a willing fish wins.
						Fish fish = fishListAtDepth.get(Global.getRandomInt(0, size));
						if (fish.wantsToBite(lure, this, fbFlick)) {
							fish.nibble(mContext, lure);
							// The hooked fish leaves the map so it cannot be found again at this
							// spot.
							removeFishFromMap(fish, distance, depth);
							return fish;
						}
					} // if any fish at depth
	    		}	// if there's a fish list at the depth		
			} // for
		} // if any fish at that distance
		
		// No fish hit
		return null;	
	}    // checkForFish
    
    /**
     * Remove a Fish object from the hashmap at a certain distance & depth level
     * @param fish
     * @param lineOut
     * @param depth
     * @return true if the fish was found and removed
     */
    private boolean removeFishFromMap(Fish fish, int lineOut, int depth) {
        if (mFishMap.containsKey(lineOut)) {
        	HashMap<Integer, ArrayList<Fish>> depthMap = mFishMap.get(lineOut);
        	if (depthMap.containsKey(depth)) {
        		 ArrayList<Fish> fishListAtDepth = depthMap.get(depth);
        		 // remove uses equals and drops only the first match. Empty lists and maps are
        		 // pruned even when nothing was found, so a key present at either level means at
        		 // least one fish.
        		 boolean found = fishListAtDepth.remove(fish);
        		 // remove these maps too from their lists, if no fish 
        		 if (fishListAtDepth.isEmpty())
        		     		 depthMap.remove(depth);
        		 if (depthMap.isEmpty())
        			 mFishMap.remove(lineOut);  // this lay is empty for no fish - for ease of display when looking at sonar and no fish are there 
        		 
        		 return found;
        	}
        }
        return false;
    }
    
    /**
     * Add a Fish object to a specific point in the hashmap
     * @param fish
     * @param lineOut
     * @param depth
     */
    private void addFishToMap(Fish fish, int lineOut, int depth) {
        // Levels are created on demand. Together with the pruning in removeFishFromMap, this
        // leaves no empty level in mFishMap.
        if (!mFishMap.containsKey(lineOut)) {
     		mFishMap.put(lineOut, new HashMap<Integer, ArrayList<Fish>>());
     	}
 		HashMap<Integer, ArrayList<Fish>> depthHashMap = mFishMap.get(lineOut);
 		 		
 		if (!depthHashMap.containsKey(depth)) {
 			depthHashMap.put(depth, new ArrayList<Fish>());  // for holding fish at specific depth
 		}
 		ArrayList<Fish> depthList = depthHashMap.get(depth);
 		depthList.add(fish);
    }

    /**
     * Randomly move the fish at a line out.
     * Fish interested in the lure may move towards the user's depth and line out.
     */
    public void moveFish(LureObject lure, int userDepth, int userLineOut, int lineOut) {
    	
    	// Always keep above a certain line out - like 5.
    	if (lineOut < 5 || lineOut > mMaxDistance)
    		return;

        // Moves are collected in these index-aligned lists and applied after the loop. Changing
        // depthMap while iterating its keySet would throw ConcurrentModificationException.
        ArrayList<Fish> fishToMove = new ArrayList<Fish>();
        ArrayList<Integer> removeDepths = new ArrayList<Integer>();
        ArrayList<Integer> removeLineOuts = new ArrayList<Integer>();
        ArrayList<Integer> newDepths = new ArrayList<Integer>();
        ArrayList<Integer> newLineOuts = new ArrayList<Integer>();
        
        if (!mFishMap.containsKey(lineOut)) 
        	return;
        
    	HashMap<Integer, ArrayList<Fish>> depthMap = mFishMap.get(lineOut);  // get the depth hashmap 
        
        // get the arraylist at every single depth
        for (Integer depth : depthMap.keySet()) {
        	ArrayList<Fish> fishAtDepth = depthMap.get(depth);
            int len = fishAtDepth.size();
            for (int i = 0; i < len; i++) {
            	Fish fish = fishAtDepth.get(i);
            	
            	boolean isInterested = fish.isInterestedInLure(lure);
            	
            	int distanceFishRatio = Math.abs(userDepth - depth);
            	int distanceLineOutRatio = Math.abs(userLineOut - lineOut);
            	
            	if (Global.getChance(20)) {  // chance if fish decides to move
            		
            		int newDepth = depth;
            		int newLineOut = lineOut;
    			            
            		Fish.LocationBehavior locBehavior = fish.getSpecies().getLocationBehavior();
            		int minLoc = (int)(locBehavior.getMinRangeFactor() * mMaxDepth);
            		int maxLoc = (int)(locBehavior.getMaxRangeFactor() * mMaxDepth);
            		
            		
                fishToMove.add(fish);
                removeDepths.add(depth);   // keep track on where to remove from
                removeLineOuts.add(lineOut);   // keep track where fish used to be
                
                if (Global.getChance(10)) {   // chance if fish moves in line out
                    
            		if (isInterested && Global.getChance(10)) { // interested fish move towards the user's line out
            			if ( userLineOut > lineOut )
                    		newLineOut ++;
                		else
                			newLineOut --;
                    }  else {
    					if (Global.getChance(2))
                    		newLineOut ++;
                		else
                			newLineOut --;
    					if (newLineOut < minLoc)
    						newLineOut = minLoc + 1;
    					else if (newLineOut >= maxLoc)
    						newLineOut = maxLoc - 1;
                    }
            	}

								
                if (isInterested && Global.getChance(5)) { // interested fish move towards the user's depth
					// When userDepth equals depth, the fish steps to depth - 1.
					if ( userDepth > depth )
                   		newDepth ++;
               		else
               			newDepth --;
                } else {
					if (Global.getChance(2))
                   		newDepth ++;
               		else
               			newDepth --;
					// Random steps are clamped to minLoc+1..maxLoc-1. With factors 0.2 and 0.8 and
					// mMaxDepth 60, that is 13..47. Steps toward the user's depth are not clamped.
					if (newDepth < minLoc)
						newDepth = minLoc + 1;
					else if (newDepth >= maxLoc)
						newDepth = maxLoc - 1;
                }
                
				newDepths.add(newDepth);
				newLineOuts.add(newLineOut);
            	}	// if change

            } // for i
        }    // for depth of arrays to check
        
        
        // Each fish leaves its old cell before being added at the new one. Only this lineOut was
        // iterated, so a fish moved to another distance is not moved again in this call.
        int len = fishToMove.size();
        for (int i = 0; i < len; i++) {
        	Fish fish = fishToMove.get(i);
        	removeFishFromMap(fish, removeLineOuts.get(i), removeDepths.get(i));
        	addFishToMap(fish, newLineOuts.get(i), newDepths.get(i));
        }
    }
    
    /**
     * These two lists are parallel, so they are always cleared together.
     */
    protected void killAllSpecies() {
		mLakeFishSpecies.clear();
		mSpeciesQty.clear();
	}

    /**
     * Get string resource id of the name of the lake
     * @return
     */
    public int getResName() {
    	return mNameResId;
    }
    
    /**
     * Get string resource id of the description of the lake
     * @return
     */
    public int getResDescription() {
    	return mDescriptionResId;
    }

    
    /**
     * Get the resource id of a default thumbnail.
     * @return
     */
    public int getResThumbnail() {
    	return mThumbnailResId;
    }
    
    /**
     * Get the max depth of the lake
     * @return
     */
    public int getMaxDepth() {
    	return mMaxDepth;
    }
    
    /**
     * Set or unset animation of wave graphics. Lake state
     * @param anim
     */
    public void setAnimation(boolean anim) {
    	mAnimate = anim;
    }
    
    /**
     * Create the wave animation bitmap (with sine waves)
     */
    private void utilMakeAnimationImage() {
    	/* Create one long image, NUM_ANIM_FRAMES+1 frames wide: the first frame is the
		    undistorted water image, the rest are sine-distorted copies for each animation phase.
     */
    	
    	Bitmap orgImage = BitmapFactory.decodeResource(mContext.getResources(), mWaterResId);
    	// With the defaults the strip is 5*320 = 1600 by 390 pixels. RGB_565 carries no alpha.
    	mWaveImage = Bitmap.createBitmap((NUM_ANIM_FRAMES+1)*WATER_FRAMEWIDTH, WATER_FRAMEHEIGHT, Bitmap.Config.RGB_565);
    	Canvas canvas = new Canvas(mWaveImage); 		
    	canvas.drawBitmap(orgImage, 0, 0, null);  	// First make one normal block
    	int dispx, dispy;
    	double phaseAngle;
    	for ( int p = 0; p < NUM_ANIM_FRAMES; p++) {  // for each animation frame
    		phaseAngle = (2*Math.PI*p)/NUM_ANIM_FRAMES;
    		// Frame p goes to x = (4-p)*320, so p = 0 lands at 1280 and p = 3 at 320. The
    		// undistorted block keeps x = 0.
    		dispx = (NUM_ANIM_FRAMES-p)*WATER_FRAMEWIDTH;	// put at width pixels to the right, then leftmost will eventually end up at zero
    		for ( int i = 0; i < WATER_FRAMEHEIGHT; i++) { // for each row in the orginal image
    			// WATER_FRAMEHEIGHT / 14 is integer division: 390 / 14 = 27. Row 0 gets an
    			// amplitude of at most 27*28/390, about 1.9, so dispy stays within -1..1. Row 389
    			// gets 27*417/390, about 28.9, so it can shift up to 28 pixels.
    			dispy = (int)(     (WATER_FRAMEHEIGHT / 14) * ( 28.0 + i) * (Math.sin( ((double)((WATER_FRAMEHEIGHT / 14) * (WATER_FRAMEHEIGHT-i)))  / (i+1)   +phaseAngle)) / WATER_FRAMEHEIGHT);
    			// When dispy is more negative than the row index, the source row would lie above
    			// the image, so that row is copied unshifted.
    			if (i < -dispy) {
    				canvas.drawBitmap(orgImage, new Rect(0, i, WATER_FRAMEWIDTH, i+1  ), new RectF(0+dispx, i, 0+dispx+WATER_FRAMEWIDTH, i+1), null);
    			} else {
    				canvas.drawBitmap(orgImage, new Rect(0, i+dispy, WATER_FRAMEWIDTH, i+dispy+1), new RectF(0+dispx, i, 0+dispx+WATER_FRAMEWIDTH, i+1), null);
    			}	  				
    		}	// for height   
    	}    // for each animation frame
    }   //method

    /**
     * Plays sounds for the lake that are not mood related - call from doDraw
     */
    public void playSounds(FishingThread thread) {
    	long now = System.currentTimeMillis();

    	for ( int i = 0; i < mSounds.length; i++ ) {
    		// Timers hold absolute wall-clock milliseconds, and an entry of exactly -1 is skipped.
    		// mSoundTimers must be at least as long as mSounds.
    		if (mSoundTimers[i] != -1 && mSoundTimers[i] <= now) {   // ignore if -1
   				// The next time counts from now, not from the missed due time, so a late frame
   				// plays the sound once rather than catching up.
   				Global.playSound(mContext, mSounds[i]);
   				// Get the next time for the sound to go off
   	    		mSoundTimers[i] = getNextSoundTime(i) + now; 
   	    	}
   		}
 	}	// playSounds

	
    /**
     * Master canvas draw call - called from fishing thread session onDraw() - can't be static
     */
    public void doDraw(FishingThread thread, Context context,  Canvas canvas) {
    	
    	// Animate the wave
    	if (mAnimate) {
    		// The water and overlay are drawn only when the strip exists. With mAnimate false,
    		// nothing is drawn, frames do not advance and no background sounds play.
    		if (mWaveImage != null) {
    			// mCurrImage 0..3 selects source x = 960, 640, 320, 0, which are phases 1, 2, 3
    			// and then the undistorted block.
    			canvas.drawBitmap(mWaveImage,  new Rect ((NUM_ANIM_FRAMES-mCurrImage-1)*WATER_FRAMEWIDTH, 0, (NUM_ANIM_FRAMES-mCurrImage-1)*WATER_FRAMEWIDTH+WATER_FRAMEWIDTH, WATER_FRAMEHEIGHT), new RectF(0, Global.SCALED_LAKEOVERLAY_HEIGHT, Global.CANVAS_WIDTH, Global.SCALED_LAKEOVERLAY_HEIGHT+Global.SCALED_LAKEWATER_HEIGHT), null);    
    			canvas.drawBitmap(mOverlayImage, null, new RectF(0, 0, Global.CANVAS_WIDTH, Global.SCALED_LAKEOVERLAY_HEIGHT), null);
    		}
    	
	    	// With a pause of 6 and 4 frames, a full wave cycle takes 24 draw calls.
	    	if (++mWaveAnimCounter == WAVEANIM_PAUSE) {
	    		if (++mCurrImage == NUM_ANIM_FRAMES) {
	    			mCurrImage = 0;
                }
		    	mWaveAnimCounter = 0;
			}
    	
	    	// Doing background sound stuff
	    	if (Global.prefsBgSound) {
				playSounds(thread);
	    	}
    	}
    }
   
/**
 * Initialize background sounds
 */
    protected void initSounds() {
    	
    	// Preload all sounds
    	for ( int i = 0; i < mSounds.length; i++ ) {
    		// The subclass must set mSounds before this runs.
    		Global.loadSound(mContext, mSounds[i]);
    	}

	}
    
	
	public void setPause(boolean pause, long pausedTime) {
		// If paused stop all sounds
		if (pause) {
            // Pause all background sounds
        	Global.pauseAllSounds();
		} else {
			// pausedTime must be in milliseconds, since it shifts absolute timestamps. This keeps
			// sounds that fell due during the pause from all firing on resume.
			Global.resumeAllSounds();
			// Push all background sound times ahead by pause time
			for ( int i = 0; i < mSoundTimers.length; i++ )
    	    	mSoundTimers[i] += pausedTime;
		}   
	}   // setPaused	

	/**
	 * Initialize Lake. Call when starting a fishing session
	 * @param context
	 */
	public void initFishing(Context context) {
		// Set the environment from the game data
        changeEnvironment(Global.gameState.lakeConditions, Global.gameState.lakeWeather, Global.gameState.lakeTimeOfDay);
		// mContext must be set before utilMakeAnimationImage and initSounds, because both use it.
		mContext = context;
		
		// Talon's 125 gives 0.8. A zero mMaxDistance gives float Infinity rather than an
		// exception.
		mPixelPerDistance = 100f/mMaxDistance;
		   	
	   	mOverlayImage = BitmapFactory.decodeResource(context.getResources(), mOverlayResId);
    	// The wave strip is built once and kept across sessions until cleanUp recycles it.
    	if (mWaveImage == null)
    		utilMakeAnimationImage();
    	
    	// Restock fish
    	stock();
    	
    	initSounds();  	
    }
	
	/**
	 * Clean up resources. Call when ending a fishing session
	 */
	public void cleanUp() {
		if (mOverlayImage != null) {
			mOverlayImage.recycle();
			mOverlayImage = null;
		}
		if (mWaveImage != null) { 
			mWaveImage.recycle();
			mWaveImage = null;
		}
		// After cleanUp both bitmaps are null, so initFishing must run again before drawing
		// resumes.
		mContext = null;
    }

	public int getImageHeight() {
		// With the default frame height this is 480.
		return WATER_FRAMEHEIGHT + 90;
	}

	/**
	 * Get the lake ID key
	 * @return
	 */
	public int getId() {
		return mId;
	}

	/**
	 * Stocks the lake with its fish species. Called from stock().
	 */
	protected abstract void createFish();

    /**
     * Gets the delay in milliseconds until a particular sound plays again, or -1 for never
     * @param soundNum The particular sound to check
     */    
    protected abstract long getNextSoundTime(int soundNum);
	
}    // Lake
