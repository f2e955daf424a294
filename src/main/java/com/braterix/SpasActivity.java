/*
 * Shows a pull-to-refresh list of businesses for one category, fixed as cat=5 in every browse
 * request, with a spinner of its subcategories and a search box that hands off to another screen.
 * onCreate sets up views and listeners, then DisplayDataInSpinner fills the spinner. Choosing
 * "None", pulling to refresh or pressing the load-more footer starts a DisplayItemdetails task,
 * which appends parsed rows to index-aligned parallel string lists and rebinds a ListAdapter over
 * them. Choosing a subcategory loads it whole through the same task. The static page counters and
 * the s flag are shared by the tasks and listeners, and isSelectedByPull keeps a task's own reset
 * of the spinner from starting a second load.
 */
package com.braterix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpasActivity extends Activity {

	/**
	 * Inner ListView of the pull-to-refresh widget; the footer button, divider and scroll settings
	 * are applied to it, not to the wrapper.
	 */
	ListView actualListView;

	/**
	 * Pull-to-refresh wrapper whose adapter is replaced on every load and whose refresh indicator
	 * is ended by onRefreshComplete in both result branches.
	 */
	PullToRefreshListView homeitemslist;
	TextView titletext;
	CheckBox leftbt;
	/**
	 * rightbt is hidden by viewvisibility, and btnLoadMore becomes the list footer that requests
	 * the next page.
	 */
	Button rightbt, btnLoadMore, loadmore;
	ImageView searchbtn;
	/**
	 * seachkey holds the search text, prefilled from the "dt" extra; locations holds the city or
	 * postal code sent with searches.
	 */
	EditText seachkey, locations;
	String zipCode;
	/**
	 * Shared by every ListAdapter row to fetch business images; onCreate clears its cache when the
	 * screen opens.
	 */
	public ImageLoader imageLoader;
	// s == 1 once a search was started; "load more" then pages the search results
	static int page = 1, page1 = 10, s = 0, limit = 1;
	private static final String TAG = "Debug";
	/**
	 * Dialog ids handled by onCreateDialog; both build the same indeterminate progress dialog.
	 */
	private static final int WATING1 = 1, WATING2 = 2;

	/**
	 * Set when a load has already been started outside onItemSelected, so the next spinner
	 * callback only clears it instead of starting another request.
	 */
	private boolean isSelectedByPull = false;
	LinearLayout headerlayout, headerlayoutblank, searchlayout;
	Spinner spin_category;

	String[] items = { "HOME", "RESTAURANTS", "BARS AND LOUNGES", "CLUBS",
			"HOTELS", "SPAS", "EXPERIENCE & TELL" };
	private Boolean flag = false;
	/**
	 * Parallel spinner lists: index 0 is "None" and each later index pairs a subcategory id with
	 * its name, so a spinner position indexes straight into arrayForSpinnerID.
	 */
	ArrayList<String> arrayForSpinnerID = new ArrayList<String>();
	ArrayList<String> arrayForSpinnerNAME = new ArrayList<String>();

	/**
	 * Browse-result columns: each parsed row adds one entry to every list in the same order, and
	 * all are cleared together, so one index names one business across them.
	 */
	ArrayList<String> businessid = new ArrayList<String>();
	ArrayList<String> businessname = new ArrayList<String>();
	ArrayList<String> businessadd1 = new ArrayList<String>();
	ArrayList<String> businessadd2 = new ArrayList<String>();

	ArrayList<String> itemcategory = new ArrayList<String>();
	ArrayList<String> itemrating = new ArrayList<String>();

	ArrayList<String> businessimage = new ArrayList<String>();
	ArrayList<String> itemlinks = new ArrayList<String>();
	ArrayList<String> itemreviews = new ArrayList<String>();

	ArrayList<String> catname = new ArrayList<String>();

	/**
	 * Search-result columns filled by DisplaySearchItembyname; they are cleared before each search
	 * request, so every search replaces the previous results.
	 */
	ArrayList<String> subcatname = new ArrayList<String>();
	ArrayList<String> stbusinessid = new ArrayList<String>();
	ArrayList<String> stbusinessname = new ArrayList<String>();
	ArrayList<String> stbusinessadd1 = new ArrayList<String>();
	ArrayList<String> stbusinessadd2 = new ArrayList<String>();

	ArrayList<String> stitemcategory = new ArrayList<String>();
	ArrayList<String> stitemrating = new ArrayList<String>();

	ArrayList<String> stbusinessimage = new ArrayList<String>();
	ArrayList<String> stitemlinks = new ArrayList<String>();
	ArrayList<String> stitemreviews = new ArrayList<String>();

	ArrayList<String> stcatname = new ArrayList<String>();

	ArrayList<String> stsubcatname = new ArrayList<String>();
	/**
	 * Browse-only column shown by ListAdapter in parentheses after the business name; a blank
	 * value shows the name alone.
	 */
	ArrayList<String> specialnumber = new ArrayList<String>();

	/**
	 * Hint label under the search field showing example input.
	 */
	TextView egs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// Views are looked up first because viewvisibility and clickevents use the fields that
		// initializeviews assigns.
		initializeviews();
		viewvisibility();
		clickevents();

		// A new loader with an emptied cache, so images are fetched again for this screen.
		imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.clearCache();

		// The counters are static and outlive earlier instances, so each new screen restarts at
		// page 1 with a search limit of 10.
		page = 1;
		page1 = 10;

		System.gc();
		Runtime.getRuntime().gc();

		// A search text carried in the "dt" extra is restored into the field; without it the field
		// starts empty.
		if (getIntent().getStringExtra("dt") != null) {
			seachkey.setText(getIntent().getStringExtra("dt"));
		} else {
			seachkey.setText("");
		}

		// Only the subcategory list is requested here; the first page of rows follows once the
		// spinner reports its first entry.
		if (isNetworkAvailable())
			new DisplayDataInSpinner().execute();
		else
			Toast.makeText(this, "No Internet Connectivity", Toast.LENGTH_SHORT)
					.show();
	}

	/**
	 * True only when an active network exists and reports itself connected; every load checks this
	 * first and shows a toast otherwise.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Non-cancelable notice whose Ok button just closes it.
	 */
	protected void alertbox1() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setMessage("No Internet Connecctivity")
				.setCancelable(false).setTitle("Internet Status")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		// create alert dialog
		AlertDialog alert = alertDialogBuilder.create();
		// show it
		alert.show();
	}

	/**
	 * Reads whether the GPS provider is enabled in the secure location settings.
	 */
	private Boolean displayGpsStatus() {
		ContentResolver contentResolver = getBaseContext()
				.getContentResolver();
		boolean gpsStatus = Settings.Secure.isLocationProviderEnabled(
				contentResolver, LocationManager.GPS_PROVIDER);
		if (gpsStatus) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Offers to open the system location settings; Cancel just closes the dialog.
	 */
	protected void alertbox() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setMessage("Your Device's GPS is Disable")
				.setCancelable(false).setTitle("Gps Status")
				.setPositiveButton("Gps On", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent myIntent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(myIntent);

						 dialog.cancel();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						dialog.cancel();
					}
				});
		// create alert dialog
		AlertDialog alert = alertDialogBuilder.create();
		// show it
		alert.show();

	}

	private void clickevents() {

		// Back control: hides the keyboard for both text fields, resets paging, opens Categories
		// and finishes this screen.
		leftbt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();

				InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm1.hideSoftInputFromWindow(locations.getWindowToken(), 0);

				page = 1;
				page1 = 10;
				Utils.goToPage(SpasActivity.this, Categories.class, null);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				finish();
			}
		});

		searchbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets s to 1 so that later load-more presses on this screen page search results,
				// then passes category "spas", the search text and the location to the search
				// screen.
				page1 = 10;
				s = 1;

				System.gc();
				Runtime.getRuntime().gc();

				InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm2.hideSoftInputFromWindow(locations.getWindowToken(), 0);

				Intent tt = new Intent(SpasActivity.this, RestaurantSearchActivity.class);
				tt.putExtra("categ", "spas");
				tt.putExtra("dt", seachkey.getText().toString());
				tt.putExtra("lt", locations.getText().toString());
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

	}

	private void viewvisibility() {
		rightbt.setVisibility(View.INVISIBLE);

	}

	private void initializeviews() {
		homeitemslist = (PullToRefreshListView) findViewById(R.id.homeitemslist);
		spin_category = (Spinner) findViewById(R.id.spin_category);

		loadmore = new Button(this);

		leftbt = (CheckBox) findViewById(R.id.leftbt);
		leftbt.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.back));
		rightbt = (Button) findViewById(R.id.rightbt);
		titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("SPAS");

		headerlayout = (LinearLayout) findViewById(R.id.headerlayout);

		// The footer is created and attached before any adapter is set, which older ListView
		// versions require.
		btnLoadMore = new Button(this);
		btnLoadMore.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.loadmore));

		emptytv = (TextView) findViewById(R.id.empty_tv);

		// getRefreshableView returns the wrapped ListView, the one that takes the footer and
		// context menu.
		actualListView = homeitemslist.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.addFooterView(btnLoadMore);

		actualListView.setSmoothScrollbarEnabled(false);
		actualListView.setFastScrollEnabled(true);
		actualListView.setScrollingCacheEnabled(false);

		seachkey = (EditText) findViewById(R.id.seachkey);
		locations = (EditText) findViewById(R.id.locations);

		searchbtn = (ImageView) findViewById(R.id.searchbtn);

		egs = (TextView) findViewById(R.id.egs);
		egs.setText("e.g. test spa, etc");

		searchlayout = (LinearLayout) findViewById(R.id.searchlayout);
		searchlayout.setVisibility(View.VISIBLE);

		spin_category.setPrompt("Select Option");
		spin_category.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Position 0 is "None", meaning the whole category; any other position is a
			// subcategory whose id sits at the same index of arrayForSpinnerID.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				System.gc();
				Runtime.getRuntime().gc();

				// A subcategory replaces the list, so every browse column is emptied first to keep
				// indexes aligned.
				if (pos != 0) {
					businessid.clear();
					businessname.clear();
					itemcategory.clear();
					businessadd1.clear();
					businessadd2.clear();
					businessimage.clear();
					itemrating.clear();
					itemlinks.clear();
					itemreviews.clear();
					catname.clear();
					subcatname.clear();
					specialnumber.clear();

					// The url constructor sets the flag to true, which is why it is cleared right
					// after the task starts.
					if (!isSelectedByPull) {
						if (isNetworkAvailable())
							new DisplayItemdetails(
									"http://www.cityguide.example/mobile/restaurants.php?"
											+ "subcat="
											+ arrayForSpinnerID.get(pos), true)
									.execute();
						else
							Toast.makeText(SpasActivity.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
						isSelectedByPull = false;
					}
				} else if (isSelectedByPull) {
					// A paged task moved the spinner back to "None" and is loading already.
					isSelectedByPull = false;
				} else {
					// The user chose "None": the category is reloaded from page 1 with the
					// counters reset.
					businessid.clear();
					businessname.clear();
					itemcategory.clear();
					businessadd1.clear();
					businessadd2.clear();
					businessimage.clear();
					itemrating.clear();
					itemlinks.clear();
					itemreviews.clear();
					catname.clear();
					subcatname.clear();
					specialnumber.clear();

					// Resetting here keeps a later load-more press from asking for page 3 of a
					// list that now holds only page 1.
					page = 1;
					page1 = 10;

					if (isNetworkAvailable())
						new DisplayItemdetails(1, 0).execute();
					else
						Toast.makeText(SpasActivity.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// Set a listener to be invoked when the list should be refreshed.
		homeitemslist.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				System.gc();
				Runtime.getRuntime().gc();

				// A pull reloads from scratch, so every browse column is emptied before page 1 is
				// requested.
				businessid.clear();
				businessname.clear();
				itemcategory.clear();
				businessadd1.clear();
				businessadd2.clear();
				businessimage.clear();
				itemrating.clear();
				itemlinks.clear();
				itemreviews.clear();
				catname.clear();
				subcatname.clear();
				specialnumber.clear();
				// The list lets go of the emptied rows until the reload gives it its adapter.
				homeitemslist.setAdapter(null);

				// The restarted counters keep the next load-more press at page 2 with a search
				// limit of 20.
				page = 1;
				page1 = 10;

				if (isNetworkAvailable())
					new DisplayItemdetails(1, 0).execute();
				else
					Toast.makeText(SpasActivity.this,
							"No Internet Connectivity", Toast.LENGTH_SHORT)
							.show();
			}
		});

		btnLoadMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both counters advance together; from page 1 and page1 10, one press gives page 2
				// and page1 20.
				page = page + 1;
				page1 = page1 + 10;

				// In browse mode the next page is appended, and the selection of first visible
				// position plus one keeps the view near where the user was after the rebind.
				if (s == 0) {

					if (isNetworkAvailable())
						new DisplayItemdetails(page, homeitemslist
								.getRefreshableView().getFirstVisiblePosition() + 1)
								.execute();
					else
						Toast.makeText(SpasActivity.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();

				} else {
					// In search mode results are fetched again with a larger limit instead of an
					// offset, so 20 rows replace the earlier 10.
					if (isNetworkAvailable())
						new DisplaySearchItembyname(page1).execute();
					else
						Toast.makeText(SpasActivity.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();
				}

			}
		});
	}

	/**
	 * Shown in place of the list when a load leaves no rows.
	 */
	TextView emptytv;

	/**
	 * Called through showDialog with the given id; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;

		switch (id) {
		case WATING1:
			dialog = ProgressDialog.show(SpasActivity.this, "GTA",
					"Retrieving data...", true);
			break;
		case WATING2:
			dialog = ProgressDialog.show(SpasActivity.this, "GTA",
					"Retrieving data...", true);
			break;
		}
		return dialog;
	}

	// Inner class
	private class DisplayItemdetails extends AsyncTask<Void, Integer, String> {

		/**
		 * page picks the page of the category URL, selection is the list position restored after
		 * the rebind, and fromSpinner chooses catURL instead of the paged URL.
		 */
		int page;
		int selection;
		boolean fromSpinner;
		String catURL;

		/**
		 * Paged browse request. Calling setSelection(0) here can fire onItemSelected with position
		 * 0; the flag tells it that this task is loading already. Building it ends search mode.
		 */
		public DisplayItemdetails(int p, int sel) {
			this.page = p;
			this.selection = sel;
			this.fromSpinner = false;
			s = 0;

			isSelectedByPull = spin_category.getSelectedItemPosition() != 0;
			spin_category.setSelection(0);
		}

		/**
		 * Loads a whole subcategory from a prepared URL; the list is shown from the top.
		 */
		public DisplayItemdetails(String url, boolean fromSpinner) {
			this.catURL = url;
			this.fromSpinner = fromSpinner;
			this.selection = 0;
			s = 0;

			// Tells onItemSelected that this load is already under way.
			isSelectedByPull = true;
		}

		@Override
		protected String doInBackground(Void... params) {
			// For page 3 this requests "...cat=5&limit=10&page=3"; the limit stays at 10 to match
			// the full-page test in onPostExecute.
			String myurl = "http://www.cityguide.example/mobile/restaurants.php?"
					+ "cat=5" + "&limit=" + 10 + "&page=" + page;

			if (!fromSpinner)
				return SimpleHTTPConnection.sendByGET(myurl);
			else
				return SimpleHTTPConnection.sendByGET(catURL);
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the request; both result branches remove the dialog.
			showDialog(WATING1);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			String sttt = result;
			try {

				// If the reply is not JSON or lacks "data", the catch below is reached and the
				// rows kept so far are shown again.
				JSONObject jObject = new JSONObject(sttt);

				JSONArray jArray = jObject.getJSONArray("data");

				// A page shorter than 10 rows is taken to be the last one.
				if (jArray.length() < 10) {
					btnLoadMore.setVisibility(View.GONE);
				} else {
					btnLoadMore.setVisibility(View.VISIBLE);
				}

				// Every key must be present in each item; getString throws JSONException on a
				// missing key, which ends the loop.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);
					businessid.add(jObject_hit.getString("business_id"));
					businessname.add(jObject_hit.getString("business_name"));

					itemcategory.add(jObject_hit.getString("cat_id"));

					businessadd1.add(jObject_hit.getString("business_add1"));
					businessadd2.add(jObject_hit.getString("business_add2"));
					businessimage.add(jObject_hit.getString("photo_url"));

					itemrating.add(jObject_hit.getString("rating"));
					itemlinks.add(jObject_hit.getString("business_web"));
					itemreviews.add(jObject_hit.getString("reviews_num"));

					catname.add(jObject_hit.getString("catname"));

					subcatname.add(jObject_hit.getString("Sub_catname"));
					specialnumber.add(jObject_hit.getString("special_number"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// This second test overrides the one above and looks at the total kept so far: fewer
			// than 10 rows in all hides the footer, even if the last page was full. A subcategory
			// comes whole, so it offers no load more.
			if (fromSpinner || businessname.size() <= 9) {
				btnLoadMore.setVisibility(View.GONE);
			} else {
				btnLoadMore.setVisibility(View.VISIBLE);
			}

			// With no rows at all the list is hidden and the empty label shown, but the dialog and
			// the refresh indicator are still ended.
			if (businessid.size() == 0) {
				homeitemslist.setVisibility(View.GONE);
				emptytv.setVisibility(View.VISIBLE);
				removeDialog(WATING1);
				homeitemslist.onRefreshComplete();

			} else {
				homeitemslist.setVisibility(View.VISIBLE);
				emptytv.setVisibility(View.GONE);

				// The adapter wraps the accumulated lists, so a rebind after load more shows
				// earlier pages plus the new one.
				ListAdapter adapter = new ListAdapter(SpasActivity.this,
						businessid, businessname, itemcategory, businessadd1,
						businessadd2, businessimage, itemrating, itemlinks,
						itemreviews, catname, subcatname, specialnumber);
				adapter.notifyDataSetChanged();
				homeitemslist.setAdapter(adapter);
				// Posted, so it runs after the list has taken the new adapter.
				setListviewSelection(homeitemslist, selection);

				actualListView.setDivider(null);
				removeDialog(WATING1);
				homeitemslist.onRefreshComplete();
			}
		}
	}

	/**
	 * Scrolls the list to pos after the current layout pass, then focuses the matching child view
	 * when one exists; getChildAt counts only views on screen, so a far position gives null and is
	 * skipped.
	 */
	private void setListviewSelection(final PullToRefreshListView list, final int pos) {
	    list.post(new Runnable() {
	        public void run() {
	            ((ListView) list.getRefreshableView()).setSelection(pos);
	            View v = list.getChildAt(pos);
	            if (v!= null) {
	                v.requestFocus();
	            }
	        }
	    });
	}

	/**
	 * Runs a text and city search and shows its rows through SearchListAdapter in place of the
	 * browse rows.
	 */
	private class DisplaySearchItembyname extends
			AsyncTask<Void, Integer, String> {

		/**
		 * Result limit for this request; it hides the static page1 inside this task.
		 */
		int page1;

		public DisplaySearchItembyname(int p) {
			this.page1 = p;
		}

		@Override
		protected String doInBackground(Void... params) {
			// The search text and city go into the URL encoded.
			String myurl = "http://www.cityguide.example/mobile/search.php?text="
					+ Uri.encode(seachkey.getText().toString()) + "&city="
					+ Uri.encode(locations.getText().toString()) + "&limit=" + page1;

			// The search text and location are read from the fields at request time, not when the
			// task is built.
			return SimpleHTTPConnection.sendByGET(myurl);
		}

		@Override
		protected void onPreExecute() {
			// Search lists are emptied before the request, so a failed reply leaves no search rows
			// behind.
			showDialog(WATING1);
			stbusinessid.clear();
			stbusinessname.clear();
			stitemcategory.clear();
			stbusinessadd1.clear();
			stbusinessadd2.clear();
			stbusinessimage.clear();
			stitemrating.clear();
			stitemlinks.clear();
			stitemreviews.clear();
			stcatname.clear();
			stsubcatname.clear();
			specialnumber.clear();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// Results may come from any category, so the title no longer names this one.
			titletext.setText("ALL CATEGORIES");
			try {

				// A parse failure reaches the catch below, and the adapter is then built over
				// whatever rows were parsed.
				JSONObject jObject = new JSONObject(result);

				JSONArray jArray = jObject.getJSONArray("data");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);
					stbusinessid.add(jObject_hit.getString("business_id"));
					stbusinessname
							.add(jObject_hit.getString("business_name"));

					stitemcategory.add(jObject_hit.getString("cat_id"));

					stbusinessadd1
							.add(jObject_hit.getString("business_add1"));
					stbusinessadd2
							.add(jObject_hit.getString("business_add2"));
					stbusinessimage.add(jObject_hit.getString("photo_url"));

					stitemrating.add(jObject_hit.getString("rating"));
					stitemlinks.add(jObject_hit.getString("business_web"));
					stitemreviews.add(jObject_hit.getString("reviews_num"));

					// Turns "A &amp; B" into "A & B". Only the first two parts of the split are
					// kept, so a third "&amp;" drops the text after it.
					if (jObject_hit.getString("catname").contains("&amp;")) {
						stcatname.add(jObject_hit.getString("catname").split(
								"&amp;")[0].trim()
								+ " & "
								+ jObject_hit.getString("catname").split(
										"&amp;")[1].trim());
					} else {
						stcatname.add(jObject_hit.getString("catname"));
					}

					stsubcatname.add(jObject_hit.getString("Sub_catname"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			SearchListAdapter adapter = new SearchListAdapter(
					SpasActivity.this, stbusinessid, stbusinessname,
					stitemcategory, stbusinessadd1, stbusinessadd2,
					stbusinessimage, stitemrating, stitemlinks, stitemreviews,
					stcatname, stsubcatname);
			adapter.notifyDataSetChanged();
			homeitemslist.setAdapter(adapter);

			// The footer stays hidden for four or fewer results.
			if (stbusinessname.size() <= 4) {
				btnLoadMore.setVisibility(View.GONE);
			} else {
				btnLoadMore.setVisibility(View.VISIBLE);
			}

			// Up to nine results start at the top; more scroll to index page1, e.g. 20 after the
			// second press.
			if (stbusinessname.size() <= 9) {
				setListviewSelection(homeitemslist, 0);
			} else {
				setListviewSelection(homeitemslist, page1);
			}

			actualListView.setDivider(null);
			removeDialog(WATING1);
		}

	}

	public static String encodeURL(String str) {
		try {
			// Strings of four or fewer characters are returned unchanged, as is any input that
			// fails to parse, since the catch leaves str as it came in.
			if (str.length() <= 4)
				return str;
			URL url = new URL(str);
			URI uri = new URI(url.getProtocol(), url.getUserInfo(),
					url.getHost(), url.getPort(), url.getPath(), url.getQuery(),
					url.getRef());
			URL originalURL = uri.toURL();
			str = originalURL.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return str;
	}

	/**
	 * Binds the browse columns to rows; the constructor keeps references to the activity's lists,
	 * so rows added later appear after a rebind.
	 */
	public class ListAdapter extends BaseAdapter {

		LayoutInflater inflater = null;
		ArrayList<String> businessid = new ArrayList<String>();
		ArrayList<String> businessname = new ArrayList<String>();
		ArrayList<String> itemcategory = new ArrayList<String>();
		ArrayList<String> businessadd1 = new ArrayList<String>();
		ArrayList<String> businessadd2 = new ArrayList<String>();
		ArrayList<String> itemratings = new ArrayList<String>();
		ArrayList<String> businessimage = new ArrayList<String>();
		ArrayList<String> itemlinks = new ArrayList<String>();
		ArrayList<String> itemreviews = new ArrayList<String>();

		ArrayList<String> catname = new ArrayList<String>();

		ArrayList<String> subcatname = new ArrayList<String>();
		ArrayList<String> specialnumber = new ArrayList<String>();

		private Activity activity;

		/**
		 * Arguments follow the order of the activity's lists; ss is the special-number column.
		 */
		public ListAdapter(Activity a, ArrayList<String> bid,
				ArrayList<String> bname, ArrayList<String> bitemcategory,
				ArrayList<String> badd1, ArrayList<String> badd2,
				ArrayList<String> bimage, ArrayList<String> ratings,
				ArrayList<String> links, ArrayList<String> reviews,
				ArrayList<String> catname, ArrayList<String> subcatname, ArrayList<String> ss) {
			this.activity = a;
			this.businessid = bid;
			this.businessname = bname;
			this.itemcategory = bitemcategory;
			this.businessadd1 = badd1;
			this.businessadd2 = badd2;
			this.businessimage = bimage;
			this.itemratings = ratings;
			this.itemlinks = links;
			this.itemreviews = reviews;
			this.catname = catname;
			this.subcatname = subcatname;
			this.specialnumber = ss;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// The row count comes from businessname, so every other column must hold at least as
			// many entries.
			return businessname.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;
			final ViewHolder item;

			// A new row view is inflated only when none is offered for reuse; its holder is stored
			// as the tag so reused rows skip the findViewById lookups.
			if (convertView == null) {

				item = new ViewHolder();

				inflater = activity.getLayoutInflater();

				vi = inflater.inflate(R.layout.allcategorieslistitem, null);
				item.itemname = (TextView) vi.findViewById(R.id.itemname);
				item.itemcat1 = (TextView) vi.findViewById(R.id.itemcat1);
				item.itemcat3 = (TextView) vi.findViewById(R.id.itemcat3);
				item.itemadd1 = (TextView) vi.findViewById(R.id.itemadd1);
				item.itemadd2 = (TextView) vi.findViewById(R.id.itemadd2);
				item.itemrating = (TextView) vi.findViewById(R.id.itemrating);
				item.itemratingbar = (RatingBar) vi
						.findViewById(R.id.itemratingbar);
				item.itemimage = (ImageView) vi.findViewById(R.id.itemimage);

				vi.setTag(item);
			} else {

				item = (ViewHolder) vi.getTag();
			}

			// A blank special number shows the name alone; name "Alpha" with special number " 7 "
			// shows "Alpha(7)".
			if(specialnumber.get(position).trim().length() == 0){
				item.itemname.setText(businessname.get(position));
			} else {
				item.itemname.setText(businessname.get(position) + "(" + specialnumber.get(position).trim() + ")");
			}
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating.setText("Rating: " + itemratings.get(position));
			// Double.parseDouble throws NumberFormatException on a rating that is not numeric.
			item.itemratingbar.setRating((float) Double
					.parseDouble(itemratings.get(position)));

			// The photo_url value is inserted between "b_" and "_195x180" to form the image
			// address.
			final String imgurl = "http://www.cityguide.example/hospitality/images/business/b_"
					+ businessimage.get(position) + "_195x180";

			imageLoader.DisplayImage(imgurl, item.itemimage);

			// Opens the detail screen with this row's values; the row's position is captured when
			// the row is bound.
			vi.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					page = 1;
					System.gc();
					Runtime.getRuntime().gc();

					// This screen is finished before the detail screen starts, so Back from there
					// does not return to it.
					finish();

					Intent tt = new Intent(SpasActivity.this,
							ItemDetails.class);
					tt.putExtra("cat", "spas");
					tt.putExtra("businessid", businessid.get(position));
					tt.putExtra("businessname", businessname.get(position));
					tt.putExtra("imageurl", imgurl);
					tt.putExtra("itemratings", itemratings.get(position));
					tt.putExtra("businessadd1", businessadd1.get(position));
					tt.putExtra("businessadd2", businessadd2.get(position));
					tt.putExtra("itemlinks", itemlinks.get(position));
					tt.putExtra("itemreviews", itemreviews.get(position));
					tt.putExtra("specialnumber", specialnumber.get(position));

					startActivity(tt);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);

				}
			});

			return vi;

		}

		public class ViewHolder {
			TextView itemname;
			TextView itemcat1;
			TextView itemcat3;
			TextView itemadd1;
			TextView itemadd2;
			TextView itemrating;
			RatingBar itemratingbar;
			private ImageView itemimage;
		}

	}

	/**
	 * Search-result adapter. It creates its own ImageLoader instead of using the activity's,
	 * and has no special-number column.
	 */
	public class SearchListAdapter extends BaseAdapter {

		LayoutInflater inflater = null;
		ArrayList<String> businessid = new ArrayList<String>();
		ArrayList<String> businessname = new ArrayList<String>();
		ArrayList<String> itemcategory = new ArrayList<String>();
		ArrayList<String> businessadd1 = new ArrayList<String>();
		ArrayList<String> businessadd2 = new ArrayList<String>();
		ArrayList<String> itemratings = new ArrayList<String>();
		ArrayList<String> businessimage = new ArrayList<String>();
		ArrayList<String> itemlinks = new ArrayList<String>();
		ArrayList<String> itemreviews = new ArrayList<String>();

		ArrayList<String> catname = new ArrayList<String>();

		ArrayList<String> subcatname = new ArrayList<String>();
		ArrayList<String> specialnumber = new ArrayList<String>();
		/**
		 * Each search adapter makes its own loader, so its images do not go through the activity's
		 * loader.
		 */
		public ImageLoader imageLoader;
		private Activity activity;

		public SearchListAdapter(Activity a, ArrayList<String> bid,
				ArrayList<String> bname, ArrayList<String> bitemcategory,
				ArrayList<String> badd1, ArrayList<String> badd2,
				ArrayList<String> bimage, ArrayList<String> ratings,
				ArrayList<String> links, ArrayList<String> reviews,
				ArrayList<String> catname, ArrayList<String> subcatname) {
			this.activity = a;
			this.businessid = bid;
			this.businessname = bname;
			this.itemcategory = bitemcategory;
			this.businessadd1 = badd1;
			this.businessadd2 = badd2;
			this.businessimage = bimage;
			this.itemratings = ratings;
			this.itemlinks = links;
			this.itemreviews = reviews;
			this.catname = catname;
			this.subcatname = subcatname;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		@Override
		public int getCount() {
			return businessname.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;
			final ViewHolder item;

			if (convertView == null) {

				item = new ViewHolder();

				inflater = activity.getLayoutInflater();

				vi = inflater.inflate(R.layout.allcategorieslistitem, null);
				item.itemname = (TextView) vi.findViewById(R.id.itemname);
				item.itemcat1 = (TextView) vi.findViewById(R.id.itemcat1);
				item.itemcat3 = (TextView) vi.findViewById(R.id.itemcat3);
				item.itemadd1 = (TextView) vi.findViewById(R.id.itemadd1);
				item.itemadd2 = (TextView) vi.findViewById(R.id.itemadd2);
				item.itemrating = (TextView) vi.findViewById(R.id.itemrating);
				item.itemratingbar = (RatingBar) vi
						.findViewById(R.id.itemratingbar);
				item.itemimage = (ImageView) vi.findViewById(R.id.itemimage);

				vi.setTag(item);
			} else {

				item = (ViewHolder) vi.getTag();
			}

			// Search rows show the business name only, with no special number.
			item.itemname.setText(businessname.get(position));
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating.setText("Rating: " + itemratings.get(position));
			item.itemratingbar.setRating((float) Double
					.parseDouble(itemratings.get(position)));

			final String imgurl = "http://www.cityguide.example/hospitality/images/business/b_"
					+ businessimage.get(position) + "_195x180";

			imageLoader.DisplayImage(imgurl, item.itemimage);

			vi.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Resets only the search limit before opening details; "st" and "dt" carry the
					// category and the search text to the detail screen.
					page1 = 10;
					System.gc();
					Runtime.getRuntime().gc();
					Intent tt = new Intent(SpasActivity.this,
							ItemDetails.class);
					tt.putExtra("cat", "spas");
					tt.putExtra("businessid", businessid.get(position));
					tt.putExtra("businessname", businessname.get(position));
					tt.putExtra("imageurl", imgurl);
					tt.putExtra("itemratings", itemratings.get(position));
					tt.putExtra("businessadd1", businessadd1.get(position));
					tt.putExtra("businessadd2", businessadd2.get(position));
					tt.putExtra("itemlinks", itemlinks.get(position));
					tt.putExtra("itemreviews", itemreviews.get(position));
					tt.putExtra("st", "spas");
					tt.putExtra("dt", seachkey.getText().toString());

					startActivity(tt);

					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);
					// Finished after starting the detail screen, so this screen does not stay
					// behind it.
					finish();

				}
			});

			return vi;

		}

		public class ViewHolder {
			TextView itemname;
			TextView itemcat1;
			TextView itemcat3;
			TextView itemadd1;
			TextView itemadd2;
			TextView itemrating;
			RatingBar itemratingbar;
			private ImageView itemimage;
		}

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity by default, and Categories is then opened
		// explicitly.
		super.onBackPressed();

		// The static counters are reset so the next visit starts from page 1.
		page = 1;
		page1 = 10;
		System.gc();
		Runtime.getRuntime().gc();
		Utils.goToPage(this, Categories.class, null);
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
		finish();
	}

	/**
	 * Loads this category's subcategories into the spinner behind a non-cancelable progress
	 * dialog.
	 */
	private class DisplayDataInSpinner extends AsyncTask<Void, Void, String> {

		ProgressDialog progressBar;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(SpasActivity.this);
			progressBar.setCancelable(false);
			progressBar.setTitle("GTA");
			progressBar.setMessage("Retrieving data ...");

			progressBar.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			// The lists are rebuilt on every run; "None" goes first in both so that position 0
			// always means the whole category.
			arrayForSpinnerID.clear();
			arrayForSpinnerNAME.clear();

			arrayForSpinnerID.add("None");
			arrayForSpinnerNAME.add("None");

			// Always asks for the subcategories of cat=5, the same category the browse URL uses.
			String url = "http://www.cityguide.example/mobile/subcategories.php"
					+ "?" + "cat=5";
			return SimpleHTTPConnection.sendByGET(url);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {

				// Each item needs "id" and "name"; a parse failure leaves only the entries added
				// before it.
				JSONObject jObject = new JSONObject(result);

				JSONArray jArray = jObject.getJSONArray("data");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);

					HashMap<String, String> map = new HashMap<String, String>();

					arrayForSpinnerID.add(jObject_hit.getString("id"));
					arrayForSpinnerNAME.add(jObject_hit.getString("name"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The adapter shows the name list, while onItemSelected reads the id at the same
			// position.
			ArrayAdapter<String> arrdapter = new ArrayAdapter<String>(
					SpasActivity.this,
					android.R.layout.simple_spinner_item,
					arrayForSpinnerNAME);
			arrdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Setting the adapter lets the spinner report its first entry, "None", to
			// onItemSelected, which loads page 1 of the category.
			spin_category.setAdapter(arrdapter);

			// Dismissed even when parsing failed, since the catch above does not return.
			progressBar.dismiss();
		}

	}

	private class MyLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location loc) {
			
			String longitude = "Longitude: " + loc.getLongitude();
			Log.v(TAG, longitude);
			String latitude = "Latitude: " + loc.getLatitude();
			Log.v(TAG, latitude);

			Geocoder gcd = new Geocoder(SpasActivity.this, Locale.getDefault());
			List<Address> addresses;
			try {
				addresses = gcd.getFromLocation(loc.getLatitude(),
						loc.getLongitude(), 1);
				// Only the first of at most one returned address is used.
				if (addresses.size() > 0) {
					String ss = addresses.get(0).getAddressLine(1).toString();

					// From an address line "Springfield 12345" this gives "12345", which is used
					// when it is all digits and at least four long.
					String lastWord = ss.substring(ss.lastIndexOf(" ") + 1);
					String cityName = addresses.get(0).getLocality();

					// A postal code from the geocoder wins over every other choice.
					if (addresses.get(0).getPostalCode() == null) {
						if (lastWord.matches("[0-9]+") && lastWord.length() >= 4) {
							locations.setText(lastWord);
						} else {
							if (cityName == null) {
								if (addresses.get(0).getAdminArea() == null) {
									locations.setText(addresses.get(0)
											.getCountryName());
								} else {
									locations.setText(addresses.get(0)
											.getAdminArea());
								}
							} else {
								locations.setText(cityName);
							}
						}
					} else {
						locations.setText(addresses.get(0).getPostalCode());
					}
				}
			} catch (Exception e) {
				// Any failure, such as a geocoder error or a missing address line, empties the
				// field.
				locations.setText("");
				e.printStackTrace();
			}

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

	/*** Dialog box **/
	public void showAlert(String st) {
		// Non-cancelable message dialog; the empty Ok handler is enough because a dialog button
		// click dismisses the dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(st);
		alertDialogBuilder.setCancelable(false);
		// add a button
		alertDialogBuilder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		// create alert dialog
		AlertDialog alert = alertDialogBuilder.create();
		// show it
		alert.show();
	}

}
