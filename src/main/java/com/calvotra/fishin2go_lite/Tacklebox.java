/*
 * Builds and looks up the game's lure catalogue. createAndStock fills two shared static structures
 * with the same lure instances: masterLures, keyed by lure id, and lures, a list of per-category
 * lists. add files a lure under the list for its category, and the getters read from both
 * structures. lureNames gives a display name for every id, including ids that createAndStock never
 * stocks. createAndStock must run before add, getLureById or getDefaultLure, because until then
 * both structures are null.
 */
package com.calvotra.fishin2go_lite;

import com.calvotra.fishin2go_lite.gameobjects.lures.CrankBait;
import com.calvotra.fishin2go_lite.gameobjects.lures.Jig;
import com.calvotra.fishin2go_lite.gameobjects.lures.LiveBait;
import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;
import com.calvotra.fishin2go_lite.gameobjects.lures.SoftPlastic;
import com.calvotra.fishin2go_lite.gameobjects.lures.SpinnerBait;
import com.calvotra.fishin2go_lite.gameobjects.lures.StinkBait;
import com.calvotra.fishin2go_lite.gameobjects.lures.Topwater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Tacklebox {

	/**
	 * Lure ids index this array directly, so each ID_ constant must match its position. There are
	 * 33 entries, which makes 0 to 32 the valid indexes; for example, ID_JIG_BROWN = 13 reads
	 * "Brown Jig".
	 */
	public static final String lureNames[] = {
		"",
		"Silver Crankbait",
		"Chartreuse Crankbait",
		"Shad Crankbait",
		"Fire Tiger Crankbait",
		"White Spinnerbait",
		"Chartreuse Spinnerbait",
		"Chartreuse Topwater Lure",
		"Plastic Red Crawfish",
		"Plastic Green Frog",
		"Stinkbait",
		"Plastic Purple Worm",
		"Red Topwater Lure",
		"Brown Jig",
		"Silver Topwater Lure",
		"Green Jig",
		"Black Spinnerbait",
		"Live Leech",
		"Live Nightcrawler",
		"Herring",
		"Anchovy",
		"Blue Spoon",
		"Squid",
		"Smelt",
		"Pile Worm",
		"Blue Topwater Lure",
		"Silver Spoon",
		"Blue/White Jig",
		"Silver Jig",
		"Red/White Jig",
		"Chartreuse Jig",
		"Purple Jig",
		"Shrimp",
	};
	
	/**
	 * The constants are not declared in numeric order, but each value is both the lureNames index
	 * and the masterLures key. For example, ID_TOPWATER_SILVER = 14 maps to "Silver Topwater
	 * Lure".
	 */
	public static final int ID_CRANKBAIT_SILVER = 1;
	public static final int ID_CRANKBAIT_CHARTREUSE = 2;
	public static final int ID_CRANKBAIT_SHAD = 3;
	public static final int ID_CRANKBAIT_FIRETIGER = 4;
	public static final int ID_SPINNERBAIT_WHITE = 5;
	public static final int ID_SPINNERBAIT_CHARTREUSE = 6;
	public static final int ID_TOPWATER_SILVER = 14;
	public static final int ID_TOPWATER_RED = 12;
	public static final int ID_TOPWATER_CHARTREUSE = 7;
	public static final int ID_SOFTPLASTIC_WORM_PURPLE = 11;
	public static final int ID_SOFTPLASTIC_FROG_GREEN = 9;
	public static final int ID_SOFTPLASTIC_CRAWISH_RED = 8;
	public static final int ID_BAITS_STINKBAIT = 10;
	public static final int ID_BAITS_ANCHOVY = 20;
	public static final int ID_BAITS_HERRING = 19;
	public static final int ID_BAITS_LEECH = 17;
	public static final int ID_BAITS_NIGHTCRAWLER = 18;
	public static final int ID_BAITS_SQUID = 22;
	public static final int ID_BAITS_SMELT = 23;
	public static final int ID_BAITS_PILEWORM = 24;
	public static final int ID_SPINNERBAIT_BLACK = 16;
	public static final int ID_JIG_BROWN = 13;
	public static final int ID_JIG_GREEN = 15;
	public static final int ID_SPINNERBAIT_BLUESPOON = 21;
	public static final int ID_TOPWATER_BLUE = 25;
	public static final int ID_SPINNERBAIT_SILVERSPOON = 26;
	public static final int ID_JIG_BLUE = 27;
	public static final int ID_JIG_SILVER = 28;
	public static final int ID_JIG_RED = 29;
	public static final int ID_JIG_CHARTREUSE = 30;
	public static final int ID_JIG_PURPLE = 31;
	public static final int ID_BAIT_SHRIMP = 32;
	
	/**
	 * Maps a lure id to the same object that is also held in lures, so a change made through
	 * either structure shows in the other.
	 */
	public static Map<Integer, LureObject> masterLures;
	/**
	 * Outer index is a LureObject category constant; each inner list holds that category's lures
	 * in the order they were added.
	 */
	public static Vector<ArrayList<LureObject>> lures;
	
	/**
	 * Replaces both structures with new empty ones and then stocks 12 lures, so calling it again
	 * discards anything added earlier. Each lure goes into both structures.
	 */
	public static void createAndStock() {
		masterLures = new HashMap<Integer, LureObject>();
		// The constructor argument only sets capacity, so size starts at 0. Vector.add(index,
		// list) inserts and shifts later lists, and it throws if index exceeds the current size,
		// so the calls below depend on the category ids coming in an order that leaves each list
		// at its own id.
		lures = new Vector<ArrayList<LureObject>>( LureObject.CATEGORY_NAMES.length );
		// one list per lure category, indexed by category id
		lures.add( LureObject.CAT_SPINNERBAIT, new ArrayList<LureObject>() );
		lures.add( LureObject.CAT_CRANKBAIT, new ArrayList<LureObject>() );
		lures.add( LureObject.CAT_TOPWATER, new ArrayList<LureObject>() );
		lures.add( LureObject.CAT_SOFTPLASTICS, new ArrayList<LureObject>() );
		lures.add( LureObject.CAT_BAITS, new ArrayList<LureObject>() );
		lures.add( LureObject.CAT_JIGS, new ArrayList<LureObject>() );

		LureObject lo;

		// crankbaits
		lo = new CrankBait(
				ID_CRANKBAIT_SILVER,
				R.string.crankbait,
				R.string.crankbait_floating20,
				LureObject.COLOR_SILVER,
				R.drawable.lure_crankbait_silver,
				true,
				20+5);
		// The key must equal the id passed to the constructor just above, or getLureById would
		// return a different lure than the one asked for.
		masterLures.put(ID_CRANKBAIT_SILVER, lo);
		add(lo);
		
		lo = new CrankBait(
				ID_CRANKBAIT_CHARTREUSE,
				R.string.crankbait,
				R.string.crankbait_chartreuse,
				LureObject.COLOR_CHARTREUSE,
				R.drawable.lure_crankbait_chartreuse,
				false,
				20+5);
		masterLures.put(ID_CRANKBAIT_CHARTREUSE, lo);
		add(lo);
		
		// spinnerbaits
		lo = new SpinnerBait(
				ID_SPINNERBAIT_WHITE,
				R.string.spinnerbait,
				R.string.empty,
				LureObject.COLOR_WHITE,
				R.drawable.lure_spinnerbait_white,
				LureObject.FISHTAG_SPINNERBAIT);
		masterLures.put(ID_SPINNERBAIT_WHITE, lo);
		add(lo);

		lo = new SpinnerBait(
				ID_SPINNERBAIT_CHARTREUSE,
				R.string.spinnerbait,
				R.string.empty,
				LureObject.COLOR_CHARTREUSE,
				R.drawable.lure_spinnerbait_chartreuse,
				LureObject.FISHTAG_SPINNERBAIT);
		// Here add comes before put, the reverse of the lures above; either order stores the same
		// instance in both structures.
		add(lo);
		masterLures.put(ID_SPINNERBAIT_CHARTREUSE, lo);
		
		// topwaters
		lo = new Topwater(
				ID_TOPWATER_RED,
				R.string.topwater,
				R.string.empty,
				LureObject.COLOR_RED,
				R.drawable.lure_topwater_red,
				LureObject.FISHTAG_TOPWATERWOBBLER);
		add(lo);
		masterLures.put(ID_TOPWATER_RED, lo);
		
		lo = new Topwater(
				ID_TOPWATER_SILVER,
				R.string.topwater,
				R.string.empty,
				LureObject.COLOR_SILVER,
				R.drawable.lure_topwater_silver,
				LureObject.FISHTAG_TOPWATERWOBBLER);
		add(lo);
		masterLures.put(ID_TOPWATER_SILVER, lo);
		
		// soft plastics 
		lo = new SoftPlastic(
				ID_SOFTPLASTIC_CRAWISH_RED,
				R.string.softplastics,
				R.string.empty,
				LureObject.COLOR_RED,
				R.drawable.lure_softplastic_redcrawfish,
				LureObject.FISHTAG_CRAWFISH);
		add(lo);
		masterLures.put(ID_SOFTPLASTIC_CRAWISH_RED, lo);
		
		// stinkbait
		lo = new StinkBait(
				ID_BAITS_STINKBAIT,
				R.string.stinkbait,
				R.string.stinkbait_description,
				LureObject.COLOR_PURPLE,
				R.drawable.lure_stinkbait);
		add(lo);
		masterLures.put(ID_BAITS_STINKBAIT, lo);
		
		// live baits
		lo = new LiveBait(
				ID_BAITS_NIGHTCRAWLER,
				R.string.nightcrawler,
				R.string.livebait_description,
				LureObject.COLOR_BROWN,
				R.drawable.lure_bait_nightcrawler,
				LureObject.FISHTAG_NIGHTCRAWLER);
		add(lo);
		masterLures.put(ID_BAITS_NIGHTCRAWLER, lo);
		
		lo = new LiveBait(
				ID_BAITS_ANCHOVY,
				R.string.anchovy,
				R.string.salmonbait_description,
				LureObject.COLOR_BABYBASS,
				R.drawable.lure_anchovy,
				LureObject.FISHTAG_ANCHOVY);
		add(lo);
		masterLures.put(ID_BAITS_ANCHOVY, lo);
		
		// jigs
		lo = new Jig(
				ID_JIG_BROWN,
				R.string.jigs,
				R.string.empty,
				LureObject.COLOR_BROWN,
				R.drawable.lure_jig_brown);
		add(lo);
		masterLures.put(ID_JIG_BROWN, lo);
		
		lo = new Jig(
				ID_JIG_GREEN,
				R.string.jigs,
				R.string.empty,
				LureObject.COLOR_GREEN,
				R.drawable.lure_jig_green);
		add(lo);
		masterLures.put(ID_JIG_GREEN, lo);
	}
	
	/**
	 * Needs createAndStock to have run first, and lure.getCategory() must be an index of an
	 * existing list, otherwise the Vector lookup throws.
	 */
	public static void add(LureObject lure) {
		lures.get(lure.getCategory()).add(lure);
	}
	
	/**
	 * HashMap.get returns null for any id not stocked by createAndStock. For example,
	 * ID_BAIT_SHRIMP = 32 has a name but no lure here.
	 */
	public static LureObject getLureById(int id) {
		return masterLures.get(id);
	}
	
	/**
	 * Returns the first lure added to the list at index 0 of lures. It throws if that list is
	 * empty or if createAndStock has not run.
	 */
	public static LureObject getDefaultLure() {
		return lures.get(0).get(0);
	}
	
	/**
	 * Covers all 32 named ids, whether stocked or not; any id outside 0 to 32 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getLureName(int id) {
		return lureNames[id];
	}
	
	
}
