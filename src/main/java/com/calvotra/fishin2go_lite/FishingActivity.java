/*
 * Runs the fishing game screen. It connects the layout's HUD buttons, the push-reel seek bar and
 * five dialogs to the FishingThread that the FishingView creates, and passes touches, menu choices
 * and lifecycle events on to that thread. The thread is started only after onStart, once the main
 * message queue first goes idle, with its running flag set first. onPause, landscape orientation
 * and the opening of each HUD dialog pause the thread, and onResume clears the pause. Dialog
 * listeners call back into the thread so it reloads the lure, gear or settings after a choice.
 */
package com.calvotra.fishin2go_lite;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvotra.fishin2go_lite.dialogs.FishCaughtDialog;
import com.calvotra.fishin2go_lite.dialogs.InstructionsDialog;
import com.calvotra.fishin2go_lite.dialogs.SelectGearDialog;
import com.calvotra.fishin2go_lite.dialogs.SelectLureDialog;
import com.calvotra.fishin2go_lite.dialogs.SettingsDialog;
import com.calvotra.fishin2go_lite.gameobjects.Fish;

public class FishingActivity extends Activity implements MessageQueue.IdleHandler {
    /** Tag name for logging purposes. */
    private static final String TAG = "FishingActivity";
    private static final int GET_LURE = 1;
    private FishingThread mFishingThread;
    private FishingView mFishingView;
    private int mPreviousTouchEventAction;

    // Menu item ids
    private static final int MENU_INSTRUCTIONS = Menu.FIRST;
    private static final int MENU_TACKLEBOX = Menu.FIRST + 1;
    private static final int MENU_LIVEWELL = Menu.FIRST + 2;
    private static final int MENU_PAUSE = Menu.FIRST + 3;
    private static final int MENU_SETTINGS = Menu.FIRST + 4;

    /*	
    ** buttons on form.
    */
    private Button mCastButton;
    private SeekBar mPushReel;
    private Button mReelImage;
    private Button mTackleboxButton;
    private Button mAutoReelButton;
    private Button mSonarButton;
    private Button mGearButton;

    /*	
    ** dialogs
    */
    SelectLureDialog mSelectLureDialog;
    SettingsDialog mSettingsDialog;
    InstructionsDialog mInstructionsDialog;
    FishCaughtDialog mFishCaughtDialog;
    SelectGearDialog mSelectGearDialog;

