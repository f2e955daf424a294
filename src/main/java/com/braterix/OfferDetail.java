/*
 * Shows one offer from the extras MainActivity put in the Intent: the name as title, phone, time,
 * address, a description with clickable links, and the image loaded through ImageLoader. Back,
 * from the header button or the system key, starts MainActivity again with the page and
 * specialnumber extras so that it reloads the same pages. Tapping the image passes the same extras
 * on to OfferbusinesssDetails. Each navigation finishes this activity.
 */
package com.braterix;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class OfferDetail extends Activity {
	CheckBox leftbt;
	Button rightbt;
	TextView titletext;
	
	private static final int WATING = 1;
	
	public ImageLoader imageLoader;
	
	TextView itemname, itemaddarea, itemaddstreet,
			itemtel, reviewcount, itemratinginfovalue,itemaddress;
	ImageView itemimage;
	
	TextView submittime,itemdes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.offerlayout1);
		initializeviews();
		viewvisibility();
		clickevents();
		titletext.setText(getIntent().getStringExtra("businessname"));
		itemtel.setText(getIntent().getStringExtra("itemtel"));
		submittime.setText(getIntent().getStringExtra("itemtime"));
		itemaddress.setText(getIntent().getStringExtra("offeradd"));
		itemdes.setText(getIntent().getStringExtra("offerdescription"));
		// Without LinkMovementMethod, links in the description text would not respond to taps.
		itemdes.setMovementMethod(LinkMovementMethod.getInstance());
		imageLoader.DisplayImage(getIntent().getStringExtra("imageurl"),
				itemimage);
		System.gc();
		Runtime.getRuntime().gc();
	}

	
	private void viewvisibility() {
		rightbt.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the progress dialog for WATING; other ids yield null.
		ProgressDialog dialog = null;
		switch (id) {
		case WATING:
			dialog = ProgressDialog.show(this, "GTA", "Retrieving data...",
					true);
			break;
		}
		return dialog;
	}

	
	private void clickevents() {
		leftbt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				OfferDetail.this.finish();
				Intent tt=new Intent(OfferDetail.this,MainActivity.class);
				// The page extra goes back as received; MainActivity parses it with
				// Integer.parseInt, so it must be numeric or absent.
				tt.putExtra("page",getIntent().getStringExtra("page"));
				tt.putExtra("specialnumber",getIntent().getStringExtra("specialnumber"));
				startActivity(tt);
				OfferDetail.this.finish();
				OfferDetail.this.overridePendingTransition(
						R.anim.push_right_in, R.anim.push_right_out);
			}
		});

		// Opens the business details screen, forwarding every extra this screen received except
		// page.
		itemimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				OfferDetail.this.finish();
				Intent tt = new Intent(OfferDetail.this,
						OfferbusinesssDetails.class);
				tt.putExtra("businessid",
						getIntent().getStringExtra("businessid"));
				tt.putExtra("businessname",
						getIntent().getStringExtra("businessname"));
				tt.putExtra("itemtel", getIntent().getStringExtra("itemtel"));
				tt.putExtra("itemtime",
						getIntent().getStringExtra("itemtime"));
				tt.putExtra("offeradd", getIntent().getStringExtra("offeradd"));
				tt.putExtra("offerdescription",
						getIntent().getStringExtra("offerdescription"));
				tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
				tt.putExtra("specialnumber",getIntent().getStringExtra("specialnumber"));
				startActivity(tt);
				OfferDetail.this.finish();
				OfferDetail.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});

	}

	private void initializeviews() {
		// Must be created here because onCreate uses imageLoader right after initializeviews
		// returns.
		imageLoader = new ImageLoader(getApplicationContext());
		leftbt = (CheckBox) findViewById(R.id.leftbt);
		titletext = (TextView) findViewById(R.id.titletext);
		leftbt.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.back));
		itemimage = (ImageView) findViewById(R.id.itemimage);
		rightbt = (Button) findViewById(R.id.rightbt);
		itemtel = (TextView) findViewById(R.id.itemtel);
		submittime=(TextView)findViewById(R.id.submittime);
		itemaddress=(TextView)findViewById(R.id.itemaddress);
		itemdes=(TextView)findViewById(R.id.itemdes);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.gc();
		Runtime.getRuntime().gc();
		Intent tt=new Intent(this,MainActivity.class);
		// Mirrors the header back button so that both routes return to the same list pages.
		tt.putExtra("page",getIntent().getStringExtra("page"));
		tt.putExtra("specialnumber",getIntent().getStringExtra("specialnumber"));
		startActivity(tt);
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
