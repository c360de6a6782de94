/*
 * Runs the start screen: it gives the game globals the app context and the screen size in pixels,
 * stocks the tacklebox, then sets one button to open the lake selector and another to show the
 * instructions dialog.
 */
package com.calvotra.fishin2go_lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.calvotra.fishin2go_lite.dialogs.InstructionsDialog;

/**
 * Start screen: sets up the game globals and the tacklebox, then leads to the lake selector or
 * the instructions.
 */
public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.splash);

	DisplayMetrics metrics = getResources().getDisplayMetrics();
	Global.init(getApplicationContext(), metrics.widthPixels, metrics.heightPixels);
	Tacklebox.createAndStock();

	// The dialog is built once here, so every tap on the instructions button shows this same
	// dialog rather than a new one.
	final InstructionsDialog instructionsDialog = new InstructionsDialog(this);
	findViewById(R.id.select_location).setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		    startActivity(new Intent(SplashActivity.this, LakeSelectorActivity.class));
		}});
	findViewById(R.id.main_instructions).setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		    instructionsDialog.show();
		}});
    }
}
