package com.calvotra.fishin2go_lite.gameobjects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvotra.fishin2go_lite.R;

/**
 * Provides static access to the names and thumbnails of existing Species.
 *
 * The order of the names and icon RIDs must correspond to the
 * order of the Ids. THAT is, the NUMERIC Ids in this class must match
 * to array indexes of the RIDs.
 * @see SpeciesIds#nameIds, SpeciesIds#getThumbnailId(int)
 *
 */
public class SpeciesIds {
	
	/**
	 * List of species Ids. All Ids are unique and are used as indexes
	 * into the name and thumbnail arrays.
	 */
	public static final int LARGEMOUTH_BASS = 0;
	public static final int SMALLMOUTH_BASS = 1;
	public static final int SPOTTED_BASS = 2;
	public static final int WHITE_BASS = 3;
	public static final int BULLHEAD_CATFISH = 4;
	public static final int BLACK_CRAPPIE = 5;
	public static final int BLUEGILL = 6;
	public static final int CHANNEL_CATFISH = 7;
	public static final int GREEN_SUNFISH = 8;
	public static final int HYBRID_BASS = 9;
	public static final int NORTHERN_PIKE = 10;
	public static final int RAINBOW_TROUT = 11;
	public static final int REDEAR_SUNFISH = 12;
	public static final int WALLEYE = 13;
	public static final int WHITE_CRAPPIE = 14;
	public static final int STRIPED_BASS = 15;
	public static final int PICKEREL = 16;
	public static final int MUSKELLUNGE = 17;
	public static final int CATFISH_FLATHEAD = 18;
	public static final int CATFISH_BLUE = 19;
	public static final int BROOK_TROUT = 20;
	public static final int SALMON_ATLANTIC = 21;
	public static final int SALMON_CHINOOK = 22;
	public static final int SALMON_COHO = 23;
	public static final int SALMON_SOCKEYE = 24;
	public static final int SALMON_PINK = 25;
	public static final int ROCKFISH_BLUE = 26;
	public static final int ROCKFISH_BLACK = 27;
	public static final int ROCKFISH_COPPER = 28;
	public static final int ROCKFISH_QUILLBACK = 29;
	public static final int RED_SNAPPER = 30;
	public static final int LINGCOD = 31;
	public static final int ROCKFISH_TIGER = 32;
	public static final int LAKE_TROUT = 33;
	public static final int HALIBUT = 34;
	public static final int STURGEON_SHOVELNOSE = 35;
	public static final int STURGEON_WHITE = 36;
	public static final int DOGFISH = 37;
	public static final int PEACOCK_BASS = 38;
	public static final int FLOUNDER = 39;
	public static final int MACKEREL = 40;
	public static final int JACKSMELT = 41;
	public static final int LEOPARD_SHARK = 42;
	public static final int SEVENGILL_SHARK = 43;
	public static final int BLUEFIN_TUNA = 44;
	public static final int MAHIMAHI = 45;
	public static final int YELLOWFIN_TUNA = 46;
	public static final int MAKO_SHARK = 47;
	public static final int SKIPJACK_TUNA = 48;
	public static final int BIGEYE_TUNA = 49;
	public static final int BLUE_MARLIN = 50;
	public static final int REDDRUM = 51;
	/**
	 * LOBSTER is the highest Id, so nameIds and thumbnailIds each need 53 entries, at indexes 0 to
	 * 52. A new species takes the next Id and is appended to both arrays at that same index.
	 */
	public static final int LOBSTER = 52;

	/*
	 * Species Data Arrays MUST HAVE THE SAME NUMBER OF ENTRIES.
	 */
	
	/**
	 * String resource ids of the species names, indexed by species Id.
	 */
	public static final int nameIds[] = {
		R.string.species_largemouthbass,
		R.string.species_smallmouthbass,
		R.string.species_spottedbass,
		R.string.species_whitebass,
		R.string.species_bullheadcatfish,
		R.string.species_blackcrappie,
		R.string.species_bluegill,
		R.string.species_channelcatfish,
		R.string.species_greensunfish,
		R.string.species_hybridbass,
		R.string.species_northernpike,
        R.string.species_rainbowtrout,
        R.string.species_redearsunfish,
		R.string.species_walleye,
        R.string.species_whitecrappie,
        R.string.species_stripedbass,
        R.string.species_pickerel,
        R.string.species_muskellunge,
        R.string.species_catfishflathead,
        R.string.species_bluecatfish,
        R.string.species_brooktrout,
        R.string.species_salmonatlantic,
        R.string.species_salmonchinook,
        R.string.species_salmoncoho,
        R.string.species_salmonsockeye,
        R.string.species_salmonpink,
        R.string.species_bluerockfish,
        R.string.species_blackrockfish,
        R.string.species_copperrockfish,
        R.string.species_quillbackrockfish,
        R.string.species_redsnapper,
        R.string.species_lingcod,
        R.string.species_tigerrockfish,
        R.string.species_laketrout,
        R.string.species_halibut,
        R.string.species_shovelnosesturgeon,
        R.string.species_whitesturgeon,
        R.string.species_dogfish,
        R.string.species_peacockbass,
        R.string.species_flounder,
        R.string.species_mackerel,
        R.string.species_jacksmelt,
        R.string.species_leopard_shark,
        R.string.species_sevengill_shark,
        R.string.species_bluefintuna,
        R.string.species_mahimahi,
        R.string.species_yellowfintuna,
        R.string.species_makoshark,
        R.string.species_skipjacktuna,
        R.string.species_bigeyetuna,
        R.string.species_bluemarlin,
        R.string.species_reddrum,
        R.string.species_lobster,
	};

