/*
 * Shows a full-size settings dialog with four checkboxes and two spinners that edit the game's
 * preferences. onCreate builds the views and maps the current Global preference flags onto spinner
 * positions. The spinners' listeners record the chosen positions in mSoundOptionIndex and
 * mReelDisplayIndex. show re-syncs the checkboxes from Global each time the dialog opens. The save
 * button turns those positions and the checkbox states into preference flags, commits them, calls
 * Global.refreshSettings, notifies the ReadyListener and dismisses.
 */
package com.calvotra.fishin2go_lite.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;

public class SettingsDialog extends Dialog {
	
	private Context mContext;
	
	private CheckBox mVibration;
	private CheckBox mFightMessages;
	private CheckBox mEasyCasting;
	private CheckBox mThrottleFPS;
	private Spinner mReelDisplay;
	private Spinner mSoundOptionSpinner;
	/**
	 * Last positions reported by the spinner listeners; SaveSettingsListener turns them back into
	 * flag combinations.
	 */
	private int mReelDisplayIndex;
	private int mSoundOptionIndex;
	private Button mSaveButton;
	
	public interface ReadyListener {
		  public void ready();
		}

		private ReadyListener readyListener;

	public SettingsDialog(Context context, ReadyListener readyListener) {
		super(context);
		
		this.readyListener = readyListener;
	}
	
	@Override
	public void show() {
        // super.show() comes first because the first show runs onCreate, which finds the
        // checkboxes; each later show replaces unsaved checkbox edits from an earlier opening.
        super.show();
        
    	mEasyCasting.setChecked(Global.prefsEasyCasting);
    	mFightMessages.setChecked(Global.prefsFightMessages);
    	mVibration.setChecked(Global.prefsVibrate);
    	mThrottleFPS.setChecked(Global.prefsThrottleFPS);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must precede setContentView, since feature requests are accepted only before content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this.getContext();
		setContentView(R.layout.settings);
	
        // Ensure the dialog is the best possible size for the screen
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Same sizing as the lure dialog: canvas width by canvas height minus 40.
        params.width = Global.CANVAS_WIDTH;
        params.height = Global.CANVAS_HEIGHT - 40;
        getWindow().setAttributes(params);
        
        mVibration = (CheckBox) findViewById(R.id.pref_vibration);
        mFightMessages  = (CheckBox) findViewById(R.id.pref_fightmessages);
        mEasyCasting  = (CheckBox) findViewById(R.id.pref_easycasting);
        mThrottleFPS  = (CheckBox) findViewById(R.id.pref_throttlefps);

        mEasyCasting.setChecked(Global.prefsEasyCasting);    
        
     // Setup the spinner for sound options
		mSoundOptionSpinner = (Spinner) findViewById(R.id.soundoption_spinner);
		
		 // Position meanings must match the save switch: 0 all sound, 1 none, 2 effects and reel
		 // without background, 3 effects and background without reel.
		 ArrayAdapter<CharSequence> soundOptionAdapter = ArrayAdapter.createFromResource(
	                 mContext, R.array.soundoptions, android.R.layout.simple_spinner_item);
		soundOptionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    
		mSoundOptionSpinner.setAdapter(soundOptionAdapter);
		mSoundOptionSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView parent, View v, int position, long id) {
				mSoundOptionIndex = position;
			}
			
