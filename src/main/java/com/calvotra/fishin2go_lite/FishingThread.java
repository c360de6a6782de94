/*
 * Runs the fishing screen as a game loop on its own thread: run() locks the SurfaceHolder canvas,
 * calls updatePhysics() whenever more than mTickDelayMs has passed since the last update, and then
 * draws the frame with doDraw(). The cast-button and reel touch handlers and the sensor callbacks
 * leave their input in fields such as casting force, reel-in distance, flick force and
 * orientation. updatePhysics reads those fields on the next tick and clears several of them.
 * setState moves gs through the cast, wait-for-fish, set-hook and fight states and sends Handler
 * messages telling the activity which views to show. doStart must run before the loop, because it
 * loads the lake, lure and distance limits that drawing and physics read.
 */
package com.calvotra.fishin2go_lite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calvotra.fishin2go_lite.gameobjects.Fish;
import com.calvotra.fishin2go_lite.gameobjects.fightbehaviors.FightBehavior;
import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Game thread that updates and draws the fishing screen.
 */
public class FishingThread extends Thread {
	
	/** Handle to surface holder; used for running canvas. */
    private SurfaceHolder mSurfaceHolder;

    private Context mContext;
    
    /**
     * Message handler for passing message from here to everywhere else.
     */
    private Handler mHandler;
    
    /** Reel speeds. */
    public static final int REEL_FAST = 0;
    /**
     * REEL_* values are what updatePhysics derives from the normalized reel speed and passes to
     * the lake and fight behavior; the debugReels array at the end is indexed by these same
     * values.
     */
    public static final int REEL_MEDIUM = 1;
    public static final int REEL_SLOW = 2;
    public static final int REEL_NONE = 3;
    
    /** Minimum reel force needed to pull the line in. */
    public static final int MIN_REELFORCEIN = 20;
    
    /** Game states. */
    public static final int STATE_LOADING = 0;
    /**
     * gs.state always holds one of these values; setState, doDraw and updatePhysics each switch on
     * it, and restoreState replays a saved value through setState.
     */
    public static final int STATE_WAITINGFORCAST = 1;
    public static final int STATE_CASTING = 2;
    public static final int STATE_WAITINGFORFISH = 3;
    public static final int STATE_FIGHTING = 4;
    public static final int STATE_INVALIDORIENTATION = 5;
    public static final int STATE_WAITINGFORSETHOOK = 7;
    public static final int STATE_MISSEDSETHOOK = 8;
    public static final int STATE_FISHCAUGHT = 9;
    
    /** Message types. */
    public static final String MSGTYPE = "msgtype";
    /**
     * Each Bundle sent by sendMsg carries its message type under the MSGTYPE key; the visibility
     * messages add an int under "viz", and toasts add "text" and "length".
     */
    public static final int MSGTYPE_TOAST = 1;
    public static final int MSGTYPE_TEXT = 2;
    public static final int MSGTYPE_CASTBUTTONVIZ = 3;
    public static final int MSGTYPE_REELIMAGEVIZ = 4;
    public static final int MSGTYPE_SHOWFISHCAUGHTDLG = 5;
    public static final int MSGTYPE_HIDEALLVIEWS = 6;
    public static final int MSGTYPE_HIDELLOADINGDIALOG = 7;
    public static final int MSGTYPE_HIDETACKLEBOXMENU = 8;
    public static final int MSGTYPE_SHOWTACKLEBOXMENU = 9;
    public static final int MSGTYPE_KILLACTIVITY = 10;
    public static final int MSGTYPE_SONARBUTTONVIZ = 11;
    public static final int MSGTYPE_AUTOREELBUTTONVIZ = 12;
    
    /** Current game state. */
    private GameState gs;
    
    /** Line out in feet. */
    private float mLineOut;
    public static final int LINEOUT_MAX = 99;
    
    /** Water splash animation. */
    private Point mWaterSplashPos = new Point(0, 0);
    /**
     * The splash image is a strip of frames laid side by side, so frame i is cut from x = i * 48
     * to x = i * 48 + 48 and from y = 0 to y = 35; for example, frame 3 spans x 144 to 192.
     */
    public static final int WATERSPLASH_BITMAP_WIDTH = 48;      // width of water splash image.
    public static final int WATERSPLASH_BITMAP_HEIGHT = 35;     // height of single animation frame.
    public static final int WATERSPLASH_ANIM_NUMFRAMES = 9;     // Number of frames in animation.
    private Bitmap mWaterSplashImage;
    /**
     * -1 means no splash is playing; otherwise it is the index of the next frame
     * animateWaterSplash will select.
     */
    private int mSplashFrameIndex = -1;
    private Rect mWaterSplashSrcRect = new Rect();
    /**
     * Last beep time and the current gap between beeps; during a fight the gap shrinks to 50 or 20
     * ms as tension or distance nears its limit.
     */
    private long mLastBeepTime;
    private long mBeepInterval;
    
    /** Frame timing. */
    public static final int SKIP_TICKS = 40;
    public static final int FRAMES_PER_SECOND = 25;
    
    /** Scratch pads. */
    private Rect mScratchRect;
    private Rect mScratchRect2;
    private RectF mScratchRectF;
    private RectF mScratchRectF2;
    /**
     * Shared by nearly every draw routine, so each routine sets its own size, colour and shadow
     * before drawing, and a routine can inherit settings left by the one before it.
     */
    private Paint mScratchPaint;
    private Paint mScratchCustomFontPaint;
    private Paint mLargeNumberPaint;
    
    /** Sonar color. */
    private int mSonarColor = 255;
    
    /**
     * Lake stuffs.
     */
    private int mMaxLakeDepth;
    /**
     * Deepest the lure may sink, derived in refreshGearSettings as a percentage of mMaxLakeDepth.
     */
    private int mMaxLureDepth;
    /**
     * Static and taken from the lake in doStart, so every FishingThread instance sees the value
     * from the most recent doStart.
     */
    public static int MAX_DISTANCE;
    
    /**
     * Game animation.
     */
    private long mLastTick;
    
    /** Reel sound timing and flick timing. */
    private long mLastReelSoundTime;
    private float mReelSoundRate;
    private float mLastReelLength;
    private long mReelSoundRateNextChangeTime;
    private long mLastReelPullSound;
    private float mReelPullSoundRate;
    private long mReelPullSoundRateNextChangeTime;
    private long mLastFbFlickTime;
    private long mLastLrFlickTime;
    
    /** Rod state. */
    private int mRodState;
    /**
     * These values index mRodImages, mRodX and mRodY, which are all sized NUM_RODSTATES.
     */
    private static final int RODSTATE_CAST_READY = 0;
    private static final int RODSTATE_TENSION_0 = 1;
    private static final int RODSTATE_TENSION_1 = 2;
    private static final int RODSTATE_TENSION_2 = 3;
    private static final int RODSTATE_TENSION_3 = 4;
    private static final int RODSTATE_TENSION_4 = 5;
    private static final int RODSTATE_TENSION_5 = 6;
    private static final int NUM_RODSTATES = 7;
    private Bitmap[] mRodImages;
    private int[] mRodX;
    private int[] mRodY;
    
    /**
     * Status returned by the previous tick's updateFightPhysics; the fight case checks it before
     * running physics again, so a broken line or slipped hook is acted on one tick after it is
     * reported.
     */
    private int mFightStatus;
    
    /** Game casting target. */
    private int mCastTargetPosX = 100;
    /**
     * Fixed top edge of the casting target; only its x position moves, through moveCastTarget.
     */
    private static final int CASTTARGET_Y = 60;
    private Drawable mCastTarget;
    public static final int CASTTARGET_BITMAP_WIDTH = 64;                     // width of casting target image.
    public static final int CASTTARGET_BITMAP_HEIGHT = 62;                    // height of casting target image.
    public static final int CAST_MINSPEED = 20;
    
    /** Rod and flick state. */
    public static final int MAX_TENSION = 10;
    /**
     * Rod angle from vertical, clamped to 0..90 in updatePhysics each tick; drawRod uses it to
     * tilt the rod image.
     */
    private int mRodVerticalDegrees;
    /**
     * Signed forward/back flick strength in g, written by the accelerometer handler and zeroed at
     * the end of every updatePhysics call, so each flick is seen by at most one tick.
     */
    private double mFbFlickForce;
    private double mLrFlickForce;
    
    /** Lure color passed to the lure retrieval depth calculation. */
    private int mLureColor;
    
    /** casting button. */
    private boolean mCastButtonPressed;
    /**
     * In easy mode, set on button release to a value between 0.3 and 1.2. In flick mode, it first
     * holds the peak acceleration magnitude seen while the button was held and is then adjusted
     * when the button is released.
     */
    private double mCastingForce;
    /**
     * Set only by the accelerometer handler; without it, releasing the cast button in flick mode
     * casts nothing.
     */
    private boolean mCastFlickDetected;
    private long mCastFlickStartTime;
    /**
     * Raised by the cast button handler and consumed by the next updatePhysics tick in
     * STATE_WAITINGFORCAST.
     */
    private boolean mPerformCast;
    /**
     * Final landing distance chosen for the current cast; during STATE_CASTING the line distance
     * climbs toward it.
     */
    private float mTempCastDistance;
    /**
     * Absolute time at which the lure lands and the splash starts.
     */
    private long mCastAirTime;
    
    /** Reel. */
    private float mReelInDistance;
    
    /**
     * Flag that indicates whether or not we're running.
     */
    private boolean mRun = false;
    
    /** Game visibility. */
    private boolean mShowFishFinder;
    
    /** Pause indicator. */
    private Boolean mPaused = false;
    /**
     * Holds the wall-clock time at which the pause began; on resume, the difference from the
     * current time is passed to the lake as the paused duration.
     */
    private long mPausedElapsedTime;
    
    /**
     * Called when entering STATE_WAITINGFORCAST. Clears every per-cast value so that a new cast
     * starts from zero distance, depth and tension with no hooked fish. Setting the flick times to
     * -1 lets the first flick of the next cast pass the JERK_INTERVAL_BUFFER check immediately.
     */
    private void resetGameVariables() {
        mCastButtonPressed = false;
        mCastAirTime = 0;
        mLineOut = 0;
        gs.distance = 0;
        gs.lineDistance = 0;
        mCastingForce = 0;
        gs.lineDepth = 0;
        gs.lineTension = 0;
        mPerformCast = false;
        mReelInDistance = 0.0f;
        gs.fish = null;
        mLastFbFlickTime = -1;
        mLastLrFlickTime = -1;
        mRodState = RODSTATE_CAST_READY;
        mLastBeepTime = 0;
        mLastReelSoundTime = 0;
        mLastReelPullSound = 0;
        mReelPullSoundRateNextChangeTime = 0;
        mBeepInterval = 100;
        mReelPullSoundRate = 1.0f;
        mReelSoundRate = 1.0f;
        mLastReelLength = 0;
        mFightStatus = 4;
        mFishMoveTime = 0;
        mBaitFloatingUp = false;
    }
    
    private static DecimalFormat DECFMT = new DecimalFormat("0.0");
    /**
     * Formats with no decimal places for the distance and depth HUD text; for example, 12.6 is
     * shown as "13".
     */
    private static DecimalFormat DECFMT_LINEOUT = new DecimalFormat("0");
    private static DecimalFormat DECFMT2 = new DecimalFormat("0.00");

