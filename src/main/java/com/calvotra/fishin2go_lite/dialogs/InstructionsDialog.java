/*
 * Shows the bundled HTML instructions page in a WebView inside a dialog sized from the game
 * canvas.
 */
package com.calvotra.fishin2go_lite.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;

public class InstructionsDialog extends Dialog {

	Button mBackButton;
	private Context mContext;

	public InstructionsDialog(Context context) {
		super(context);
	}
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this.getContext();
		setContentView(R.layout.instructions);
		this.setTitle("Game Instructions");

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Same sizing as the other dialogs: full canvas width and canvas height minus 40.
		params.width = Global.CANVAS_WIDTH;
		params.height = Global.CANVAS_HEIGHT-40;
		getWindow().setAttributes(params);

		WebView wv = (WebView) findViewById(R.id.wv_instructions);
		wv.loadUrl("file:///android_asset/instructions.html");
	}
	
}
