/*
 * Process-wide static holder for screen geometry, user preferences, random numbers, vibration,
 * sound playback and the current GameState. init must run before anything that uses the sound
 * pool, vibrator, random generator, audio manager or typeface, because those fields stay null
 * until it runs. init sizes the fishable area from the canvas size and ends by loading preferences
 * through refreshSettings. Each sound is addressed by a SOUND_* index, which selects its raw
 * resource in mSoundsMap, its pool sample id in mSounds and its last stream in mStreams. A sound
 * plays only after loadSound has stored a sample id for it.
 */
package com.calvotra.fishin2go_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;

import java.text.DecimalFormat;
import java.util.Random;

public class Global {
	
	private static final String TAG = "GLOBALS";
	public static final int APP_VERSION = 33;
	
	
	/**
	 * Each value is a position in mSoundsMap, mSounds and mStreams, so it must match that sound's
	 * place in mSoundsMap.
	 */
	public static final int SOUND_REEL = 0;
	public static final int SOUND_PLOPCAST = 1;
	public static final int SOUND_CRICKET1 = 2;
	public static final int SOUND_EAGLE1 = 3;
	public static final int SOUND_EAGLE2 = 4;
	public static final int SOUND_FROGS1 = 5;	
	public static final int SOUND_FROG1 = 6;
	public static final int SOUND_BIGSPLASH = 7;
	public static final int SOUND_FROGS2 = 8;
	public static final int SOUND_CAST = 9;
	public static final int SOUND_REELRUNOUT = 10;
	public static final int SOUND_BEEP = 11;
	public static final int SOUND_BIGSPLASH2 = 12;
	public static final int SOUND_BIGSPLASH3 = 13;
    public static final int SOUND_DUCK1 = 14;
	public static final int SOUND_LOON1 = 15;
	public static final int SOUND_LOON2 = 16;
	public static final int SOUND_LOON3 = 17;

	public static final int SOUND_HELI = 18;
	
	public static final int SOUND_SLOSHING2 = 19;
	public static final int SOUND_SLOSHING3 = 20;
	public static final int SOUND_LARK1 = 21;
	public static final int SOUND_LARK2 = 22;
	public static final int SOUND_BEE1 = 23;
	public static final int SOUND_BEE2 = 24;
	public static final int SOUND_FOGHORN = 25;
	public static final int SOUND_FOGHORN2 = 26;
	public static final int SOUND_SEALS = 27;
	
	public static final int SOUND_CASTSWISH = 28;

	
	private static Vibrator mVibrator;
	/**
	 * Sample ids returned by the pool, one per SOUND_* index. A zero entry means the sound has not
	 * been loaded yet.
	 */
	private static SoundPool mSoundPool;
	private static int[] mSounds;
	// The stream that each sound last played on; the pool pauses, resumes and stops streams.
	private static int[] mStreams;
		
	public static int CANVAS_WIDTH;
	public static int CANVAS_HEIGHT;
	/**
	 * Set in init as Rect(0, 90, w, h - 10). For a 480x800 canvas that gives (0, 90, 480, 790),
	 * with a water height of 710.
	 */
	public static Rect SCALED_FISHABLE_AREA;
	/**
	 * Not final. init reads it, so any change has to be made before init runs.
	 */
	public static int SCALED_LAKEOVERLAY_HEIGHT = 90;
	public static int SCALED_LAKEWATER_HEIGHT;
	public static final int CANVAS_STARTY = 10;

	/**
	 * These values index lineWeightText, so that array must keep the same order as these
	 * constants.
	 */
	public static final int LINEWEIGHT_MEDIUM = 0;
	public static final int LINEWEIGHT_LIGHT = 1;
	public static final int LINEWEIGHT_MEDIUMLIGHT = 2;
	public static final int LINEWEIGHT_MEDIUMHEAVY = 3;
	public static final int LINEWEIGHT_HEAVY = 4;
	
