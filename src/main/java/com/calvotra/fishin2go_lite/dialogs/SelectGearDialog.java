/*
 * Lets the player choose line weight, sinker weight and maximum lure depth. Each show reloads the
 * controls from the Global prefs values. While the player adjusts them, the listeners only update
 * pending fields and on-screen numbers. Pressing the select button writes the pending values to
 * SharedPreferences and to the Global fields, recomputes the sinker multiplier, notifies the
 * listener and closes.
 */
package com.calvotra.fishin2go_lite.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;

public class SelectGearDialog extends Dialog {
	
	Spinner mLineWeightSpinner;
	TextView mSinkerNum;
	TextView mMaxLureDepthNum;
	
	private SeekBar mSinkerSlider;
	private SeekBar mMaxLureDepthSlider;

	/**
	 * Pending choices. Global values and stored preferences stay unchanged until the select button
	 * is pressed.
	 */
	private int mLineWeight;
	private int mSinkerValue;
	private int mMaxLureDepthValue;
	
	private ReadyListener readyListener;
	
	private Button mSelectGearButton;
	private String[] mLineWeightOptions;
	
	private Context mContext;
	
	private String mCategoryDescriptions[];
	
	public interface ReadyListener {
		public void ready();
	}
	
	public SelectGearDialog(Context context, ReadyListener readyListener) {
		super(context);
		this.readyListener = readyListener;
	}
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this.getContext();
		setContentView(R.layout.gear);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();

		params.width = Global.CANVAS_WIDTH;
		params.height = Global.CANVAS_HEIGHT-40;
		getWindow().setAttributes(params);

		// Options come from R.array.lineweight. The selected position, not the item text, is what
		// gets stored.
		mLineWeightSpinner = (Spinner) findViewById(R.id.lineweight_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				mContext, R.array.lineweight,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mLineWeightSpinner.setAdapter(adapter);

		mSinkerSlider = (SeekBar) findViewById(R.id.sinker_weight);
		mSinkerSlider.setOnSeekBarChangeListener(new SinkerWeightListener());
		mSinkerNum = (TextView) findViewById(R.id.sinker_weight_num);

		mMaxLureDepthSlider = (SeekBar) findViewById(R.id.linesuspension);
		mMaxLureDepthSlider.setOnSeekBarChangeListener(new MaxLureDepthListener());
		mMaxLureDepthNum = (TextView) findViewById(R.id.linesuspension_num);

		mLineWeightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView parent, View v, int position, long id) {
				// Stores the index, so prefsLineWeight is a position in R.array.lineweight.
				mLineWeight = position;
			}

			public void onNothingSelected(AdapterView parent) {}
		});		
		
		mSelectGearButton = (Button) findViewById(R.id.gear_select);
		mSelectGearButton.setOnClickListener(new SelectGearListener());
	}
	
	
	@Override
	public void show() {
		super.show();
		selectGear();
	}
	
	private void selectGear() {
		mLineWeightSpinner.setSelection(Global.prefsLineWeight);
		
		mSinkerSlider.setProgress(Global.prefsSinkerWeight);
		// setProgress does not call the listener when the value is unchanged, so the pending field
		// and the label are set directly here as well.
		mSinkerValue = Global.prefsSinkerWeight;
		mSinkerNum.setText( new Integer(Global.prefsSinkerWeight).toString() );
		
		mMaxLureDepthSlider.setProgress(Global.prefsMaxLureDepthPct);
		mMaxLureDepthValue = Global.prefsMaxLureDepthPct;
		mMaxLureDepthNum.setText( new Integer(Global.prefsMaxLureDepthPct).toString() );	
	}

	
	private class SelectGearListener implements View.OnClickListener {
		public void onClick( View v ) {

			// update shared prefs
			SharedPreferences settings = mContext.getSharedPreferences(Global.PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
		    editor.putInt("lineweight", mLineWeight);
		    editor.putInt("sinkerweight", mSinkerValue);
		    editor.putInt("maxluredepth", mMaxLureDepthValue);
		    editor.commit();
		    
			// update globals
		    Global.prefsLineWeight = mLineWeight;
		    Global.prefsSinkerWeight = mSinkerValue;
		    // The float cast comes before the division, so the result keeps its fraction instead
		    // of truncating. A slider value equal to SINKER_NORMAL gives 1.0.
		    Global.sinkerMultiplier = (float) mSinkerValue / Global.SINKER_NORMAL;
		    Global.prefsMaxLureDepthPct = mMaxLureDepthValue;
		    
		    // Called after the Global fields are updated, so the listener sees the new values, and
		    // before dismiss closes the dialog.
		    readyListener.ready();
		    
			// close the dialog
			dismiss();
		}
	}

	private class SinkerWeightListener implements SeekBar.OnSeekBarChangeListener {
		/**
		 * Updates the live label while dragging. The value stays pending until the select button
		 * is pressed.
		 */
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
			mSinkerValue = progress;
			mSinkerNum.setText( new Integer(mSinkerValue).toString() );
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {}
	};

	private class MaxLureDepthListener implements SeekBar.OnSeekBarChangeListener {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
			mMaxLureDepthValue = progress;
			mMaxLureDepthNum.setText( new Integer(mMaxLureDepthValue).toString() );
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {}
	};

	
}
