package com.braterix;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Details of one business: name, image, rating, address, web link and review count from the
 * extras, plus its first reviews fetched from the server. From here the user opens AllReviews,
 * BookingTable or BookAppointment (each hands the extras back when it returns here), or stores the
 * business as a bookmark. OfferbusinesssDetails extends this screen through the protected hooks
 * readextras, initializeviews, showbusiness, putcommonextras and backintent.
 */
public class ItemDetails extends Activity {
	CheckBox leftbt;
	Button rightbt;
	TextView titletext;

	static final int WATING = 1;
	/** How many of the fetched reviews this screen lists; AllReviews shows them all. */
	static final int SHOWN_REVIEWS = 3;

	public ImageLoader imageLoader;

	TextView itemname, itemrating, itemadd1, itemadd2, weblink, reviewcount, noreviews;
	RatingBar itemratingbar;
	ImageView itemimage;
	Button bookmarkbt, readreviewsbt, booktablebt, bookappointmentbt;
	LinearLayout reviewslayout, offerlayout;

	/** The extras, kept so that a fetched business can fill in the ones that were missing. */
	String cat, dt, lt, categ, businessid, businessname, imageurl, itemratings,
			businessadd1, businessadd2, itemlinks, itemreviews, specialnumber;
	/** Parallel lists of the first reviews: index i of each one is the same review. */
	ArrayList<String> allreviewdate, allreviewdesc, allreviewrating;
	/** {cat, review} entries for ReadReviews, sent to AllReviews as readreview_data. */
	JSONArray reviewsummary = new JSONArray();
	boolean bookmarked;
	/** Last image url handed to the loader, so a refresh does not load it again. */
	String shownimage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.itemdetails);
		readextras();
		initializeviews();
		clickevents();
		showbusiness();
		// The reviews from the extras are drawn first. Passing false keeps noreviews hidden until
		// a fetch has actually answered.
		showreviews(false);
		bookmarked = isbookmarked();
		updatebookmarkbt();
		// This runs after showbusiness, so the extras appear at once and fetched fields fill the
		// gaps later.
		loadbusiness();
		// Always fetched, even when the review lists came back in the extras, so they are fresh.
		if (businessid != null) {
			// DisplayReviews shows the WATING dialog until it finishes, whether it succeeds or
			// fails.
			new DisplayReviews(businessid).execute();
		}
		System.gc();
		Runtime.getRuntime().gc();
	}

	/** Reads every extra this screen uses. Missing ones stay null (lists stay empty). */
	protected void readextras() {
		Intent in = getIntent();
		cat = in.getStringExtra("cat");
		dt = in.getStringExtra("dt");
		lt = in.getStringExtra("lt");
		categ = in.getStringExtra("categ");
		businessid = in.getStringExtra("businessid");
		businessname = in.getStringExtra("businessname");
		imageurl = in.getStringExtra("imageurl");
		itemratings = in.getStringExtra("itemratings");
		businessadd1 = in.getStringExtra("businessadd1");
		businessadd2 = in.getStringExtra("businessadd2");
		itemlinks = in.getStringExtra("itemlinks");
		itemreviews = in.getStringExtra("itemreviews");
		specialnumber = in.getStringExtra("specialnumber");
		// The lists are never null, so showreviews, item and putStringArrayListExtra need no null
		// checks.
		allreviewdate = orempty(in.getStringArrayListExtra("allreviewdate"));
		allreviewdesc = orempty(in.getStringArrayListExtra("allreviewdesc"));
		allreviewrating = orempty(in.getStringArrayListExtra("allreviewrating"));
	}

	protected void initializeviews() {
		imageLoader = new ImageLoader(getApplicationContext());
		leftbt = (CheckBox) findViewById(R.id.leftbt);
		leftbt.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		titletext = (TextView) findViewById(R.id.titletext);
		rightbt = (Button) findViewById(R.id.rightbt);
		rightbt.setVisibility(View.INVISIBLE);
		itemname = (TextView) findViewById(R.id.itemname);
		itemimage = (ImageView) findViewById(R.id.itemimage);
		itemrating = (TextView) findViewById(R.id.itemrating);
		itemratingbar = (RatingBar) findViewById(R.id.itemratingbar);
		itemadd1 = (TextView) findViewById(R.id.itemadd1);
		itemadd2 = (TextView) findViewById(R.id.itemadd2);
		weblink = (TextView) findViewById(R.id.itemlinks);
		reviewcount = (TextView) findViewById(R.id.itemreviews);
		noreviews = (TextView) findViewById(R.id.noreviews);
		reviewslayout = (LinearLayout) findViewById(R.id.reviewslayout);
		offerlayout = (LinearLayout) findViewById(R.id.offerlayout);
		bookmarkbt = (Button) findViewById(R.id.bookmarkbt);
		readreviewsbt = (Button) findViewById(R.id.readreviewsbt);
		booktablebt = (Button) findViewById(R.id.booktablebt);
		bookappointmentbt = (Button) findViewById(R.id.bookappointmentbt);
	}

	private void clickevents() {
		leftbt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goback();
			}
		});
		readreviewsbt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openscreen(AllReviews.class);
			}
		});
		booktablebt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openscreen(BookingTable.class);
			}
		});
		bookappointmentbt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openscreen(BookAppointment.class);
			}
		});
		bookmarkbt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				togglebookmark();
			}
		});
	}

	/** Puts the business fields on screen; called again when a fetch fills in missing ones. */
	protected void showbusiness() {
		titletext.setText(orempty(businessname));
		itemname.setText(displayname());
		// A blank or null rating shows as "Rating: -".
		itemrating.setText("Rating: " + (isempty(itemratings) ? "-" : itemratings.trim()));
		itemratingbar.setRating(ratingvalue(itemratings));
		settext(itemadd1, businessadd1);
		settext(itemadd2, businessadd2);
		settext(weblink, itemlinks);
		settext(reviewcount, isempty(itemreviews) ? null : "Reviews: " + itemreviews.trim());
		// DisplayBusiness calls showbusiness again. Comparing with shownimage means only a new or
		// newly filled url is loaded.
		if (imageurl != null && !imageurl.equals(shownimage)) {
			shownimage = imageurl;
			imageLoader.DisplayImage(imageurl, itemimage);
		}
	}

	/** The name as the list rows show it: "Name (12)" when there is a special number. */
	protected String displayname() {
		String name = orempty(businessname);
		if (isempty(specialnumber)) {
			return name;
		}
		return name + " (" + specialnumber.trim() + ")";
	}

	/** Fetches the business by id when the extras lack some of its details. */
	protected void loadbusiness() {
		// A missing field is null, not empty, so an empty string from the extras does not trigger
		// a fetch. Without an id nothing is fetched.
		if (businessid != null && (businessname == null || imageurl == null
				|| itemratings == null || businessadd1 == null || businessadd2 == null
				|| itemlinks == null || itemreviews == null || specialnumber == null)) {
			new DisplayBusiness(businessid).execute();
		}
	}

	/** Lists the first reviews; noreviews shows only once a fetch has found none. */
	private void showreviews(boolean fetched) {
		reviewslayout.removeAllViews();
		// At most SHOWN_REVIEWS rows. For example, 7 fetched reviews give 3 rows and 0 give none.
		int n = Math.min(SHOWN_REVIEWS, allreviewdesc.size());
		for (int i = 0; i < n; i++) {
			LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(0, 8, 0, 8);
			TextView date = new TextView(this);
			date.setText(item(allreviewdate, i));
			RatingBar bar = new RatingBar(this, null, android.R.attr.ratingBarStyleSmall);
			bar.setNumStars(5);
			bar.setStepSize(0.5f);
			bar.setIsIndicator(true);
			// item gives "" past the end of a shorter list, so a missing date or rating shows
			// blank or 0 rather than throwing.
			bar.setRating(ratingvalue(item(allreviewrating, i)));
			TextView text = new TextView(this);
			text.setText(html2text(item(allreviewdesc, i)));
			row.addView(date);
			row.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			row.addView(text);
			reviewslayout.addView(row);
		}
		// A failed fetch passes false, so a connection error is never shown as "no reviews".
		noreviews.setVisibility(fetched && n == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Extras for AllReviews, BookingTable and BookAppointment: everything they hand back when they
	 * return here, and for AllReviews the review summary it passes on to ReadReviews.
	 */
	protected void putcommonextras(Intent tt, Class<?> target) {
		tt.putExtra("businessid", businessid);
		tt.putExtra("businessname", businessname);
		tt.putExtra("imageurl", imageurl);
		tt.putExtra("itemratings", itemratings);
		tt.putExtra("businessadd1", businessadd1);
		tt.putExtra("businessadd2", businessadd2);
		tt.putExtra("itemlinks", itemlinks);
		tt.putExtra("itemreviews", itemreviews);
		tt.putExtra("cat", cat);
		tt.putExtra("lt", lt);
		tt.putExtra("categ", categ);
		tt.putExtra("dt", dt);
		tt.putStringArrayListExtra("allreviewdate", allreviewdate);
		tt.putStringArrayListExtra("allreviewdesc", allreviewdesc);
		tt.putStringArrayListExtra("allreviewrating", allreviewrating);
		// Only AllReviews gets readreview_data, and only when the summary has entries. Otherwise
		// the extra is absent, not empty.
		if (target == AllReviews.class && reviewsummary.length() > 0) {
			tt.putExtra("readreview_data", reviewsummary.toString());
		}
	}

	/** Replaces this screen with AllReviews, BookingTable or BookAppointment. */
	protected void openscreen(Class<?> target) {
		System.gc();
		Runtime.getRuntime().gc();
		Intent tt = new Intent(this, target);
		putcommonextras(tt, target);
		startActivity(tt);
		// This screen is finished rather than kept. The target rebuilds it from the extras it
		// hands back.
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/** Where back goes: the list this business was opened from, by "cat". */
	protected Intent backintent() {
		// An unknown or null cat falls back to the restaurant list.
		Class<?> target = RestaurantActivity.class;
		if ("bar".equals(cat)) {
			target = BarActivity.class;
		} else if ("club".equals(cat)) {
			target = ClubActivity.class;
		} else if ("hotel".equals(cat)) {
			target = HotelActivity.class;
		} else if ("spas".equals(cat)) {
			target = SpasActivity.class;
		} else if ("bookmark".equals(cat)) {
			target = BookmarkActivity.class;
		} else if ("search".equals(cat)) {
			target = RestaurantSearchActivity.class;
		}
		Intent tt = new Intent(this, target);
		if (target == RestaurantSearchActivity.class) {
			// The search screen cannot do without a category.
			tt.putExtra("categ", categ == null ? "rest" : categ);
			tt.putExtra("lt", lt);
		}
		// dt is only added when present, so the target sees it as absent rather than null.
		if (dt != null) {
			tt.putExtra("dt", dt);
		}
		return tt;
	}

	private void goback() {
		System.gc();
		Runtime.getRuntime().gc();
		startActivity(backintent());
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onBackPressed() {
		goback();
	}

	private boolean isbookmarked() {
		if (businessid == null) {
			return false;
		}
		GtaTables db = new GtaTables(this);
		db.open();
		boolean found = false;
		Cursor c = db.businessidarray();
		if (c != null) {
			if (c.getCount() > 0) {
				// The current row is read before moveToNext, and the loop stops at the first
				// match.
				do {
					found = businessid.equals(c.getString(0));
				} while (!found && c.moveToNext());
			}
			c.close();
		}
		db.close();
		return found;
	}

	private void togglebookmark() {
		if (businessid == null) {
			return;
		}
		GtaTables db = new GtaTables(this);
		db.open();
		if (bookmarked) {
			db.deleteBusiness(businessid);
			Utils.showSToast(this, "Bookmark removed");
		} else {
			db.addbusinessid(businessid);
			Utils.showSToast(this, "Added to bookmarks");
		}
		db.close();
		// The flag flips only after the database call returns, so the label follows the stored
		// state.
		bookmarked = !bookmarked;
		updatebookmarkbt();
	}

	private void updatebookmarkbt() {
		bookmarkbt.setText(bookmarked ? "Remove bookmark" : "Add to bookmarks");
		// Without an id togglebookmark does nothing, so the button is disabled.
		bookmarkbt.setEnabled(businessid != null);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;
		switch (id) {
		case WATING:
			// An indeterminate dialog. onPostExecute removes it with removeDialog.
			dialog = ProgressDialog.show(this, "GTA", "Retrieving data...", true);
			break;
		}
		return dialog;
	}

	/** First page of the business's reviews, newest first; also builds the review summary. */
	private class DisplayReviews extends AsyncTask<Void, Integer, String> {
		String id;

		DisplayReviews(String id) {
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(WATING);
		}

		@Override
		protected String doInBackground(Void... params) {
			return SimpleHTTPConnection.sendByGET(
					"http://www.listings.example/mobile/review.php?id=" + id + "&page=1");
		}

		@Override
		protected void onPostExecute(String result) {
			ArrayList<String> dates = new ArrayList<String>();
			ArrayList<String> descs = new ArrayList<String>();
			ArrayList<String> ratings = new ArrayList<String>();
			JSONArray summary = new JSONArray();
			boolean fetched = false;
			try {
				// A null result becomes "", and SimpleHTTPConnection.ERROR is not JSON either.
				// Both throw JSONException and end in the catch.
				JSONArray data = new JSONObject(orempty(result)).getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					// Entries without a "reviews" array are skipped rather than failing the parse.
					JSONArray reviews = data.getJSONObject(i).optJSONArray("reviews");
					for (int j = 0; reviews != null && j < reviews.length(); j++) {
						JSONObject review = reviews.getJSONObject(j);
						dates.add(field(review, "review_date"));
						descs.add(field(review, "review_desc"));
						ratings.add(field(review, "rating"));
						String name = field(review, "fname").trim();
						summary.put(new JSONObject()
								.put("cat", name.length() == 0 ? "Guest" : name)
								.put("review", html2text(field(review, "review_desc"))));
					}
				}
				// This is set only after every entry parsed. One bad review discards the whole
				// fetch, and the old lists stay.
				fetched = true;
			} catch (JSONException e) {
				// Connection error or bad answer: keep whatever the extras gave.
				e.printStackTrace();
			}
			if (fetched) {
				allreviewdate = dates;
				allreviewdesc = descs;
				allreviewrating = ratings;
				reviewsummary = summary;
			}
			showreviews(fetched);
			removeDialog(WATING);
		}
	}

	/** Fetches the business by id and fills in the details the extras did not carry. */
	private class DisplayBusiness extends AsyncTask<Void, Integer, String> {
		String id;

		DisplayBusiness(String id) {
			this.id = id;
		}

		@Override
		protected String doInBackground(Void... params) {
			return SimpleHTTPConnection.sendByGET(
					"http://www.listings.example/mobile/restaurants.php?id=" + id
							+ "&limit=10&page=1");
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONArray data = new JSONObject(orempty(result)).getJSONArray("data");
				JSONObject found = null;
				// The entry whose business_id matches wins. Otherwise the first entry is used, and
				// an empty data array changes nothing.
				for (int i = 0; i < data.length() && found == null; i++) {
					if (id.equals(field(data.getJSONObject(i), "business_id"))) {
						found = data.getJSONObject(i);
					}
				}
				if (found == null && data.length() > 0) {
					found = data.getJSONObject(0);
				}
				if (found == null) {
					return;
				}
				// fill keeps every value the extras carried. Only null fields take the fetched
				// one.
				businessname = fill(businessname, found, "business_name");
				itemratings = fill(itemratings, found, "rating");
				businessadd1 = fill(businessadd1, found, "business_add1");
				businessadd2 = fill(businessadd2, found, "business_add2");
				itemlinks = fill(itemlinks, found, "business_web");
				itemreviews = fill(itemreviews, found, "reviews_num");
				specialnumber = fill(specialnumber, found, "special_number");
				if (imageurl == null && !found.isNull("photo_url")) {
					// For example, photo_url "abc" gives ".../images/business/b_abc_195x180".
					imageurl = "http://www.listings.example/hospitality/images/business/b_"
							+ found.getString("photo_url") + "_195x180";
				}
				showbusiness();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** Parses the HTML of a review and keeps only its text, as AllReviews does. */
	public static String html2text(String html) {
		return html == null ? "" : Jsoup.parse(html).text();
	}

	static float ratingvalue(String rating) {
		try {
			// A null rating throws NullPointerException, which is caught like a bad number. For
			// example, " 4.5" gives 4.5 and "n/a" gives 0.
			return Float.parseFloat(rating.trim());
		} catch (Exception e) {
			return 0f;
		}
	}

	static void settext(TextView view, String text) {
		view.setText(orempty(text));
		// Null, empty or whitespace-only text hides the view entirely.
		view.setVisibility(isempty(text) ? View.GONE : View.VISIBLE);
	}

	static String fill(String current, JSONObject o, String key) {
		// For example, current "Main St" stays. A null current with key value "12" becomes "12". A
		// null current with a missing or JSON null key stays null.
		return current != null || o.isNull(key) ? current : o.optString(key);
	}

	static String field(JSONObject o, String key) {
		// isNull is true for a missing key and for JSON null, so neither reaches optString. Both
		// give "".
		return o.isNull(key) ? "" : o.optString(key);
	}

	static String item(ArrayList<String> list, int i) {
		// Out-of-range indexes and null entries both give "".
		return i < list.size() && list.get(i) != null ? list.get(i) : "";
	}

	static boolean isempty(String s) {
		// Whitespace-only strings count as empty.
		return s == null || s.trim().length() == 0;
	}

	static String orempty(String s) {
		return s == null ? "" : s;
	}

	static ArrayList<String> orempty(ArrayList<String> list) {
		return list == null ? new ArrayList<String>() : list;
	}
}