	public static final int DIFFICULTY_EASY = 0;
	public static final int DIFFICULTY_NORMAL = 1;
	public static final int DIFFICULTY_PRO = 2;
	
	public static final int HAND_RIGHT = 0;
	public static final int HAND_LEFT = 1;
	
	public static final int REELIN_CW = 0;
	public static final int REELIN_CCW = 1; 
	
	/**
	 * The default sinker weight and the divisor for sinkerMultiplier, so a stored weight of 25
	 * gives a multiplier of 1.
	 */
	public static final int SINKER_NORMAL = 25;
	/**
	 * Formats to two decimal places, so 3.456 becomes "3.46".
	 */
	public static final DecimalFormat WEIGHT_FORMAT = new DecimalFormat("0.00");

    public static final String PREFS_NAME = "GameSettings";
    public static boolean prefsEasyCasting;
    public static boolean prefsVibrate;
    public static boolean prefsReelCW;
    public static boolean prefsPushReel;
    public static boolean prefsBgSound;
    public static boolean prefsReelSound;
    public static boolean prefsHideReel;
    public static boolean prefsThrottleFPS;
    public static boolean prefsFightMessages;
    public static boolean prefsFishFinder;
    public static boolean prefsSoundFx;
    public static String prefsFisherman;
    public static int prefsLineWeight;
    public static int prefsSinkerWeight;
    public static int prefsMaxLureDepthPct;
    public static int prefsDifficulty;
    public static int prefsLureId;
    public static boolean prefsTermsNag;

    /**
     * Used only by getSinkerMult(true).
     */
    private static final float MAX_SINKERMULT = 4f; 
    private static final String[] lineWeightText = {"Mediumweight Gear", "Lightweight Gear", "Medium-Light Gear", "Medium-Heavy Gear", "Heavyweight Gear"};
    /**
     * Derived in refreshSettings as prefsSinkerWeight / SINKER_NORMAL.
     */
    public static float sinkerMultiplier;

    // Set initial game state
    public static GameState gameState = null;
    
	private static Typeface mFace;
	private static Random mRandom;
		
	/**
	 * Expects prefsLineWeight to be in 0..4. Unlike getLineWeightText, this method does no range
	 * check.
	 */
	public static String lineWeightToString() {
		return lineWeightText[prefsLineWeight];
	}
	
	/**
	 * Escapes double quotes and strips HTML tags from a string.
	 */
	public static String safeString(String value) {
		// Quotes are escaped first, then each tag is removed with a non-greedy match. For example,
		// <i>Big</i> "bass" becomes Big \"bass\". A null value throws.
		value = value.replace("\"",  "\\\"");
		// Strip out all HTML
		value = value.replaceAll("\\<.*?>", "");
		
		return value;
	}
	
	/**
	 * Returns the sinker multiplier offset by 0.6, or, when reversed,
	 * its distance from the maximum multiplier offset by 0.9.
	 */
	public static float getSinkerMult(boolean forMaximum) {
		// With sinker weight 25 the multiplier is 1, so this returns 4 - 1 + 0.9 = 3.9 for the
		// maximum and 1.6 otherwise. With weight 50 the multiplier is 2, giving 2.9 and 2.6.
		if (forMaximum)
			return (MAX_SINKERMULT - sinkerMultiplier) + .9f;
		else
			return sinkerMultiplier + 0.6f;
	}
	
	public static void init(Context context, int w, int h) {
		CANVAS_WIDTH = w;
		CANVAS_HEIGHT = h;
		SCALED_LAKEWATER_HEIGHT = h - SCALED_LAKEOVERLAY_HEIGHT;
		SCALED_FISHABLE_AREA = new Rect(0, SCALED_LAKEOVERLAY_HEIGHT, w, h-CANVAS_STARTY);
		
		mFace = Typeface.createFromAsset(context.getAssets(), "fonts/actionman.ttf");
		mRandom = new Random();
		mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		// At most four streams play together on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		// Initialize the sound array
		mSounds = new int[mSoundsMap.length];
		mStreams = new int[mSoundsMap.length];
				
		// Runs last so that the preference fields are filled as part of init.
		refreshSettings(context);
	}
	
	
	
