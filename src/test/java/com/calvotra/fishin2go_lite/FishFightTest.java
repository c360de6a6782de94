/*
 * Plays whole fish fights on the fishing screen through GameHarness: a bite and a flick to set the
 * hook, a missed hook, a line broken by hard reeling, and a fish landed at each lake. Bites and
 * fights vary from one fish to the next, so several tests loop over up to 8 or 12 fish until the
 * outcome they check turns up. Any fish caught on the way is thrown back, so the game returns to
 * waiting for a cast. Outcomes are read from the game state, the latest toast and pixels of the
 * last drawn frame.
 */
package com.calvotra.fishin2go_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotra.fishin2go_lite.dialogs.FishCaughtDialog;
import com.calvotra.fishin2go_lite.gameobjects.Fish;
import com.calvotra.fishin2go_lite.gameobjects.fightbehaviors.FightBehavior;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FishFightTest {
    private GameHarness game;

    @After
    public void stopGame() throws InterruptedException {
	if (game != null) game.stop();
    }

    @Test
    public void aBiteNibblesAndAFlickSetsTheHook() {
	game = GameHarness.angle(0);
	game.waitForBite();
	assertEquals(FightBehavior.STATUS_WAITINGFORHOOKSET, game.state().fish.getFightStatus());
	// While the fish nibbles, some pixel in the rectangle x 230 to 320, y 15 to 90 must be pure
	// red.
	assertTrue("the depth tag turns red", GameHarness.shows(game.display.lastFrame(), Color.RED, 230, 15, 320, 90));

	game.flick();
	assertEquals(FishingThread.STATE_FIGHTING, game.state().state);
	assertEquals("Hook is set!", ShadowToast.getTextOfLatestToast());
	assertTrue(game.state().lineTension > 0);
    }

    @Test
    public void aMissedHookLetsTheFishGoWithItsMessage() {
	// At the Glaciers most fish are too big to hook themselves.
	game = GameHarness.angle(2);
	String missed = "You didn't set the hook in time, and the fish got away";
	for (int bite = 0; bite < 8 && !missed.equals(ShadowToast.getTextOfLatestToast()); bite++) {
	    game.waitForBite();
	    while (game.state().state == FishingThread.STATE_WAITINGFORSETHOOK) game.play(30);
	    if (game.state().state == FishingThread.STATE_FIGHTING) {
		// Small fish hook themselves; reel hard to be rid of this one.
		while (game.state().state == FishingThread.STATE_FIGHTING) game.reel(24, true);
		game.releaseReel();
		throwBackIfCaught();
	    }
	}
	assertEquals(missed, ShadowToast.getTextOfLatestToast());
	assertEquals(FishingThread.STATE_WAITINGFORFISH, game.state().state);
    }

    @Test
    public void theFishTiresAndHardReelingBreaksTheLine() {
	game = GameHarness.angle(0);
	String message = null;
	for (int fish = 0; fish < 12 && message == null; fish++) {
	    game.waitForBite();
	    game.flick();
	    if (game.state().state != FishingThread.STATE_FIGHTING) continue;
	    float hooked = game.state().distance;
	    game.play(1000);
	    // After one second of fighting, the fish has spent stamina and has not been pulled in from
	    // where it was hooked.
	    assertTrue(game.state().fish.getFightBehavior().getStamina() < 100);
	    assertTrue(game.state().distance >= hooked);
	    Bitmap frame = game.display.lastFrame();
	    assertFalse("stamina bar", frame.getPixel(184, 16) == frame.getPixel(184, 30));

	    // Rod held high, reeling as fast as the reel goes.
	    game.sense(Sensor.TYPE_ORIENTATION, 0, -60, 0);
	    double tension = 0;
	    while (game.state().state == FishingThread.STATE_FIGHTING) {
		// Keeps the highest tension seen in the fight; a break must have come at a tension of 9 or
		// more.
		tension = Math.max(tension, game.state().lineTension);
		game.reel(24, true);
	    }
	    game.releaseReel();
	    game.sense(Sensor.TYPE_ORIENTATION, 0, 0, 0);
	    game.play(60);
	    // Not every fight ends in a break; a landed fish is thrown back and the loop tries the
	    // next one.
	    if (ShadowToast.getTextOfLatestToast().contains("broke the line")) {
		message = ShadowToast.getTextOfLatestToast();
		assertTrue("tension " + tension, tension >= 9);
		assertEquals(FishingThread.STATE_WAITINGFORCAST, game.state().state);
	    }
	    throwBackIfCaught();
	}
	assertNotNull("no line broke", message);
    }

    @Test
    public void aFishReeledInAtEachLakeIsShownAndCanBeThrownBack() throws Exception {
	for (int lake = 0; lake < 3; lake++) {
	    game = GameHarness.angle(lake);
	    FishCaughtDialog dialog = null;
	    for (int fish = 0; fish < 12 && dialog == null; fish++) {
		game.waitForBite();
		game.flick();
		game.fightIn();
		if (game.state().state == FishingThread.STATE_FISHCAUGHT) {
		    dialog = (FishCaughtDialog) ShadowDialog.getLatestDialog();
		}
	    }
	    assertNotNull("nothing caught at lake " + lake, dialog);
	    assertTrue(dialog.isShowing());
	    Fish fish = Global.gameState.fish;
	    assertEquals(fish.getSpecies().getName(game.activity), text(dialog, R.id.fishcaught_name));
	    assertEquals(Global.WEIGHT_FORMAT.format(fish.getWeight()) + " lbs.", text(dialog, R.id.fishcaught_weight));
	    Bitmap shown = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.fishcaught_image)).getDrawable()).getBitmap();
	    Bitmap picture = BitmapFactory.decodeResource(game.activity.getResources(), fish.getSpecies().getImageResourceId());
	    // The centre of the shown image must match pixel (80, 40) of the species' own picture, so
	    // the dialog shows that species.
	    assertEquals(picture.getPixel(80, 40), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

	    // Keeping a fish only shows a toast and leaves the dialog open.
	    dialog.findViewById(R.id.fish_keep).performClick();
	    assertEquals("Save fish feature only available in FULL version", ShadowToast.getTextOfLatestToast());
	    assertTrue(dialog.isShowing());

	    dialog.findViewById(R.id.fish_throwback).performClick();
	    assertFalse(dialog.isShowing());
	    game.refocus();
	    assertEquals(FishingThread.STATE_WAITINGFORCAST, game.state().state);
	    assertTrue(game.view(R.id.cast_button).isShown());
	    // Each lake gets its own game, so this thread stops before the next lake starts; the
	    // @After hook stops the last one.
	    game.stop();
	}
    }

    /**
     * Throwing back closes the dialog, and refocus lets the game go on as it does when a dialog
     * closes.
     */
    private void throwBackIfCaught() {
	if (game.state().state == FishingThread.STATE_FISHCAUGHT) {
	    ShadowDialog.getLatestDialog().findViewById(R.id.fish_throwback).performClick();
	    game.refocus();
	}
    }

    private static String text(FishCaughtDialog dialog, int id) {
	return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
