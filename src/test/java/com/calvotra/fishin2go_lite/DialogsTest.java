/*
 * Drives the in-game dialogs on a real fishing screen and checks what they show and what they
 * store: the tacklebox lure picker, the gear dialog, the settings menu, the instructions page and
 * the web-records terms prompt, plus a file round trip. Each test opens the game through
 * GameHarness and taps a HUD button or menu item. It then takes the latest dialog, edits its
 * widgets and idles the main looper so selection listeners run. Saved values are checked in the
 * shared preferences and Global's fields, and some in play.
 */
package com.calvotra.fishin2go_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvotra.fishin2go_lite.dialogs.InstructionsDialog;
import com.calvotra.fishin2go_lite.dialogs.SelectGearDialog;
import com.calvotra.fishin2go_lite.dialogs.SelectLureDialog;
import com.calvotra.fishin2go_lite.dialogs.SettingsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest {
    private GameHarness game;

    /**
     * Runs after every test, failed ones too, so no game thread carries into the next test; tests
     * that only launch the splash leave game null.
     */
    @After
    public void stopGame() throws InterruptedException {
	if (game != null) game.stop();
    }

    private static SharedPreferences stored() {
	return RuntimeEnvironment.getApplication().getSharedPreferences(Global.PREFS_NAME, 0);
    }

    /**
     * Runs every message queued on the main looper; spinner and gallery selections reach their
     * listeners only through this, after layout.
     */
    private static void idle() {
	shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
	return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tackleboxMakesTheChosenLureCurrentAndPreselectsItNextTime() {
	game = GameHarness.fish(0);
	game.tap(game.view(R.id.hudbutton_tacklebox));
	SelectLureDialog dialog = (SelectLureDialog) ShadowDialog.getLatestDialog();
	assertTrue(dialog.isShowing());
	Spinner categories = (Spinner) dialog.findViewById(R.id.luretype_spinner);
	assertEquals("Spinnerbaits", categories.getSelectedItem());

	// Category position 1 is the crankbaits; the idle lets the spinner's listener refill the
	// gallery, here with two lures.
	categories.setSelection(1);
	idle();
	Gallery lures = (Gallery) dialog.findViewById(R.id.lure_gallery);
	assertEquals(game.activity.getString(R.string.crankbait_description), text(dialog, R.id.lure_description));
	assertEquals(2, lures.getCount());
	lures.setSelection(1);
	idle();
	assertEquals("Sinking, dives to 20 ft", text(dialog, R.id.lure_color));

	// Selecting stores the lure id under "lureid" and closes the dialog; refocus lets the screen
	// take up the new lure, as when a dialog closes.
	dialog.findViewById(R.id.lure_select).performClick();
	assertFalse(dialog.isShowing());
	assertEquals(Tacklebox.ID_CRANKBAIT_CHARTREUSE, stored().getInt("lureid", 0));
	game.refocus();
	assertEquals("Chartreuse Crankbait", game.state().lure.toString(game.activity));

	// Reopening the tacklebox must preselect the stored category and lure, both at position 1.
	game.tap(game.view(R.id.hudbutton_tacklebox));
	idle();
	assertEquals(1, categories.getSelectedItemPosition());
	assertEquals(1, lures.getSelectedItemPosition());
    }

    @Test
    public void gearIsSavedAndTheGameFishesWithIt() {
	// Easy casting lets castEasy cast without a flick, and the nightcrawler is live bait that
	// sinks while the line rests.
	GameHarness.settings().putBoolean("easycasting", true).putInt("lureid", Tacklebox.ID_BAITS_NIGHTCRAWLER).commit();
	game = GameHarness.fish(0);
	game.tap(game.view(R.id.hudbutton_gear));
	SelectGearDialog dialog = (SelectGearDialog) ShadowDialog.getLatestDialog();
	Spinner weight = (Spinner) dialog.findViewById(R.id.lineweight_spinner);
	assertEquals("Medium", weight.getSelectedItem());
	assertEquals("25", text(dialog, R.id.sinker_weight_num));
	assertEquals("100", text(dialog, R.id.linesuspension_num));

	weight.setSelection(4);
	idle();
	((SeekBar) dialog.findViewById(R.id.sinker_weight)).setProgress(50);
	((SeekBar) dialog.findViewById(R.id.linesuspension)).setProgress(60);
	assertEquals("50", text(dialog, R.id.sinker_weight_num));
	assertEquals("60", text(dialog, R.id.linesuspension_num));
	dialog.findViewById(R.id.gear_select).performClick();
	assertFalse(dialog.isShowing());
	assertEquals(4, stored().getInt("lineweight", 0));
	assertEquals(50, stored().getInt("sinkerweight", 0));
	assertEquals(60, stored().getInt("maxluredepth", 0));
	assertEquals("Heavyweight Gear", Global.lineWeightToString());

	// The bait now sinks no deeper than 60% of the 60 ft lake.
	game.refocus();
	// A cast with no hold, reeled to within 10 units, then 4 s at rest lets the bait sink to its
	// limit: 60% of 60 ft is 36 ft, allowed up to 2.1 below it but never above.
	game.castEasy(0);
	while (game.state().distance > 10) game.reel(24, true);
	game.releaseReel();
	game.play(4000);
	assertEquals(36, game.state().lineDepth, 2.1f);
	assertTrue(game.state().lineDepth <= 36);
    }

    @Test
    public void settingsAreSavedAndChangeTheReel() {
	game = GameHarness.fish(0);
	// Menu item 5 opens the settings dialog.
	shadowOf(game.activity).clickMenuItem(5);
	SettingsDialog dialog = (SettingsDialog) ShadowDialog.getLatestDialog();
	CheckBox vibration = (CheckBox) dialog.findViewById(R.id.pref_vibration);
	assertTrue(vibration.isChecked());
	assertFalse(((CheckBox) dialog.findViewById(R.id.pref_easycasting)).isChecked());
	Spinner sound = (Spinner) dialog.findViewById(R.id.soundoption_spinner);
	Spinner reel = (Spinner) dialog.findViewById(R.id.reeldisplay_spinner);
	assertEquals("All sounds", sound.getSelectedItem());
	assertEquals("Clockwise", reel.getSelectedItem());

	vibration.setChecked(false);
	((CheckBox) dialog.findViewById(R.id.pref_easycasting)).setChecked(true);
	// Sound position 2 reads back as "Reel sounds, no background" and reel position 1 as
	// "Clockwise, hidden reel", so prefsBgSound turns false and prefsHideReel true.
	sound.setSelection(2);
	reel.setSelection(1);
	idle();
	dialog.findViewById(R.id.pref_savesettings).performClick();
	assertFalse(dialog.isShowing());
	assertFalse(stored().getBoolean("vibrate", true));
	assertFalse(Global.prefsVibrate);
	assertTrue(Global.prefsEasyCasting);
	assertFalse(Global.prefsBgSound);
	assertTrue(Global.prefsReelSound);
	assertTrue(Global.prefsHideReel);
	// The hidden reel is drawn dark, about 50 at pixel (100, 100); once shown again it reads about
	// 150.
	assertEquals(50, reelPixelGrey(game), 2);

	shadowOf(game.activity).clickMenuItem(5);
	assertEquals("Reel sounds, no background", sound.getSelectedItem());
	assertEquals("Clockwise, hidden reel", reel.getSelectedItem());
	reel.setSelection(0);
	idle();
	dialog.findViewById(R.id.pref_savesettings).performClick();
	assertEquals(150, reelPixelGrey(game), 2);

	shadowOf(game.activity).clickMenuItem(5);
	// Reel display position 4 turns on the push reel, so after a cast the slider shows in place of
	// the reel image.
	reel.setSelection(4);
	idle();
	dialog.findViewById(R.id.pref_savesettings).performClick();
	assertTrue(Global.prefsPushReel);
	game.castEasy(0);
	assertTrue(game.view(R.id.pushreel).isShown());
	assertFalse(game.view(R.id.reel).isShown());
    }

    /**
     * Reads the low byte, the blue channel, of one pixel of the reel background; the checks use it
     * as a grey level.
     */
    private static int reelPixelGrey(GameHarness game) {
	return ((BitmapDrawable) game.view(R.id.reel).getBackground()).getBitmap().getPixel(100, 100) & 0xff;
    }

    @Test
    public void instructionsShowTheBundledPage() throws Exception {
	game = GameHarness.fish(0);
	shadowOf(game.activity).clickMenuItem(1);
	InstructionsDialog dialog = (InstructionsDialog) ShadowDialog.getLatestDialog();
	assertTrue(dialog.isShowing());
	WebView page = (WebView) dialog.findViewById(R.id.wv_instructions);
	// Checks the URL that the WebView shadow last loaded, then reads the same bundled asset to
	// check that it holds the instructions text.
	assertEquals("file:///android_asset/instructions.html", shadowOf(page).getLastLoadedUrl());
	try (InputStream in = game.activity.getAssets().open("instructions.html")) {
	    String html = new Scanner(in).useDelimiter("\\A").next();
	    assertTrue(html.contains("Set the hook"));
	}
    }

    @Test
    public void webRecordsOpenTheBrowserOnlyOnAgree() {
	SplashActivity activity = GameHarness.launch();
	// Declining the terms dialog must start no activity and leave prefsTermsNag set.
	Global.visitWebRecords(activity, "/submit?species=7", false);
	AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
	assertEquals(activity.getString(R.string.webterms), shadowOf(terms).getMessage().toString());
	terms.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
	idle();
	assertNull(shadowOf(activity).getNextStartedActivity());
	assertTrue(Global.prefsTermsNag);

	// Agreeing starts a view intent on the scores host with the given path appended, and clears
	// the terms nag both in Global and in the stored preferences.
	Global.visitWebRecords(activity, "/submit?species=7", true);
	((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	idle();
	Intent browser = shadowOf(activity).getNextStartedActivity();
	assertEquals(Intent.ACTION_VIEW, browser.getAction());
	assertEquals("http://scores.example/submit?species=7", browser.getDataString());
	assertFalse(Global.prefsTermsNag);
	assertFalse(stored().getBoolean("termsnag", true));
    }

    @Test
    public void fileManagerReadsBackWhatItWrote() throws Exception {
	ArrayList<String> catches = new ArrayList<String>(Arrays.asList("Walleye", "5.48"));
	FileManager.writeToFile("catches.dat", catches);
	assertEquals(catches, FileManager.readFromFile("catches.dat"));

	// A file on the shared card that holds anything but plain data is not read back.
	FileManager.writeToFile("catches.dat", new File("catches.dat"));
	assertNull(FileManager.readFromFile("catches.dat"));
    }
}