	/**
	 * Rereads every preference from shared storage, falling back to the defaults given when a key
	 * is absent. It can be called again after settings change to refresh the static fields.
	 */
	public static void refreshSettings(Context context) {
		// Restore preferences
        SharedPreferences settings = context.getSharedPreferences(Global.PREFS_NAME, 0);
        prefsEasyCasting = settings.getBoolean("easycasting", false);
        prefsVibrate = settings.getBoolean("vibrate", true);
        prefsReelCW = settings.getBoolean("reelcw", true);
        prefsThrottleFPS = settings.getBoolean("throttlefps", true);  
        prefsFightMessages = settings.getBoolean("fightmessages", true);
        prefsFishFinder = settings.getBoolean("fishfinder", false);
        prefsLineWeight = settings.getInt("lineweight", LINEWEIGHT_MEDIUM);
        prefsSinkerWeight = settings.getInt("sinkerweight", SINKER_NORMAL);
        // Difficulty is not read from storage. It is reset to normal on every refresh.
        prefsDifficulty = DIFFICULTY_NORMAL;
        prefsMaxLureDepthPct = settings.getInt("maxluredepth", 100);
        prefsSoundFx = settings.getBoolean("soundfx", true);
        // When no value is stored, background and reel sounds follow the soundfx setting.
        prefsBgSound = settings.getBoolean("bgsound", prefsSoundFx);
        prefsReelSound = settings.getBoolean("reelsound", prefsSoundFx);
        prefsHideReel = settings.getBoolean("hidereel", false);
        prefsPushReel = settings.getBoolean("pushreel", false);
        prefsLureId = settings.getInt("lureid", Tacklebox.ID_SPINNERBAIT_WHITE);
        prefsFisherman = settings.getString("fisherman", "");
        
        // Casting before the division keeps the fraction, so a weight of 30 gives 1.2 rather than
        // 1.
        sinkerMultiplier = (float) prefsSinkerWeight / (float)SINKER_NORMAL;
        
        prefsTermsNag = settings.getBoolean("termsnag", true);

	}


	
	/**
	 * Cleans game objects and any resources created in memory.
	 */
	public static void cleanUp() {
		// Delegates to GameState.cleanUp, which releases the lake. The gameState reference itself
		// is kept.
		if (gameState != null)
			gameState.cleanUp();
	}
	
	public static Typeface getTypeface() {
		return mFace;
	}
	
	/**
	 * Generates random number.
	 * 
	 * @param rangeFrom Inclusive
	 * @param rangeTo Exclusive
	 */
	public static int getRandomInt(int rangeFrom, int rangeTo) {
		// rangeTo must be greater than rangeFrom, otherwise nextInt throws
		// IllegalArgumentException. For example, (3, 7) yields 3 to 6.
		return mRandom.nextInt(rangeTo - rangeFrom) + rangeFrom;
	}
	
	public static long getRandomSeconds(int rangeFrom, int rangeTo) {
		// The result is in milliseconds. For example, (2, 5) yields 2000, 3000 or 4000.
		return (mRandom.nextInt(rangeTo - rangeFrom) + rangeFrom) * 1000;
	}
	
	public static boolean getChance(int percent) {
		// Returns true with probability 1/percent, not percent %. So getChance(4) is true about
		// 25% of the time and getChance(1) is always true. percent must be at least 1.
		return mRandom.nextInt(percent) == 0;
	}
	
	public static float getRandomFloat(float rangeFrom, float rangeTo) {
		
		// Uses Math.random rather than mRandom, so it works before init. The result lies in
		// [rangeFrom, rangeTo).
		return (float)(Math.random() * (rangeTo - rangeFrom) + rangeFrom);
	}
	
	public static String getLineWeightText(int weight) {
		// Any index outside the table yields an empty string instead of throwing.
		if (weight >= 0 && weight < lineWeightText.length)
			return lineWeightText[weight];
		
		return "";
	}
	
