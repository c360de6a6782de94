/*
 * Declares the shared base for every lure type. Static tables turn color, fish-tag and category
 * numbers into string resources and into brightness and contrast levels. Each instance holds fixed
 * attributes from its constructor and a category and fish tag that subclasses set in their own
 * constructors. Subclasses supply getRetrievalDepth, which works out the next line depth from the
 * current depth, reel force, reel speed and rod angle.
 */
package com.calvotra.fishin2go_lite.gameobjects.lures;

import android.content.Context;

import com.calvotra.fishin2go_lite.R;
import com.calvotra.fishin2go_lite.Tacklebox;

/**
 * The constructor has package access, so concrete lures can only be declared in this package.
 */
public abstract class LureObject {
	
	// Contrast of the color
	public final static int CONTRAST_NATURAL = 0;
	public final static int CONTRAST_LOW = 1;
	public final static int CONTRAST_MEDIUM = 2;
	public final static int CONTRAST_HIGH = 3;
	
	// Lure colors
	public final static int COLOR_SILVER = 0;
	public final static int COLOR_WHITE = 1;
	public final static int COLOR_CHARTREUSE = 2;
	public final static int COLOR_SHAD = 3;
	public final static int COLOR_FIRETIGER = 4;
	public final static int COLOR_PURPLE = 5;
	public final static int COLOR_GREEN = 6;
	public final static int COLOR_BROWN = 7;
	public final static int COLOR_BABYBASS = 8;
	public final static int COLOR_RED = 9;	
	public final static int COLOR_BLACK = 10;
	public final static int COLOR_BLUE = 11;
	
	/**
	 * Entries are looked up by color number, so their order must match the COLOR_ constants, for
	 * example COLOR_RED = 9 gives R.string.color_red.
	 */
	public final static int[] COLOR_NAMES = {
		R.string.color_silver,
		R.string.color_white,
		R.string.color_chartreuse,
		R.string.color_shad,
		R.string.color_firetiger,
		R.string.color_purple,
		R.string.color_green,
		R.string.color_brown,
		R.string.color_babybass,
		R.string.color_red,
		R.string.color_black,
		R.string.color_blue,
	};
		
	// Brightness of the color 
	public final static int BRIGHTNESS_LOW = 0;		// Darker
	public final static int BRIGHTNESS_NEUTRAL = 1;	// Neutral
	public final static int BRIGHTNESS_HIGH = 2;	// Lighter
	
	// Map color brightness to position in array
	public static final int[] COLOR_BRIGHTNESS = {
		BRIGHTNESS_HIGH,		// Color_silver
		BRIGHTNESS_HIGH,		// Color_white
		BRIGHTNESS_HIGH,		// Color_chartreuse
		BRIGHTNESS_NEUTRAL,	// Color_shad
		BRIGHTNESS_HIGH,		// Color_firetiger
		BRIGHTNESS_LOW,		// Color_purple
		BRIGHTNESS_NEUTRAL,	// Color_green
		BRIGHTNESS_LOW,		// Color_brown
		BRIGHTNESS_NEUTRAL,	// Color_babybass
		BRIGHTNESS_NEUTRAL,	// Color_red
		BRIGHTNESS_LOW,		// Color_black
		BRIGHTNESS_NEUTRAL,	// Color_blue
	};
	
	// Map color contrast to position in array
	public static final int[] COLOR_CONTRAST = {
		CONTRAST_LOW,		// Color_silver
		CONTRAST_LOW,		// Color_white
		CONTRAST_HIGH,		// Color_chartreuse
		CONTRAST_NATURAL,	// Color_shad
		CONTRAST_HIGH,		// Color_firetiger
		CONTRAST_MEDIUM,		// Color_purple
		CONTRAST_MEDIUM,	// Color_green
		CONTRAST_LOW,		// Color_brown
		CONTRAST_NATURAL,	// Color_babybass
		CONTRAST_MEDIUM,	// Color_red
		CONTRAST_LOW,		// Color_black
		CONTRAST_MEDIUM,	// Color_blue
	};
	
	// Fish tags of the lures
	public final static int FISHTAG_CRANKBAIT = 0;
	public final static int FISHTAG_SPINNERBAIT = 1;
	public final static int FISHTAG_TOPWATERWOBBLER = 2;
	public final static int FISHTAG_STINKBAIT = 3;
	public final static int FISHTAG_WORM = 4;
	public final static int FISHTAG_CRAWFISH = 5;
	public final static int FISHTAG_FROG = 6;
	public final static int FISHTAG_JIG = 7;
	public final static int FISHTAG_NIGHTCRAWLER = 8;
	public final static int FISHTAG_LEECH = 9;
	public final static int FISHTAG_ANCHOVY = 10;
	public final static int FISHTAG_HERRING = 11;
	public final static int FISHTAG_SPOON = 12;
	public final static int FISHTAG_SQUID = 13;
	public final static int FISHTAG_SMELT = 14;
	public final static int FISHTAG_PILEWORM = 15;
	public final static int FISHTAG_SHRIMP = 16;
	
