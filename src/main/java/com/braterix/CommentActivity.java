/*
 * Shows an "Add Comment" screen from commentdialoglayout, with the shared title bar's right button
 * and left checkbox hidden. Submit reads none of the inputs; it only closes the screen and returns
 * to whichever activity opened it.
 */
package com.braterix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class CommentActivity extends Activity {

	Button dialogsubmit;

	TextView titletext;

	Button rightbt;

	CheckBox leftbt;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commentdialoglayout);
		initializeviews();
		clickevents();
		System.gc();
		Runtime.getRuntime().gc();

	}

	private void clickevents() {
		dialogsubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}



	private void initializeviews() {
		titletext = (TextView)findViewById(R.id.titletext);
		titletext.setText("Add Comment");
		rightbt = (Button)findViewById(R.id.rightbt);
		// GONE rather than INVISIBLE, so the hidden title-bar controls also take no layout space.
		rightbt.setVisibility(Button.GONE);
		leftbt = (CheckBox)findViewById(R.id.leftbt);
		leftbt.setVisibility(CheckBox.GONE);
		dialogsubmit = (Button)findViewById(R.id.dialogsubmit);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