	public static void vibrate(long milliseconds) {
		// Skipped entirely when the vibrate preference is off.
		if (prefsVibrate)
			mVibrator.vibrate(milliseconds);
	}
	
	/**
	 * Follows Vibrator semantics: a repeat of -1 plays the pattern once, and any other value is
	 * the index in the pattern to repeat from.
	 */
	public static void vibrate(long[] pattern, int repeat) {
		if (prefsVibrate)
			mVibrator.vibrate(pattern, repeat);
	}
	
	public static void cancelVibrate() {
		if (prefsVibrate)
			mVibrator.cancel();
	}
	
	/**
	 * Set in init and used only to scale playback to the current media volume.
	 */
	private static AudioManager mAudioManager = null;
	
	/**
	 * Entry order must match the SOUND_* constants. The array length (29) sizes mSounds and
	 * mStreams. reel appears twice, so SOUND_REEL and SOUND_REELRUNOUT each get their own sample
	 * id.
	 */
	private static int[] mSoundsMap = {
		R.raw.reel, // SOUND_REEL = 0;
		R.raw.plopcast, // SOUND_PLOPCAST = 1;
		R.raw.cricket1, // SOUND_CRICKET1 = 2;
		R.raw.eagle1,
		R.raw.eagle2,
		R.raw.frogs1, // SOUND_FROGS1 = 5
		R.raw.frog1, // SOUND_FROG1 = 6;
		R.raw.bigsplash,
		R.raw.frogs2, // SOUND_FROGS2 = 8;
		R.raw.cast, // SOUND_CAST = 9
		R.raw.reel, // SOUND_REELRUNOUT = 10;
		R.raw.beep, // SOUND_BEEP = 11;
		R.raw.bigsplash2, // SOUND_BIGSPLASH2 = 12
		R.raw.bigsplash3, // SOUND_BIGSPLASH3 = 13
		R.raw.duck1, // SOUND_DUCK1 = 14;
		R.raw.loon, // SOUND_LOON1 = 15
		R.raw.loon2, // SOUND_LOON2 = 16
		R.raw.loon3, // SOUND_LOON3 = 17
		R.raw.heli, // SOUND_HELI = 18
		R.raw.sloshing2, // SOUND_SLOSHING2 = 19
		R.raw.sloshing3, // SOUND_SLOSHING3 = 20
		R.raw.lark1, // SOUND_LARK1 = 21
		R.raw.lark2,  // SOUND_LARK2 = 22
		R.raw.bee1,   // SOUND_BEE1 = 23
		R.raw.bee2,   // SOUND_BEE2 = 24
		R.raw.foghorn,  // SOUND_FOGHORN = 25
		R.raw.foghorn2, // SOUND_FOGHORN2 = 26
		R.raw.seals,  // SOUND_SEALS = 27
		R.raw.cast_swish // SOUND_CASTSWISH = 28
	};
		
	/**
	 * Loads the sound into the sound pool unless it is already loaded.
	 * 
	 * @param context
	 * @param soundId
	 */
	public static void loadSound(Context context, int soundId) {
		// A zero entry means not yet loaded. Pool loading is asynchronous, so a play call made
		// before loading finishes may produce no sound.
		if (mSounds[soundId] <= 0)
			mSounds[soundId] = mSoundPool.load(context, mSoundsMap[soundId], 1);
	}
	
	public static void playSound(Context context, int soundId, float speed) {
		// Volume is the current media volume over its maximum, so 7/15 gives about 0.47 on both
		// channels. The sound plays with priority 1, no loop and rate speed. The new stream id
		// overwrites the previous one, so the pause, stop and resume methods reach only the latest
		// stream of each sound.
		if (prefsSoundFx && mSounds[soundId] > 0) {
			// Calculate the volume % in relation to volume
			float streamVolumeCur = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float vol = streamVolumeCur / streamVolumeMax;
			
			// Play the sound with the correct volume
			mStreams[soundId] = mSoundPool.play(mSounds[soundId], vol, vol, 1, 0, speed);
		}
	}
	