	/**
	 * Looked up by FISH_TAG value, so there are 17 entries in the same order as FISHTAG_CRANKBAIT
	 * (0) through FISHTAG_SHRIMP (16).
	 */
	public final static int[] FISHTAG_NAMES = {
			R.string.crankbait,
			R.string.spinnerbait,
			R.string.topwater,
			R.string.stinkbait,
			R.string.worm,
			R.string.crawfish,
			R.string.frog,
			R.string.jigs,
			R.string.nightcrawler,
			R.string.leech,
			R.string.anchovy,
			R.string.herring,
			R.string.spoon,
			R.string.squid,
			R.string.smelt,
			R.string.pileworm,
			R.string.shrimp,
	};
	
	// Category number
	public final static int CAT_SPINNERBAIT = 0; 
	/**
	 * Category numbers are a separate scale from fish tags: CAT_CRANKBAIT is 1 while
	 * FISHTAG_CRANKBAIT is 0, so the two must not be mixed up.
	 */
	public final static int CAT_CRANKBAIT = 1;
	public final static int CAT_TOPWATER = 2;
	public final static int CAT_SOFTPLASTICS = 3;
	public final static int CAT_BAITS = 4;
	public final static int CAT_JIGS = 5;
	
	/**
	 * Both this table and CATEGORY_DESCRIPTIONS are looked up by the CAT_ values, so a new
	 * category needs an entry in each at the same position.
	 */
	public final static int[] CATEGORY_NAMES = {
			R.string.spinnerbait,
			R.string.crankbait,
			R.string.topwater,
			R.string.softplastics,
			R.string.baits,
			R.string.jigs
	};
	
	public final static int[] CATEGORY_DESCRIPTIONS = {
		R.string.spinnerbait_description,
		R.string.crankbait_description,
		R.string.topwater_description,
		R.string.softplastics_description,
		R.string.baits_description,
		R.string.jigs_description,
	};
	
	/**
	 * Public and mutable. Each subclass constructor assigns it: some use a fixed tag and others
	 * take it as an argument.
	 */
	public int FISH_TAG; 
	/**
	 * Subclass constructors write this directly. setCategory can change it afterwards.
	 */
	protected int mCategory;
	
	// Lure attributes
	protected int mId;
	protected int mNameResourceId;
	protected int mDescriptionResourceId;
	protected int mColor;
	protected int mImageId;
	
	// Carousel
	private int mSelectorPosition = 0;
	
	/*
	 *  Lure constructor
	 */
	LureObject(int id, int nameResourceId, int descriptionResourceId, int color, int imageId){
		// Define lure attributes
		mId = id;
		mNameResourceId = nameResourceId;
		mDescriptionResourceId = descriptionResourceId;
		mColor = color;
		mImageId = imageId;
	}


	// Only live baits should return true to this method
	public boolean isLiveBait(){
		// LiveBait is the only subclass shown here that overrides this to return true.
		return false;		
	}
	
	// All getters
	public int getId(){
		return mId;
	}
	
	public static int getColorNameResourceId(int lureColor){
		// There is no range check, so a color outside 0 to 11 throws
		// ArrayIndexOutOfBoundsException.
		return COLOR_NAMES[lureColor];
	}
	
	public int getImageId(){
		return mImageId;
	}
	
	public int getColor(){
		return mColor;
	}
		
	public int getDescriptionId(){
		return mDescriptionResourceId;
	}
	
	// Category
	protected void setCategory(int category){
		mCategory = category;
	}
	public int getCategory(){
		return mCategory;
	}
	
	public int getContrast(){
		// For example, mColor = COLOR_CHARTREUSE (2) gives CONTRAST_HIGH.
		return COLOR_CONTRAST[mColor];
	}	
	public int getBrightness(){
		// For example, mColor = COLOR_PURPLE (5) gives BRIGHTNESS_LOW.
		return COLOR_BRIGHTNESS[mColor];
	}
	
	// Carousel selector position setter
	public void setSelectorPosition(int pos){
		mSelectorPosition = pos;
	}
	
	// Carousel selector position getter
	public int getSelectorPosition(){
		// Returns 0 until setSelectorPosition is called.
		return mSelectorPosition;
	}
	
	// Return displayable name
	public String toString(Context context){
		// The name comes from Tacklebox by mId rather than from mNameResourceId, and the context
		// is not read.
		return Tacklebox.getLureName(mId);
	}

	
	// Needs to be overriden for each lure type
	public abstract float getRetrievalDepth(int currentCategory, float currentLineDepth, int reelForce, int reelSpeed, int rodOrientation);
}