	/**
	 * Reports both array sizes so that a length mismatch between names and thumbnails can be
	 * spotted.
	 */
	public static String logLengths() {
		return "Thumbs:"+thumbnailIds.length+" Names:"+nameIds.length;
	}
	/**
	 * Only the upper bound of speciesId is checked, so it must be non-negative. A negative
	 * value reaches the array index and throws ArrayIndexOutOfBoundsException.
	 */
	public static String getName(Context context, int speciesId) {
		// Returned instead of a resource string when speciesId is past the end of nameIds. Because of
		// this, an Id added without a name shows this text rather than crashing.
		String name = "SpeciesId ERROR: Contact Dev with Id " + speciesId;
		if (speciesId < nameIds.length) {
			name = context.getResources().getString(nameIds[speciesId]);
		}
		return name;
	}
	
	/** Drawable resource ids of the species thumbnails, indexed by species Id. */
    private static final int[] thumbnailIds = {
        R.drawable.fish_largemouthbass,
        R.drawable.fish_smallmouthbass,
        R.drawable.fish_spottedbass,
        R.drawable.fish_whitebass,
        R.drawable.fish_bullheadcatfish,
        R.drawable.fish_blackcrappie,
        R.drawable.fish_bluegill,
        R.drawable.fish_channelcatfish,
        R.drawable.fish_greensunfish,
        R.drawable.fish_hybridbass,
        R.drawable.fish_northernpike,
        R.drawable.fish_rainbowtrout,
        R.drawable.fish_redearsunfish,
        R.drawable.fish_walleye,
        R.drawable.fish_whitecrappie,
        R.drawable.fish_stripedbass,
        R.drawable.fish_pickerel,
        R.drawable.fish_muskellunge,
        R.drawable.fish_flatheadcatfish,
        R.drawable.fish_bluecatfish,
        R.drawable.fish_brooktrout, 
        R.drawable.fish_atlanticsalmon,
        R.drawable.fish_chinooksalmon,
        R.drawable.fish_cohosalmon,
        R.drawable.fish_sockeyesalmon,
        R.drawable.fish_pinksalmon,
        R.drawable.fish_bluerockfish,
        R.drawable.fish_blackrockfish,
        R.drawable.fish_copperrockfish,
        R.drawable.fish_quillbackrockfish,
        R.drawable.fish_redsnapper,
        R.drawable.fish_lingcod,
        R.drawable.fish_tigerrockfish,
        R.drawable.fish_laketrout,
        R.drawable.fish_halibut,
        R.drawable.fish_shovelnosesturgeon,
        R.drawable.fish_whitesturgeon,
        R.drawable.fish_spinydogfish,
        R.drawable.fish_peacockbass,
        R.drawable.fish_flounder,
        R.drawable.fish_mackerel,
        R.drawable.fish_jacksmelt,
        R.drawable.fish_leopardshark,
        R.drawable.fish_sevengillshark,
        R.drawable.fish_bluefintuna,
        R.drawable.fish_mahimahi,
        R.drawable.fish_yellowfintuna,
        R.drawable.fish_makoshark,
        R.drawable.fish_skipjacktuna,
        R.drawable.fish_bigeyetuna,
        R.drawable.fish_bluemarlin,
        R.drawable.fish_redfish,
        R.drawable.fish_lobster
    };
	
	/**
	 * A species Id past the end of thumbnailIds gets the app icon instead. A negative
	 * Id throws, as in getName.
	 */
	public static int getThumbnailId(int speciesId) {
		int id = R.drawable.icon;
		if (speciesId < thumbnailIds.length) {
			id = thumbnailIds[speciesId];
		}
		return id;
	}
	/**
	 * resourceId is a drawable resource id, such as a value returned by getThumbnailId, and not a species
	 * Id. BitmapFactory.decodeResource returns null when the resource cannot be decoded, so
	 * callers may receive null.
	 */
	public static Bitmap getThumbnail(Context context, int resourceId) {
		return BitmapFactory.decodeResource(context.getResources(), resourceId);
	}
}