			public void onNothingSelected(AdapterView parent) {
			}
		});
		// With sound effects off this selects 1 whatever the other flags hold; with them on, every
		// combination other than the two reel-on cases selects 3, including reel and background
		// both off.
		if(Global.prefsSoundFx) {
			if(Global.prefsReelSound && Global.prefsBgSound) {
				mSoundOptionSpinner.setSelection(0);
			}
			else if(Global.prefsReelSound && ! Global.prefsBgSound) {
				mSoundOptionSpinner.setSelection(2);
			} else {
				mSoundOptionSpinner.setSelection(3);			
			}
		} else {
			mSoundOptionSpinner.setSelection(1);
		}
      
		// Setup the spinner for the reel display
		mReelDisplay = (Spinner) findViewById(R.id.reeldisplay_spinner);

		// Position meanings must match the save switch: 0 reelCW shown, 1 reelCW hidden, 2 shown
		// without reelCW, 3 hidden without reelCW, 4 pushReel.
		ArrayAdapter<CharSequence> reelDisplayAdapter = ArrayAdapter.createFromResource(
                mContext, R.array.reeldisplay, android.R.layout.simple_spinner_item);
		reelDisplayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
   
		mReelDisplay.setAdapter(reelDisplayAdapter);
		mReelDisplay.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView parent, View v, int position, long id) {
				mReelDisplayIndex = position;
			}
			
			public void onNothingSelected(AdapterView parent) {
			}
		});
		// prefsPushReel is tested first, so it selects 4 whatever the other two flags hold.
		if(Global.prefsPushReel) {
			mReelDisplay.setSelection(4);
		} else if(Global.prefsReelCW) {
			if(Global.prefsHideReel) {
				mReelDisplay.setSelection(1); // 0 + hide
			} else {
				mReelDisplay.setSelection(0);
			}
		} else {
			if(Global.prefsHideReel) {
				mReelDisplay.setSelection(3); // 2 + hide 
			} else {
				mReelDisplay.setSelection(2);
			}
		}
		
		mSaveButton = (Button) findViewById(R.id.pref_savesettings);  
		mSaveButton.setOnClickListener(new SaveSettingsListener());
	}
	
	
	
	private class SaveSettingsListener implements android.view.View.OnClickListener {
		/**
		 * Writes the checkboxes directly, then expands each spinner position into its full set of
		 * flags.
		 */
		public void onClick(View v) {
	
			// Save to the preferences
			SharedPreferences settings = mContext.getSharedPreferences(Global.PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();
		
			editor.putBoolean("vibrate", mVibration.isChecked());
			editor.putBoolean("fightmessages", mFightMessages.isChecked());
			editor.putBoolean("easycasting", mEasyCasting.isChecked());	
			editor.putBoolean("throttlefps", mThrottleFPS.isChecked());	
			
			// Update the listbox reeling options
			switch(mReelDisplayIndex) {
				// Each case writes all three reel flags, so no earlier combination survives;
				// position 4 also stores hidereel as true.
				case 0:
					editor.putBoolean("reelcw", true );
					editor.putBoolean("hidereel", false);
					editor.putBoolean("pushreel", false);
					break;
				case 1:
					editor.putBoolean("reelcw", true );
					editor.putBoolean("hidereel", true);
					editor.putBoolean("pushreel", false);
					break;
				case 2:
					editor.putBoolean("reelcw", false);
					editor.putBoolean("hidereel", false);
					editor.putBoolean("pushreel", false);
					break;
				case 3:
					editor.putBoolean("reelcw", false);
					editor.putBoolean("hidereel", true);
					editor.putBoolean("pushreel", false);
					break;
				case 4:
					editor.putBoolean("reelcw", false);
					editor.putBoolean("hidereel", true);
					editor.putBoolean("pushreel", true);
					break;
				// An unknown position writes no reel flags, leaving the stored values as they
				// were.
				default:
					break;
			}
			
			// Update the sound options prefs
			switch(mSoundOptionIndex) {
				// Each case writes all three sound flags; position 1 turns soundfx off along with
				// the other two.
				case 0: // everything
					editor.putBoolean("soundfx", true);
					editor.putBoolean("reelsound", true);
					editor.putBoolean("bgsound", true);
					break;
				case 1: // nothing
					editor.putBoolean("soundfx", false);
					editor.putBoolean("reelsound", false);
					editor.putBoolean("bgsound", false);
					break;
				case 2:
					editor.putBoolean("soundfx", true);
					editor.putBoolean("bgsound", false);
					editor.putBoolean("reelsound", true);
					break;
				case 3:
					editor.putBoolean("soundfx", true);
					editor.putBoolean("bgsound", true);
					editor.putBoolean("reelsound", false);
					break;
				default:
					break;
			}
			
			// commit writes synchronously, so the values are stored before Global.refreshSettings
			// and the ready listener run.
			editor.commit();
			Global.refreshSettings(mContext);

			readyListener.ready();
			
			SettingsDialog.this.dismiss();
		}
	}
}
