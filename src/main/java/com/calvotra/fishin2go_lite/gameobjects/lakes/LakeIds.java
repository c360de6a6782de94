/*
 * Maps each lake's integer id to its name string resource and its class-name string, using two
 * parallel arrays indexed by that id; getName turns an id into display text through the given
 * context's resources.
 */
package com.calvotra.fishin2go_lite.gameobjects.lakes;

import android.content.Context;
import android.content.res.Resources;

import com.calvotra.fishin2go_lite.R;

/**
 * Ids, name resources and class names of the lakes.
 */
public class LakeIds {


	// Constants for different lakes
	public static final int TALON = 0;
	public static final int BLUE_LAGOON = 1;
	public static final int OWAIN_RESERVOIR = 2;     
	public static final int SUNSET = 3;
	public static final int GLACIERS = 4;
	public static final int SFBAY = 5;
	public static final int LESSERLAKE = 6;
	/**
	 * Each id is the index into nameIds and classNames, so ids run 0 to 7 and a new lake needs
	 * entries at the same position in both arrays.
	 */
	public static final int OTTERCOVE = 7;
	
	// Resource strings for lake names, indexed by lake id
	public static final int[] nameIds = new int[] {
		R.string.lake1_name,
		R.string.bluelagoon_name,
		R.string.owainreservoir_name,
		R.string.sunsetlake_name,
		R.string.glaciers_name,
		R.string.sfbay_name,
		R.string.lesserlake_name,
		R.string.ottercove_name
	};
	
	// String pointers to the class name
	public static final String[] classNames = new String[] {
        "com.calvotra.fishin2go_lite.gameobjects.LakeTalon",
        "com.calvotra.fishin2go_lite.gameobjects.BlueLagoon",
        "com.calvotra.fishin2go_lite.gameobjects.OwainReservoir",   
        "com.calvotra.fishin2go_lite.gameobjects.SunsetLake",  
        "com.calvotra.fishin2go_lite.gameobjects.Glaciers",  
        "com.calvotra.fishin2go_lite.gameobjects.SFBay",
        "com.calvotra.fishin2go_lite.gameobjects.LesserLake", 
        "com.calvotra.fishin2go_lite.gameobjects.OtterCove"
	};


    /**
     * Indexes nameIds directly, so getName(ctx, SUNSET) reads nameIds[3]; an id outside 0 to 7
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getName(Context context, int lakeId) {
		Resources res = context.getResources();
		return res.getString(nameIds[lakeId]);
	}
    
 }
