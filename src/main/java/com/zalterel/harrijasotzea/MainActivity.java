/*
 * Title screen: it sets up a full-screen window, seeds the score table on first run and wires
 * three buttons to the help, ranking and game screens. The preferences file named by CONF_NAME is
 * also read and written by GameDisplay for "record1".
 */
package com.zalterel.harrijasotzea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {
	protected static final String CONF_NAME = "Harrijasotzea.min";

	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Must be requested before setContentView on the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.activity_main);
    	initializeValues();
        TextView aTitle = this.findViewById(R.id.textView2);
		Typeface aTypeFace = ResourcesCompat.getFont(this, R.font.oldgamefatty);
    	aTitle.setTypeface(aTypeFace);
        this.findViewById(R.id.help).setOnClickListener(this);
        this.findViewById(R.id.rank).setOnClickListener(this);
        this.findViewById(R.id.start).setOnClickListener(this);
    }

	@Override
	public void onClick(View view) {
		Intent aButton;
		switch (view.getId()) {
			case R.id.help:
				aButton = new Intent(this, HelpActivity.class);
				startActivity(aButton);
				break;
			case R.id.rank:
				aButton = new Intent(this, RankActivity.class);
				startActivity(aButton);
				break;
			// The game starts without extras, so GameDisplay plays level 0 with score 0; this
			// screen finishes, so back does not return to it.
			case R.id.start:
				aButton = new Intent(this, GameDisplay.class);
				startActivity(aButton);
				finish();
				break;
		}
	}

	private void initializeValues() {
		SharedPreferences aPlayerConf = 
				getSharedPreferences(MainActivity.CONF_NAME, Context.MODE_PRIVATE);
		String aID = aPlayerConf.getString("ID", null);
		// Defaults are written only when no ID is stored or it is empty; storing an ID makes later
		// launches skip this. Records use "name_score", which GameDisplay splits on "_":
		// "HAWK_021" parses to 21.
		if (aID==null || aID.length()==0) {
			SharedPreferences.Editor editor = aPlayerConf.edit();
			aID = CONF_NAME;
			editor.putString("ID", aID);
			editor.putString("record5", "BEAR_015");
			editor.putString("record4", "WOLF_017");
			editor.putString("record3", "LYNX_020");
			editor.putString("record2", "HAWK_020");
			editor.putString("record1", "HAWK_021");
			// commit writes synchronously, so the defaults are saved before the buttons can be
			// used.
			editor.commit();
			
		}
	
	}

}
