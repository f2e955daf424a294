/*
 * Shows the app's main category menu and sends the user to one section per tap. onCreate inflates
 * the mainscreen layout without a title bar, then initializeviews binds the tile views, then
 * clickevents attaches one handler to each. That order is required: the handlers are set on fields
 * that initializeviews fills, and any still unset would throw a NullPointerException. Each handler
 * starts its destination activity and finishes this menu, so it leaves the back stack. Screens
 * such as ExperienceActivity reopen Categories themselves when going back.
 */
package com.braterix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class Categories extends Activity {

	/**
	 * The nine tappable tiles; each is looked up once in initializeviews and given exactly one
	 * navigation handler in clickevents.
	 */
	LinearLayout sploffers,restaurants,barslounges,clubs,hotels,spas,experience,bookmarks,magazine;

	WebView addmag;;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainscreen);
		initializeviews();
		clickevents();
		// Explicit collection requests; the runtime treats them as hints and may ignore them.
		System.gc();
		Runtime.getRuntime().gc();
	}

	private void clickevents() {
		// The first eight handlers share one pattern: request collection, start their activity,
		// apply the push-left slide, then finish this menu.
		sploffers.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				Intent tt=new Intent(Categories.this,MainActivity.class);
				startActivity(tt);
				// Called right after startActivity so the slide applies to this particular
				// transition rather than the default one.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		restaurants.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				Intent tt=new Intent(Categories.this,RestaurantActivity.class);
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		barslounges.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				Intent tt=new Intent(Categories.this,BarActivity.class);
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		clubs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				Intent tt=new Intent(Categories.this,ClubActivity.class);
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		hotels.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				Intent tt=new Intent(Categories.this,HotelActivity.class);
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		spas.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				Intent tt=new Intent(Categories.this,SpasActivity.class);
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		experience.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				Intent tt=new Intent(Categories.this,ExperienceActivity.class);
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		bookmarks.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				Intent tt=new Intent(Categories.this,BookmarkActivity.class);
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		// Unlike the other tiles, this handler requests no collection and sets no transition, so
		// the platform's default animation is used.
		magazine.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent tt=new Intent(Categories.this,AddMagazine.class);
				startActivity(tt);
				finish();
			}
		});

	}

	/**
	 * The casts assume these ids are LinearLayouts in mainscreen; a type mismatch throws
	 * ClassCastException at launch, and a missing id leaves the field null.
	 */
	private void initializeviews() {
		sploffers = (LinearLayout)findViewById(R.id.sploffers);
		restaurants = (LinearLayout)findViewById(R.id.restaurants);
		barslounges = (LinearLayout)findViewById(R.id.barslounges);
		clubs = (LinearLayout)findViewById(R.id.clubs);
		hotels = (LinearLayout)findViewById(R.id.hotels);
		spas = (LinearLayout)findViewById(R.id.spas);
		experience = (LinearLayout)findViewById(R.id.experience);
		bookmarks = (LinearLayout)findViewById(R.id.bookmarks);
		magazine = (LinearLayout)findViewById(R.id.magazine);

		addmag = (WebView)findViewById(R.id.addmag);

	}

	/**
	 * Finishes when Android reports that the user chose to leave, for example with the Home key,
	 * so coming back to the app never resumes this instance.
	 */
	@Override
	public void onUserLeaveHint() {
		System.gc();
		Runtime.getRuntime().gc();
		finish();
	}

}
