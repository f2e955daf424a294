/*
 * An Android screen that lists bar and lounge businesses fetched as JSON from a web service, with
 * a subcategory spinner, pull-to-refresh, a load-more footer and a search box. onCreate wires the
 * views and starts DisplayDataInSpinner, which fills the spinner with a leading "None" entry. The
 * spinner then reports that entry to its listener, which clears the row lists and starts
 * DisplayItemdetails for page 1. DisplayItemdetails appends rows to twelve parallel lists that
 * ListAdapter reads in place, and DisplaySearchItembyname does the same with the "st" lists and
 * SearchListAdapter. The static counters page, page1 and s, and the flag isSelectedByPull, are
 * shared state between the listeners, the tasks and the adapters, so the order in which they are
 * reset and set decides which request the next load makes.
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

/**
 * Screen state lives in fields that the listeners, the AsyncTask subclasses and the inner adapters
 * all read and change. Each list change that a user can see goes through one of the tasks'
 * onPostExecute methods.
 */
public class BarActivity extends Activity {

	/**
	 * homeitemslist is the pull-to-refresh wrapper, and actualListView, taken from it in
	 * initializeviews, is the ListView inside it that holds the footer, the divider and the
	 * selection.
	 */
	PullToRefreshListView homeitemslist;
	Spinner spin_category;

	Button loadmore;

	CheckBox leftbt;
	Button rightbt;
	TextView titletext;
	EditText seachkey, locations;
	ImageView searchbtn;
	TextView egs,emptytv;
	Button btnLoadMore;
	String zipCode;
	LinearLayout searchlayout,headerlayout,headerlayoutblank;
	ListView actualListView;
	/**
	 * DisplayItemdetails sets this so the spinner listener skips a selection whose load is already
	 * running. The listener clears it once it has seen that selection.
	 */
	private boolean isSelectedByPull = false;

	public ImageLoader imageLoader;

	String items[] = { "HOME", "RESTAURANTS", "BARS AND LOUNGES", "CLUBS",
			"HOTELS", "SPAS", "EXPERIENCE & TELL" };

	private static final String TAG = "Debug";
	private Boolean flag = false;
	/**
	 * Dialog ids handled by onCreateDialog and passed to showDialog and removeDialog.
	 */
	private static final int WATING1 = 1;
	private static final int WATING2 = 2;
	/**
	 * Kept static, so the values outlive one instance of the activity. page is the category page
	 * number and page1 is the search row limit, which starts at 10 and grows by 10 on each
	 * load-more. Both are reset on create, back, refresh and a choice of "None".
	 */
	static int page = 1;
	static int page1 = 10;
	static int limit = 1;

	/**
	 * Parallel lists for the spinner: position pos in the spinner shows
	 * arrayForSpinnerNAME.get(pos) and sends arrayForSpinnerID.get(pos). Index 0 is always the
	 * "None" entry.
	 */
	ArrayList<String> arrayForSpinnerID = new ArrayList<String>();
	ArrayList<String> arrayForSpinnerNAME = new ArrayList<String>();

	/**
	 * Each listed business sits at the same index in all twelve category lists, from businessid
	 * down to specialnumber. DisplayItemdetails appends to all of them and ListAdapter reads them
	 * by reference, so they must be cleared and filled together.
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

	/**
	 * Search rows, kept apart from the category rows with the same same-index rule.
	 * DisplaySearchItembyname fills them and SearchListAdapter reads them.
	 */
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
	 * Belongs to the category lists above: DisplayItemdetails fills it and ListAdapter reads it,
	 * and the search lists have no counterpart.
	 */
	ArrayList<String> specialnumber = new ArrayList<String>();