    private final int SLIDER_HEIGHT = 80;
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// setRunning(false) comes first so the game loop is already stopping during the 100 ms sleep,
	// before cleanUp releases the thread's and Global's resources; if the sleep is interrupted,
	// both cleanups are skipped and the activity only finishes.
	if (keyCode == KeyEvent.KEYCODE_BACK) {	
	    mFishingThread.setRunning(false);
	    
	    try {
		Global.stopAllSounds();
		Thread.sleep(100);
		mFishingThread.cleanUp();	
		Global.cleanUp();
		finish();
	    } catch (InterruptedException e) {
		finish();
	    }
	    // Returning true consumes the key, so the default back handling does not also run.
	    return true;
	} else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
	    // Swallow the camera key.
	    return true;
	}

	return super.onKeyDown(keyCode, event);
    }
	
    /** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Window features must be requested before setContentView, otherwise the framework throws.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	setContentView(R.layout.fishing_layout);

	// Set the initial screen orientation to portrait.
	setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
	// Set game volume controls.
	setVolumeControlStream(AudioManager.STREAM_MUSIC);

	// Initialize dialogs.
        mSelectLureDialog = new SelectLureDialog(this, new OnReadyListener());
        mSettingsDialog = new SettingsDialog(this, new OnSettingsSavedListener());
	mInstructionsDialog = new InstructionsDialog(this);
	mFishCaughtDialog = new FishCaughtDialog(this, new OnFishCaughtDialogListener());
	mSelectGearDialog = new SelectGearDialog(this, new OnSelectGearDialogListener());

	// Initialize the main view.
        mFishingView = (FishingView) findViewById(R.id.fishing);
        // The view built this thread in its constructor but did not start it; queueIdle starts it
        // later.
        mFishingThread = mFishingView.getThread();
        mFishingView.setActivity(this);
	
	mCastButton = (Button)findViewById(R.id.cast_button);
	// The background swap gives pressed and released feedback, and each event then goes to the
	// thread, whose return value decides whether the touch is consumed.
	mCastButton.setOnTouchListener(new Button.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent me) {
		    int curEvent = me.getAction();
		    if (curEvent == MotionEvent.ACTION_UP) {
			mCastButton.setBackgroundResource(R.drawable.glossy_black);
		    } else if (curEvent == MotionEvent.ACTION_DOWN) {
			mCastButton.setBackgroundResource(R.drawable.glossy_green);
		    }
		    return mFishingThread.handleCastButtonTouchEvent(FishingActivity.this, 
								     mCastButton, me);
		}});

	// The reel image and the push-reel seek bar are alternatives selected by Global.prefsPushReel:
	// with push reel on, the seek bar is shown and the reel image ignores touches.
	mReelImage = (Button) findViewById(R.id.reel);
	mPushReel = (SeekBar) findViewById(R.id.pushreel);
	mPushReel.setOnSeekBarChangeListener(new PushReelSeekListener());

	// Use the hidden reel image if the user prefers it.
	if (Global.prefsHideReel) {
	    mReelImage.setBackgroundResource(R.drawable.reelin_hidden);
	}

	if (!Global.prefsPushReel) {
	    mPushReel.setVisibility(View.INVISIBLE);
	}

	mReelImage.setOnTouchListener(new Button.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent me) {
                    if (!Global.prefsPushReel) {
                       // With push reel on, this returns false, leaving the touch unconsumed and
                       // the thread unaware of it.
                       return mFishingThread.handleReelImageTouchEvent(FishingActivity.this,
				      (Button)v, me);
                    } else {
                       // Else don't use reel in.
                       return false;
                    }
		}});

	mTackleboxButton = (Button) findViewById(R.id.hudbutton_tacklebox);
	mTackleboxButton.setOnTouchListener(new Button.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent me) {
		    int curEvent = me.getAction();
		    if (curEvent == MotionEvent.ACTION_UP) {
			mTackleboxButton.setBackgroundResource(R.drawable.hudbutton_tacklebox);
			// The thread is paused before the lure dialog opens, and the dialog is given the
			// current lure from Global.gameState.
			mFishingThread.setPause(true);
			mSelectLureDialog.show(Global.gameState.lure);
		    } else if (curEvent == MotionEvent.ACTION_DOWN) {
			mTackleboxButton.setBackgroundResource(R.drawable.hudbutton_tacklebox_over);
		    }
		    // Returning false leaves the event unconsumed, so the button's own touch handling
		    // still runs.
		    return false;
		}});

	mAutoReelButton = (Button) findViewById(R.id.hudbutton_autoreel);
	mAutoReelButton.setOnTouchListener(new Button.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent me) {
		    int curEvent = me.getAction();
		    if (curEvent == MotionEvent.ACTION_UP) {
			mAutoReelButton.setBackgroundResource(R.drawable.hudbutton_autoreel);
			// Call the main thread's set state to autoreelin.
			mFishingThread.setState(FishingThread.STATE_WAITINGFORCAST);
		    } else if (curEvent == MotionEvent.ACTION_DOWN) {
			mAutoReelButton.setBackgroundResource(R.drawable.hudbutton_autoreel_over);
		    }
		    return false;
		}});

	mSonarButton = (Button) findViewById(R.id.hudbutton_sonar);
	mSonarButton.setOnTouchListener(new Button.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent me) {
		    int curEvent = me.getAction();
		    if (curEvent == MotionEvent.ACTION_UP) {
			mSonarButton.setBackgroundResource(R.drawable.hudbutton_sonar);
			// Toggle fish finder preference.
			Global.prefsFishFinder = !Global.prefsFishFinder;
			mFishingThread.refreshSonarPref();
		    } else if (curEvent == MotionEvent.ACTION_DOWN) {
			mSonarButton.setBackgroundResource(R.drawable.hudbutton_sonar_over);
		    }
		    return false;
		}});

	mGearButton = (Button) findViewById(R.id.hudbutton_gear);
	mGearButton.setOnTouchListener(new Button.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent me) {
		    int curEvent = me.getAction();
		    if (curEvent == MotionEvent.ACTION_UP) {
			mGearButton.setBackgroundResource(R.drawable.hudbutton_gear);
			// As with the tacklebox, the game is paused while the gear dialog is open.
			mFishingThread.setPause(true);
			mSelectGearDialog.show();
		    } else if (curEvent == MotionEvent.ACTION_DOWN) {
			mGearButton.setBackgroundResource(R.drawable.hudbutton_gear_over);
		    }
		    return false;
		}});

        // The view keeps these widgets so that its message handler, running on the UI thread, can
        // change their text and visibility when the game thread asks it to.
        mFishingView.setTextView((TextView) findViewById(R.id.text));
	mFishingView.setSonarButton(mSonarButton);
        mFishingView.setCastButton(mCastButton);
	mFishingView.setReelImage(mReelImage);
	mFishingView.setTackleboxButton(mTackleboxButton);
	mFishingView.setGearButton(mGearButton);
	mFishingView.setAutoReelInButton(mAutoReelButton);
        mFishingView.setPushReel(mPushReel);
	
	// onSaveInstanceState adds nothing of its own to the bundle, so restoreState receives no data
	// from it, and a non-null bundle only selects this path.
	if (savedInstanceState == null) {
	    // we were just launched: set up a new game.
	    mFishingThread.doStart();
	} else {
	    // we are being restored: resume a previous game.
	    mFishingThread.restoreState();
	}
    }
    
    /*
    ** Handler for PushReel seek bar.
     */
    private class PushReelSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // progress is forwarded unchanged as the reel distance, and onStopTrackingTouch sets
            // it back to 0, so the thread sees a nonzero distance only while a finger is on the
            // bar.
            mFishingThread.setPushReelDistance(progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {}

        public void onStopTrackingTouch(SeekBar seekBar) {
            mFishingThread.setPushReelDistance(0);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	// Only the instructions and settings entries are added, so onOptionsItemSelected can receive
	// only those two ids.
	menu.add(Menu.NONE, MENU_INSTRUCTIONS, Menu.NONE, R.string.menu_instructions).setIcon(android.R.drawable.ic_menu_info_details);
	menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, R.string.menu_settings).setIcon(android.R.drawable.ic_menu_manage);
	return true;
    }
    
    /* Handles item selections */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_INSTRUCTIONS:
	      mInstructionsDialog.show();
              return true;
            case MENU_SETTINGS:
	      mSettingsDialog.show();
                return true;
        }

        // Returning false for any other id lets the framework keep looking for a handler.
        return false;
    }
	
    @Override
	protected void onPause() {
	super.onPause();

	// Pause game thread here also.
	mFishingThread.setPause(true);
    }
	
    @Override
	protected void onResume() {
	super.onResume();

	// Resume if thread is paused.
	mFishingThread.interrupt();
	// The thread is interrupted before the pause flag is cleared.
	mFishingThread.setPause(false);
    }
	
    @Override
	protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	Log.w(this.getClass().getName(), "SIS called");
    }

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
	// Only landscape and portrait change the pause state; any other orientation value leaves it
	// unchanged.
	if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
	    // Turn on pause when in landscape.
	    mFishingThread.setPause(true);
	} else if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
	    // Turn off pause when in portrait.
	    mFishingThread.setPause(false);
	}
	super.onConfigurationChanged(newConfig);
    }

    @Override
	protected void onStart() {
	super.onStart();
    
	// Looper.myQueue here is the main thread's queue, so queueIdle runs on the UI thread once
	// pending layout and drawing messages are done.
	MessageQueue queue = Looper.myQueue();
	queue.addIdleHandler(this);
    }

    public boolean queueIdle() {
	mFishingThread.setRunning(true);
	try {
	    // Thread.start throws IllegalThreadStateException on a thread that has already been
	    // started, for example when onStart runs again after onStop, so that case is caught and
	    // ignored.
	    mFishingThread.start();
	} catch (IllegalThreadStateException e) {
	    // Just in case we are already started.
	}

	// Returning false removes this idle handler after its first call; onStart adds it again on
	// each start.
	return false;
    }

    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	return super.dispatchTouchEvent(ev);
    }

    /**
     * The view's message handler calls this when the game thread sends MSGTYPE_SHOWFISHCAUGHTDLG,
     * and the game stays paused while the dialog is shown.
     */
    public void showFishCaughtDialog(Fish fish) {
	mFishingThread.setPause(true);
	mFishCaughtDialog.show(fish);
    }

    @Override
    protected void onStop() {
        super.onStop();    
    }

    private class OnReadyListener implements SelectLureDialog.ReadyListener { 
        public void ready() { 
	    // reset lure after selection change is made.
            mFishingThread.refreshLure();
        } 
    } 
 
    private class OnFishCaughtDialogListener implements FishCaughtDialog.FishCaughtDialogListener { 
        public void ready() { 
        } 

        public void recordAdded(long rowId) {
        } 

        /**
         * Throwing the fish back returns the thread to STATE_WAITINGFORCAST, ready for the next
         * cast.
         */
        public void throwBackFish() {
	    mFishingThread.setState(FishingThread.STATE_WAITINGFORCAST);
        } 
    } 
 
    private class OnSettingsSavedListener implements SettingsDialog.ReadyListener { 
        public void ready() { 
	    // Use the hidden or normal reel image depending on the user's preference.
            if (Global.prefsHideReel) {
                // The reel background is set both ways here because the preference may have
                // changed in either direction since onCreate.
                mReelImage.setBackgroundResource(R.drawable.reelin_hidden);
            } else {
                mReelImage.setBackgroundResource(R.drawable.reelin);
            }

	    // Change settings and reflect them in the game threads run loop.
            mFishingThread.refreshSettings();
        } 
    } 

    private class OnSelectGearDialogListener implements SelectGearDialog.ReadyListener { 
        public void ready() { 
	    // refresh gear settings after selection change is made.
            mFishingThread.refreshGearSettings();
        } 
    } 
}
