/*
 * Shows the how-to-play text full screen with no title bar, in the same pixel font that GameOver
 * uses. Its Back button only finishes the activity, which returns to whichever screen started it.
 */
package com.zalterel.harrijasotzea;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Tells how to play; its Back button closes it.
 */
public class HelpActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Has to run before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_help);
		TextView textView = findViewById(R.id.textView1);
		Typeface typeFace = ResourcesCompat
				.getFont(HelpActivity.this, R.font.oldgamefatty);
		textView.setTypeface(typeFace);

		Button btn = findViewById(R.id.back);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the back button is registered with this listener; any other view id does nothing.
		if (view.getId() == R.id.back) {
			this.finish();
		}
	}
}