    private static final int HUD_TENSION_X = 72;
    private static final int HUD_TENSION_Y = 15;
    /**
     * The inner tension bar runs from y 13 to 19, and its width is lineTension * 10, so a tension
     * of MAX_TENSION fills TENSIONBAR_WIDTH (100 px).
     */
    private static final int HUD_TENSIONINNER_LEFT = 73;
    private static final int HUD_TENSIONINNER_TOP = 13;
    private static final int HUD_TENSIONINNER_BOTTOM = 19;
    private static final int HUD_DEPTH_X = 245;
    private static final int HUD_DEPTH_Y = 15;
    private static final int HUDLABEL_TENSION_X = 70;
    private static final int HUDLABEL_TENSION_Y = 10;
    private static final int HUDLABEL_DISTANCE_X = 0;
    private static final int HUDLABEL_DISTANCE_Y = 10;
    private static final int HUDLABEL_DEPTH_X = 245;
    private static final int HUDLABEL_DEPTH_Y = 10;
    
    private static final int TENSIONBAR_HEIGHT = 10;
    private static final int TENSIONBAR_WIDTH = 100;
    /**
     * Size of the sonar box drawn at HUD_DEPTH_X, HUD_DEPTH_Y; getSonarYPos scales depths onto
     * this height.
     */
    private static final int SONAR_WIDTH = 52;
    private static final int SONAR_HEIGHT = 70;
    
    /**
     * Raw accelerometer values from the last reading; updatePhysics moves the cast target when
     * mAccelX goes below -3 or above 3.
     */
    protected float mAccelX = 0;
	protected float mAccelY = 0;
	protected float mAccelZ = 0;
	/**
	 * mOrientationY + 90 is used everywhere as the rod's angle from vertical, and mOrientationZ
	 * steers the line sideways while reeling.
	 */
	protected float mOrientationX = 0;
	protected float mOrientationY = 0;
	protected float mOrientationZ = 0;
	
	/**
	 * Static, so it is computed from Global.CANVAS_HEIGHT once, when the class is initialized;
	 * later changes to the canvas height do not move messages.
	 */
	private static final int MSG_Y = Global.CANVAS_HEIGHT / 3;
	private static final int MSG_X = 10;
	
	private static final String TAG = "FishingThread";
	
    /**
     * Lookup that gives the screen Y coordinate for each of the 100
     * distance points from the user.
     */
    private int[] MAPPED_DIST2Y;
    
    /**
     * Lookup that gives the Rod state img based on how much tension you're
     * currently getting.
     */
    private static final int[] MAPPED_TENSION2RODSTATE = {RODSTATE_TENSION_0, RODSTATE_TENSION_1,
    	RODSTATE_TENSION_1, RODSTATE_TENSION_2, RODSTATE_TENSION_2, RODSTATE_TENSION_3, RODSTATE_TENSION_3,
    	RODSTATE_TENSION_4, RODSTATE_TENSION_4, RODSTATE_TENSION_5, RODSTATE_CAST_READY};
    
    /**
     * Number of distance points used to map distance to the screen.
     */
    public static final int NUM_DISTANCEPOINTS = 100;
    
    private Bitmap mTensionBackground;
    private Bitmap mFightArrowLeft;
    private Bitmap mFightArrowRight;
    /**
     * Keeps the right-hand arrow fully on screen when the fish is beyond the right edge.
     */
    private int mFightArrowMaxX;
    /**
     * Half the arrow height, subtracted from the line's y so the arrow is centred on it.
     */
    private int mFightArrowY;
    
    /**
     * Minimum time in ms between physics updates. With -1, every loop pass updates, because now -
     * mLastTick is never negative.
     */
    private long mTickDelayMs = 25;

    
	/**
	 * Loads the rod, splash, tension and arrow bitmaps, builds the distance-to-screen lookup,
	 * creates a fresh GameState and preloads sounds. Global canvas sizes and SCALED_FISHABLE_AREA
	 * must already be set, because the positions here are derived from them.
	 */
	public FishingThread(FishingView gameView, SurfaceHolder surfaceHolder,
	            Context context, Handler handler) {

	        Resources res = context.getResources();

	        final float density = res.getDisplayMetrics().density;

	        // Half the reel's 200 dp width in pixels, rounded; at density 1.5 this is (300 + 0.5)
	        // / 2 = 150. Touches at or below this x or y fall in the left or top quadrants of the
	        // reel.
	        mReelQuadLength = (int) ((REEL_WIDTH_DIP * density + 0.5f) / 2.0f);

	        mScratchRect = new Rect(0,0,0,0);
	        mScratchRect2 = new Rect(0,0,0,0);
	        mScratchRectF = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
	        mScratchRectF2 = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
	        mScratchPaint = new Paint();
	        mScratchCustomFontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        mScratchCustomFontPaint.setAntiAlias(true);
	        mScratchCustomFontPaint.setTypeface(Global.getTypeface());

	        mLargeNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        mLargeNumberPaint.setTextSize(36);
	        mLargeNumberPaint.setARGB(255, 93, 181, 255);
	        mLargeNumberPaint.setTypeface(Global.getTypeface());
	        mLargeNumberPaint.setShadowLayer(3.0f, 1, 1, Color.BLACK);

	        mSurfaceHolder = surfaceHolder;
	        mHandler = handler;
	        mContext = context;

	        // Load resources
	        mRodImages = new Bitmap[NUM_RODSTATES];
	        mRodX = new int[NUM_RODSTATES];
	        mRodY = new int[NUM_RODSTATES];

	        // Rod offsets are laid out for a 480 px tall canvas and shifted by the extra height;
	        // on an 800 px canvas yOffset is 320, so the cast-ready rod is drawn at y 406.
	        int yOffset = Global.CANVAS_HEIGHT - 480;
	        mRodImages[RODSTATE_CAST_READY] = BitmapFactory.decodeResource(res, R.drawable.rod_cast_0);
	        mRodX[RODSTATE_CAST_READY] = 32;
	        mRodY[RODSTATE_CAST_READY] = yOffset + 86;

	        mRodImages[RODSTATE_TENSION_0] = BitmapFactory.decodeResource(res, R.drawable.rod_tension_0);
	        mRodX[RODSTATE_TENSION_0] = 0;
	        mRodY[RODSTATE_TENSION_0] = yOffset + 156;

	        mRodImages[RODSTATE_TENSION_1] = BitmapFactory.decodeResource(res, R.drawable.rod_tension_1);
	        mRodX[RODSTATE_TENSION_1] = 0;
	        mRodY[RODSTATE_TENSION_1] = yOffset + 156;

	        mRodImages[RODSTATE_TENSION_2] = BitmapFactory.decodeResource(res, R.drawable.rod_tension_2);
	        mRodX[RODSTATE_TENSION_2] = 0;
	        mRodY[RODSTATE_TENSION_2] = yOffset + 199;

	        mRodImages[RODSTATE_TENSION_3] = BitmapFactory.decodeResource(res, R.drawable.rod_tension_3);
	        mRodX[RODSTATE_TENSION_3] = 0;
	        mRodY[RODSTATE_TENSION_3] = yOffset + 230;

	        mRodImages[RODSTATE_TENSION_4] = BitmapFactory.decodeResource(res, R.drawable.rod_tension_4);
	        mRodX[RODSTATE_TENSION_4] = 0;
	        mRodY[RODSTATE_TENSION_4] = yOffset + 250;

	        mRodImages[RODSTATE_TENSION_5] = BitmapFactory.decodeResource(res, R.drawable.rod_tension_5);
	        mRodX[RODSTATE_TENSION_5] = 0;
	        mRodY[RODSTATE_TENSION_5] = yOffset + 282;

	        // Set/save casting target
	        mCastTarget = res.getDrawable(R.drawable.cast_target);

	        // splash images
	        mWaterSplashImage = BitmapFactory.decodeResource(res, R.drawable.water_splash);

	        mTensionBackground = BitmapFactory.decodeResource(res, R.drawable.tensionbg);
	        mFightArrowLeft = BitmapFactory.decodeResource(res, R.drawable.arrow_180_small);
	        mFightArrowRight = BitmapFactory.decodeResource(res, R.drawable.arrow_000_small);
	        mFightArrowMaxX = Global.CANVAS_WIDTH - mFightArrowLeft.getWidth();
	        mFightArrowY = mFightArrowLeft.getHeight() / 2;

	        // Initialize the Y distance lookup.
	        MAPPED_DIST2Y = new int[NUM_DISTANCEPOINTS];
	        // Distance 0 is the bottom of the fishable area, and each later distance step rises
	        // fewer pixels, giving perspective. From bottom B, index 4 is B-72, 9 is B-142, 19 is
	        // B-227, 39 is B-307, 52 is B-333 and 99 is B-380.
	        MAPPED_DIST2Y[0] = Global.SCALED_FISHABLE_AREA.bottom;
	        for (int i = 1; i < 5; i++) {
	        	MAPPED_DIST2Y[i] = MAPPED_DIST2Y[i - 1] - 18;
	        }
	        for (int i = 5; i < 10; i++) {
	        	MAPPED_DIST2Y[i] = MAPPED_DIST2Y[i - 1] - 14;
	        }
	        for (int i = 10; i < 15; i++) {
	        	MAPPED_DIST2Y[i] = MAPPED_DIST2Y[i - 1] - 10;
	        }
	        for (int i = 15; i < 20; i++) {
	        	MAPPED_DIST2Y[i] = MAPPED_DIST2Y[i - 1] - 7;
	        }
	        for (int i = 20; i < 30; i++) {
	        	MAPPED_DIST2Y[i] = MAPPED_DIST2Y[i - 1] - 5;
	        }
	        for (int i = 30; i < 40; i++) {
	        	MAPPED_DIST2Y[i] = MAPPED_DIST2Y[i - 1] - 3;
	        }
	        for (int i = 40; i < 53; i++) {
	        	MAPPED_DIST2Y[i] = MAPPED_DIST2Y[i - 1] - 2;
	        }
	        for (int i = 53; i < NUM_DISTANCEPOINTS; i++) {
	        	MAPPED_DIST2Y[i] = MAPPED_DIST2Y[i - 1] - 1;
	        }

	        // Create the current game state.
	        gs = new GameState();

	        // Init sound
	        Global.loadSound(context, Global.SOUND_REEL);
	        Global.loadSound(context, Global.SOUND_BIGSPLASH);
	        Global.loadSound(context, Global.SOUND_PLOPCAST);
	        Global.loadSound(context, Global.SOUND_CAST);
	        Global.loadSound(context, Global.SOUND_REELRUNOUT);
	        Global.loadSound(context, Global.SOUND_BEEP);
	        Global.loadSound(context, Global.SOUND_BIGSPLASH2);
	        Global.loadSound(context, Global.SOUND_BIGSPLASH3);
	        Global.loadSound(context, Global.SOUND_CASTSWISH);
	        Global.loadSound(context, Global.SOUND_SLOSHING2);
	        Global.loadSound(context, Global.SOUND_SLOSHING3);
	}
	
	/**
	 * Drawing a recycled bitmap throws, so this must only run once the draw loop has stopped.
	 */
	public void cleanUp() {
		// Free up memory, recycle any bitmaps
		mRodImages[RODSTATE_CAST_READY].recycle();
    	mRodImages[RODSTATE_TENSION_0].recycle();
    	mRodImages[RODSTATE_TENSION_1].recycle();
    	mRodImages[RODSTATE_TENSION_2].recycle();
    	mRodImages[RODSTATE_TENSION_3].recycle();
    	mRodImages[RODSTATE_TENSION_4].recycle();
    	mRodImages[RODSTATE_TENSION_5].recycle();
    	mWaterSplashImage.recycle();
    	mTensionBackground.recycle();
	}

	/**
	 * -1 turns off throttling, because run() then updates physics on every loop pass.
	 */
	public void refreshSettings() {
		if (Global.prefsThrottleFPS) {
			mTickDelayMs = 25;
		} else {
			mTickDelayMs = -1;
		}
	}
	
