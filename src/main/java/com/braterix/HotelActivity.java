/*
 * Shows a business listing loaded as JSON from a web service, with a subcategory spinner that
 * narrows it, a pull-to-refresh gesture and a load-more footer. onCreate wires the views and
 * listeners, then DisplayDataInSpinner fills the spinner; its first selection callback, a refresh
 * and the footer each start a DisplayItemdetails task that appends to twelve parallel lists, which
 * ListAdapter reads by position. The static counters page, page1 and s and the flag
 * isSelectedByPull are shared between listeners and tasks: they pick the request the footer sends
 * and whether a spinner callback starts a load. Search results use their own lists,
 * DisplaySearchItembyname and SearchListAdapter. Tapping a row opens ItemDetails with that row's
 * values as extras.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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

@SuppressWarnings("static-access")
public class HotelActivity extends Activity {
	EditText seachkey, locations;
	ImageView searchbtn;
	Button rightbt, loadmore, btnLoadMore;
	private static final int WATING2 = 2;
	TextView titletext, egs;
	CheckBox leftbt;
	LinearLayout headerlayout, headerlayoutblank, searchlayout;
	String zipCode;
	/**
	 * Dialog id that both loading tasks pass to showDialog and later to removeDialog;
	 * onCreateDialog turns it into an indeterminate progress dialog.
	 */
	private static final int WATING1 = 1;
	/**
	 * Set when code, not the user, moves the spinner or is about to load, so onItemSelected can
	 * tell the two apart and avoid starting a second request; onItemSelected clears it again.
	 */
	private boolean isSelectedByPull = false;
	Spinner spin_category;
	String[] items = { "HOME", "RESTAURANTS", "BARS AND LOUNGES", "CLUBS",
			"HOTELS", "SPAS", "EXPERIENCE & TELL" };
	private Boolean flag = false;
	/**
	 * Parallel to arrayForSpinnerNAME: index 0 holds "None" in both, and a spinner position N
	 * picks the subcategory ID at index N for the request URL.
	 */
	ArrayList<String> arrayForSpinnerID = new ArrayList<String>();
	ArrayList<String> arrayForSpinnerNAME = new ArrayList<String>();
	PullToRefreshListView homeitemslist;
	/**
	 * 1-based page number of the plain listing, sent as the page parameter. It is static, so it
	 * keeps its value across instances of this activity, which is why onCreate and every reload
	 * reset it to 1; load more adds 1.
	 */
	static int page = 1;
	/**
	 * Row limit for search requests. It starts at 10 and grows by 10 per load-more tap, so each
	 * search request asks for all rows so far rather than the next slice: two taps give 10, 20,
	 * 30.
	 */
	static int page1 = 10;
	/**
	 * 0 makes load more page the plain listing, 1 makes it re-run the search; the search button
	 * sets 1 and every DisplayItemdetails constructor sets 0.
	 */
	static int s = 0;
	static int limit = 1;
	TextView emptytv;
	/**
	 * Used by ListAdapter rows to fetch images; created with the application context and its cache
	 * cleared in onCreate.
	 */
	public ImageLoader imageLoader;
	private static final String TAG = "Debug";
	ListView actualListView;

	/**
	 * One entry per listing row at the same index in all twelve lists. DisplayItemdetails appends
	 * to every list in step, and each path that reloads from the first page clears all twelve
	 * together, so positions stay aligned for ListAdapter.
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
	ArrayList<String> subcatname = new ArrayList<String>();
	ArrayList<String> specialnumber = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Must run first: viewvisibility, clickevents and the rest of onCreate use the fields it
		// assigns.
		initializeviews();
		viewvisibility();
		clickevents();
		// Static counters are reset because they may still hold values left by an earlier instance
		// of this activity.
		page = 1;
		page1 = 10;
		imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.clearCache();
		// A "dt" extra prefills the search text; without it the field starts empty.
		if (getIntent().getStringExtra("dt") != null) {
			seachkey.setText(getIntent().getStringExtra("dt"));
		} else {
			seachkey.setText("");
		}

		System.gc();
		Runtime.getRuntime().gc();

		// Only the spinner request is started here. The first listing load comes from the
		// spinner's selection callback for position 0 once this task sets its adapter.
		if (isNetworkAvailable()) {
			new DisplayDataInSpinner().execute();
		} else {
			Toast.makeText(HotelActivity.this, "No Internet Connectivity",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * True only when an active network exists and reports itself connected; a null active network
	 * means false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Non-cancelable notice whose single button just closes it.
	 */
	protected void alertbox1() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No Internet Connecctivity")
				.setCancelable(false)
				.setTitle("Internet Status")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				});

		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Reads the secure setting that says whether the GPS location provider is enabled.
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
	 * Offers to open the system location-source settings; either button closes the dialog
	 * afterwards.
	 */
	protected void alertbox() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Your Device's GPS is Disable")
				.setCancelable(false)
				.setTitle("Gps Status")
				.setPositiveButton("Gps On",
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								Intent myIntent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(myIntent);
								dialog.cancel();
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								// cancel the dialog box
								dialog.cancel();
							}
						});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	private void clickevents() {

		// Hides the keyboard for both text fields, resets the counters, opens Categories and
		// finishes this activity so it is not kept on the back stack.
		leftbt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);

				page = 1;
				page1 = 10;
				System.gc();
				Runtime.getRuntime().gc();

				Utils.goToPage(HotelActivity.this, Categories.class, null);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				finish();
			}
		});

		// Sets s to 1 so that later "load more" taps page through search results instead of the
		// hotel listing, until a listing task is built again.
		searchbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				page1 = 10;
				s = 1;
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
				System.gc();
				Runtime.getRuntime().gc();

				// The category tag, search text and location go to the search screen as "categ",
				// "dt" and "lt"; this activity is not finished, so it stays underneath.
				Intent tt = new Intent(HotelActivity.this,
						RestaurantSearchActivity.class);
				tt.putExtra("categ", "hotel");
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
		titletext.setText("HOTELS");
		headerlayout = (LinearLayout) findViewById(R.id.headerlayout);

		// The footer button is built in code and attached below the list rows further down; its
		// click handler pages the listing or the search.
		btnLoadMore = new Button(this);
		btnLoadMore.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.loadmore));
		emptytv = (TextView) findViewById(R.id.empty_tv);
		// The pull-to-refresh widget wraps an inner ListView; footer, divider, selection and
		// context menu all go on that inner list.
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
		egs.setText("e.g. test hotel, etc");
		searchlayout = (LinearLayout) findViewById(R.id.searchlayout);
		searchlayout.setVisibility(View.VISIBLE);

		spin_category.setPrompt("Select Option");

		spin_category
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int pos, long id) {

						System.gc();
						Runtime.getRuntime().gc();

						// A real subcategory (position above 0) replaces the list with that
						// subcategory's rows; position 0 ("None") reloads the plain listing from
						// page 1.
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

							// User choice: the string constructor sets the flag, and it is cleared
							// straight after, so the flag ends false once this load has started.
							if (!isSelectedByPull) {
								if (isNetworkAvailable()) {
									new DisplayItemdetails(
											"http://www.cityguide.example/mobile/restaurants.php?subcat="
													+ arrayForSpinnerID.get(pos),
											true).execute();
								} else {
									Toast.makeText(HotelActivity.this,
											"No Internet Connectivity",
											Toast.LENGTH_SHORT).show();
								}
								isSelectedByPull = false;
							}

						} else if (isSelectedByPull) {
							// A paged task moved the spinner back to "None" and is loading
							// already.
							isSelectedByPull = false;
						} else {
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

							// Back to the first page, because the lists were just emptied and the
							// listing is rebuilt from scratch.
							page = 1;
							page1 = 10;

							if (isNetworkAvailable()) {
								// This constructor also calls spin_category.setSelection(0); the
								// spinner is at "None" already, so nothing is reported again.
								new DisplayItemdetails(page, 0).execute();
							} else {
								Toast.makeText(HotelActivity.this,
										"No Internet Connectivity",
										Toast.LENGTH_SHORT).show();
							}
						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});

		homeitemslist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {

						System.gc();
						Runtime.getRuntime().gc();

						// All twelve lists are cleared together so the reload starts at index 0 in
						// every one.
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

						page = 1;
						page1 = 10;

						if (isNetworkAvailable()) {
							// The int constructor also moves the spinner back to "None" if a
							// subcategory was showing.
							new DisplayItemdetails(page, 0).execute();
						} else {
							Toast.makeText(HotelActivity.this,
									"No Internet Connectivity",
									Toast.LENGTH_SHORT).show();
						}

					}
				});

		// Both counters move before the request is chosen, so each tap asks for the next page of
		// the listing or a search limit 10 larger.
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				page1 = page1 + 10;

				page = page + 1;
				if (s == 0) {
					if (isNetworkAvailable()) {
						// The task appends page rows to the existing lists; passing the first
						// visible position plus 1 makes the rebuilt list scroll back near where
						// the user was instead of jumping to the top.
						new DisplayItemdetails(page,
								homeitemslist.getRefreshableView()
										.getFirstVisiblePosition() + 1)
								.execute();
					} else {
						Toast.makeText(HotelActivity.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					if (isNetworkAvailable()) {
						new DisplaySearchItembyname(page1).execute();
					} else {
						Toast.makeText(HotelActivity.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}
		});

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Both ids give the same indeterminate progress dialog; ProgressDialog.show displays it as
		// well as building it, and removeDialog dismisses it and drops the cached instance.
		ProgressDialog dialog;
		switch (id) {
		case WATING1:
			dialog = ProgressDialog.show(this, "GTA", "Retrieving data...",
					true);
			break;

		case WATING2:
			dialog = ProgressDialog.show(this, "GTA", "Retrieving data...",
					true);
			break;

		default:
			dialog = null;
			break;
		}
		return dialog;

	}

	private void setListviewSelection(final PullToRefreshListView list,
			final int pos) {
		// Posted so the selection is applied after the list has laid out rows from the newly set
		// adapter.
		list.post(new Runnable() {
			@Override
			public void run() {
				list.getRefreshableView().setSelection(pos);
				// getChildAt counts only the child views currently attached, so focus is requested
				// only when pos falls within them.
				View v = list.getChildAt(pos);
				if (v != null) {
					v.requestFocus();
				}
			}
		});
	}

	/**
	 * Splitting the URL into parts and rebuilding it with the multi-argument URI constructor
	 * percent-encodes characters a URL may not contain, so a space in the path becomes %20.
	 * Strings of four characters or fewer, and any that fail to parse, are returned unchanged
	 * after the stack trace is printed.
	 */
	public static String encodeURL(String urlStr) {
		try {
			if (urlStr.length() > 4) {
				URL url = new URL(urlStr);
				URI uri = new URI(url.getProtocol(), url.getUserInfo(),
						url.getHost(), url.getPort(), url.getPath(),
						url.getQuery(), url.getRef());
				URL url1 = uri.toURL();
				urlStr = url1.toString();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlStr;
	}

	@Override
	public void onBackPressed() {
		// Like the back checkbox, it resets the static counters, opens Categories and finishes
		// this activity.
		super.onBackPressed();

		page = 1;
		page1 = 5;
		System.gc();
		Runtime.getRuntime().gc();

		Utils.goToPage(HotelActivity.this, Categories.class, null);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
	}

	/**
	 * Non-cancelable message dialog; its Ok button does nothing beyond closing it.
	 */
	public void showAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(HotelActivity.this);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	// ********************** Fetching data and Store in ArrayList
	// **************************//
	private class DisplayDataInSpinner extends AsyncTask<Void, Void, String> {
		/**
		 * Modal, non-cancelable dialog shown for the whole spinner request and dismissed in
		 * onPostExecute.
		 */
		ProgressDialog progressBar;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			progressBar = new ProgressDialog(HotelActivity.this);
			progressBar.setCancelable(false);
			progressBar.setTitle("GTA");
			progressBar.setMessage("Retrieving data ...");
			progressBar.show();

		}

		@Override
		protected String doInBackground(Void... params) {
			arrayForSpinnerID.clear();
			arrayForSpinnerNAME.clear();

			// "None" goes first so spinner position 0 means no subcategory and later positions
			// line up with the IDs parsed below.
			arrayForSpinnerID.add("None");
			arrayForSpinnerNAME.add("None");

			return SimpleHTTPConnection
					.sendByGET("http://www.cityguide.example/mobile/subcategories.php?cat=4");

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// If the response is not JSON or lacks "data", the stack trace is printed and the
			// spinner still gets an adapter with "None" plus any entries parsed before the
			// failure.
			try {
				JSONObject jObject = new JSONObject(result);
				JSONArray jArray = jObject.getJSONArray("data");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);
					HashMap<String, String> info = new HashMap<String, String>();

					arrayForSpinnerID.add(jObject_hit.getString("id"));
					arrayForSpinnerNAME.add(jObject_hit.getString("name"));

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			ArrayAdapter<String> arrdapter = new ArrayAdapter<String>(
					HotelActivity.this, android.R.layout.simple_spinner_item,
					arrayForSpinnerNAME);
			arrdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Setting the adapter makes the spinner report position 0, which starts the first
			// listing load through onItemSelected.
			spin_category.setAdapter(arrdapter);

			progressBar.dismiss();
		}
	}

	private class DisplayItemdetails extends AsyncTask<Void, Integer, String> {
		/**
		 * These fields shadow the activity's static page; selection is the row to scroll to once
		 * the list is rebuilt.
		 */
		int page, selection;
		boolean fromSpinner;
		String catURL;

		/**
		 * Plain listing request for one page; selection is the row to show afterwards.
		 */
		public DisplayItemdetails(int page, int selection) {
			this.page = page;
			this.selection = selection;
			this.fromSpinner = false;
			s = 0;

			// Resets the spinner to "None" so the spinner matches the plain listing that this
			// request loads; the flag tells onItemSelected that this task is loading already.
			isSelectedByPull = spin_category.getSelectedItemPosition() != 0;
			spin_category.setSelection(0);
		}

		/**
		 * Whole-subcategory request from a ready URL; the list is shown from its top.
		 */
		public DisplayItemdetails(String catURL, boolean fromSpinner) {
			this.catURL = catURL;
			this.fromSpinner = fromSpinner;
			this.selection = 0;
			s = 0;

			// The spinner is already at the chosen subcategory, so nothing needs resetting;
			// onItemSelected clears this flag right after building the task.
			isSelectedByPull = true;
		}

		protected String doInBackground(Void... urls) {

			// The plain listing asks for 10 rows of the given page, e.g. page 3 requests rows 21
			// to 30 through limit 10 and page 3.
			String response = SimpleHTTPConnection
					.sendByGET(fromSpinner ? catURL : "http://www.cityguide.example/mobile/restaurants.php?cat=4&limit=10&page="
							+ page);
			return response;
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog is up before the request leaves and is removed in onPostExecute
			// on both the empty and the filled path.
			showDialog(WATING1);
			super.onPreExecute();
		}

		protected void onPostExecute(String result) {

			try {
				JSONObject jObject = new JSONObject(result);
				JSONArray jArray = jObject.getJSONArray("data");
				// The footer's visibility is decided again below from the total row count, and
				// that later decision is the one the user sees.
				if (jArray.length() < 10) {
					btnLoadMore.setVisibility(View.GONE);
				} else {
					btnLoadMore.setVisibility(View.VISIBLE);
				}
				// Each row appends one value to all twelve lists. getString throws on a missing
				// key, which ends the loop; rows read before it stay in the lists.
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

			// Fewer than 10 rows in total means everything fits on the first page, so there is
			// nothing more to load. A subcategory comes whole, so it offers no load more.
			if (fromSpinner || businessname.size() <= 9) {
				btnLoadMore.setVisibility(View.GONE);
			} else {
				btnLoadMore.setVisibility(View.VISIBLE);
			}

			// With no rows the list is hidden and the empty text is shown.
			if (businessid.size() == 0) {

				homeitemslist.setVisibility(View.GONE);

				emptytv.setVisibility(View.VISIBLE);

				removeDialog(WATING1);
				homeitemslist.onRefreshComplete();
			} else {

				homeitemslist.setVisibility(View.VISIBLE);

				emptytv.setVisibility(View.GONE);

				// A new adapter is built over the activity's own lists each time, so it shows
				// every page appended so far; setAdapter replaces the previous one before the
				// posted scroll to selection runs.
				ListAdapter adapter = new ListAdapter(HotelActivity.this,
						businessid, businessname, itemcategory, businessadd1,
						businessadd2, businessimage, itemrating, itemlinks,
						itemreviews, catname, subcatname, specialnumber);
				adapter.notifyDataSetChanged();
				homeitemslist.setAdapter(adapter);
				setListviewSelection(homeitemslist, selection);
				actualListView.setDivider(null);
				removeDialog(WATING1);
				homeitemslist.onRefreshComplete();

			}
		}

	}

	/**
	 * Row adapter for the listing. It keeps references to the activity's lists rather than its own
	 * copies, and each row shows name, categories, address, rating and image.
	 */
	public class ListAdapter extends BaseAdapter {

		private Activity activity;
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

		public ListAdapter(Activity a, ArrayList<String> businessid,
				ArrayList<String> businessname, ArrayList<String> itemcategory,
				ArrayList<String> businessadd1, ArrayList<String> businessadd2,
				ArrayList<String> businessimage, ArrayList<String> itemratings,
				ArrayList<String> itemlinks, ArrayList<String> itemreviews,
				ArrayList<String> catname, ArrayList<String> subcatname,
				ArrayList<String> specialnumber) {
			activity = a;
			this.businessid = businessid;
			this.businessname = businessname;
			this.itemcategory = itemcategory;
			this.businessadd1 = businessadd1;
			this.businessadd2 = businessadd2;
			this.businessimage = businessimage;
			this.itemratings = itemratings;
			this.itemlinks = itemlinks;
			this.itemreviews = itemreviews;
			this.catname = catname;
			this.subcatname = subcatname;
			this.specialnumber = specialnumber;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Row count comes from businessid, so every other list must hold at least as many entries.
		 */
		public int getCount() {

			return businessid.size();
		}

		/**
		 * getItem and getItemId both return the position itself; rows are looked up by index in
		 * the lists.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			View vi = convertView;
			ViewHolder item = new ViewHolder();
			// A new row inflates the layout and keeps its views in a ViewHolder tag; a recycled
			// row takes its views from that tag.
			if (convertView == null) {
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

			// A blank special number leaves the name alone; otherwise it is added in parentheses,
			// e.g. name "Grand" with number 12 becomes "Grand(12)".
			if (specialnumber.get(position).trim().length() == 0) {
				item.itemname.setText(businessname.get(position));
			} else {
				item.itemname.setText(businessname.get(position) + "("
						+ specialnumber.get(position) + ")");
			}
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating.setText("Rating: " + itemratings.get(position));
			// The rating text is parsed as a number for the bar; a non-numeric value throws
			// NumberFormatException.
			item.itemratingbar.setRating((float) Double.parseDouble(itemratings
					.get(position)));

			// The image URL is a fixed prefix, the photo_url value and a "_195x180" suffix; the
			// same URL is passed on to the detail screen.
			final String imgurl = "http://www.cityguide.example/hospitality/images/business/b_"
					+ businessimage.get(position) + "_195x180";

			imageLoader.DisplayImage(imgurl, item.itemimage);

			// The click resets the page, finishes this activity and opens ItemDetails with this
			// row's values, including the special number.
			vi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.gc();
					Runtime.getRuntime().gc();

					page = 1;
					finish();

					Intent tt = new Intent(HotelActivity.this,
							ItemDetails.class);
					tt.putExtra("cat", "hotel");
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

		/**
		 * Caches a row's child views so getView can fill a recycled row without looking them up
		 * again.
		 */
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
	 * Reverse-geocodes each location fix to one address and writes a place into the location
	 * field: the postal code if present; otherwise a final word of at least four digits from the
	 * second address line; otherwise the locality, then the admin area, then the country.
	 */
	private class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location loc) {

			String longitude = "Longitude: " + loc.getLongitude();
			Log.v(TAG, longitude);
			String latitude = "Latitude: " + loc.getLatitude();
			Log.v(TAG, latitude);

			Geocoder gcd = new Geocoder(HotelActivity.this,
					Locale.getDefault());

			List<Address> addresses;
			try {
				addresses = gcd.getFromLocation(loc.getLatitude(),
						loc.getLongitude(), 1);
				if (addresses.size() > 0) {
					// This local s is a String and hides the static int s inside this block.
					String s = addresses.get(0).getAddressLine(1) + "";
					String lastWord = s.substring(addresses.get(0)
							.getAddressLine(1).lastIndexOf(" ") + 1);
					String cityName = addresses.get(0).getLocality();
					if (addresses.get(0).getPostalCode() == null) {
						// Example: no postal code and a second line ending "Springfield 62704"
						// puts "62704" in the field.
						if (lastWord.matches("[0-9]+") && lastWord.length() >= 4) {

							locations.setText(lastWord);
						} else if (cityName == null) {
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
					} else {
						locations.setText(addresses.get(0).getPostalCode());
					}
				}
			}

			catch (Exception e) {
				// Any failure, such as a geocoder error, clears the location field.
				locations.setText("");
				e.printStackTrace();
			}

		}

		@Override
		public void onProviderDisabled(final String provider) {
		}

		@Override
		public void onProviderEnabled(final String provider) {
		}

		@Override
		public void onStatusChanged(final String provider, final int status,
				final Bundle extras) {
		}

	}

	// ************ Search results ****************************//
	ArrayList<String> stbusinessid = new ArrayList<String>();
	/**
	 * Parallel lists for search results, laid out like the listing lists but without a special
	 * number; DisplaySearchItembyname clears and refills them, and SearchListAdapter reads them by
	 * index.
	 */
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

	private class DisplaySearchItembyname extends AsyncTask<Void, Integer, String> {

		/**
		 * Row limit for this request; it shadows the activity's static page1.
		 */
		int page1;

		public DisplaySearchItembyname(int page1) {
			this.page1 = page1;
		}

		protected String doInBackground(Void... urls) {

			// The search text and city are encoded into the query string.
			String response = SimpleHTTPConnection
					.sendByGET("http://www.cityguide.example/mobile/search.php?text="
							+ Uri.encode(seachkey.getText().toString()) + "&city="
							+ Uri.encode(locations.getText().toString()) + "&limit="
							+ page1 + "");

			return response;
		}

		@Override
		protected void onPreExecute() {

			// The request asks for all rows up to the limit, so the lists are emptied first and
			// each response replaces the whole result set.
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

			super.onPreExecute();
		}

		protected void onPostExecute(String result) {
			// The title switches once search results are shown.
			titletext.setText("ALL CATEGORIES");

			try {
				JSONObject jObject = new JSONObject(result);
				JSONArray jArray = jObject.getJSONArray("data");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);

					stbusinessid.add(jObject_hit.getString("business_id"));
					stbusinessname.add(jObject_hit.getString("business_name"));
					stitemcategory.add(jObject_hit.getString("cat_id"));
					stbusinessadd1.add(jObject_hit.getString("business_add1"));
					stbusinessadd2.add(jObject_hit.getString("business_add2"));
					stbusinessimage.add(jObject_hit.getString("photo_url"));
					stitemrating.add(jObject_hit.getString("rating"));
					stitemlinks.add(jObject_hit.getString("business_web"));
					stitemreviews.add(jObject_hit.getString("reviews_num"));
					// Turns an HTML-escaped ampersand into a plain one, for example "Food &amp;
					// Drink" becomes "Food & Drink". Only the text before and after the first
					// "&amp;" is kept.
					if (jObject_hit.getString("catname").contains("&amp;")) {
						stcatname
								.add(jObject_hit.getString("catname").split(
										"&amp;")[0].trim()
										+ " &"
										+ " "
										+ jObject_hit.getString("catname")
												.split("&amp;")[1].trim());
					} else {
						stcatname.add(jObject_hit.getString("catname"));
					}
					stsubcatname.add(jObject_hit.getString("Sub_catname"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The new adapter replaces whichever adapter the list had, listing or earlier search.
			SearchListAdapter adapter = new SearchListAdapter(
					HotelActivity.this, stbusinessid, stbusinessname,
					stitemcategory, stbusinessadd1, stbusinessadd2,
					stbusinessimage, stitemrating, stitemlinks, stitemreviews,
					stcatname, stsubcatname);
			adapter.notifyDataSetChanged();
			homeitemslist.setAdapter(adapter);

			// Load more is offered only when at least 10 results came back.
			if (stbusinessname.size() <= 9) {
				btnLoadMore.setVisibility(View.GONE);
			} else {
				btnLoadMore.setVisibility(View.VISIBLE);
			}

			// A short result is shown from its top; otherwise the list is scrolled to the index
			// equal to the requested limit.
			if (stbusinessname.size() <= 9) {
				setListviewSelection(homeitemslist, 0);
			} else {
				setListviewSelection(homeitemslist, page1);
			}

			actualListView.setDivider(null);
			removeDialog(WATING1);
		}
	}

	/**
	 * Row adapter for search results. It uses the same row layout as ListAdapter, creates its own
	 * ImageLoader and shows the name without a special number.
	 */
	public class SearchListAdapter extends BaseAdapter {

		private Activity activity;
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

		public ImageLoader imageLoader;

		public SearchListAdapter(Activity a, ArrayList<String> businessid,
				ArrayList<String> businessname,
				ArrayList<String> itemcategory,
				ArrayList<String> businessadd1,
				ArrayList<String> businessadd2,
				ArrayList<String> businessimage,
				ArrayList<String> itemratings, ArrayList<String> itemlinks,
				ArrayList<String> itemreviews, ArrayList<String> catname,
				ArrayList<String> subcatname) {
			activity = a;
			this.businessid = businessid;
			this.businessname = businessname;
			this.itemcategory = itemcategory;
			this.businessadd1 = businessadd1;
			this.businessadd2 = businessadd2;
			this.businessimage = businessimage;
			this.itemratings = itemratings;
			this.itemlinks = itemlinks;
			this.itemreviews = itemreviews;
			this.catname = catname;
			this.subcatname = subcatname;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		/**
		 * Row count comes from businessname, so every other list must hold at least as many
		 * entries.
		 */
		public int getCount() {

			return businessname.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			View vi = convertView;
			ViewHolder item = new ViewHolder();
			// A new row inflates the layout and stores its views in the tag; a recycled row reuses
			// them.
			if (convertView == null) {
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

			item.itemname.setText(businessname.get(position));
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating.setText("Rating: " + itemratings.get(position));
			// The rating text is parsed as a number; a non-numeric value throws
			// NumberFormatException.
			item.itemratingbar.setRating((float) Double.parseDouble(itemratings
					.get(position)));

			final String imgurl = "http://www.cityguide.example/hospitality/images/business/b_"
					+ businessimage.get(position) + "_195x180";

			imageLoader.DisplayImage(imgurl, item.itemimage);

			// The click resets the search limit, passes the search text as "dt" and the "st" tag
			// along with this row's values, opens ItemDetails and then finishes this activity.
			vi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					page1 = 10;
					System.gc();
					Runtime.getRuntime().gc();
					Intent tt = new Intent(HotelActivity.this,
							ItemDetails.class);
					tt.putExtra("cat", "hotel");
					tt.putExtra("st", "hotel");
					tt.putExtra("dt", seachkey.getText().toString());
					tt.putExtra("businessid", businessid.get(position));
					tt.putExtra("businessname", businessname.get(position));
					tt.putExtra("imageurl", imgurl);
					tt.putExtra("itemratings", itemratings.get(position));
					tt.putExtra("businessadd1", businessadd1.get(position));
					tt.putExtra("businessadd2", businessadd2.get(position));
					tt.putExtra("itemlinks", itemlinks.get(position));
					tt.putExtra("itemreviews", itemreviews.get(position));
					startActivity(tt);
					finish();

				}
			});

			return vi;
		}

		/**
		 * Caches a search row's child views so recycled rows skip the lookups.
		 */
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

}
