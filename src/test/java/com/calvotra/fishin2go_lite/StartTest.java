/*
 * Launches the splash screen and checks the global setup it leaves behind: the canvas width equals
 * the display width in pixels, a typeface is loaded, and the preferred lure id resolves in the
 * tacklebox. It then checks the two buttons: select location starts the lake selector, and
 * instructions shows an InstructionsDialog.
 */
package com.calvotra.fishin2go_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.calvotra.fishin2go_lite.dialogs.InstructionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startScreenSetsUpTheGameAndLeadsToTheLakeSelector() {
	SplashActivity splash = GameHarness.launch();

	assertEquals(splash.getResources().getDisplayMetrics().widthPixels, Global.CANVAS_WIDTH);
	assertNotNull(Global.getTypeface());
	assertNotNull(Tacklebox.getLureById(Global.prefsLureId));

	splash.findViewById(R.id.select_location).performClick();
	// Robolectric records the started intent instead of launching it, so the target class name can
	// be read from it.
	Intent next = shadowOf(splash).getNextStartedActivity();
	assertEquals(LakeSelectorActivity.class.getName(), next.getComponent().getClassName());

	splash.findViewById(R.id.main_instructions).performClick();
	// Takes the most recently created dialog, which must be the one the instructions click opened.
	Dialog shown = ShadowDialog.getLatestDialog();
	assertTrue(shown instanceof InstructionsDialog);
	assertTrue(shown.isShowing());
    }
}
