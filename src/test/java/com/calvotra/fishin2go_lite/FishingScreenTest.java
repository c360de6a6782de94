/*
 * Checks the fishing screen itself through GameHarness: opening on the chosen lake with its HUD,
 * drawing and sounds, both ways of casting, reeling with the reel image, the push slider and
 * auto-reel, the sonar toggle, leaving with Back, and pausing. Input comes as touches, sensor
 * readings and HUD taps. Results are read from the game state, which views are shown, pixels of
 * the last frame and the sound pool. Tests that need easy casting or live bait store those
 * settings before the game opens.
 */
package com.calvotra.fishin2go_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.SeekBar;

import com.calvotra.fishin2go_lite.gameobjects.lakes.BlueLagoon;
import com.calvotra.fishin2go_lite.gameobjects.lakes.Glaciers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FishingScreenTest {
    private GameHarness game;

    @After
    public void stopGame() throws InterruptedException {
	if (game != null) game.stop();
    }

    @Test
    public void opensOnTheChosenLakeDrawsItWithTheHudAndPlaysItsSounds() throws Exception {
	// Gallery position 2 is the Glaciers lake.
	game = GameHarness.fish(2);

	assertTrue(game.thread.isAlive());
	assertTrue(game.state().lake instanceof Glaciers);
	assertEquals(FishingThread.STATE_WAITINGFORCAST, game.state().state);
	assertTrue(game.view(R.id.cast_button).isShown());
	assertFalse(game.view(R.id.reel).isShown());

	Bitmap frame = game.display.lastFrame();
	int h = frame.getHeight();
	int water = frame.getPixel(160, 300);
	// The wave strip is RGB_565, so the lake's colour comes back rounded.
	assertEquals(40, Color.red(water), 4);
	assertEquals(70, Color.green(water), 4);
	assertEquals(110, Color.blue(water), 4);
	assertTrue("HUD labels", GameHarness.shows(frame, Color.WHITE, 0, 0, 60, 12));
	assertTrue("lure and line text", GameHarness.shows(frame, Color.WHITE, 100, h - 56, 220, h - 26));
	// Saves the frame as a PNG under target for a person to look at; no test reads it back.
	game.display.saveFrame(new File("target/fishing-screen.png"));

	// Twenty seconds in 500 ms steps give the lake's ambient sounds time to play.
	game.play(20000, 500);
	assertTrue(GameHarness.played(R.raw.loon));
	assertTrue(GameHarness.played(R.raw.foghorn2));
	assertTrue(GameHarness.played(R.raw.heli));
    }

    @Test
    public void easyCastingCastsOnHoldAndRelease() throws Exception {
	GameHarness.settings().putBoolean("easycasting", true).commit();
	game = GameHarness.fish(0);
	View cast = game.view(R.id.cast_button);

	// With easy casting the length of the hold sets the force, and no accelerometer reading is
	// needed.
	game.touch(cast, MotionEvent.ACTION_DOWN, 10, 10);
	game.play(2500);
	game.touch(cast, MotionEvent.ACTION_UP, 10, 10);
	game.play(60);
	assertEquals(FishingThread.STATE_CASTING, game.state().state);
	assertTrue(GameHarness.played(R.raw.cast_swish));

	assertTrue(game.playUntil(FishingThread.STATE_WAITINGFORFISH, 3000));
	// A 2.5 s hold is a force of 0.75: 12 + 56 +- 6 on a 125 lake.
	float distance = game.state().distance;
	assertTrue("distance " + distance, distance >= 62 && distance < 74);
	assertTrue(GameHarness.played(R.raw.plopcast));
	assertTrue(game.view(R.id.reel).isShown());
	assertFalse(cast.isShown());
    }

    @Test
    public void flickCastingNeedsAFlickBetweenHoldAndRelease() {
	game = GameHarness.fish(0);
	View cast = game.view(R.id.cast_button);
	// With the rod tilted slightly, a hold and release with no flick must leave the game still
	// waiting for a cast.
	game.sense(Sensor.TYPE_ORIENTATION, 0, -10, 0);

	game.touch(cast, MotionEvent.ACTION_DOWN, 10, 10);
	game.play(300);
	game.touch(cast, MotionEvent.ACTION_UP, 10, 10);
	game.play(300);
	assertEquals(FishingThread.STATE_WAITINGFORCAST, game.state().state);

	game.touch(cast, MotionEvent.ACTION_DOWN, 10, 10);
	game.play(60);
	// 14.7 on the z axis is 1.5 times the resting 9.8, the flick that throws the cast.
	game.sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 14.7f);
	game.play(200);
	game.touch(cast, MotionEvent.ACTION_UP, 10, 10);
	assertTrue(game.playUntil(FishingThread.STATE_WAITINGFORFISH, 4000));
	// A 1.5 g flick is a force of 0.8: 12 + 59 +- 6 on a 125 lake.
	float distance = game.state().distance;
	assertTrue("distance " + distance, distance >= 65 && distance < 77);
    }

    @Test
    public void reelingClockwiseBringsTheLineInAndTheBaitSinksAtRest() {
	GameHarness.settings().putBoolean("easycasting", true).putInt("lureid", Tacklebox.ID_BAITS_NIGHTCRAWLER).commit();
	game = GameHarness.fish(0);
	game.castEasy(0);
	float landed = game.state().distance;

	while (game.state().distance > 10) game.reel(24, true);
	assertTrue(game.state().distance < landed - 15);
	// Reeled with the rod low, live bait holds its depth.
	assertEquals(0, game.state().lineDepth, 0.01f);

	// Turning the wrong way reels nothing, and the bait sinks at rest.
	float near = game.state().distance;
	for (int i = 0; i < 10; i++) game.reel(24, false);
	// Reeling the wrong way may move the line by no more than 0.2 units.
	assertEquals(near, game.state().distance, 0.2f);
	assertTrue(game.state().lineDepth > 3);

	while (game.state().state == FishingThread.STATE_WAITINGFORFISH) game.reel(24, true);
	assertEquals(FishingThread.STATE_WAITINGFORCAST, game.state().state);
	game.play(60);
	assertTrue(game.view(R.id.cast_button).isShown());
    }

    @Test
    public void pushReelSliderReelsInsteadOfTheReelImage() {
	GameHarness.settings().putBoolean("easycasting", true).putBoolean("pushreel", true)
	    .putInt("lureid", Tacklebox.ID_BAITS_NIGHTCRAWLER).commit();
	game = GameHarness.fish(0);
	game.castEasy(0);
	SeekBar push = (SeekBar) game.view(R.id.pushreel);
	assertTrue(push.isShown());
	assertFalse(game.view(R.id.reel).isShown());

	// A full slider must bring the lure back within 5 s.
	push.setProgress(100);
	assertTrue(game.playUntil(FishingThread.STATE_WAITINGFORCAST, 5000));
    }

    @Test
    public void autoReelBringsTheLureStraightBack() {
	GameHarness.settings().putBoolean("easycasting", true).commit();
	game = GameHarness.fish(0);
	game.castEasy(0);

	game.tap(game.view(R.id.hudbutton_autoreel));
	// Auto-reel returns the lure within the tap itself: state and distance have changed before any
	// game time passes.
	assertEquals(FishingThread.STATE_WAITINGFORCAST, game.state().state);
	assertEquals(0, game.state().distance, 0);
	game.play(60);
	assertTrue(game.view(R.id.cast_button).isShown());
    }

    @Test
    public void sonarButtonTogglesTheFishFinder() {
	game = GameHarness.fish(0);
	// While the fish finder is on, this pixel is not black; one tap turns it black and the next
	// tap brings it back.
	assertFalse(game.display.lastFrame().getPixel(245, 50) == Color.BLACK);

	game.tap(game.view(R.id.hudbutton_sonar));
	game.play(60);
	assertEquals(Color.BLACK, game.display.lastFrame().getPixel(245, 50));

	game.tap(game.view(R.id.hudbutton_sonar));
	game.play(60);
	assertFalse(game.display.lastFrame().getPixel(245, 50) == Color.BLACK);
    }

    @Test
    public void backStopsTheGameAndAnotherLakeCanBeFished() throws Exception {
	LakeSelectorActivity selector = GameHarness.selectLake(0);
	game = GameHarness.fish(selector);

	// Back must end the game thread within 2 s, finish the activity and clear the lake from the
	// shared game state.
	game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	game.thread.join(2000);
	assertFalse(game.thread.isAlive());
	assertTrue(game.activity.isFinishing());
	assertNull(Global.gameState.lake);

	((Gallery) selector.findViewById(R.id.gallery)).setSelection(1);
	shadowOf(Looper.getMainLooper()).idle();
	selector.findViewById(R.id.select).performClick();
	game = GameHarness.fish(selector);
	assertTrue(game.thread.isAlive());
	assertTrue(game.state().lake instanceof BlueLagoon);
    }

    @Test
    public void pausingTheActivityPausesTheGame() throws Exception {
	GameHarness.settings().putBoolean("easycasting", true).commit();
	game = GameHarness.fish(0);
	// A press and release with no hold starts a cast whose swish is still playing when the
	// activity pauses.
	game.touch(game.view(R.id.cast_button), MotionEvent.ACTION_DOWN, 10, 10);
	game.touch(game.view(R.id.cast_button), MotionEvent.ACTION_UP, 10, 10);
	game.play(60);

	game.controller.pause();
	// The cast's sound was playing, and every sound that plays is paused with the game.
	DeviceSoundPoolShadow sounds = GameHarness.sounds();
	assertFalse(sounds.paused().isEmpty());
	assertEquals(sounds.playing(), sounds.paused());
	// Three seconds pass while paused: the cast must not land, and the water is drawn black.
	game.play(3000);
	assertEquals(FishingThread.STATE_CASTING, game.state().state);
	assertEquals(Color.BLACK, game.display.lastFrame().getPixel(160, 300));

	game.controller.resume();
	assertTrue(sounds.paused().isEmpty());
	// After resuming, the same cast goes on and lands.
	assertTrue(game.playUntil(FishingThread.STATE_WAITINGFORFISH, 3000));
    }
}
