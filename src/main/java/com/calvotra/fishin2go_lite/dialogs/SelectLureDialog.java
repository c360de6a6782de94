/*
 * Shows a full-size dialog where the player picks a lure: a spinner chooses a category, and a
 * gallery below it shows that category's lures as labelled thumbnails. At creation,
 * populateLureTypes fills the spinner, builds one LureImageAdapter per category and stores each
 * category's list in mLureObjects. The adapters and both listeners index mLureObjects by category.
 * Choosing a category swaps the gallery's adapter, and choosing a gallery item records
 * mColorPosition and shows that lure's color name. show(LureObject) preselects a lure, and the
 * select button makes the chosen lure the game's current one, saves its id, calls the
 * ReadyListener and dismisses.
 */
package com.calvotra.fishin2go_lite.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;
import com.calvotra.fishin2go_lite.Tacklebox;
import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectLureDialog extends Dialog {
private final String TAG = "SelectLureDialog";
	
	private Context mContext;
	/**
	 * Lure lists indexed by category in spinner order; each entry is the list object taken from
	 * Tacklebox.lures, so the adapters read the tacklebox's current contents.
	 */
	private ArrayList<ArrayList<LureObject>> mLureObjects;
	private ArrayAdapter <String>mCategorySpinnerAdapter;

	private Spinner mCategorySpinner;
	private TextView mLureColorName;
	private TextView mLureDescriptionView;
	/**
	 * One gallery adapter per category, indexed like mLureObjects; the category listener swaps
	 * these into mGallery.
	 */
	private LureImageAdapter mLureImageAdapters[];
	private String mCategoryDescriptions[]; 
	private Gallery mGallery;
	private Button mSelectLureButton;
	
	/**
	 * Current category index, set by the spinner listener; with mColorPosition it picks the lure
	 * the select button applies.
	 */
	private int mLureTypePosition;
	private int mColorPosition;
	/**
	 * Gallery position to select the next time the category listener installs an adapter; set by
	 * selectLure and reset to 0 once applied, so later manual category changes start at the first
	 * lure.
	 */
	private int mForceColorPosition;
	private static final int THUMBNAIL_WIDTH = 130;
	
	public interface ReadyListener {
		  public void ready();
		}

		private ReadyListener readyListener;
		
	public SelectLureDialog(Context context, ReadyListener readyListener) {
		super(context);
		this.readyListener = readyListener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since the window accepts feature requests only before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this.getContext();
		mForceColorPosition = 0;
		setContentView(R.layout.tacklebox);
	
        // Ensure the dialog is the best possible size for the screen
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sizes the window to the canvas width and 40 pixels under its height, e.g. a 480x800
        // canvas gives a 480x760 dialog.
        params.width = Global.CANVAS_WIDTH;
        params.height = Global.CANVAS_HEIGHT - 40;
        getWindow().setAttributes(params);
        
		mLureObjects = new ArrayList<ArrayList<LureObject>>();

		// Setup the spinner for the lure types
		mCategorySpinner = (Spinner) findViewById(R.id.luretype_spinner);
		mLureColorName = (TextView) findViewById(R.id.lure_color);
		mLureDescriptionView = (TextView) findViewById(R.id.lure_description);
		// Starts empty; populateLureTypes adds one name per category, so spinner positions match
		// mLureObjects indices.
		mCategorySpinnerAdapter = new ArrayAdapter<String>(mContext,R.layout.luretype_spinner);   
		
		mCategorySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    
	    // populate all the lure types and create the image galleries for each (but not their views)
	    populateLureTypes();
	           	
	    // apply the adapter to the spinner
	    mCategorySpinner.setAdapter(mCategorySpinnerAdapter);
	      
	    // A pending forced position is applied only if it lies within the new gallery's count,
	    // e.g. a forced 5 with 3 lures is skipped and stays pending.
	    mCategorySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView parent, View v, int position, long id) {
				mLureTypePosition= position;
				
				// With an empty category the select button is hidden, so its listener cannot be
				// clicked into indexing the empty list.
				if(mLureObjects.get(position).isEmpty()) {
					mLureColorName.setText(""); 
					mLureDescriptionView.setText(R.string.no_lures);
					mGallery.setVisibility(Gallery.INVISIBLE);
					mSelectLureButton.setVisibility(Button.INVISIBLE);
				}
				else {
					mGallery.setVisibility(Gallery.VISIBLE);
					mSelectLureButton.setVisibility(Button.VISIBLE);
					
				    mLureDescriptionView.setText(mCategoryDescriptions[position]); 
						
					// Assign the image gallery to the gallery widget
					mGallery.setAdapter(mLureImageAdapters[position]);
					if(mForceColorPosition < mGallery.getCount() ) {
						mGallery.setSelection(mForceColorPosition);
						mForceColorPosition = 0;
					}
				}
			}

			public void onNothingSelected(AdapterView parent) {
			}
	    });
	    mLureTypePosition = 0; // default to the first item in the list
		 
	    // Setup the gallery to choose the actual lure image 
		mGallery = (Gallery) findViewById(R.id.lure_gallery);
				      
		// Starts on the first category's adapter, so LureObject.CATEGORY_NAMES must hold at least
		// one category.
		mGallery.setAdapter(mLureImageAdapters[0]);
		 mGallery.setOnItemSelectedListener(new OnItemSelectedListener() {
	    	  public void onItemSelected(AdapterView parent, View v, int position, long id) {
			        // Display lure description in the textview
	    		  	mColorPosition = position;
	    		  	
	    		  	// Reads from the currently selected category, so mLureTypePosition must match
	    		  	// the adapter the gallery shows.
	    		  	mLureColorName.setText(mLureObjects.get(mLureTypePosition).get(position).getDescriptionId());
			 }

			public void onNothingSelected(AdapterView parent) {
			}
	    });
									     	
			mColorPosition = 0;
						      
		
			mSelectLureButton = (Button) findViewById(R.id.lure_select);  
			mSelectLureButton.setOnClickListener(new SelectLureListener());
	}
	
	/**
	 * super.show() comes first because the first show runs onCreate, which creates the spinner
	 * that selectLure uses.
	 */
	public void show(LureObject lure) {
        super.show();
        mForceColorPosition = 0; // default
        selectLure(lure);
	}
	
	/**
	 * Selects the lure's category and queues its stored position, e.g. a lure in category 2 at
	 * position 4 selects spinner item 2, then gallery item 4 once the listener installs that
	 * adapter.
	 */
	private void selectLure(LureObject lure)
	{
		int catIndex = lure.getCategory();
		int colorPos = lure.getSelectorPosition();   
		
		Log.v(TAG, "Lure Dialog open = " + (lure.getId()) + " - " + lure.toString(mContext) + " POS=" + colorPos);
			
		// Select the category spinner
		mCategorySpinner.setSelection(catIndex);
		// Set after setSelection; the spinner reports the new selection through its listener
		// later, not inside that call, and the listener reads this value then.
		mForceColorPosition = colorPos;
	}
	
	private void populateLureTypes() {
		
		ArrayList <LureObject> lures;

		// Tacklebox.lures needs a list at every index below this count, and CATEGORY_DESCRIPTIONS
		// must be at least this long.
		int numCategories = LureObject.CATEGORY_NAMES.length;

		mLureImageAdapters = new LureImageAdapter[numCategories];
		mCategoryDescriptions = new String[numCategories];
	
		// populate the lure categories
		for(int type=0; type < numCategories; ++type) {
			
			lures = Tacklebox.lures.get(type);

			// Create the list adapter which the gallery will use to display
			mLureImageAdapters[type] = new LureImageAdapter(mContext, type);
			
			
			Iterator<LureObject> itr = lures.iterator();
			int pos=0;
			// Numbers each lure by its index in its category list, e.g. the third lure gets 2, so
			// getSelectorPosition matches its gallery position.
			while(itr.hasNext()) {
				LureObject ilure = itr.next();
				ilure.setSelectorPosition(pos++);

			}
	 		      
		    mCategorySpinnerAdapter.add(mContext.getString(LureObject.CATEGORY_NAMES[type]));
		    // Keep a copy of the description for that category
		    mCategoryDescriptions[type] = mContext.getString(LureObject.CATEGORY_DESCRIPTIONS[type]);
		
		    // Types run upward from 0 on a fresh list, so each insert at index type appends.
		    mLureObjects.add(type, lures);
		}
	}
	   
	// Image adapter providing the lure thumbnails of one category
	public class LureImageAdapter extends BaseAdapter {
	    int mGalleryItemBackground;
	    private Context mContext;
	    private int mCategoryIndex;
	    
	    public LureImageAdapter(Context c, int typePosition) {
	    	mContext = c;
	    	mCategoryIndex = typePosition;

	    	// Reads the first Gallery1 attribute as a resource id, 0 if unset, then recycles the
	    	// TypedArray as the API requires.
	    	TypedArray attributes = mContext.obtainStyledAttributes(R.styleable.Gallery1);
	    	mGalleryItemBackground = attributes.getResourceId(0, 0);
	    	attributes.recycle();
	    }

		/**
		 * Uses the live size of the shared category list, so the count follows changes to the
		 * tacklebox.
		 */
		public int getCount() {
				return mLureObjects.get(mCategoryIndex).size();
		}

		/**
		 * Items are identified by position alone; the lure itself is looked up in mLureObjects.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a new vertical cell on each call: a square FIT_XY thumbnail of the lure image
		 * above its name label.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			LinearLayout layout = new LinearLayout(mContext);
			
			LureObject lure = mLureObjects.get(mCategoryIndex).get(position);
			
			// Setup the image of the object
	        ImageView i = new ImageView(mContext);
	        i.setLayoutParams(new ViewGroup.LayoutParams(THUMBNAIL_WIDTH, THUMBNAIL_WIDTH));      
	        i.setImageResource(lure.getImageId());
	        i.setScaleType(ImageView.ScaleType.FIT_XY);
	        
	        // Setup the color text display
	        TextView text = new TextView(mContext);
	        text.setTextSize(16);
	        text.setGravity(Gravity.CENTER);
	        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	        text.setText(lure.toString(mContext));
	        // This second call sets the label's final size of 18.
	        text.setTextSize(18);
			
	        // add them to the linear layout
	        layout.addView(i);
	        layout.addView(text);
	        
			// Put the vertical linear layout in the gallery view
	        layout.setOrientation(LinearLayout.VERTICAL);
	        // Cell is THUMBNAIL_WIDTH by THUMBNAIL_WIDTH + 50, i.e. 130x180 pixels, leaving 50
	        // pixels under the image for the label.
	        layout.setLayoutParams(new Gallery.LayoutParams(THUMBNAIL_WIDTH, THUMBNAIL_WIDTH + 50));
			
			return layout;
		}



		
	}

	// Listener for the select button
	private class SelectLureListener implements android.view.View.OnClickListener {
		/**
		 * Applies the lure at the current category and gallery positions as the game's lure,
		 * stores its id under "lureid" and in Global.prefsLureId, then records its selector
		 * position before notifying and closing.
		 */
		public void onClick(View v) {

		// Make the chosen lure the current one
			Global.gameState.lure = mLureObjects.get(mLureTypePosition).get(mColorPosition);
			
			// Save to the preferences
			SharedPreferences settings = mContext.getSharedPreferences(Global.PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("lureid", Global.gameState.lure.getId());
			Global.prefsLureId = Global.gameState.lure.getId();
			// commit writes synchronously, so the id is stored before the ready listener runs.
			editor.commit();
			
			Global.gameState.lure.setSelectorPosition(mColorPosition);

			readyListener.ready();
			SelectLureDialog.this.dismiss();
		}
	}
}