    public void refreshGearSettings() {
    	// For example, a 50% preference on a lake 30 deep gives a lure limit of 15. It needs
    	// mMaxLakeDepth to be set first, which doStart does before calling it.
    	mMaxLureDepth = (int) ((Global.prefsMaxLureDepthPct / 100.0) * mMaxLakeDepth);
    }
    
    /**
     * Applies the fish-finder preference, which doDraw checks when deciding whether to draw the
     * sonar.
     */
    public void refreshSonarPref() {
    	mShowFishFinder = Global.prefsFishFinder;
    }
    
    /**
     * Picks up a lure change made elsewhere in Global.gameState; drawing and fish checks read
     * gs.lure.
     */
    public void refreshLure() {
    	gs.lure = Global.gameState.lure;
    }
    
    /**
     * Holds the surface lock for the whole setup, so the loop sees either the loading state or a
     * complete game. Without a lure in Global.gameState, it falls back to the preferred lure from
     * Tacklebox and publishes it back. The lake depth is read before refreshGearSettings uses it,
     * and the final setState(STATE_WAITINGFORCAST) resets the per-cast fields and shows the cast
     * UI.
     */
    public void doStart() {
        synchronized (mSurfaceHolder) {
            mLastTime = System.currentTimeMillis();
            // STATE_LOADING makes doDraw paint black and skip the HUD while the lake is
            // initialised.
            setState(STATE_LOADING);
            mLastTick = mLastTime;
            gs.lure = Global.gameState.lure;
            if (gs.lure == null) {
            	gs.lure = Tacklebox.getLureById(Global.prefsLureId);
            	Global.gameState.lure = gs.lure;
            }
            gs.lake = Global.gameState.lake;
            mSonarColor = gs.lake.getSonarColorValue();
            MAX_DISTANCE = gs.lake.getMaxDistance();
            mMaxLakeDepth = gs.lake.getMaxDepth();
            mShowFishFinder = Global.prefsFishFinder;
            gs.lake.initFishing(mContext);
            refreshSettings();
            refreshGearSettings();
            sendMsg(MSGTYPE_HIDELLOADINGDIALOG, new Bundle());
            setState(STATE_WAITINGFORCAST);
        }    
    }
    
    /**
     * Pausing publishes gs to Global.gameState, hides the activity views and records when the
     * pause began. Resuming restores that state unless it is -1 and then tells the lake how long
     * the pause lasted.
     */
    public void setPause(boolean pause) {
    	if (pause) {
    		synchronized (mSurfaceHolder) {
    			// Pause
                saveState();
    			mPaused = true;
    			hideAllActivityUIViews();
    			// Set pause time.
    			mPausedElapsedTime = System.currentTimeMillis();
    			// Set pause timers in the objects
    			if (gs.lake != null) {
    				gs.lake.setPause(pause, 0);
    			}
    		}
    	} else {
    		synchronized (mSurfaceHolder) {
    			// Resume
                if (Global.gameState.state != -1) {
                	restoreState();
                }    			
    			// Resetting mLastTime keeps the first tick after resuming from treating the whole
    			// pause as elapsed time, which would shrink the computed reel speed to nearly
    			// zero.
    			mLastTime = System.currentTimeMillis();
    			mPaused = false;
    			// Pass the elapsed pause time on to the objects.
    			if (gs.lake != null) {
    				gs.lake.setPause(pause,
    					(mPausedElapsedTime == 0 ? 0 : mLastTime - mPausedElapsedTime));
    			}
    		}
    	}
    }
    
    /**
     * Assigns the reference, so Global.gameState and gs are the same object afterwards, and later
     * changes to one are seen through the other.
     */
    public void saveState() {
    	synchronized (mSurfaceHolder) {
    		Global.gameState = gs;
    	}
    }
    
    /**
     * Adopts Global.gameState as gs and reapplies its state through setState, which also resends
     * the UI visibility messages. Entering STATE_WAITINGFORCAST again resets the per-cast fields.
     */
    public synchronized void restoreState() {
    	synchronized (mSurfaceHolder) {
    		gs = Global.gameState;
    		try {
    			// If Global.gameState is null, gs becomes null and reading its state throws; the
    			// activity is then told to close.
    			setState(Global.gameState.state);
    		} catch (NullPointerException npe) {
    			sendMsg(MSGTYPE_KILLACTIVITY, new Bundle());
    			return;
    		}
    	}
    }
    
