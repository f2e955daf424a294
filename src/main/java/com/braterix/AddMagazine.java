/*
 * Shows a title-less screen whose web view loads a remote magazine page, with JavaScript, plugins
 * and file access switched on, under a bar titled MAGAZINE whose right button is hidden. onCreate
 * finds the views first, then applies settings, then attaches listeners, because the later steps
 * use the fields the first one fills.
 */
package com.braterix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class AddMagazine extends Activity {

	CheckBox back;

	WebView addmag;

	Button rightbt;

	TextView titletext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addmagazine);
		initializeviews();
		seetingvalues();
		clickevents();

	}

	private void clickevents() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent tt = new Intent(AddMagazine.this, Categories.class);
				startActivity(tt);
				finish();

			}
		});

	}

	private void seetingvalues() {
		titletext.setText("MAGAZINE");

		addmag.getSettings().setJavaScriptEnabled(true);

		addmag.getSettings().setPluginsEnabled(true);
		addmag.getSettings().setAllowFileAccess(true);
		addmag.loadUrl("http://www.listings-portal.example/mobile/magazine.php");

	}

	private void initializeviews() {
		back = (CheckBox) findViewById(R.id.leftbt);
		addmag = (WebView) findViewById(R.id.addmag);
		rightbt = (Button) findViewById(R.id.rightbt);
		rightbt.setVisibility(View.INVISIBLE);
		titletext = (TextView) findViewById(R.id.titletext);
	}

	/**
	 * The back key and the left control both start Categories and then finish this activity, so it
	 * is not left on the stack behind the new screen.
	 */
	public void onBackPressed() {
		Intent tt = new Intent(AddMagazine.this, Categories.class);
		startActivity(tt);
		finish();
	}
}
