/*
 * Builds a fullscreen screen with no title bar that lists five ranked entries from the shared
 * preferences file named by MainActivity.CONF_NAME, and closes when the back button is pressed.
 * onCreate puts every row into one tab-separated string and shows it in a single TextView in the
 * oldgamefatty font.
 */
package com.zalterel.harrijasotzea;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class RankActivity extends Activity implements View.OnClickListener {
	/**
	 * Name part of the default entry, used when a rank key is absent.
	 */
	protected static final String YOU_NAME = "YOU";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Window features must be requested before setContentView or Android throws, so this call
		// comes before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_rank);
		SharedPreferences record = getSharedPreferences(MainActivity.CONF_NAME, Context.MODE_PRIVATE);
		String txt = "RANK\tSCORE\tNAME";
		// Each stored value must hold a name and a score joined by an underscore: split index 1
		// fills the score column and index 0 the name. An absent key falls back to YOU_21, which
		// shows score 21 and name YOU.
		txt += "\n1ST  \t  " + record.getString("record1", YOU_NAME + "_21").split("_")[1] + "\t  "
				+ record.getString("record1", YOU_NAME + "_21").split("_")[0];
		txt += "\n2ND  \t  " + record.getString("record2", YOU_NAME + "_21").split("_")[1] + "\t  "
				+ record.getString("record2", YOU_NAME + "_21").split("_")[0];
		txt += "\n3RD  \t  " + record.getString("record3", YOU_NAME + "_21").split("_")[1] + "\t  "
				+ record.getString("record3", YOU_NAME + "_21").split("_")[0];
		txt += "\n4TH  \t  " + record.getString("record4", YOU_NAME + "_21").split("_")[1] + "\t  "
				+ record.getString("record4", YOU_NAME + "_21").split("_")[0];
		txt += "\n5TH  \t  " + record.getString("record5", YOU_NAME + "_21").split("_")[1] + "\t  "
				+ record.getString("record5", YOU_NAME + "_21").split("_")[0];

		TextView textView = findViewById(R.id.textView1);
		Typeface typeFace = ResourcesCompat
				.getFont(RankActivity.this, R.font.oldgamefatty);
		textView.setTypeface(typeFace);
		textView.setText(txt);

		Button btn = findViewById(R.id.back);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back) {
			this.finish();
		}
	}
}
