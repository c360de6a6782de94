/*
 * Shows a caught fish's species name, image and weight in a dialog sized from the game canvas. The
 * keep button only shows a toast. Each close, whether from the throw-back button or the Back key,
 * goes through onStop, which tells the listener to throw the fish back.
 */
package com.calvotra.fishin2go_lite.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;
import com.calvotra.fishin2go_lite.gameobjects.Fish;

import java.text.DecimalFormat;

public class FishCaughtDialog extends Dialog {

	/**
	 * Always prints two decimals; for example, a weight of 3.456 shows as "3.46" and 2.5 shows as
	 * "2.50".
	 */
	private static final DecimalFormat DECFMT_WEIGHT = new DecimalFormat("0.00");

	TextView mFishName;
	TextView mFishWeight;
	Button mThrowBackButton;
	Button mSaveButton;
	
	ImageView mFishImage;
	
	private Context mContext;
	
	private String mCategoryDescriptions[];
	
	public interface FishCaughtDialogListener {
		public void ready();
		public void throwBackFish();
		public void recordAdded( long id );
	}
	
	private FishCaughtDialogListener readyListener;

	public FishCaughtDialog(Context context, FishCaughtDialogListener listener) {
		super(context);
		readyListener = listener;
	}
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this.getContext();
		setContentView(R.layout.fishcaught);
		this.setTitle("");
		
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// The window takes the canvas width and a height 40 less than the canvas height.
		params.width = Global.CANVAS_WIDTH;
		params.height = Global.CANVAS_HEIGHT-40;
		getWindow().setAttributes(params);

		mFishName = (TextView) findViewById(R.id.fishcaught_name);
		mFishWeight = (TextView) findViewById(R.id.fishcaught_weight);
		mFishImage = (ImageView) findViewById(R.id.fishcaught_image);
		mThrowBackButton = (Button) findViewById(R.id.fish_throwback);
		mThrowBackButton.setOnClickListener(new BackListener());
		
		mSaveButton = (Button) findViewById(R.id.fish_keep);
		mSaveButton.setOnClickListener(new SaveFishListener());
	}
	
	/**
	 * super.show() must come first: on the first show, Dialog runs onCreate, which looks up the
	 * views. Setting text before that would dereference null fields.
	 */
	public void show(Fish fish) {
		super.show();

		mFishName.setText(fish.getSpecies().getName(mContext));
		mFishWeight.setText(DECFMT_WEIGHT.format(fish.getWeight())+" lbs.");
		
		mFishImage.setImageResource(fish.getSpecies().getImageResourceId());
		
	}

	@Override
	protected void onStart() {
		
	}

	/**
	 * Runs on every dismiss, so the throw-back button path is button, then dismiss, then onStop,
	 * then throwBackFish.
	 */
	@Override
	protected void onStop() {
		readyListener.throwBackFish();
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Puts the game back into waiting for a cast before the default Back handling cancels the
		// dialog. That cancel then also reaches onStop and throwBackFish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Global.gameState.state = FishingThread.STATE_WAITINGFORCAST;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private class SaveFishListener implements View.OnClickListener {
        /**
         * Does not dismiss, so the dialog stays open with the fish still shown.
         */
        public void onClick(View v) {
        	// feature only available in full version
        	Toast toast = Toast.makeText( mContext, "Save fish feature only available in FULL version", Toast.LENGTH_SHORT );
        	toast.show();
        }
    }
	
	private class BackListener implements View.OnClickListener {
        public void onClick(View v) {
            dismiss();
        }
    }

}