	public static void playSoundLoop(Context context, int soundId, float speed) {
		if (prefsSoundFx && mSounds[soundId] > 0) {
			float streamVolumeCur = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float vol = streamVolumeCur / streamVolumeMax;
			
			// A loop count of 1 means one repeat, so the sound plays twice in total.
			mStreams[soundId] = mSoundPool.play(mSounds[soundId], vol, vol, 1, 1, speed);
		}		
	}
	
	public static void playSound(Context context, int soundId) {
		// Plays at normal speed.
		playSound(context, soundId, 1.0f);
	}
	
	public static void playSoundLoop(Context context, int soundId) {
		playSoundLoop(context, soundId, 1.0f);
	}	
	
	public static void playSound(Context context, int soundId,float speed,  float volPct) {
		if (prefsSoundFx && mSounds[soundId] > 0) {
			// Calculate the volume % in relation to volume
			float streamVolumeCur = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float vol = streamVolumeCur / streamVolumeMax;
			// volPct scales the media-volume ratio. For example, 0.5 × 7/15 gives about 0.23.
			vol = volPct * vol;
			
			// Play the sound with the correct volume
			mStreams[soundId] = mSoundPool.play(mSounds[soundId], vol, vol, 1, 0, speed);
		}
	}	
	
	public static void pauseAllSounds() {
		// Only slots that hold a played sound's stream are passed to the pool.
		for (int i=0, size_i=mSoundsMap.length; i < size_i; i++) 
			if (mStreams[i] != 0)
				mSoundPool.pause(mStreams[i]);
	}
	
	public static void stopAllSounds() {
		// Stream ids are left in mStreams after stopping.
		for (int i=0, size_i=mSoundsMap.length; i < size_i; i++) 
			if (mStreams[i] != 0)
				mSoundPool.stop(mStreams[i]);
	}
	
	public static void resumeAllSounds() {
		for (int i=0, size_i=mSoundsMap.length; i < size_i; i++) 
			if (mStreams[i] != 0)
				mSoundPool.resume(mStreams[i]);
	}
	
	/**
	 * Takes a stream id as returned by the pool's play, not a SOUND_* index.
	 */
	public static void stopSound(int streamId) {
		mSoundPool.stop(streamId);
	}
	
	public void pollSoundTimers() {
	}
	
	/**
	 * When the user opts to remove the terms agreement.
	 */
	public static void removeTermsNag(Context context) {
		// The in-memory flag is cleared first, then persisted. commit writes synchronously, and
		// its result is not checked.
		prefsTermsNag = false;
        SharedPreferences settings = context.getSharedPreferences(Global.PREFS_NAME, 0);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean("termsnag", false);
	    editor.commit();
	}
	
	public static void showWebRecordsTerms(Activity activity, DialogInterface.OnClickListener agreeDelegate) {
		// Pressing Disagree only closes the dialog. The message comes from the webterms string
		// resource and is set after create.
		AlertDialog dialog = new AlertDialog.Builder(activity)
        .setPositiveButton("Agree",    agreeDelegate)
        .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Disagree
            }
        })
        .create();
		dialog.setMessage(activity.getText(R.string.webterms));
		dialog.show();	
	}
	
	/**
	 * Visit the website, agree to terms if necessary/asked.
	 * 
	 * @param activity
	 * @param args 
	 */
	public static void visitWebRecords(final Activity activity, final String args, final boolean removeTerms)  {
		// Display terms of agreement
		showWebRecordsTerms(activity, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		        // Agree
		    	// launches the browser with the URL and its parameters
		    	if (removeTerms)
		    		Global.removeTermsNag(activity.getApplicationContext());
				// args is appended to the base address unchanged, so it must already be a valid
				// path or encoded query.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://scores.example" + args));
				activity.startActivity(myIntent);			    	
		    }
		});
	}
}
