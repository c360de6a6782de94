package com.calvotra.fishin2go_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.calvotra.fishin2go_lite.gameobjects.Fish;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Starts the app as a device would, follows the activities it starts and plays the fishing
 * screen: the display and the sensors are the host's part (see the README).
 */
public class GameHarness {
    public final ActivityController<FishingActivity> controller;
    public final FishingActivity activity;
    public final FishingThread thread;
    public final DisplaySurfaceShadow.Holder display;

    private GameHarness(ActivityController<FishingActivity> controller) {
	this.controller = controller;
	activity = controller.get();
	FishingView view = (FishingView) activity.findViewById(R.id.fishing);
	thread = view.getThread();
	display = ((DisplaySurfaceShadow) Shadow.extract(view)).getDisplay();
    }

    /** Starts the manifest's launcher activity through its MAIN/LAUNCHER intent. */
    public static SplashActivity launch() {
	Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
	    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
	ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
	    .resolveActivity(main, 0);
	main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, main).setup().get();
    }

    /** Builds the activity that the given one started last. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
	Intent next = shadowOf(from).getNextStartedActivity();
	if (!expected.getName().equals(next.getComponent().getClassName())) {
	    throw new AssertionError("started " + next.getComponent().getClassName());
	}
	return Robolectric.buildActivity(expected, next).setup();
    }

    /** Start screen, Select Location, the lake at the gallery position, Select. */
    public static LakeSelectorActivity selectLake(int position) {
	SplashActivity splash = launch();
	splash.findViewById(R.id.select_location).performClick();
	LakeSelectorActivity selector = follow(splash, LakeSelectorActivity.class).get();
	((Gallery) selector.findViewById(R.id.gallery)).setSelection(position);
	shadowOf(Looper.getMainLooper()).idle();
	selector.findViewById(R.id.select).performClick();
	return selector;
    }

    /** Opens the fishing screen on the lake chosen in the selector; its game thread is running. */
    public static GameHarness fish(LakeSelectorActivity selector) {
	SensorManager sensors = sensorManager();
	for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION}) {
	    if (sensors.getDefaultSensor(type) == null) {
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
	    }
	}
	GameHarness game = new GameHarness(follow(selector, FishingActivity.class));
	game.play(100);
	return game;
    }

    public static GameHarness fish(int lakePosition) {
	return fish(selectLake(lakePosition));
    }

    private static SensorManager sensorManager() {
	return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The game's stored settings, to change before the app starts. */
    public static SharedPreferences.Editor settings() {
	return RuntimeEnvironment.getApplication().getSharedPreferences(Global.PREFS_NAME, 0).edit();
    }

    /** Lets game time pass in display-sized steps, one physics update each. */
    public void play(long ms) {
	play(ms, 30);
    }

    public void play(long ms, long step) {
	for (long t = 0; t < ms; t += step) {
	    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
	    try {
		display.awaitFrames(2);
	    } catch (InterruptedException e) {
		throw new AssertionError(e);
	    }
	}
	shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays until the game reaches the state; false if it does not within maxMs. */
    public boolean playUntil(int state, long maxMs) {
	for (long t = 0; t < maxMs; t += 30) {
	    play(30);
	    if (state().state == state) {
		return true;
	    }
	}
	return false;
    }

    public View view(int id) {
	return activity.findViewById(id);
    }

    /** Easy casting: holds the cast button for holdMs, lets go and waits for the lure to land. */
    public void castEasy(long holdMs) {
	touch(view(R.id.cast_button), MotionEvent.ACTION_DOWN, 10, 10);
	play(holdMs);
	touch(view(R.id.cast_button), MotionEvent.ACTION_UP, 10, 10);
	if (!playUntil(FishingThread.STATE_WAITINGFORFISH, 4000)) {
	    throw new AssertionError("the lure did not land");
	}
    }

    private double mReelAngle = Math.PI;
    private boolean mReelHeld;

    /**
     * Drags a finger round the reel image by arc pixels, clockwise on the screen or against it,
     * over one display step. 24 pixels a step reels fast, 12 at medium speed.
     */
    public void reel(float arc, boolean clockwise) {
	View reel = view(R.id.reel);
	if (!mReelHeld) {
	    touch(reel, MotionEvent.ACTION_DOWN, reelX(), reelY());
	    touch(reel, MotionEvent.ACTION_MOVE, reelX(), reelY());
	    mReelHeld = true;
	}
	for (float done = 0, step; done < arc; done += step) {
	    step = Math.min(4, arc - done);
	    mReelAngle += (clockwise ? step : -step) / 70.0;
	    touch(reel, MotionEvent.ACTION_MOVE, reelX(), reelY());
	}
	play(30);
    }

    public void releaseReel() {
	if (mReelHeld && view(R.id.reel).isShown()) {
	    touch(view(R.id.reel), MotionEvent.ACTION_UP, reelX(), reelY());
	}
	mReelHeld = false;
    }

    private float reelX() {
	return (float) (100 + 70 * Math.cos(mReelAngle));
    }

    private float reelY() {
	return (float) (100 + 70 * Math.sin(mReelAngle));
    }

    /** A lure that the fish of each lake (gallery position) take. */
    private static final int[] TACKLE = {
	Tacklebox.ID_SPINNERBAIT_WHITE, Tacklebox.ID_SPINNERBAIT_WHITE, Tacklebox.ID_BAITS_ANCHOVY};

    /** Opens the fishing screen with tackle for the lake and easy casting on. */
    public static GameHarness angle(int lakePosition) {
	settings().putBoolean("easycasting", true).putInt("lureid", TACKLE[lakePosition]).commit();
	return fish(lakePosition);
    }

    /**
     * Fishes as a player with the fish finder does until a fish bites: casts, reels to the nearest
     * fish that the sonar shows, lets the lure sink to its depth and holds it there with slow turns
     * of the reel, too slow to pull it in.
     */
    public void waitForBite() {
	for (int cast = 0; cast < 10 && !bitten(); cast++) {
	    if (state().state == FishingThread.STATE_WAITINGFORFISH) {
		tap(view(R.id.hudbutton_autoreel));
		play(60);
	    }
	    castEasy(2000);
	    int[] spot;
	    for (int look = 0; look < 4 && state().state == FishingThread.STATE_WAITINGFORFISH
		     && (spot = sonarFish()) != null; look++) {
		while (state().state == FishingThread.STATE_WAITINGFORFISH && (int) state().distance > spot[0]) {
		    reel(12, true);
		}
		releaseReel();
		for (int tick = 0; tick < 300 && state().state == FishingThread.STATE_WAITINGFORFISH
			 && state().lineDepth < spot[1] - 2; tick++) {
		    play(30);
		}
		for (int tick = 0; tick < 150 && state().state == FishingThread.STATE_WAITINGFORFISH; tick++) {
		    reel(3, true);
		}
		releaseReel();
	    }
	}
	if (!bitten()) {
	    throw new AssertionError("no fish bit");
	}
    }

    private boolean bitten() {
	int state = state().state;
	return state == FishingThread.STATE_WAITINGFORSETHOOK || state == FishingThread.STATE_FIGHTING;
    }

    /** The nearest distance, at or inside the lure's, where the sonar shows a fish below the lure. */
    private int[] sonarFish() {
	GameState state = state();
	for (int distance = (int) state.distance; distance >= 12; distance--) {
	    HashMap<Integer, ArrayList<Fish>> depths = state.lake.getDepthSonar(distance);
	    if (depths != null) {
		for (int depth : new TreeSet<Integer>(depths.keySet())) {
		    if (depth >= state.lineDepth) {
			return new int[] {distance, depth};
		    }
		}
	    }
	}
	return null;
    }

    /** A strong flick of the rod. */
    public void flick() {
	sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 14.7f);
	play(30);
	sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
	play(30);
    }

    /** Reels the hooked fish in, resting the reel while the line tension is high. */
    public void fightIn() {
	for (int tick = 0; tick < 6000 && state().state == FishingThread.STATE_FIGHTING; tick++) {
	    double tension = state().lineTension;
	    if (tension < 5) {
		reel(24, true);
	    } else if (tension < 7.5) {
		reel(12, true);
	    } else {
		releaseReel();
		play(30);
	    }
	}
	releaseReel();
	play(60);
    }

    /** The window manager gives the screen its focus back, as when a dialog closes. */
    public void refocus() {
	controller.windowFocusChanged(true);
	play(60);
    }

    /** Whether the frame has a pixel of exactly this colour in the rectangle. */
    public static boolean shows(Bitmap frame, int color, int left, int top, int right, int bottom) {
	for (int x = left; x < right; x++)
	    for (int y = top; y < bottom; y++)
		if (frame.getPixel(x, y) == color) return true;
	return false;
    }

    /** Whether the game has played the raw sound resource. */
    public static boolean played(int rawId) throws Exception {
	return sounds().wasResourcePlayed(rawId);
    }

    /** The device's sound pool that the game plays on. */
    public static DeviceSoundPoolShadow sounds() throws Exception {
	Field pool = Global.class.getDeclaredField("mSoundPool");
	pool.setAccessible(true);
	return (DeviceSoundPoolShadow) Shadow.extract(pool.get(null));
    }

    /** The game's state as the thread publishes it. */
    public GameState state() {
	thread.saveState();
	return Global.gameState;
    }

    /** A finger on a view that the screen shows. */
    public void touch(View view, int action, float x, float y) {
	if (!view.isShown()) {
	    throw new AssertionError("touched a hidden view in state " + state().state);
	}
	long now = SystemClock.uptimeMillis();
	MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
	view.dispatchTouchEvent(event);
	event.recycle();
    }

    public void tap(View view) {
	touch(view, MotionEvent.ACTION_DOWN, 1, 1);
	touch(view, MotionEvent.ACTION_UP, 1, 1);
	shadowOf(Looper.getMainLooper()).idle();
    }

    /** A reading of the device's sensor of the given type. */
    public void sense(int type, float x, float y, float z) {
	Sensor sensor = sensorManager().getDefaultSensor(type);
	shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
	    .setSensor(sensor).setValues(new float[] {x, y, z})
	    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensor);
    }

    /** Stops the game thread, as leaving the screen does. */
    public void stop() throws InterruptedException {
	thread.setRunning(false);
	thread.join(5000);
    }
}
