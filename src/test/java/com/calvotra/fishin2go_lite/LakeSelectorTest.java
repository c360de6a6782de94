/*
 * Drives the start screen through to the lake selector under Robolectric, then picks the gallery's
 * second entry. It checks that the three text fields show Blue Lagoon's name, description and
 * depth. It then presses select and checks that the fishing screen is started with that lake
 * stored in the global game state.
 */
package com.calvotra.fishin2go_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.TextView;

import com.calvotra.fishin2go_lite.gameobjects.lakes.BlueLagoon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LakeSelectorTest {

    @Test
    public void choosingTheSecondLakeShowsItAndSelectFishesThere() {
	SplashActivity splash = GameHarness.launch();
	splash.findViewById(R.id.select_location).performClick();
	LakeSelectorActivity selector = GameHarness.follow(splash, LakeSelectorActivity.class).get();

	((Gallery) selector.findViewById(R.id.gallery)).setSelection(1);
	// Runs the tasks queued on the main looper, so that work the selection posts rather than runs
	// at once reaches the text fields before they are read.
	shadowOf(Looper.getMainLooper()).idle();

	assertEquals("Blue Lagoon", text(selector, R.id.lake_name));
	assertEquals(selector.getString(R.string.bluelagoon_description), text(selector, R.id.lake_description));
	// The depth line is compared as one formatted string, so the label text and the number (45)
	// must both match exactly.
	assertEquals("Max depth (ft): 45", text(selector, R.id.lakedescription_other));

	selector.findViewById(R.id.select).performClick();
	Intent next = shadowOf(selector).getNextStartedActivity();
	assertEquals(FishingActivity.class.getName(), next.getComponent().getClassName());
	// The select click has stored the chosen lake in shared global state, and the fishing screen
	// depends on it.
	assertTrue(Global.gameState.lake instanceof BlueLagoon);
    }

    /**
     * Reads a TextView's current text as a plain String, so it can be compared with string
     * literals and resources.
     */
    private static String text(LakeSelectorActivity a, int id) {
	return ((TextView) a.findViewById(id)).getText().toString();
    }
}