    /**
     * Each pass holds the SurfaceHolder lock across both update and draw, so touch handlers, which
     * lock the same object, cannot change casting or reel fields in the middle of a frame. Physics
     * is throttled by mTickDelayMs, while drawing happens on every pass.
     */
    @Override
    public void run() {
        while (mRun) {
            Canvas c = null;
            try {
                c = mSurfaceHolder.lockCanvas(null);
                synchronized (mSurfaceHolder) {
                    if (!mPaused) { // Don't do any animation changes if we're paused.
                        // Time to update?
                        long now = System.currentTimeMillis();
                        // While paused, physics is skipped entirely but doDraw still runs and
                        // shows the pause screen.
                        if (now - mLastTick > mTickDelayMs) {
                            // Only update if enough time has passed since the last update.
                            mLastTick = now;
                            updatePhysics();
                        }
                    }
                    doDraw(c);
                }
            } finally {
                // do this in a finally so that if an exception is thrown
                // during the above, we don't leave the lock hanging
                if (c != null) {
                    mSurfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }
    }
    
    /**
     * Used to signal the thread whether it should be running or not.
     * Passing true allows the thread to run; passing false will shut it
     * down if it's already running. Calling start() after this was most
     * recently called with false will result in an immediate shutdown.
     *
     * @param b true to run, false to shut down
     */
    public void setRunning(boolean b) {
        // The loop checks this at the top of each pass, so setting it false stops the thread after
        // the current frame.
        mRun = b;
    }
    
    public void hideAllActivityUIViews() {
    	sendMsg(MSGTYPE_HIDEALLVIEWS, new Bundle());
    }
    
    /**
     * Sets the current game state.
     *
     * @param mode
     */
    public void setState(int mode) {
    	// Every transition first hides all activity views; each case then re-shows only the views
    	// that state needs.
    	gs.state = mode;
    	
    	hideAllActivityUIViews();
    	
        switch (gs.state) {
        case STATE_WAITINGFORCAST:
        	Global.stopAllSounds();
        	resetGameVariables();
        	Bundle b = new Bundle();
        	b.putInt("viz", View.VISIBLE);
        	sendMsg(MSGTYPE_CASTBUTTONVIZ, b);
        	sendMsg(MSGTYPE_SHOWTACKLEBOXMENU, new Bundle());
        	Bundle d = new Bundle();
            d.putInt("viz", View.VISIBLE);
            sendMsg(MSGTYPE_SONARBUTTONVIZ, d);
            Bundle e = new Bundle();
            e.putInt("viz", View.INVISIBLE);
            sendMsg(MSGTYPE_AUTOREELBUTTONVIZ, e);
        	break;
        case STATE_WAITINGFORFISH:
        	// The first fish movement happens FISHMOVE_INTERVAL (4 s) after the lure lands.
        	mFishMoveTime = System.currentTimeMillis() + FISHMOVE_INTERVAL;
        	showReel();
            sendMsg(MSGTYPE_HIDETACKLEBOXMENU, new Bundle());
            Bundle g = new Bundle();
            g.putInt("viz", View.VISIBLE);
            sendMsg(MSGTYPE_SONARBUTTONVIZ, g);
            Bundle h = new Bundle();
            h.putInt("viz", View.VISIBLE);
            sendMsg(MSGTYPE_AUTOREELBUTTONVIZ, h);
        	break;
        case STATE_FIGHTING:
        	showReel();
            mLastBeepTime = 0;
            mLastReelPullSound = 0;
            // The run-out sound's pitch first changes 1 to 2 seconds into the fight, while the
            // reel sound's change time starts at the current moment.
            mReelPullSoundRateNextChangeTime = System.currentTimeMillis() + Global.getRandomSeconds(1,  2);
            mReelSoundRateNextChangeTime = System.currentTimeMillis();
            sendMsg(MSGTYPE_HIDETACKLEBOXMENU, new Bundle());
            Bundle j = new Bundle();
            j.putInt("viz", View.INVISIBLE);
            sendMsg(MSGTYPE_AUTOREELBUTTONVIZ, j);
        	break;
        case STATE_FISHCAUGHT:
        	Global.stopAllSounds();
        	// Publish the state so the fish caught dialog has access to the fish.
        	Global.gameState = gs;
        	sendMsg(MSGTYPE_SHOWFISHCAUGHTDLG, new Bundle());
        	break;
        case STATE_WAITINGFORSETHOOK:
        	// Zeroing the beep time lets a beep play on the first tick that needs one.
        	mLastBeepTime = 0;
        	Bundle k = new Bundle();
            k.putInt("viz", View.INVISIBLE);
            sendMsg(MSGTYPE_AUTOREELBUTTONVIZ, k);
        	break;
        case STATE_INVALIDORIENTATION:
        	Global.stopAllSounds();
        	break;
        default:
        	break;
        }
    }
    
    /**
     * Sends the message that makes the reel image visible; used when entering the wait-for-fish
     * and fight states.
     */
    private void showReel() {
    	Bundle b = new Bundle();
        b.putInt("viz", View.VISIBLE);
        sendMsg(MSGTYPE_REELIMAGEVIZ, b);
    }
    
	/**
     * Called by the GameView's onSizeChanged() method.
     *
     * @param width pixel width of surface
     * @param height pixel height of surface
     */
    public void setSurfaceSize(int width, int height) {
    	synchronized (mSurfaceHolder) {
    	}
    }
    

    /**
     * Handles touch events performed on the Cast button.
     * This determines the force of the throw at the moment
     * the button is released.
     *
     * @return true if the event was handled successfully, false otherwise.
     */
    public boolean handleCastButtonTouchEvent(FishingActivity activity, Button button, MotionEvent me) {
    	// The result tells the caller whether the event was consumed: presses always return true,
    	// and an easy-mode release returns false.
    	synchronized (mSurfaceHolder)
    	{
	    	int action = me.getAction();
	    	
	    	double timeMult;
	    	
	    	// Easy mode derives force from hold time. Flick mode derives it from the peak
	    	// acceleration that handleSensorAccelerometerChange records while the button is down.
	    	if (Global.prefsEasyCasting) {
			    if (action == MotionEvent.ACTION_DOWN) {
			    	if (!mCastButtonPressed) {
			    		mCastButtonPressed = true;
			    		// The hold-time clock starts only on the first press, so repeated
			    		// ACTION_DOWN events do not restart it.
			    		mCastFlickStartTime = System.currentTimeMillis();
			    	}
			    	return true;
			    } else if (action == MotionEvent.ACTION_UP) {
			    	long timeDiff = System.currentTimeMillis() - mCastFlickStartTime;
			    	mPerformCast = true;
			    	// Clamp the hold time between 1 and 4 seconds.
			    	if (timeDiff >= 4000) {
			    		timeDiff = 4000;
			    	}
			    	if (timeDiff <= 1000) {
			    		timeDiff = 1000;
			    	}
			    	// Force is 1.2 times the fraction of 4 s held, so it ranges from 0.3 to 1.2; a
			    	// 2.5 s hold gives 0.625 * 1.2 = 0.75.
			    	timeMult = timeDiff / 4000.0;
			    	mCastingForce = (1.2f * timeMult);
			    	return false;
			    }
	    	} else {
	    		if (action == MotionEvent.ACTION_DOWN) {
		    		if (!mCastButtonPressed) {
		    			mCastButtonPressed = true;
		    		}
		    		return true;
			    } else if (action == MotionEvent.ACTION_UP) {
			    	if (mCastFlickDetected) {
			    		// The peak acceleration in g gets 0.3 added, is capped at 2 and then has 1
			    		// taken away; a 1.5 g peak becomes 0.8, and any peak of 1.7 g or more
			    		// gives 1.0.
			    		mCastingForce += 0.3f;
			    		if (mCastingForce > 2.0) {
			    			mCastingForce = 2.0;
			    		}
			    		mCastingForce -= 1;
			    		// The time since the last strong acceleration sample adjusts force: under
			    		// 75 ms costs 0.2. The long division above 750 ms removes whole units
			    		// only, so a release 3000 ms after the flick subtracts (2250 / 2100) = 1,
			    		// while anything under 2850 ms subtracts 0.
			    		long timeDiff = System.currentTimeMillis() - mCastFlickStartTime;
			    		if (timeDiff < 75) {
			    			mCastingForce -= 0.2;
			    		} else if (timeDiff > 750) {
			    			mCastingForce -= ((timeDiff - 750) / 2100);
			    		}
			    		mPerformCast = true;
			    		mCastFlickDetected = false;
			    	}
			    	// The pressed flag is cleared on every flick-mode release, even when no flick
			    	// was seen; easy mode leaves it set until resetGameVariables runs.
			    	mCastButtonPressed = false;
			    	return true;
			    }
	    	}
	    	
	    	return false;
    	}
    }
    
    /**
     * Move the casting target horizontally, keeping it on screen.
     */
    private void moveCastTarget(int delta) {
    	// The target is kept within 0 to CANVAS_WIDTH minus the drawable's intrinsic width;
    	// doDraw, however, draws it CASTTARGET_BITMAP_WIDTH pixels wide.
    	int newx = mCastTargetPosX;
    	newx += delta;
    	
    	if (delta != 0) {
    		final int w = mCastTarget.getIntrinsicWidth();
    		if (newx <= 0) {
    			newx = 0;
    		} else if (newx + w >= Global.CANVAS_WIDTH) {
    			newx = Global.CANVAS_WIDTH - w;
    		}

    		mCastTargetPosX = newx;
    	}
    }
    
    /**
     * Keeps the line at least 3 px inside both edges of the fishable area; a zero delta leaves
     * lineX untouched.
     */
    private void moveLineX(float delta) {
    	float newx = gs.lineX;
    	newx += delta;
    	
    	int rightMax = Global.SCALED_FISHABLE_AREA.right - 3;
    	
    	if (delta != 0) {
    		if (newx <= 3) {
    			newx = 3;
    		} else if (newx >= rightMax) {
    			newx = rightMax;
    		}

    		gs.lineX = newx;
    	}
    }
    
    /**
     * Always adds the swipe length to mReelInDistance, which updatePhysics turns into reel speed.
     * The reel click sound is throttled, and it is silent while a hooked fish is pulling line out
     * (positive dx distance).
     */
    private void processReelEvent(float delta) {
    	final long now = System.currentTimeMillis();
    	// Pull out line, regardless of what MODE we're in...
    	mReelInDistance += delta;
    	// Skip the reel sound while a hooked fish is pulling line out.
    	if (gs.state != STATE_FIGHTING || gs.fish == null
    		|| !(gs.fish.getFightBehavior().getDxDistance() > 0)) {
	    	// The gap between clicks shrinks as swipes grow longer: a delta of 20 gives (80 - 20)
	    	// * 2 = 120 ms, and a delta of 100 goes negative, becomes 30 and gives 60 ms.
	    	int ms = 80 - (int) delta;
	    	if (ms < 0) {
	    		ms = 30;
	    	}
    		ms *= 2;
    	    if (now - mLastReelSoundTime > ms) {
    	    	// Change sound rate slightly, up and down between 0.9 and 1.05.
	    		// This makes the reeling sound slightly uneven.
    	    	if (delta < mLastReelLength) {
    	    		// Shorter swipes than the last one lower the pitch by 0.001, and longer ones
    	    		// raise it, within 0.9 to 1.05.
    	    		mReelSoundRate -= 0.001f;
    	    	} else if (delta > mLastReelLength) {
    	    		mReelSoundRate += 0.001;
    	    	}
    	    	
				if (mReelSoundRate < 0.9f) {
					mReelSoundRate = 0.9f;
				} else if (mReelSoundRate > 1.05f) {
					mReelSoundRate = 1.05f;
				} 
				if (Global.prefsReelSound) {
					Global.playSound(mContext, Global.SOUND_REEL, mReelSoundRate, 0.6f);
	    	    }
    		    mLastReelSoundTime = now;
	    	}
	    	// mLastReelLength is only updated in this branch, so swipes made while a fish runs do
	    	// not affect the next comparison.
	    	mLastReelLength = delta;
    	}
    }
    
    /**
     * -1 marks that no earlier touch point exists for the current gesture.
     */
    private float mPrevReelX = -1;
    private float mPrevReelY = -1;
    private int mReelQuadLength;
    private static final int REEL_WIDTH_DIP = 200;

    /**
     * Handles touch events on the reel image; dragging around the reel in the
     * configured direction reels in line.
     *
     * @return true if the event was handled successfully, false otherwise.
     */
    public boolean handleReelImageTouchEvent(FishingActivity activity,
    		Button image, MotionEvent me) {
    	
    	synchronized (mSurfaceHolder) {
	    	int eventAction = me.getAction();
	    	if (eventAction == MotionEvent.ACTION_DOWN) {
	    		// Both down and up clear the previous point, so a new gesture never measures a
	    		// jump from where the last one ended.
	    		mPrevReelX = -1;
	    		mPrevReelY = -1;
	    	} else if (eventAction == MotionEvent.ACTION_UP) {
	    		mPrevReelX = -1;
	    		mPrevReelY = -1;
	    		Global.stopSound(0);
	    	} else {
	    		// The first move event of a gesture only records a starting point and reels
	    		// nothing.
	    		if (mPrevReelX == -1 || mPrevReelY == -1) {
	    			mPrevReelX = me.getX();
	    			mPrevReelY = me.getY();
	    		} else {
	    			float x = me.getX();
	    			float y = me.getY();
	    			
	    			// The vector points from the new touch back to the old one, so nvectx <= 0
	    			// means the finger moved right and nvecty >= 0 means it moved up.
	    			float vectx = mPrevReelX - x;
	    			float vecty = mPrevReelY - y;
					
					// Magnitude
					float mag = (float) Math.sqrt(Math.pow(vectx, 2) + Math.pow(vecty, 2));
					
					// Don't calculate if touch is not clean enough...
					if (mag < 2) {
						// The stored point is not updated on small moves, so tiny movements add up
						// until the finger is at least 2 px from the last accepted point.
						return false;
					}
					
					float nvectx = vectx / mag;
	    			float nvecty = vecty / mag;
	    			
	    			// The movement direction that counts depends on the quadrant
	    			// of the reel being touched and on the reel direction setting.
	    			int quadLength = mReelQuadLength;
	    			// Touch coordinates are split into four quadrants at quadLength. For clockwise
	    			// reeling, the top-left quadrant counts moves right and up, top-right counts
	    			// right and down, bottom-right counts left and down, and bottom-left counts
	    			// left and up. The reverse branch inverts both signs, and only the swipe
	    			// length is passed on.
	    			if (Global.prefsReelCW) {
		    			if (x <= quadLength) {
		    				if (y <= quadLength) {
		    					if (nvectx <= 0 && nvecty >= 0) {
		    						processReelEvent(mag);
		    					}
		    				} else {
		    					if (nvectx >= 0 && nvecty >= 0) {
		    						processReelEvent(mag);
		    					}
		    				}
		    			} else {
		    				if (y <= quadLength) {
		    					if (nvectx <= 0 && nvecty <= 0) {
		    						processReelEvent(mag);
		    					}
		    				} else {
		    					if (nvectx >= 0 && nvecty <= 0) {
		    						processReelEvent(mag);
		    					}
		    				}
		    			}
	    			} else { // Reverse Reel Order
		    			if (x <= quadLength) {
		    				if (y <= quadLength) {
		    					if (nvectx >= 0 && nvecty <= 0) {
		    						processReelEvent(mag);
		    					}
		    				} else {
		    					if (nvectx <= 0 && nvecty <= 0) {
		    						processReelEvent(mag);
		    					}
		    				}
		    			} else {
		    				if (y <= quadLength) {
		    					if (nvectx >= 0 && nvecty >= 0) {
		    						processReelEvent(mag);
		    					}
		    				} else {
		    					if (nvectx <= 0 && nvecty >= 0) {
		    						processReelEvent(mag);
		    					}
		    				}
		    			}
	    			}
					
	    			mPrevReelX = x;
	    			mPrevReelY = y;
	    		}
	    	}
	        return true;
    	}
    }
    
    private static final int PUSHREEL_MIN = 20;
    private static final int PUSHREEL_MAX = 80;
    private final float MAX_PUSHREELDISTANCE = 110.0f;
    private final float MAX_PUSHREELDISTANCE_TIER2 = 50.0f;
    private final float MAX_PUSHREELDISTANCE_TIER3 = 40.0f;
    /**
     * The slider value x becomes a fixed reel-in distance that updatePhysics keeps reusing,
     * because it does not clear mReelInDistance in push-reel mode. Above 80 it is scaled by 1.1,
     * below 20 by 0.4 and otherwise by 0.5; for example, 90 gives 99, 50 gives 25 and 10 gives 4.
     */
    public void setPushReelDistance(int x) {
    	if (x > PUSHREEL_MAX) {
    		mReelInDistance = (x * MAX_PUSHREELDISTANCE) / 100;
    	} else if (x < PUSHREEL_MIN) {
    		mReelInDistance = (x * MAX_PUSHREELDISTANCE_TIER3) / 100;
    	} else {
    		mReelInDistance = (x * MAX_PUSHREELDISTANCE_TIER2) / 100;
    	}
    }

    /**
     * Draws the rod onto the panel.
     */
    private void drawRod(Canvas canvas, int rodimg, boolean rotate) {
    	// Draw rod image.
    	if (rodimg >= 0 && rodimg < NUM_RODSTATES) {
            int x = mRodX[rodimg];
            int y = mRodY[rodimg];
	    	if (rotate) {
	    		// Rotate as necessary.
		        canvas.save();
		        // Integer math maps the angle around 45 degrees to a tilt: 0 degrees gives -20, 60
		        // gives 15 * 10 / 45 = 3, and 90 gives 10.
		        int vertical = mRodVerticalDegrees - 45;
		        float rotdegree;
		        if (vertical < 0) {
		        	rotdegree = (Math.abs(vertical) * -20 / 45);
		        } else {
		        	rotdegree = (Math.abs(vertical) * 10 / 45);
		        }
		        canvas.rotate(rotdegree, x, mRodImages[rodimg].getHeight()
		        	+ y);
		        canvas.drawBitmap(mRodImages[rodimg], x, y, null);
		        canvas.restore();
	    	} else {
	    		// Just draw it.
	    		canvas.drawBitmap(mRodImages[rodimg], x, y, null);
	    	}
    	}
    }
    
    /**
     * Resets the shared paint for the white, bold, 12 px HUD labels; doDraw calls it again after
     * drawFishSonar because the sonar changes size, bold and anti-aliasing.
     */
    private void setScratchPaintForHUDLabel() {
    	mScratchPaint.setAntiAlias(true);
    	mScratchPaint.setTextSize(12);
    	mScratchPaint.setFakeBoldText(true);
    	mScratchPaint.setARGB(255, 255, 255, 255);
    	mScratchPaint.setShadowLayer(3.0f, 0, 0, Color.BLACK);
    }
    
    /**
     * Requires gs.lure to be set, which doStart ensures; draws the lure name and line weight near
     * the bottom of the canvas.
     */
    private void drawLureText(Canvas canvas) {
		mScratchPaint.setTextSize(12);
		mScratchPaint.setARGB(255, 255, 255, 255);
    	canvas.drawText(gs.lure.toString(mContext), 100, Global.CANVAS_HEIGHT - 43, mScratchPaint);
    	canvas.drawText(Global.lineWeightToString(), 100, Global.CANVAS_HEIGHT - 30, mScratchPaint);
    }
    
    /**
     * Leaves a shadow on the shared paint; doDraw clears the shadow at the start of each frame.
     */
    private void drawMessage(Canvas canvas, String str) {
    	mScratchPaint.setTextSize(18);
    	mScratchPaint.setARGB(255, 255, 255, 255);
    	mScratchPaint.setShadowLayer(3.0f, 1, 1, Color.BLACK);
		canvas.drawText(str, MSG_X, MSG_Y, mScratchPaint);
    }
    
    /**
     * Draws the current state of the game.
     */
    private void doDraw(Canvas canvas) {
    	// While paused, only a black screen with the pause text is drawn, and the lake is not
    	// drawn.
    	if (mPaused) {
    		canvas.drawColor(Color.BLACK);
    		mScratchCustomFontPaint.setTextSize(36);
    		mScratchCustomFontPaint.setARGB(255, 255, 255, 255);
    		mScratchCustomFontPaint.clearShadowLayer();
    		canvas.drawText("GAME PAUSED", 50, 50, mScratchCustomFontPaint);
    	} else {
	    	// The lake is drawn first, so every state overlay and the HUD appear on top of it.
	    	if (gs.lake != null) {
	    		gs.lake.doDraw(this, mContext, canvas);
	    	}
	    	
	    	mScratchPaint.setAntiAlias(true);
	    	mScratchPaint.setARGB(255, 255, 255, 255);
			mScratchPaint.clearShadowLayer();
			mScratchPaint.setFakeBoldText(false);
	    	
	        switch (gs.state) {
	        case STATE_LOADING:
	        	// Returns before the HUD, so nothing else is drawn while the state is
	        	// STATE_LOADING.
	        	canvas.drawColor(Color.BLACK);
	        	return;
	        case STATE_WAITINGFORCAST:
	        	// Draw the casting target.
		        mCastTarget.setBounds(mCastTargetPosX, CASTTARGET_Y, mCastTargetPosX + CASTTARGET_BITMAP_WIDTH, CASTTARGET_Y + CASTTARGET_BITMAP_HEIGHT);
		        mCastTarget.draw(canvas);
		        // Always make sure rod state is ready.
		        drawRod(canvas, RODSTATE_CAST_READY, false);
		        
		        String msg;
		        if (Global.prefsEasyCasting) {
		        	if (mCastButtonPressed) {
		        		msg = "Release Button to Cast";
		        	} else {
		        		msg = "Hold & Release to Easy Cast";
		        	}
		        } else {
		        	if (mCastButtonPressed) {
			        	msg = "Flick wrist, & let go of button";
			        } else {
			        	msg = "Hold Button, Flick, & Let go";
			        }
		        }
		        
		        drawMessage(canvas, msg);
		        
		        drawLureText(canvas);
	        	break;
	        case STATE_CASTING:
	        	drawRod(canvas, mRodState, true);
	        	drawLureText(canvas);
	        	break;
	        case STATE_WAITINGFORFISH:
	        	// Draw line.
	        	mScratchPaint.setTextSize(18);
	        	mScratchPaint.setARGB(255, 255, 255, 255);
	        	canvas.drawText(".", gs.lineX, gs.lineY, mScratchPaint);
	
	        	// Draw rod.
	        	drawRod(canvas, mRodState, true);
	        	
	        	drawLureText(canvas);
	        	
	        	drawWaterSplash(canvas);
	        	break;
	        case STATE_FIGHTING:
	    		float x = gs.lineX;
	    		float y = gs.lineY;
	    		
	    		// When the fish has pulled the line past either screen edge, an arrow at that edge
	    		// replaces the line dot. Otherwise a running splash takes priority over the dot.
	    		if (x >= Global.CANVAS_WIDTH) {
	    			canvas.drawBitmap(mFightArrowRight, mFightArrowMaxX, y - mFightArrowY,
	    				mScratchPaint);
	    		} else if (x <= 0) {
	    			canvas.drawBitmap(mFightArrowLeft, 0, y - mFightArrowY, mScratchPaint);
	    		} else if (mSplashFrameIndex >= 0) {
	    			// Draw water splash.
	    			drawWaterSplash(canvas);
	    		} else {
	    			// Draw line.
		    		mScratchPaint.setTextSize(18);
		    		canvas.drawText(".", x, y, mScratchPaint);
	    		}
	    		
	    		if (Global.prefsFightMessages) {
	    			// The tension warning wins over the pre-jump hint when both apply; this fight
	    			// case also reads gs.fish, which is set whenever STATE_FIGHTING is entered.
	    			if (gs.lineTension >= MAX_TENSION - 1) {
	    				drawMessage(canvas, "Watch the line tension!");
	    			} else if (gs.fish.getFightBehavior().getFightMode() == FightBehavior.FIGHT_PREJUMP) {
	    				drawMessage(canvas, "Getting ready to jump...");
	    			}
	    		}
	        	
	        	// Render fight status bar.
	        	setScratchPaintForHUDLabel();
	        	
	        	// Draw stamina bar.
	        	canvas.drawText("STAMINA", 180, 10, mScratchPaint);
	        	// The stamina bar is stam / 2 px wide starting at x 183; a stamina of 80 gives 40
	        	// px in green. It turns yellow from 10 up to 69 and red below 10.
	        	int stam = (int) gs.fish.getFightBehavior().getStamina();
	        	mScratchRectF.set(183, HUD_TENSIONINNER_TOP, 183 + stam / 2.0f, HUD_TENSIONINNER_BOTTOM);
	        	if (stam >= 70) {
	        		mScratchPaint.setARGB(255,  35, 215, 0);
	        	} else if (stam >= 10) {
	        		mScratchPaint.setARGB(255,  196, 223, 23);
	        	} else {
	        		mScratchPaint.setARGB(255, 255, 0, 0);
	        	}
	        	
	        	canvas.drawRect(mScratchRectF, mScratchPaint);
	        	
	        	drawRod(canvas, mRodState, true);
	        	break;
	        case STATE_WAITINGFORSETHOOK:
	        	if (Global.prefsFightMessages) {
	        		drawMessage(canvas, "Fish Bite! Set the Hook!");
	        	}
	        	
	        	// Draw line.
	        	mScratchPaint.setARGB(255, 255, 0, 0);
	        	canvas.drawText(".", gs.lineX, gs.lineY, mScratchPaint);
	        	
	        	// Draw rod.
	        	drawRod(canvas, mRodState, true);
	        	break;
	        default:
	        	break;
	        }
			
			// Render HUD labels.
	    	setScratchPaintForHUDLabel();
	    	
	    	canvas.drawText("DISTANCE", HUDLABEL_DISTANCE_X, HUDLABEL_DISTANCE_Y, mScratchPaint);
	        canvas.drawText("LINE TENSION", HUDLABEL_TENSION_X, HUDLABEL_TENSION_Y, mScratchPaint);
	        canvas.drawText("DEPTH", HUDLABEL_DEPTH_X, HUDLABEL_DEPTH_Y, mScratchPaint);

	        final int lineX = HUD_DEPTH_X;
	        final int lineY = HUD_DEPTH_Y;
            int lineOffset = 0;
	        // The sonar only appears when the fish-finder preference is on and the state is not
	        // fighting or casting. Otherwise a plain vertical line is drawn at the sonar's right
	        // edge, and the depth label is moved right by SONAR_WIDTH to sit beside it.
	        if (!mShowFishFinder || gs.state == STATE_FIGHTING || gs.state == STATE_CASTING) {
	        	lineOffset = SONAR_WIDTH;
	        	canvas.drawLine(lineX + lineOffset,
	        			lineY, lineX + lineOffset, lineY + SONAR_HEIGHT, mScratchPaint);
	        } else {
	        	// FISH SONAR
	        	drawFishSonar(canvas);
	        	setScratchPaintForHUDLabel();
	        }
	        
	        // The depth label is padded with a space below 10 and ends with "-", pointing at the
	        // scale; a depth of 7.4 shows as " 7-" at the y given by getSonarYPos.
	        float xOffset = HUD_DEPTH_X - 10; 
	        String depthTag = "";
	        if (gs.lineDepth < 10) {
	        	depthTag += " ";
	        }
	        depthTag += DECFMT_LINEOUT.format(gs.lineDepth);
	        depthTag += "-";
	        if (gs.state == STATE_WAITINGFORSETHOOK) {
	        	mScratchPaint.setARGB(255, 255, 0, 0);
	        }
	        
	        canvas.drawText(depthTag, xOffset + lineOffset, getSonarYPos(gs.lineDepth),
	        	mScratchPaint);

	        mScratchPaint.setARGB(255, 255, 255, 255);
	        
	        // Within 5 units of MAX_DISTANCE the large distance number turns red and a warning
	        // appears; with MAX_DISTANCE 100 this starts at 95.
	        if (gs.distance >= MAX_DISTANCE - 5) {
	        	mLargeNumberPaint.setARGB(255, 255, 0, 0);
	        	drawMessage(canvas, "Getting too far away!");
	        } else {
	        	mLargeNumberPaint.setARGB(255, 93, 181, 255);
	        }
			canvas.drawText(DECFMT_LINEOUT.format(gs.distance), 0.0f, 46.0f, mLargeNumberPaint);
	
	        // Draw Tension bar background.
			final int alpha = mScratchPaint.getAlpha();
	        // The alpha is saved and restored so the translucent tension background does not fade
	        // the bar drawn after it.
	        mScratchPaint.setAlpha(50);
	        canvas.drawBitmap(mTensionBackground, HUDLABEL_TENSION_X, HUDLABEL_TENSION_Y, mScratchPaint);
	        mScratchPaint.setAlpha(alpha);
	        
	        // Draw line tension bar.
	        int tensiondrawbar = (int) (gs.lineTension * 10);
	        // A tension of 6.5 gives a 65 px bar, which is yellow because it lies above 5 and at
	        // most 8; above 8 the bar is red.
	        mScratchRectF.set(HUD_TENSIONINNER_LEFT, HUD_TENSIONINNER_TOP,
	        	HUD_TENSIONINNER_LEFT + tensiondrawbar,
	        	HUD_TENSIONINNER_BOTTOM);
	        
	        if (gs.lineTension <= 5) {
	        	mScratchPaint.setARGB(255, 35, 215, 0);
	        } else if (gs.lineTension <= 8) {
	        	mScratchPaint.setARGB(255,  196,  223, 23);
	        } else {
	        	mScratchPaint.setARGB(255, 255, 0, 0);
	        }
	        
	        canvas.drawRect(mScratchRectF, mScratchPaint);
    	}
    }
    
    private void drawWaterSplash(Canvas canvas) {
	    // The test is > 0 rather than >= 0 because animateWaterSplash moves the index past the
	    // frame it just selected, so the source rect only holds a valid frame once the index is at
	    // least 1.
	    if (mSplashFrameIndex > 0) {
	    	mScratchRectF.set(mWaterSplashPos.x, mWaterSplashPos.y, mWaterSplashPos.x
	    		+ WATERSPLASH_BITMAP_WIDTH, mWaterSplashPos.y + WATERSPLASH_BITMAP_HEIGHT);
	    	canvas.drawBitmap(mWaterSplashImage, mWaterSplashSrcRect, mScratchRectF, null);
    	}
    }
    
    /**
     * Draws a translucent box with a black border, then one column of fish marks for the current
     * whole distance and up to three closer ones. Each fish is drawn as an "o" sized by its
     * weight.
     */
    private void drawFishSonar(Canvas canvas) {
    	final int intdistance = (int) gs.distance;
    	ArrayList<HashMap<Integer, ArrayList<Fish>>> sonarList =
    		new ArrayList<HashMap<Integer, ArrayList<Fish>>>();
		mScratchRectF.set(HUD_DEPTH_X, HUD_DEPTH_Y, HUD_DEPTH_X + SONAR_WIDTH, HUD_DEPTH_Y + SONAR_HEIGHT);
		
		mScratchPaint.setAntiAlias(false);
		mScratchPaint.clearShadowLayer();
		mScratchPaint.setFakeBoldText(false);
		mScratchPaint.setARGB(90, 230, 230, 230);
		canvas.drawRect(mScratchRectF, mScratchPaint);

		// Draw the sonar border.
		mScratchPaint.setARGB(255, 0, 0, 0);
		mScratchPaint.setStrokeWidth(1.0f);
		mScratchPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(mScratchRectF, mScratchPaint);
		mScratchPaint.setStrokeWidth(0.0f);
		mScratchPaint.setStyle(Paint.Style.FILL);

		mScratchPaint.setAntiAlias(true);
		int d = (int) gs.distance;

		// Collect the sonar data for the current distance and up to three closer ones.
		if (intdistance >= 7) {
			// Columns start only at distance 7: at 8.6 there are columns for 8 and 7, and at 12
			// for 12, 11, 10 and 9.
			sonarList.add(gs.lake.getDepthSonar(d));
		}
		if (intdistance >= 8) {
			sonarList.add(gs.lake.getDepthSonar(d - 1));
		}
		if (intdistance >= 9) {
			sonarList.add(gs.lake.getDepthSonar(d - 2));
		}
		if (intdistance >= 10) {
			sonarList.add(gs.lake.getDepthSonar(d - 3));
		}

		int size = sonarList.size();
		mScratchPaint.setFakeBoldText(true);
		mScratchPaint.setARGB(255, mSonarColor, mSonarColor, mSonarColor);
		for (int s = 0; s < size; s++) {
			HashMap<Integer, ArrayList<Fish>> depthMap = sonarList.get(s);
			if (depthMap == null) {
				continue;
			}
			
			Set<Integer> keys = depthMap.keySet();
			Iterator<Integer> iter = keys.iterator();
			while (iter.hasNext()) {
				int fishdepth = iter.next();
				ArrayList<Fish> fishlist = depthMap.get(fishdepth);
				int numFish = fishlist.size();
				
				// Column s is drawn at x = 245 + (s + 1) * 10, so the four columns sit at 255,
				// 265, 275 and 285, with the current distance leftmost.
				int x = HUD_DEPTH_X + (s + 1) * 10;
				
				for (int i = 0; i < numFish; i++) {
					Fish fish = fishlist.get(i);
					int weight = (int) fish.getWeight();
					float y;
					
					// Keep the first computed sonar position for each fish.
					if (fish.sonarY == 0) {
						// A sonarY of 0 means the fish has not been placed yet. The first computed
						// position sticks, so a fish keeps its sonar height even if the depth key
						// it is listed under changes later.
						y = getSonarYPos(fishdepth);
					} else {
						y = fish.sonarY;
					}
					fish.sonarY = y;
					
					int fontSize = 6;
					
					// Weights below 5 give 6 px text, each higher band adds 3 px, and 500 or more
					// gives 24 px.
					if (weight < 5) { fontSize = 6; }
					else if (weight < 15) { fontSize = 9; }
					else if (weight < 25) { fontSize = 12; }
					else if (weight < 50) { fontSize = 15; }
					else if (weight < 130) { fontSize = 18; }
					else if (weight < 500) { fontSize = 21; }
					else { fontSize = 24; }
					
					mScratchPaint.setTextSize(fontSize);
					
					canvas.drawText("o", x, y, mScratchPaint);
				}
			}
		}
    }

	private float getSonarYPos(float value) {
		// Scale the depth relative to the lake's max depth onto the sonar height.
		float regionHeight = SONAR_HEIGHT;
		// For example, with a lake 40 deep, depth 20 maps to 35 px and returns 15 + 35 + 3 = 53,
		// while the maximum depth returns 88.
		float depth = (value / mMaxLakeDepth) * regionHeight;
		return HUD_DEPTH_Y + depth + 3.0f;
	}
    
    /**
     * Sleeps the thread for the given number of milliseconds.
     * @param ms
     */
    private void sleepMe(long ms) {
    	// An interrupt only ends the sleep early and is otherwise ignored.
    	try {
			sleep(ms);
		} catch (InterruptedException e) {}
    }
    
    /**
     * Absolute time of the next fish movement around the lure; it is set 4 s after the lure lands
     * and then every 4 s after each move.
     */
    private long mFishMoveTime = 0;
    private final int FISHMOVE_INTERVAL = 4000;
    /**
     * Direction of the idle bobbing near the lure's maximum depth: true drifts up, false sinks.
     */
    private boolean mBaitFloatingUp = false;
	/**
	 * Time of the previous physics tick, used to turn mReelInDistance into a speed; doStart and
	 * resuming reset it.
	 */
	private long mLastTime;

    /**
     * Updates line, lure and fish state.
     * Called by the game thread timer.
     */
    private void updatePhysics() {
    	// Determine current time.
        final long now = System.currentTimeMillis();
        final float msElapsed = now - mLastTime;
        mLastTime = now;
        
        float newLineX = gs.lineX;
        float newLineOut = mLineOut;
        float newLineDistance = gs.distance;
        float newLineDepth = gs.lineDepth;
        double newLineTension = gs.lineTension;
        
        // Get current distance from vertical, then make sure it's
        // between 0 and 90 degrees.
        int currentVerticalDegrees = (int) (mOrientationY + 90);
		if (currentVerticalDegrees >= 90) {
			currentVerticalDegrees = 90;
		} else if (currentVerticalDegrees < 0) {
			currentVerticalDegrees = 0;
		}
		
		// Reel speed is pixels reeled per millisecond. At 0.75 or more it is capped at 100;
		// otherwise it is multiplied by 133.33, so 15 px in 40 ms gives 0.375 and a speed of 50,
		// which is REEL_MEDIUM.
		float rawReelSpeed = mReelInDistance / msElapsed;
		int reelSpeed;
		if (rawReelSpeed > REELSPEED_MAXCAP) {
			reelSpeed = 100;
		} else {
			reelSpeed = (int) (rawReelSpeed * REELSPEED_NORMALIZER);
		}
		
		// Translate this to our reel speeds, keeping sensitivity at this level.
		int reelSpeedSimple = REEL_FAST;
		if (reelSpeed < 5) {
			reelSpeedSimple = REEL_NONE;
		} else if (reelSpeed < 30) {
			reelSpeedSimple = REEL_SLOW;
		} else if (reelSpeed < 80) {
			reelSpeedSimple = REEL_MEDIUM;
		}
		
		// Convert the rod angle to radians to split the reel force into
		// its inward and upward parts.
		int rodAngleDeg = 90 - currentVerticalDegrees;
		double rodAngleRad = Math.toRadians(rodAngleDeg);
		double cosTheta = Math.cos(rodAngleRad);
		
		// Get Rod Angle for simplified lookup.
		int rodAngle = RODANGLE_LOW;
		if (rodAngleDeg > 55) {
			rodAngle = RODANGLE_HIGH;
		} else if (rodAngleDeg >= 40) {
			rodAngle = RODANGLE_NEUTRAL;
		}

		// Figure out forward/back flick speed
		int fbFlick = JERK_NONE;
		// Flicks at or below 1.1 g are ignored; from 1.4 g they are strong, from 1.2 g medium, and
		// otherwise weak.
		double fbFlickAbs = Math.abs(mFbFlickForce);
		if (fbFlickAbs > 1.1) {
			if (fbFlickAbs >= 1.4) {
				fbFlick = JERK_STRONG;
			} else if (fbFlickAbs >= 1.2) {
				fbFlick = JERK_MEDIUM;
			} else {
				fbFlick = JERK_WEAK;
			}
		}
		
		// Time to calculate force for reeling.
		double reelForceIn = reelSpeed * cosTheta;
		double reelForceUp = reelSpeed * Math.sin(rodAngleRad);

		boolean startSplash = false;
		boolean syncRod = false;

		switch (gs.state) {
        case STATE_WAITINGFORCAST:
        	// The target distance is force * 0.6 * MAX_DISTANCE, randomised by ±5% of the maximum,
        	// plus a 10% base. With MAX_DISTANCE 100 and force 0.75, that is 10 plus a random
        	// value between 40 and 50.
        	if (mPerformCast) {
        		// Calculate the distance the lure will reach based on the casting force.
        		mTempCastDistance = (float) ((mCastingForce) * 0.6f * MAX_DISTANCE);
        		// Add a random variance.
        		mTempCastDistance = (int) (0.1f * MAX_DISTANCE) + Global.getRandomInt(
        				(int) mTempCastDistance - (int) (0.05f * MAX_DISTANCE),
        				(int) mTempCastDistance + (int) (0.05f * MAX_DISTANCE));
        		// The line starts 32 px left of the target's left edge and is raised to 1 if that
        		// is not positive.
        		newLineX = mCastTargetPosX - 32;
        		// Make sure it isn't equal to or less than 0.
        		newLineX = (newLineX <= 0) ? 1 : newLineX;
        		mPerformCast = false;
        		Global.playSound(mContext, Global.SOUND_CASTSWISH);
        		// Air time is 1.4 s plus 5 ms per unit of distance; a 55 cast lands 1675 ms later.
        		mCastAirTime = 1400 + now + (int) mTempCastDistance * 5;
        		setState(STATE_CASTING);
        	} else {
        		// Tilting the phone moves the target 4 px per tick while waiting to cast.
        		if (mAccelX < -3) {
        			moveCastTarget(-4);
        		} else if (mAccelX > 3) {
        			moveCastTarget(4);
        		}
        		
        		if (Global.getChance(1500)) {
	        		playRandomSplashSound();
	        	}
        	}
        	mRodState = RODSTATE_CAST_READY;
        	break;
        case STATE_CASTING:
        	// Rod images bend more for stronger casts: below 0.4, below 0.7, or otherwise.
        	if (mCastingForce < 0.4) {
        		// Weak cast
        		mRodState = RODSTATE_TENSION_0;
        	} else if (mCastingForce < 0.7) {
        		// Medium cast
        		mRodState = RODSTATE_TENSION_1;
        	} else {
        		// Strong cast
        		mRodState = RODSTATE_TENSION_2;
        	}
        	if (Global.getChance(50)) {
        		Global.vibrate(15);
        	}
        	// The lure lands once the air time is over.
        	if (mSplashFrameIndex < 0 && now > mCastAirTime) {
        		startSplash = true;
				// The vibration pattern's two pulses lengthen with casting force, and the line
				// jumps straight to its final distance when the lure lands.
				long vb[] = new long[] { 0, (long) (20 * mCastingForce),
						500, (long) (40 * mCastingForce) };
				Global.vibrate(vb, -1);
				Global.playSound(mContext, Global.SOUND_PLOPCAST);
				newLineOut = mTempCastDistance;
				newLineDistance = mTempCastDistance;
        		setState(STATE_WAITINGFORFISH);
        	} else {
        		// Move the line out over time until it reaches final distance.
	        	newLineOut += 1.5f;
	        	// Until landing, the shown distance climbs 1.5 per tick and stops at the target.
	        	newLineDistance += 1.5f;
	        	if (newLineOut >= mTempCastDistance) {
	        		newLineOut = mTempCastDistance;
	        		newLineDistance = mTempCastDistance;
	        	}
        	}
        	break;
        case STATE_WAITINGFORFISH:
        	// Line fully reeled in: back to casting.
        	if (gs.distance <= 0) {
        		setState(STATE_WAITINGFORCAST);
        		return;
        	} else {
        		// Depth range in which the lure can attract a fish.
        		int depth = gs.lure.FISH_TAG == LureObject.FISHTAG_TOPWATERWOBBLER
        			? 15 : 5;
        		// A fish found at the lure's whole distance and depth moves the game to the
        		// set-hook state; the physics below then runs only when no fish bit.
        		gs.fish = this.gs.lake.checkForFish(gs.lure,
        			(int) gs.distance, (int) gs.lineDepth, depth,
        			reelSpeedSimple, fbFlick);
        		if (gs.fish != null) {
        			setState(STATE_WAITINGFORSETHOOK);
        		} else {
        			// Basic force model.
        			if (reelForceIn > MIN_REELFORCEIN) {
        				// An inward force of 43.3 pulls the line in by 0.17 per tick and lets the
        				// tilt steer it sideways. Below the threshold, the line drifts in by 0.01
        				// per tick on freshwater lakes and does not drift on saltwater ones.
        				newLineDistance -= (reelForceIn / 250.0);
				        moveLineX(mOrientationZ * 0.1f);
        			} else {
        				if (!gs.lake.isSaltwater()) {
        					newLineDistance -= 0.01;
        				}
        			}
        			
        			// Vector for depth.
        			newLineDepth = gs.lure.getRetrievalDepth(mLureColor,
        				newLineDepth, (int) reelForceUp, reelSpeed, rodAngle);
        			// When the lure cannot reach the lake bottom and is idle within 2 of its
        			// limit, it drifts 0.02 to 0.03 per tick, turning around at the limit and at 2
        			// above it. Any depth past the limit is clamped and sets the drift upward.
        			if (mMaxLureDepth < mMaxLakeDepth) {
        				// Subtle bobbing of the lure near its maximum depth.
        				if (reelSpeedSimple == REEL_NONE
        						&& newLineDepth <= mMaxLureDepth
        						&& newLineDepth > mMaxLureDepth - 2) {
        					if (mBaitFloatingUp) {
        						newLineDepth -= Global.getRandomFloat(0.02f, 0.03f);
        						if (newLineDepth <= mMaxLureDepth - 2) {
        							mBaitFloatingUp = false;
        						}
        					} else {
        						newLineDepth += Global.getRandomFloat(0.02f, 0.03f);
        						if (newLineDepth > mMaxLureDepth) {
        							mBaitFloatingUp = true;
        						}
        					}
        				}
	        			if (newLineDepth > mMaxLureDepth) {
	        				newLineDepth = mMaxLureDepth;
	        				mBaitFloatingUp = true;
	        			}
        			}
        			
        			// Flicking
        			if (fbFlick != JERK_NONE && mFbFlickForce < 0) {
        				// Only backward flicks (negative force) lift the lure: strong by 3 with
        				// tension 4, medium by 1.5 with tension 3, weak by 0.5 with tension 2.
        				// Without a flick, tension is 1 below a reel speed of 50 and 2 otherwise.
        				if (fbFlick == JERK_STRONG) {
        					newLineDepth -= 3;
        					newLineTension = 4;
        					Global.vibrate(30);
        				} else if (fbFlick == JERK_MEDIUM) {
        					newLineDepth -= 1.5;
        					newLineTension = 3;
        				} else {
        					newLineDepth -= 0.5;
        					newLineTension = 2;
        				}
        			} else	{
						newLineTension = reelSpeed < 50 ? 1 : 2;
        			}
					
	        		// Bring the lure up when it's close to shore.
					if (gs.distance < 8) {
						// Inside distance 8 the lure rises 10% per tick, so a depth of 10 becomes
						// 9 and then 8.1.
						newLineDepth -= (newLineDepth * 0.1f);
					}
					
					// Enforce any bounds.
        			if (newLineDepth > mMaxLakeDepth) {
        				newLineDepth = mMaxLakeDepth;
        			}
        			
        			if (Global.getChance(1200)) {
    	        		playRandomSplashSound();
    	        	}
        			
        			// Move the fish around the lure's position once per interval.
        			int intdistance = (int) newLineDistance;
        			int intdepth = (int) newLineDepth;
        			// Once per interval, the lake moves fish in the lure's column and in the
        			// columns one ahead and up to three closer.
        			if (mFishMoveTime < now) {
        				LureObject lure = gs.lure;
        				gs.lake.moveFish(lure, intdepth, intdistance, intdistance + 1);
        				gs.lake.moveFish(lure, intdepth, intdistance, intdistance);
        				gs.lake.moveFish(lure, intdepth, intdistance, intdistance - 1);
        				gs.lake.moveFish(lure, intdepth, intdistance, intdistance - 2);
        				gs.lake.moveFish(lure, intdepth, intdistance, intdistance - 3);
        				mFishMoveTime = now + FISHMOVE_INTERVAL;
        			}
        		}
        	}
        	
        	syncRod = true;
        	break;
        case STATE_WAITINGFORSETHOOK: {
        	// Inward force below MIN_REELFORCEIN counts as no reeling for the hook-set check.
        	double reelSpeedIn = reelForceIn > MIN_REELFORCEIN ? reelForceIn : 0;
        	FightBehavior fb = gs.fish.getFightBehavior();
        	
        	int status = fb.updateHookSetStatus(mContext, gs.lure, now,
        			reelSpeedIn, reelForceUp, rodAngleDeg, gs.distance, fbFlick);
        	if (status == FightBehavior.STATUS_HOOKSET) {
        		// Hook set!
        		sendToast("Hook is set!", Toast.LENGTH_SHORT);
        		gs.fish.initFight(now, gs);
            	// After initFight, the line values come from the fish's fight behavior rather than
            	// from this tick's reeling.
            	newLineDistance = fb.lineDistance;
            	newLineDepth = fb.lineDepth;
            	newLineTension = fb.lineTension;
            	newLineX = fb.x;
            	setState(STATE_FIGHTING);
        	} else if (status == FightBehavior.STATUS_HOOKSETLOST) {
        		// Sorry, the fish got away.
        		sendToast("You didn't set the hook in time, and the fish got away",
        			Toast.LENGTH_SHORT);
        		// But you can try again!
        		setState(STATE_WAITINGFORFISH);
        	} else {
        		// While the fish waits for the hook set, the line tension follows its fight
        		// behavior.
        		newLineTension = gs.fish.getFightBehavior().lineTension;
        	}
    		
        	syncRod = true;
        	break;
        }
        case STATE_FIGHTING: {
        	// A caught fish is checked first, then a snapped line, which can come from last tick's
        	// status, distance at or beyond MAX_DISTANCE, or tension at MAX_TENSION, and then a
        	// slipped hook. Each of these leaves the state and returns before physics runs or
        	// values are committed.
        	FightBehavior fightBehavior = gs.fish.getFightBehavior();
        	double reelSpeedIn = reelForceIn > MIN_REELFORCEIN ? reelForceIn : 0;
        	
        	// Line distance test
        	if (gs.distance <= 0 && gs.fish != null) {
        		setState(STATE_FISHCAUGHT);
        		return;
        	}
        	
        	// Snap test
			if (mFightStatus == FightBehavior.STATUS_BROKELINE
					|| (gs.distance >= MAX_DISTANCE)
					|| (gs.lineTension >= MAX_TENSION)) {
				String fishname = gs.fish.getSpecies().getName(mContext);
				sendToast("Oh no!  The " + fishname + " broke the line and got away! "
						+ (fightBehavior.getRelativeWeight() >= FightBehavior.WEIGHT_LUNKER
						? "That was a really big fish!" : ""),
				Toast.LENGTH_LONG);
        		setState(STATE_WAITINGFORCAST);
        		return;
        	} else if (mFightStatus == FightBehavior.STATUS_SLIPPEDHOOK) {
        		String fishname = gs.fish.getSpecies().getName(mContext);
        		sendToast("Oh no!  The " + fishname + " slipped the hook! "
        				+ (fightBehavior.getRelativeWeight() >= FightBehavior.WEIGHT_LUNKER
        				? "That was a really big fish!" : ""),
        		Toast.LENGTH_LONG);
        		setState(STATE_WAITINGFORCAST);
        		return;
        	}
        	
        	// Update fishing physics.
        	int status = fightBehavior.updateFightPhysics(reelSpeedSimple,
        			reelSpeedIn, reelForceUp, rodAngle, fbFlick, mFbFlickForce);
        	
        	// Distance, depth, tension and x all come from the fight behavior, so only the
        	// clamping at the end of the method still applies.
        	newLineDistance = fightBehavior.lineDistance;
	    	newLineDepth = fightBehavior.lineDepth;
	    	newLineTension = fightBehavior.lineTension;
	    	newLineX = fightBehavior.x;
	    	
	    	if (status == FightBehavior.STATUS_ANIMATEJUMP) {
	    		startSplash = true;
	    	}
	    	
	    	double dxDistance = fightBehavior.getDxDistance();
	    	int fightMode = fightBehavior.getFightMode();
	    	if (fightMode == FightBehavior.FIGHT_JUMP) {
	        	if (Global.getChance(3)) {
	        		playRandomSplashSound();
	        	}
	    	} else {
		    	if (fightMode == FightBehavior.FIGHT_RUNOUT && reelSpeed == 0) {
		    		// Fish is pulling line out: play the reel pull sound at intervals.
		    		int ms = (int) ((1.0 - dxDistance) * 35);
		    		// The pull-sound gap shrinks as the fish pulls faster: a dx of 0.4 gives (0.6
		    		// * 35) * 3 = 63 ms, and a dx over 1 goes negative and becomes 20 * 3 = 60 ms.
		    		if (ms < 0) {
		    			ms = 20;
		    		}
		    		ms *= 3;
		    		
		    		if (now - mLastReelPullSound > ms) {
		    	    	// Change sound rate slightly, up and down between 1.15 and 1.3.
		    			if (now > mReelPullSoundRateNextChangeTime) {
		    				// The pitch takes a random step of 0.0075 up or down, kept between
		    				// 1.15 and 1.3, and changes again after a further getRandomSeconds(1,
		    				// 2) delay.
		    				mReelPullSoundRate += Global.getChance(2)
		    					? 0.0075f : -0.0075f;
		    				if (mReelPullSoundRate < 1.15) {
		    					mReelPullSoundRate = 1.15f;
		    				} else if (mReelPullSoundRate > 1.3) {
		    					mReelPullSoundRate = 1.3f;
		    				}
		    				mReelPullSoundRateNextChangeTime = Global.getRandomSeconds(1,  2) + now; 
		    			}
	    				if (Global.prefsReelSound) {
	    					Global.playSound(mContext, Global.SOUND_REELRUNOUT,
		    					mReelPullSoundRate, 0.6f);
	    				}
			    		mLastReelPullSound = now;
		    		}
		    	} else if (Global.prefsReelSound) {
		    		// While the fish is not running with the reel idle, a line going out faster
		    		// than 0.05 occasionally plays the run-out sound at a fixed pitch.
		    		if (dxDistance > 0.05f && Global.getChance(20)) {
		    			Global.playSound(mContext, Global.SOUND_REELRUNOUT, 0.95f, 0.7f);
		    		}
		    	}
	    	}
	    	
	    	// Beep faster the closer we are to max tension or max distance.
	    	if (newLineTension >= 9.0) {
	        	// Tension takes priority over distance for beeping: from 9.7 the beep repeats
	        	// every 20 ms, from 9.4 every 50 ms, and otherwise every 100 ms. Distance within
	        	// 1, 2 or 4 of the maximum uses the same three gaps.
	        	if (newLineTension >= 9.7) {
	        		mBeepInterval = 20;
	        	} else if (newLineTension >= 9.4) {
	        		mBeepInterval = 50;
	        	} else {
	        		mBeepInterval = 100;
	        	}
	        	
	        	if (now - mLastBeepTime > mBeepInterval) {
	        		Global.playSound(mContext, Global.SOUND_BEEP);
	        		mLastBeepTime = now;
	        	}
	    	} else if (newLineDistance >= MAX_DISTANCE - 4) {
	        	if (newLineDistance >= MAX_DISTANCE - 1) {
	        		mBeepInterval = 20;
	        	} else if (newLineDistance >= MAX_DISTANCE - 2) {
	        		mBeepInterval = 50;
	        	} else {
	        		mBeepInterval = 100;
	        	}
	        	
	        	if (now - mLastBeepTime > mBeepInterval) {
	        		Global.playSound(mContext, Global.SOUND_BEEP);
	        		mLastBeepTime = now;
	        	}
	    	}
	    	
	    	// Sloshing sounds only play while the fish is near the surface and close in.
	    	if (newLineDepth <= 5 && newLineDistance < 10
	    			&& Global.getChance(10)) {
	    		playRandomSloshingSound();
	    	}

        	// Saved so the next tick can end the fight on a broken line or slipped hook before
        	// calling updateFightPhysics again.
        	mFightStatus = status;

        	syncRod = true;
            break;
        }
        default:
        	break;
        }
        
		// Distance, line out, depth and tension are all clamped at zero before they are stored.
		if (newLineDistance < 0) {
			newLineDistance = 0.0f;
		}
		gs.distance = newLineDistance;
		mLineOut = ((newLineOut < 0) ? 0 : newLineOut);
		if (newLineDepth < 0) {
			newLineDepth = 0.0f;
		}
		gs.lineDepth = newLineDepth;
		newLineTension = newLineTension < 0 ? 0 : newLineTension;
		gs.lineTension = newLineTension;
		
        // Map the distance to a Y pixel location.
        if (gs.distance >= 0 && gs.distance < MAX_DISTANCE) {
        	// With MAX_DISTANCE 100, distance indexes the lookup directly, so 37.8 uses index 37,
        	// which is B-301. Other lakes scale distance by their pixel multiplier, capped at
        	// index 99. A distance at or beyond MAX_DISTANCE leaves lineY unchanged.
        	if (MAX_DISTANCE == 100) {
        		gs.lineY = MAPPED_DIST2Y[(int) gs.distance];
        	} else {
        		int num = (int) (gs.distance * gs.lake.getDistancePixelMult());
        		if (num > 99) {
        			num = 99;
        		}
        		gs.lineY = MAPPED_DIST2Y[num];
        	}
        }
        gs.lineX = newLineX;
		
		// Clear reel in distance for future use.
		if (!Global.prefsPushReel) {
			// In push-reel mode the slider's distance is kept and reused every tick; otherwise
			// reeling must be renewed by new swipes.
			mReelInDistance = 0.0f;
		}
        // The flick forces are consumed here, so each flick affects a single tick.
        mFbFlickForce = 0.0d;
        mLrFlickForce = 0.0d;
        mRodVerticalDegrees = currentVerticalDegrees;
        
        // Pick the rod image from the current line tension.
        if (syncRod) {
	        // The whole part of the tension picks the rod image: 6.7 uses entry 6, which is
	        // RODSTATE_TENSION_3. Tension at or above MAX_TENSION uses entry 0.
	        if (gs.lineTension >= MAX_TENSION) {
	        	mRodState = MAPPED_TENSION2RODSTATE[0];
	        } else {
	        	mRodState = MAPPED_TENSION2RODSTATE[(int) gs.lineTension];
	        }
        }
        
        // A new splash restarts the animation. While one is running, each tick sleeps 20 ms, with
        // the surface lock held, before advancing one frame.
        if (startSplash) {
        	animateWaterSplash(true);
        } else if (mSplashFrameIndex >= 0) {
        	sleepMe(20);
        	animateWaterSplash(false);
        }
    }
    
    /**
     * Starting a splash centres it on the line, so a line at (100, 300) puts the splash at (76,
     * 283). Each call selects the current frame and advances the index, which returns to -1 after
     * the ninth frame.
     */
    private void animateWaterSplash(boolean ready2splash) {
		if (ready2splash) {
			// Center the splash on the line position.
			mSplashFrameIndex = 0;
			mWaterSplashPos.x = (int) (gs.lineX - (WATERSPLASH_BITMAP_WIDTH / 2));
			mWaterSplashPos.y = (int) (gs.lineY - (WATERSPLASH_BITMAP_HEIGHT / 2));
		}
		
	   	if (mSplashFrameIndex >= 0 && mSplashFrameIndex < WATERSPLASH_ANIM_NUMFRAMES) {
		   	final int srcX = mSplashFrameIndex * WATERSPLASH_BITMAP_WIDTH;
		   	mWaterSplashSrcRect.left = srcX;
		   	mWaterSplashSrcRect.top = 0;
		   	mWaterSplashSrcRect.right = srcX + WATERSPLASH_BITMAP_WIDTH;
		   	mWaterSplashSrcRect.bottom = WATERSPLASH_BITMAP_HEIGHT;
		   	mSplashFrameIndex += 1;
	   	}
	   	if (mSplashFrameIndex >= WATERSPLASH_ANIM_NUMFRAMES) {
	   		mSplashFrameIndex = -1;
	   	}
    }
    
    /**
     * Splash and sloshing sounds are chosen at random from these arrays on each call.
     */
    private int[] mSplashSounds = {Global.SOUND_BIGSPLASH, Global.SOUND_BIGSPLASH2, Global.SOUND_BIGSPLASH3};
    private void playRandomSplashSound() {
    	int index = Global.getRandomInt(0, mSplashSounds.length);
    	Global.playSound(mContext, mSplashSounds[index]);
    }
    
    private int[] mSloshingSounds = {Global.SOUND_SLOSHING2, Global.SOUND_SLOSHING3};
    private void playRandomSloshingSound() {
    	int index = Global.getRandomInt(0, mSloshingSounds.length);
    	Global.playSound(mContext, mSloshingSounds[index]);
    }
    
    /**
     * Reel speed scaling.
     */
    private static final float REELSPEED_NORMALIZER = 133.33333f;
    private static final float REELSPEED_MAXCAP = 0.75f;
    
	protected void handleSensorAccelerometerChange(float x, float y, float z) {
		double fX, fY, fZ;
		// Changes of 0.02 or less on all three axes are only stored. Larger changes are measured
		// in multiples of earth gravity, so a phone at rest reads about 1 g, and 1.1 marks a real
		// movement.
		if (Math.abs(x - mAccelX) <= 0.02 && Math.abs(y - mAccelY) <= 0.02
				&& Math.abs(z - mAccelZ) <= 0.02) {
			mAccelX = x;
			mAccelY = y;
			mAccelZ = z;
		} else {
			// Forces relative to earth gravity.
			double xG = x / SensorManager.GRAVITY_EARTH;
			double yG = y / SensorManager.GRAVITY_EARTH;
			double zG = z / SensorManager.GRAVITY_EARTH;
			fX = Math.pow(xG, 2);
			fY = Math.pow(yG, 2);
			fZ = Math.pow(zG, 2);
			// In flick-cast mode, casting is detected only while the cast button is held and the
			// rod is at least 55 degrees from vertical. The peak magnitude is kept, and the time
			// of the latest strong sample is what the release timing is measured against.
			if (gs.state == STATE_WAITINGFORCAST && !Global.prefsEasyCasting) {
				if (mCastButtonPressed && mOrientationY + 90 >= 55) {
					// Casting detected.
					double a = Math.sqrt(fX + fY + fZ);
					// Make sure not below threshold if slow moving, wrong type of motion.
					if (a > 1.1) {
						// Update maximum force applied.
						if (a > mCastingForce) {
							mCastingForce = a;
						}
						mCastFlickDetected = true;
						mCastFlickStartTime = System.currentTimeMillis();
					}
				}
			} else if (gs.state == STATE_WAITINGFORFISH || gs.state == STATE_WAITINGFORSETHOOK
				|| gs.state == STATE_FIGHTING) {
				// Forward/backward jerk.
				double a = Math.sqrt(fY + fZ + fX);
				
				long now = System.currentTimeMillis();
				// A flick is recorded at most once every 750 ms. At 75 degrees or less it is
				// negative (backward); from 85 degrees, or when the y axis exceeds 0.5 g, it is
				// positive. Between those, only the y axis test can record one.
				if (a > 1.1 && (mLastFbFlickTime == -1
						|| now - mLastFbFlickTime > JERK_INTERVAL_BUFFER)) {
					// Forward or back, depending on the rod angle.
					float degrees = mOrientationY + 90;
					if (degrees <= 75) {
						mFbFlickForce = -a;
						mLastFbFlickTime = now;
					} else if (degrees >= 85 || yG > 0.5) {
						mFbFlickForce = a;
						mLastFbFlickTime = now;
					}
				}
			}
			// Set new orientation values.
			mAccelX = x;
			mAccelY = y;
			mAccelZ = z;
		}
	}
    
	private static final int JERK_INTERVAL_BUFFER = 750; // ms

	/**
	 * Stored as given; updatePhysics reads these on its next tick.
	 */
	protected void handleSensorOrientationChange(float x, float y, float z) {
		mOrientationX = x;
		mOrientationY = y;
		mOrientationZ = z;
	}
	
	/**************************************************************************************************
     * Private methods for sending messages to the activity.
     **************************************************************************************************/
    
    private void sendMsg(int what, Bundle b) {
    	Message msg = mHandler.obtainMessage();
    	b.putInt(MSGTYPE, what);
    	msg.setData(b);
    	mHandler.sendMessage(msg);
    }
    
    /**
     * The activity reads the toast's text and duration from the "text" and "length" keys.
     */
    private void sendToast(String aText, int aLength) {
        Bundle b = new Bundle();
        b.putString("text", aText);
        b.putInt("length", aLength);
        sendMsg(MSGTYPE_TOAST, b);
    }
    
    /**
     * Values of rodAngle passed to the lure and fight behavior; debugAngles is indexed by them, so
     * RODANGLE_HIGH gives "High".
     */
    public static final int RODANGLE_LOW = 0;
    public static final int RODANGLE_NEUTRAL = 1;
    public static final int RODANGLE_HIGH = 2;
    
    public static String[] debugAngles = new String[] {
    	"Low", "Neutral", "High"
    };
    
    /**
     * Values of fbFlick passed to the lake and fight behavior; debugJerks is indexed by them in
     * the same order.
     */
    public static final int JERK_STRONG = 0;
    public static final int JERK_MEDIUM = 1;
    public static final int JERK_WEAK = 2;
    public static final int JERK_NONE = 3;
    public static String[] debugJerks = new String[] {
    	"Strong", "Medium", "Weak", "None"
    };
    /**
     * Labels indexed by the REEL_* speeds, from REEL_FAST at 0 to REEL_NONE at 3.
     */
    public static String[] debugReels = new String[] {
    	"Fast", "Medium", "Slow", "none"
    };
}
