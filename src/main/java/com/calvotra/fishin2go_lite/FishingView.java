package com.calvotra.fishin2go_lite;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class FishingView extends SurfaceView implements SurfaceHolder.Callback {
    /** Tag name for logging purposes. */
    private static final String TAG = "FishingView";

    /** Handle to the application context. */
    private Context mContext;

    private FishingThread thread;
    
    /** The Activity's status text view.*/
    private TextView mStatusText;

    private FishingActivity mFishingActivity;

    private Button mCastButton;
    private Button mReelImage;
    private SeekBar mPushReel;
    private Button mTackleboxButton;
    private Button mAutoReelInButton;
    private Button mSonarButton;
    private Button mGearButton;
    private MenuItem mTackleboxMenuItem;

    /** Sensor manager for the game. */
    private SensorManager mSensorManager;

    public FishingView(Context context, AttributeSet attrs) {
	super(context, attrs);

	mContext = context;

	// register our interest in hearing about changes to our surface
	SurfaceHolder holder = getHolder();
	holder.addCallback(this);

	// create thread only; it's started by the activity once the UI is idle
	thread = new FishingThread(this, holder, context, new Handler() {

		@Override
		public void handleMessage(Message m) {
		    int msgType = m.getData().getInt(FishingThread.MSGTYPE);
		    switch (msgType) {
		    case FishingThread.MSGTYPE_TOAST: // signaling show message.
			Toast toast = Toast.makeText(mFishingActivity,
						     m.getData().getString("text"),
						     m.getData().getInt("length"));
			toast.show();
			break;
		    case FishingThread.MSGTYPE_TEXT: // signaling change text message.
			mStatusText.setVisibility(m.getData().getInt("viz"));

			mStatusText.setText(m.getData().getString("text"));
			break;
		    case FishingThread.MSGTYPE_CASTBUTTONVIZ: // signaling change basic HUD buttons.
			int viz = m.getData().getInt("viz");

			mCastButton.requestLayout();
			mCastButton.setVisibility(viz);

			mTackleboxButton.requestLayout();
			mTackleboxButton.setVisibility(viz);

			mGearButton.requestLayout();
			mGearButton.setVisibility(viz);
			break;
		    case FishingThread.MSGTYPE_REELIMAGEVIZ: // signaling change REEL IN or PUSH REEL button.
			if (Global.prefsPushReel) {
                            mPushReel.requestLayout();
                            mPushReel.setVisibility(m.getData().getInt("viz"));
                        } else {
                            mReelImage.requestLayout();
                            mReelImage.setVisibility(m.getData().getInt("viz"));
                        }
			break;
		    case FishingThread.MSGTYPE_SHOWFISHCAUGHTDLG: // signaling show fish caught dialog box.
			mFishingActivity.showFishCaughtDialog(Global.gameState.fish);
			break;
		    case FishingThread.MSGTYPE_HIDEALLVIEWS: // hide all HUD buttons for squid
                        mCastButton.setVisibility(View.INVISIBLE);
                        mReelImage.setVisibility(View.INVISIBLE);
                        mTackleboxButton.setVisibility(View.INVISIBLE);
			mGearButton.setVisibility(View.INVISIBLE);
			mSonarButton.setVisibility(View.INVISIBLE);
			mAutoReelInButton.setVisibility(View.INVISIBLE);
                        mPushReel.setVisibility(View.INVISIBLE);
			break;
		    case FishingThread.MSGTYPE_HIDETACKLEBOXMENU: // signaling to disable tacklebox menu item...
			try {
			    mTackleboxMenuItem.setVisible(false);
			} catch (Exception e) {
			}
			break;

		    case FishingThread.MSGTYPE_SHOWTACKLEBOXMENU: // signaling to enable tacklebox menu item...
			try {
			    mTackleboxMenuItem.setVisible(true);
			} catch (Exception e) {
			}
			break;
		    case FishingThread.MSGTYPE_KILLACTIVITY: // request to be closed.
			mFishingActivity.finish();
			break;
		    case FishingThread.MSGTYPE_SONARBUTTONVIZ: // request to show sonar button.
			mSonarButton.requestLayout();
			mSonarButton.setVisibility(m.getData().getInt("viz"));
			break;
		    case FishingThread.MSGTYPE_AUTOREELBUTTONVIZ: // request to show autoreel button.
			mAutoReelInButton.requestLayout();
			mAutoReelInButton.setVisibility(m.getData().getInt("viz"));
			break;

		    }
		}
	    });

	mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
	mSensorManager.registerListener(mSensorAccelerometer, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
	mSensorManager.registerListener(mSensorOrientation, SensorManager.SENSOR_ORIENTATION, SensorManager.SENSOR_DELAY_GAME);
	
	setFocusable(true); // make sure we get key events

    }
    
    /**
     * Fetches the animation thread corresponding to this view.
     * 
     * @return the animation thread
     */
    public FishingThread getThread() {
	return thread;
    }
    
    public FishingActivity getFishingActivity() {
	return mFishingActivity;
    }

    /**
     * Standard window-focus override. Notice focus lost so we can pause on
     * focus lost. e.g. user switches to take a call.
     */
    @Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
	if (!hasWindowFocus) {
	    thread.setPause(true);
	} else {
            thread.setPause(false);
        }
    }
    
    /**
     * Installs a pointer to the text view used for messages.
     */
    public void setTextView(TextView textView) {
	mStatusText = textView;
    }

    public void setCastButton(Button castButton) {
	mCastButton = castButton;
    }

    public void setAutoReelInButton(Button autoreelButton) {
        mAutoReelInButton = autoreelButton;
    }

    public void setSonarButton(Button sonarButton) {
        mSonarButton = sonarButton;
    }

    public void setReelImage(Button reelImage) {
	mReelImage = reelImage;
    }

    public void setTackleboxMenuItem(MenuItem tackleboxMenuItem) {
	mTackleboxMenuItem = tackleboxMenuItem;
    }

    public void setPushReel(SeekBar pushReel) {
	mPushReel = pushReel;
    }

    public void setActivity(FishingActivity fishingActivity) {
	mFishingActivity = fishingActivity;
    }

    public void setTackleboxButton(Button tackleboxButton) {
	mTackleboxButton = tackleboxButton;
    }

    public void setGearButton(Button gearButton) {
	mGearButton = gearButton;
    }

    /* Callback invoked when the surface dimensions change. */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
			       int height) {
	thread.setSurfaceSize(width, height);
    }
    
    /*
     * Callback invoked when the Surface has been created and is ready to be
     * used.
     */
    public void surfaceCreated(SurfaceHolder holder) {
    }
    
    /*
     * Callback invoked when the Surface has been destroyed and must no longer
     * be touched. WARNING: after this method returns, the Surface/Canvas must
     * never be touched again!
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
	// we have to tell thread to shut down & wait for it to finish, or else
	// it might touch the Surface after we return and explode
	boolean retry = true;
	thread.setRunning(false);
	mSensorManager.unregisterListener(mSensorAccelerometer);	
	mSensorManager.unregisterListener(mSensorOrientation);	
	while (retry) {
	    try {
		thread.join();
		retry = false;
	    } catch (InterruptedException e) {
	    }
	}
    }
    
    /** Callback invoked when the Orientation changes. */
    private final SensorListener mSensorOrientation = new SensorListener() {
	    public void onAccuracyChanged(int sensor, int accuracy) {
	    }
	
	    public void onSensorChanged(int sensor, float[] values) {
		thread.handleSensorOrientationChange(values[0], values[1], values[2]);
	    }
	};
	
    /** Callback invoked when the acceleration changes. */
    private final SensorListener mSensorAccelerometer = new SensorListener() {
	    public void onAccuracyChanged(int sensor, int accuracy) {
	    }

	    public void onSensorChanged(int sensor, float[] values) {
		thread.handleSensorAccelerometerChange(values[0], values[1], values[2]);
	    }
	};
}
