/*
 * Portrait screen that lets the player pick one of three lakes from a horizontal gallery of
 * thumbnails, then starts FishingActivity with that lake. onCreate builds the lake list, and its
 * parallel arrays of resource ids and depths feed both the gallery adapter and the selection
 * listener. Each gallery selection updates the name, description and max-depth text and remembers
 * the position. The select button creates a fresh Global.gameState holding the lake at that
 * position before launching the fishing screen.
 */
package com.calvotra.fishin2go_lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotra.fishin2go_lite.gameobjects.lakes.BlueLagoon;
import com.calvotra.fishin2go_lite.gameobjects.lakes.Glaciers;
import com.calvotra.fishin2go_lite.gameobjects.lakes.Lake;
import com.calvotra.fishin2go_lite.gameobjects.lakes.LakeTalon;

import java.util.ArrayList;

public class LakeSelectorActivity extends Activity 
        implements AdapterView.OnItemSelectedListener {
	private static final String TAG = "LakeSelectorActivity";

	Button mSelectButton;

    /**
     * mLakes and every array below share indices, so gallery position i refers to mLakes.get(i).
     */
    private ArrayList<Lake> mLakes;
    private int[] mLakeIds;
    private int[] mLakeNameIds;
    private int[] mDescriptionIds;
    private int[] mImageIds;
    private int[] mLakeDepths;
    /**
     * Starts at 0, so pressing select before any selection event picks the first lake.
     */
    private int mPosition;
    
    private TextView mLakeNameView;
    private TextView mDescriptionView;
    private TextView mDescriptionOtherView;
    
    Context mContext;
    
    /**
     * Copies each lake's resource ids and maximum depth into the arrays at the lake's own index.
     * It must run before the adapter is attached, because getCount reads mImageIds.
     */
    private void populateLakes() {
    	Lake lake;
    	mLakes = new ArrayList<Lake>();
    	lake = new LakeTalon();    	
    	mLakes.add(lake);
    	lake = new BlueLagoon();
    	mLakes.add(lake);
    	lake = new Glaciers();
    	mLakes.add(lake);
    	int size_i = mLakes.size();
    	mLakeIds = new int[size_i];
    	mLakeNameIds = new int[size_i];
    	mDescriptionIds = new int[size_i];
    	mImageIds = new int[size_i];
    	mLakeDepths = new int[size_i];
    	for (int i=0; i < size_i; i++) {
    		lake = mLakes.get(i); 
    		mLakeIds[i] = lake.getId();
    		mLakeNameIds[i] = lake.getResName();
    		mDescriptionIds[i] = lake.getResDescription();
    		mImageIds[i] = lake.getResThumbnail();
    		mLakeDepths[i] = lake.getMaxDepth();
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        // Window features have to be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide the title bar
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // set volume keys
    	setContentView(R.layout.lake_selector);
    	
    	// lock the screen to portrait
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
    	
    	// Runs before the gallery is given its adapter, so the arrays exist when the gallery asks
    	// for views.
    	populateLakes();
    	mLakeNameView = (TextView)findViewById(R.id.lake_name);
    	mDescriptionView = (TextView)findViewById(R.id.lake_description);
    	mDescriptionOtherView = (TextView)findViewById(R.id.lakedescription_other);
    	
        Gallery g = (Gallery) findViewById(R.id.gallery);
        g.setAdapter(new ImageAdapter(this));
        g.setOnItemSelectedListener(this);
        
        mSelectButton = (Button) findViewById(R.id.select);
        mSelectButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// Each press makes a new GameState but hands over the same Lake instance from
	        	// mLakes, so returning and selecting the same lake again reuses that object.
	        	Global.gameState = new GameState();
	        	// Assume that the mLakes index matches the mLakeNameIds
		        Global.gameState.lake = mLakes.get(mPosition);
		    	Intent myIntent = new Intent(LakeSelectorActivity.this, FishingActivity.class);
		    	startActivity(myIntent);	        	
	        }
        });
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        mLakeNameView.setText(mLakeNameIds[position]);
        mDescriptionView.setText(mDescriptionIds[position]);
        Resources res = mContext.getResources();
        // Builds the text from the maxdepth_ft string, then ": ", then the lake's maximum depth.
        String descOther = res.getString(R.string.maxdepth_ft) +": "+ mLakeDepths[position];
        mDescriptionOtherView.setText(descOther);
        mPosition = position;
        
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }
    
    /**
     * An inner class, so it uses the activity's obtainStyledAttributes and reads mImageIds
     * directly. getItem and getItemId both return the position.
     */
    public class ImageAdapter extends BaseAdapter {
        int mGalleryItemBackground;
        private Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
            TypedArray attr =
                obtainStyledAttributes(R.styleable.Gallery1);
            // Takes the resource id of the first attribute in Gallery1, or 0 if it is absent. The
            // TypedArray is recycled right away because it is a shared resource.
            mGalleryItemBackground = attr.getResourceId(0, 0);
            attr.recycle();
        }

        public int getCount() {
            return mImageIds.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so a new ImageView is built on every call. Each thumbnail is
            // stretched to a fixed 136x88 pixels.
            ImageView i = new ImageView(mContext);

            i.setImageResource(mImageIds[position]);
            i.setScaleType(ImageView.ScaleType.FIT_XY);
            i.setLayoutParams(new Gallery.LayoutParams(136, 88));
            i.setBackgroundResource(mGalleryItemBackground);

            return i;
        }

    }
}