	/**
	 * Mode flag for load-more. The search button sets it to 1, and each DisplayItemdetails
	 * constructor sets it back to 0.
	 */
	static int s = 0;
	/**
	 * Views must exist before clickevents attaches listeners to them. The row lists stay empty
	 * here, because the first listing load starts only once the spinner has its adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		//All the views are initialized
		initializeviews();
		//ViewItems are made to invisible
		viewvisibility();
		//Various Click events and other events are implemented
		clickevents();
		// These counters are static and may still hold values from an earlier visit, so they are
		// put back to the first page and a 10-row limit.
		page =1;
		page1 = 10;
		imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.clearCache();
		// The "dt" extra is the same key that SearchListAdapter's row click puts the search text
		// under, so the search box is refilled from it.
		if(getIntent().getStringExtra("dt")!=null)
		{
			seachkey.setText(getIntent().getStringExtra("dt"));
		}
		else
		{
			seachkey.setText("");
		}
		// Both calls only request a garbage collection, and the runtime may ignore them.
		System.gc();
		Runtime.getRuntime().gc();
	
		// Only the subcategory fetch starts here. Its onPostExecute sets the spinner adapter, and
		// the list load follows from the spinner's selection.
		if (isNetworkAvailable()) {
			new DisplayDataInSpinner().execute();
		} else {
			Toast.makeText(BarActivity.this, "No Internet Connectivity",
					Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Reads the secure settings to report whether the GPS location provider is switched on.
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

	public static String encodeURL(String urlStr) {
		try {
			if (urlStr.length() > 4) {
				URL url = new URL(urlStr);
				URI uri = new URI(url.getProtocol(), url.getUserInfo(),
						url.getHost(), url.getPort(), url.getPath(),
						url.getQuery(), url.getRef());
				url = uri.toURL();
				urlStr = url.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlStr;

	}

	/**
	 * True only when an active network exists and reports itself connected. Each fetch in this
	 * class checks this first and shows a toast instead of starting its task.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * A dialog that cannot be dismissed by touching outside it. Its positive button opens the
	 * system location settings, and either button closes it.
	 */
	protected void alertbox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(BarActivity.this);
		builder.setMessage("Your Device's GPS is Disable")
				.setCancelable(false)
				.setTitle("Gps Status")
				.setPositiveButton("Gps On",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent myIntent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(myIntent);
								dialog.cancel();

							}
						})

				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();

							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	protected void alertbox1() {
		AlertDialog.Builder builder = new AlertDialog.Builder(BarActivity.this);
		builder.setMessage("No Internet Connecctivity").setCancelable(false)
				.setTitle("Internet Status")

				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Wires the header back button and the search button. The spinner, refresh and load-more
	 * listeners are set in initializeviews.
	 */
	private void clickevents() {
		// Hides the keyboard for both text fields, resets the paging counters and leaves for
		// Categories, the same path as onBackPressed.
		leftbt.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
				page =1;
				page1 = 10;
				Utils.goToPage(BarActivity.this, Categories.class, null);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				finish();

			}
		});

		// Starts the separate search screen and keeps this activity open. Setting s to 1 makes the
		// next load-more here run the search task.
		searchbtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				
				page1 = 10;
				// Marks search mode for the load-more button, until a listing task is built again.
				s = 1;
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
				Intent tt = new Intent(BarActivity.this,
						RestaurantSearchActivity.class);
				// The category is sent as "bar", together with the search text under "dt" and the
				// location text under "lt".
				tt.putExtra("categ", "bar");
				tt.putExtra("dt", seachkey.getText().toString());
				tt.putExtra("lt", locations.getText().toString());
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});

	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space in the header, so the title keeps its
	 * place.
	 */
	private void viewvisibility() {
		rightbt.setVisibility(View.INVISIBLE);
	}

	/**
	 * Finds the views and sets up the list. The load-more button is made in code and added as a
	 * footer here, before any adapter is set, which ListView needs on older platform versions.
	 */
	private void initializeviews() {
		homeitemslist = (PullToRefreshListView) findViewById(R.id.homeitemslist);
		spin_category = (Spinner) findViewById(R.id.spin_category);
		loadmore = new Button(this);
		
		leftbt = (CheckBox) findViewById(R.id.leftbt);
		leftbt.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.back));
		rightbt = (Button) findViewById(R.id.rightbt);
		titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("BARS & LOUNGES");

		headerlayout = (LinearLayout) findViewById(R.id.headerlayout);
		
		btnLoadMore = new Button(this);
		btnLoadMore.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.loadmore));
		emptytv = (TextView) findViewById(R.id.empty_tv);
		
		// Footer, divider, scrolling options and context menu all go on the inner ListView, not on
		// the wrapper.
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
		egs.setText("e.g. test bar, etc");
		searchlayout = (LinearLayout) findViewById(R.id.searchlayout);
		searchlayout.setVisibility(View.VISIBLE);
		spin_category.setPrompt("Select Option");
		// Handles three cases: a subcategory position, the reset to "None" made by a paged task,
		// and "None" chosen by the user.
		spin_category.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int pos,
					long id) {

				System.gc();
				Runtime.getRuntime().gc();

				// For a subcategory, the id comes from the same index as the name. At position 2
				// the second id from the server is used, because index 0 is "None".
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

				
					// The String constructor sets isSelectedByPull to true, and the next line
					// after execute clears it again, so a later subcategory choice is handled
					// normally.
					if (!isSelectedByPull) {
						if (isNetworkAvailable()) {
							new DisplayItemdetails(
									"http://www.nightlife-listings.example/mobile/restaurants.php?subcat="
											+ arrayForSpinnerID.get(pos), true)
									.execute();
						} else {
							Toast.makeText(BarActivity.this,
									"No Internet Connectivity",
									Toast.LENGTH_SHORT).show();
						}
						isSelectedByPull = false;
					}

				} else if (isSelectedByPull) {
					// A paged task moved the spinner back to "None" and is loading already.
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

					page =1;
					page1 = 10;
					if (isNetworkAvailable()) {
						new DisplayItemdetails(1,0).execute();
					} else {
						Toast.makeText(BarActivity.this,
								"No Internet Connectivity", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		

				// A pull clears the rows and reloads page 1. Both branches of the task's
				// onPostExecute call onRefreshComplete, which ends the refresh indicator even when
				// nothing was loaded.
				homeitemslist.setOnRefreshListener(new OnRefreshListener<ListView>() {
					
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						
						System.gc();
						Runtime.getRuntime().gc();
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

						page =1;
						page1 = 10;
						if (isNetworkAvailable()) {
							new DisplayItemdetails(1,0).execute();
						} else {
							Toast.makeText(BarActivity.this,
									"No Internet Connectivity", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
				
				// Both counters move on whichever mode runs. After the first load, page is 1 and
				// page1 is 10; one click makes them 2 and 20.
				btnLoadMore.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						page++;
						page1 = page1 + 10;
						// s becomes 1 when the search button is used. Until a listing task is
						// built again, load-more re-runs the search with a larger limit instead
						// of requesting the next category page.
						if(s==0)
						{
							// In category mode the rows are not cleared, so page 2 is appended to
							// page 1. Passing the first visible position plus one brings the list
							// back near where the user was once the new adapter is set.
							if (isNetworkAvailable()) {
								new DisplayItemdetails(page,homeitemslist.getRefreshableView().getFirstVisiblePosition()+1).execute();
					
							} else {
								Toast.makeText(BarActivity.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}
						}
						else
						{
							// In search mode the whole result is fetched again with the larger
							// limit, and the task's onPreExecute empties the search lists first.
							if (isNetworkAvailable()) {
								new DisplaySearchItembyname(page1).execute();
							}
							else {
								Toast.makeText(BarActivity.this,
										"No Internet Connectivity", Toast.LENGTH_SHORT)
										.show();
							}						
						}
					}
				});
				
	}

	/**
	 * Both ids show the same indeterminate, non-cancelable dialog. The tasks use WATING1, and
	 * removeDialog(WATING1) discards it, so the next showDialog(WATING1) builds a new one.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog progress = null;

		switch (id) {
		case WATING1:
			progress = ProgressDialog.show(this, "GTA", "Retrieving data...",
					true);
			break;
		case WATING2:
			// Show progress
			progress = ProgressDialog.show(this, "GTA", "Retrieving data...",
					true);
			break;

		}
		return progress;
	}

	/**
	 * Posted to the list so that it runs after the list has laid out with its new adapter.
	 * getChildAt counts only the attached child views, so v can be null for a position off screen,
	 * and the null check allows that.
	 */
	private void setListviewSelection(final PullToRefreshListView list, final int pos){
		
		list.post(new Runnable(){
			public void run(){
				((ListView)list.getRefreshableView()).setSelection(pos);
				
				View v = list.getChildAt(pos);
				
				if( v!= null){
					v.requestFocus();
				}
			}
		});
		
	}
	/**
	 * super.onBackPressed finishes this activity. The counters are then reset and Categories opens
	 * with the right-slide transition.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		page =1;
		page1 = 10;
		System.gc();
		Runtime.getRuntime().gc();
		Utils.goToPage(BarActivity.this, Categories.class, null);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
	}

	/**
	 * A message dialog whose "Ok" button only closes it.
	 */
	public void showAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Fetches the subcategories and builds the spinner from them. A progress dialog that cannot be
	 * cancelled covers the fetch and is dismissed at the end of onPostExecute.
	 */
	private class DisplayDataInSpinner extends AsyncTask<Void, Void, String> {
		ProgressDialog progressBar;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			progressBar = new ProgressDialog(BarActivity.this);
			progressBar.setCancelable(false);
			progressBar.setTitle("GTA");
			progressBar.setMessage("Retrieving data ...");
			progressBar.show();
		}
	

		@Override
		protected String doInBackground(Void... params) {
			// The lists are emptied and seeded with "None" before the request, so index 0 always
			// exists and spinner positions line up with ids, even if the response fails to parse.
			arrayForSpinnerID.clear();
			arrayForSpinnerNAME.clear();

			arrayForSpinnerID.add("None");
		    arrayForSpinnerNAME.add("None");

			String url = "http://www.nightlife-listings.example/mobile/subcategories.php?cat=2";
			String response = SimpleHTTPConnection.sendByGET(url);
			return response;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				
				// The expected response is an object whose "data" array holds objects with "id"
				// and "name". On a JSONException, the entries added so far are kept and the
				// spinner is still built.
				JSONObject json = new JSONObject(result);

				JSONArray jArray = json.getJSONArray("data");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					arrayForSpinnerID.add(jObject_hit.getString("id"));
					arrayForSpinnerNAME.add(jObject_hit.getString("name"));
				}

			}

			catch (JSONException e1) {
				e1.printStackTrace();
			}

			ArrayAdapter<String> arrdapter = new ArrayAdapter<String>(
					BarActivity.this, android.R.layout.simple_spinner_item,
					arrayForSpinnerNAME);
			arrdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Setting the adapter makes the spinner report its initial "None" selection to the
			// listener, which starts the first page load.
			spin_category.setAdapter(arrdapter);
			
			progressBar.dismiss();

		}
	}

	/**
	 * Loads one batch of listing rows and appends it to the shared category lists without clearing
	 * them. Callers that replace the list clear the lists first, while load-more does not, so
	 * pages pile up.
	 */
	private class DisplayItemdetails extends AsyncTask<Void, Integer, String> {
		int page;
		String catURL;
		/**
		 * The list position to scroll to once the rows are shown: 0 for a fresh load, or the
		 * position passed in by load-more.
		 */
		int selection = 0;
		boolean fromSpinner = false;
		public DisplayItemdetails(int page, int selection) {
			this.page = page;
			this.selection = selection;
			fromSpinner = false;
			s = 0;
			// Any task built for a page number resets the spinner to its "None" entry, so paging
			// and pull-to-refresh always list the whole category rather than one subcategory.
			// The flag tells onItemSelected that this reset is being loaded already.
			isSelectedByPull = spin_category.getSelectedItemPosition() != 0;
			spin_category.setSelection(0);
		}
		
		/**
		 * Subcategory mode: the full request address is given, and the page number is not used.
		 */
		public DisplayItemdetails(String catURL, boolean fromSpinner) {
			this.catURL = catURL;
			this.fromSpinner = fromSpinner;
			this.selection = 0;
			s = 0;
			isSelectedByPull = true;
			
		}
		/**
		 * In page mode each request asks for 10 rows of the given page, so page 3 covers rows 21
		 * to 30 of the category.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String url = null;
			if(fromSpinner){
				url = catURL;
			}else{
				url = "http://www.nightlife-listings.example/mobile/restaurants.php?cat=2&limit=10&page=" + page;
			}
			
			String response = SimpleHTTPConnection.sendByGET(url);
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showDialog(WATING1);
		}

		@Override
		protected void onPostExecute(String result) {
			
			try {
				JSONObject json = new JSONObject(result);

				JSONArray jArray = json.getJSONArray("data");
				if(jArray.length() < 10){
					btnLoadMore.setVisibility(View.GONE);
				}else{
					btnLoadMore.setVisibility(View.VISIBLE);
				}
				// Every value is read with getString, so the rating arrives as text and is parsed
				// later by the adapter. Index i across the lists always refers to the same
				// business.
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

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// This check on the accumulated total decides the final visibility. With 10 or more
			// rows the button shows even when the last batch was short. A subcategory comes
			// whole, so it offers no load more.
			if(fromSpinner || businessname.size()<=9)
			{
				btnLoadMore.setVisibility(View.GONE);
			}
			else{
				btnLoadMore.setVisibility(View.VISIBLE);
			}
			// When nothing has been loaded, the empty-state text replaces the list.
			if (businessid.size() == 0) {
				homeitemslist.setVisibility(View.GONE);
				emptytv.setVisibility(View.VISIBLE);
				removeDialog(WATING1);
				homeitemslist.onRefreshComplete();
			} else {
				homeitemslist.setVisibility(View.VISIBLE);
				emptytv.setVisibility(View.GONE);
				// The adapter keeps references to the shared lists rather than copies. A later
				// clear() empties what it shows, which is why a refresh sets the adapter to null
				// before clearing.
				ListAdapter adapter = new ListAdapter(BarActivity.this,
						businessid, businessname, itemcategory, businessadd1,
						businessadd2, businessimage, itemrating, itemlinks,
						itemreviews,catname,subcatname,specialnumber);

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
	 * Shows the category rows straight from the lists it was given. The row count is
	 * businessid.size(), and each position reads the same index from every list.
	 */
	public class ListAdapter extends BaseAdapter {

		LayoutInflater inflater = null;
		private Activity activity;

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
				ArrayList<String> businessname,
				ArrayList<String> itemcategory,
				ArrayList<String> businessadd1,
				ArrayList<String> businessadd2,
				ArrayList<String> businessimage,
				ArrayList<String> itemratings, ArrayList<String> itemlinks,
				ArrayList<String> itemreviews,ArrayList<String> catname, ArrayList<String> subcatname, ArrayList<String> specialnumber) {

			this.activity = a;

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

		public int getCount() {
			return businessid.size();

		}

		/**
		 * Both methods return the position itself, not the row's data.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			private ImageView itemimage;
			RatingBar itemratingbar;
			TextView itemname, itemcat1,itemcat3, itemadd1,itemadd2,itemrating;
		}

		/**
		 * A recycled row view brings its ViewHolder in its tag, so the child views are looked up
		 * only when a row is first inflated.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;

			ViewHolder item = new ViewHolder();
			

			if (convertView == null) {
				inflater = activity.getLayoutInflater();

				vi = inflater.inflate(R.layout.allcategorieslistitem, null);
				
				item.itemname = (TextView) vi.findViewById(R.id.itemname);
				item.itemcat1 = (TextView) vi.findViewById(R.id.itemcat1);
				item.itemcat3 = (TextView) vi.findViewById(R.id.itemcat3);
				item.itemadd1 = (TextView) vi.findViewById(R.id.itemadd1);
				item.itemadd2 = (TextView) vi.findViewById(R.id.itemadd2);
				item.itemrating = (TextView) vi.findViewById(R.id.itemrating);
				item.itemratingbar = (RatingBar) vi.findViewById(R.id.itemratingbar);
				item.itemimage = (ImageView) vi.findViewById(R.id.itemimage);
				vi.setTag(item);
				

			} else {
				item = (ViewHolder) convertView.getTag();
			}
			// A non-blank special number is added in brackets after the name; name "Harbor" with
			// special " 12 " shows "Harbor(12)".
			if(specialnumber.get(position).trim().length()==0)
			{
				item.itemname.setText(businessname.get(position));
			}
			else{
				item.itemname.setText(businessname.get(position)+"("+specialnumber.get(position).trim()+")");
			}
			
				item.itemcat1.setText(catname.get(position));
				item.itemcat3.setText(subcatname.get(position));
				item.itemadd1.setText(businessadd1.get(position));
				item.itemadd2.setText(businessadd2.get(position));
				item.itemrating.setText("Rating: " + itemratings.get(position));
				// The rating text is parsed as a double and narrowed to float for the RatingBar.
				// Text that is not a number throws NumberFormatException here.
				item.itemratingbar.setRating((float) Double.parseDouble(itemratings.get(position)));
				// The image address is the row's photo_url value between a fixed path prefix and a
				// size suffix, and it goes to ItemDetails as well.
				final String imgurl = "http://www.nightlife-listings.example/hospitality/images/business/b_" + businessimage.get(position) +  "_195x180";

				imageLoader.DisplayImage(imgurl, item.itemimage);
			
			// Finishes this screen and opens ItemDetails with the row's values and the category
			// "bar". The page counter goes back to 1 first.
			vi.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					page = 1;
					System.gc();
					Runtime.getRuntime().gc();
					BarActivity.this.finish();
					Intent tt = new Intent(BarActivity.this, ItemDetails.class);
					tt.putExtra("cat", "bar");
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

	}
	/**
	 * Works like ListAdapter over the search lists. It differs in counting rows by businessname,
	 * leaving out the special number and making its own ImageLoader for each adapter.
	 */
	public class SearchListAdapter extends BaseAdapter {

		LayoutInflater inflater = null;
		private Activity activity;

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
		public ImageLoader imageLoader;
		public SearchListAdapter(Activity a, ArrayList<String> businessid,
				ArrayList<String> businessname,
				ArrayList<String> itemcategory,
				ArrayList<String> businessadd1,
				ArrayList<String> businessadd2,
				ArrayList<String> businessimage,
				ArrayList<String> itemratings, ArrayList<String> itemlinks,
				ArrayList<String> itemreviews,ArrayList<String> catname, ArrayList<String> subcatname) {

			this.activity = a;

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
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		public int getCount() {
			return businessname.size();

		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;

			ViewHolder item = new ViewHolder();
			

			if (convertView == null) {
				inflater = activity.getLayoutInflater();

				vi = inflater.inflate(R.layout.allcategorieslistitem, null);
				
				item.itemname = (TextView) vi.findViewById(R.id.itemname);
				item.itemcat1 = (TextView) vi.findViewById(R.id.itemcat1);
				item.itemcat3 = (TextView) vi.findViewById(R.id.itemcat3);
				item.itemadd1 = (TextView) vi.findViewById(R.id.itemadd1);
				item.itemadd2 = (TextView) vi.findViewById(R.id.itemadd2);
				item.itemrating = (TextView) vi.findViewById(R.id.itemrating);
				item.itemratingbar = (RatingBar) vi.findViewById(R.id.itemratingbar);
				item.itemimage = (ImageView) vi.findViewById(R.id.itemimage);
				vi.setTag(item);
				

			} else {
				item = (ViewHolder) convertView.getTag();
			}
			item.itemname.setText(businessname.get(position));
			
				item.itemcat1.setText(catname.get(position));
				item.itemcat3.setText(subcatname.get(position));
				item.itemadd1.setText(businessadd1.get(position));
				item.itemadd2.setText(businessadd2.get(position));
				item.itemrating.setText("Rating: " + itemratings.get(position));
				item.itemratingbar.setRating((float) Double.parseDouble(itemratings.get(position)));
				final String imgurl = "http://www.nightlife-listings.example/hospitality/images/business/b_" + businessimage.get(position) +  "_195x180";

				imageLoader.DisplayImage(imgurl, item.itemimage);
			
			vi.setOnClickListener(new OnClickListener() {

				// The search text travels under "dt", the key onCreate reads to refill the search
				// box. page1 is set to 1 and this activity finishes after starting ItemDetails.
				public void onClick(View v) {
					System.gc();
					Runtime.getRuntime().gc();
					page1 = 1;
					Intent tt = new Intent(BarActivity.this, ItemDetails.class);
					tt.putExtra("cat", "bar");
					tt.putExtra("st", "bar");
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

		public class ViewHolder {
			private ImageView itemimage;
			RatingBar itemratingbar;
			TextView itemname, itemcat1,itemcat3, itemadd1,itemadd2,itemrating;
		}

	}
	
	 /**
	  * Runs the text and city search. page1 is the total number of rows asked for, so each
	  * load-more fetches the whole result again with a larger limit.
	  */
	 private class DisplaySearchItembyname extends AsyncTask<Void, Integer, String> {
		 int page1;
		 public DisplaySearchItembyname(int page1) {
		this.page1=page1;
		 }
		 @Override
		 protected String doInBackground(Void... params) {

		  // The search text and city are encoded into the query string. The limit is the total
		  // number of rows wanted, not a page number.
		  String url = "http://www.nightlife-listings.example/mobile/search.php?text="
		    + Uri.encode(seachkey.getText().toString()) +
		    
		    "&city=" + Uri.encode(locations.getText().toString()) +
		    "&limit="+page1;
		   

		  String response = SimpleHTTPConnection.sendByGET(url);
		  return response;

		 }

		 @Override
		 protected void onPreExecute() {
		  showDialog(WATING1);
		  // The search lists are emptied on the UI thread before the request, so the new result
		  // replaces the old one instead of adding to it.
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

		 @Override
		 protected void onPostExecute(String result) {
		  
		  // The header title changes for search results, which are not limited to this screen's
		  // category.
		  titletext.setText("ALL CATEGORIES");

		  try {

		   JSONObject json = new JSONObject(result);

		   JSONArray jArray = json.getJSONArray("data");

		   for (int i = 0; i < jArray.length(); i++) {
			   JSONObject jObject_hit = jArray.getJSONObject(i);

			   
			   stbusinessname.add(jObject_hit.getString("business_name"));
			   stbusinessid.add(jObject_hit.getString("business_id"));
			   stitemcategory.add(jObject_hit.getString("cat_id"));
			   stbusinessadd1.add(jObject_hit.getString("business_add1"));
			   stbusinessadd2.add(jObject_hit.getString("business_add2"));
			   stbusinessimage.add(jObject_hit.getString("photo_url"));
			   stitemrating.add(jObject_hit.getString("rating"));
			   stitemlinks.add(jObject_hit.getString("business_web"));
			   stitemreviews.add(jObject_hit.getString("reviews_num"));
			   // The server sends HTML-escaped ampersands. "Bars &amp; Lounges" becomes "Bars &
			   // Lounges", and only the text before and after the first escape is kept.
			   if(jObject_hit.getString("catname").contains("&amp;"))
			   	{
				   stcatname.add(jObject_hit.getString("catname").split("&amp;")[0].trim()+ " & "+jObject_hit.getString("catname").split("&amp;")[1].trim());
			   	}
			   else
			   {
				   stcatname.add(jObject_hit.getString("catname"));}
				   // This line runs for every row, outside the else despite its indentation, so
				   // the subcategory list stays the same length as the others.
				   stsubcatname.add(jObject_hit.getString("Sub_catname"));
		   }

		  } catch (JSONException e1) {
		   e1.printStackTrace();
		  }
		  // A new adapter over the search lists replaces whatever the list showed, including
		  // category rows.
		  SearchListAdapter adapter = new SearchListAdapter(BarActivity.this, stbusinessid,stbusinessname, stitemcategory, stbusinessadd1,
					stbusinessadd2, stbusinessimage, stitemrating, stitemlinks,stitemreviews, stcatname, stsubcatname);

			adapter.notifyDataSetChanged();
			homeitemslist.setAdapter(adapter);
			// Fewer than 10 results hide the load-more button; a full page shows it.
			if(stbusinessname.size()<=9)
			{
				btnLoadMore.setVisibility(View.GONE);
			}
			else{
				btnLoadMore.setVisibility(View.VISIBLE);
			}
			// With 10 or more results the list moves to position page1; after the second load-more
			// that is 20, the position just past the first 20 rows.
			if(stbusinessname.size()<=9)
			{
				setListviewSelection(homeitemslist, 0);
			}
			else
			{
				setListviewSelection(homeitemslist, page1);
			}
			
			actualListView.setDivider(null);
			removeDialog(WATING1);

		 }
	}

	 /**
	  * Turns a location fix into text for the location field. It reverse-geocodes one address and
	  * picks, in order: the postal code, a trailing number of four or more digits from the second
	  * address line, the locality, the admin area, and the country name.
	  */
	 private class MyLocationListener implements LocationListener {

		    @Override
		    public void onLocationChanged(Location loc) {
		        String longitude = "Longitude: " + loc.getLongitude();
		        Log.v(TAG, longitude);
		        String latitude = "Latitude: " + loc.getLatitude();
		        Log.v(TAG, latitude);

		        /*----------to get City-Name from coordinates ------------- */
		        String locality = "";
		        String lastWord = "";
		        Geocoder gcd = new Geocoder(BarActivity.this, Locale.getDefault());
		        List<Address> addresses;
		        try {
		            addresses = gcd.getFromLocation(loc.getLatitude(), loc
		                    .getLongitude(), 1);
		            if (addresses.size() > 0){
		                // The last space-separated word of the second address line is kept; with
		                // no space, lastIndexOf returns -1 and the whole line is used. For
		                // "Springfield 62704" the word is "62704", which fills the field when the
		                // address has no postal code.
		                lastWord=addresses.get(0).getAddressLine(1)+"";
		                lastWord =lastWord.substring(addresses.get(0).getAddressLine(1).lastIndexOf(" ") + 1);
		                locality = addresses.get(0).getLocality();
		                if(addresses.get(0).getPostalCode()==null)
		                {
		                	if(lastWord.matches("[0-9]+") && lastWord.length()>=4)
		                	{
		                   locations.setText(lastWord);
		                	}
		                	else if(locality == null){
		                		if(addresses.get(0).getAdminArea()==null)
		                		{
		                    locations.setText(addresses.get(0).getCountryName());
		                		}
		                		else
		                		{
		                  locations.setText(addresses.get(0).getAdminArea());
		                		}
		                	}
		                else
		                	{
		                    locations.setText(locality);
		                	}
		               }
		                else
		                {
		                	locations.setText(addresses.get(0).getPostalCode());
		                }
		            }
		        } catch (Exception e) {
		            locations.setText(""); 
		            e.printStackTrace();
		        }
		          
		}
		/**
		 * Provider and status changes are ignored; only new fixes update the field.
		 */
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
}
