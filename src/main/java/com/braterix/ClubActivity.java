/*
 * Shows a paged list of club listings fetched as JSON, with a subcategory spinner,
 * pull-to-refresh, a load-more footer and a search box. When a network is available, onCreate
 * starts DisplayDataInSpinner, whose adapter fills the spinner. Spinner selections, refreshes and
 * footer presses then start DisplayItemdetails, which appends rows to the activity's parallel
 * lists and rebuilds a ListAdapter over those same lists. The static counters page and page1 and
 * the static flag s are shared by the listeners and tasks. s decides whether load-more asks for
 * the next listing page or re-runs DisplaySearchItembyname with a larger limit, and tapping a row
 * opens ItemDetails with that row's fields as extras.
 */
package com.braterix;

import android.annotation.SuppressLint;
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
 * Row data is held column-wise: index i of businessid, businessname and the other business lists
 * all describe the same row. Every writer must therefore add to each list once per row, and every
 * clear must empty them together.
 */
public class ClubActivity extends Activity{
	CheckBox leftbt;
	Button rightbt;
	TextView titletext;
	EditText seachkey,locations;
	TextView egs;
	 LinearLayout headerlayout,searchlayout,headerlayoutblank;
	ImageView searchbtn;
	public ImageLoader imageLoader;
	
	PullToRefreshListView homeitemslist;
	ListView actualListView;
	String zipCode;
	static int limit = 1;
	/**
	 * page is the listing page number sent to the server, and page1 is the search row limit, which
	 * grows by 10 per load-more press; after two presses page is 3 and page1 is 30. Both are
	 * static, so onCreate, onBackPressed and the header back button set them back to 1 and 10.
	 */
	static int page = 1,page1=10;
	/**
	 * Set by the DisplayItemdetails constructors so the spinner listener can tell a selection
	 * change made by a task from one made by the user, and so avoid starting a second load for the
	 * same change.
	 */
	private boolean isSelectedByPull = false;
	private static final int WATING1 = 1;
	private static final int WATING2 = 2;
	/**
	 * Mode flag: 0 while the paged listing is shown, 1 after the search button is pressed. The
	 * load-more handler reads it, and both DisplayItemdetails constructors set it back to 0.
	 */
	static int s=0;
	private static final String TAG = "Debug";
	String[] items = new String[] { "HOME", "RESTAURANTS","BARS AND LOUNGES","CLUBS","HOTELS","SPAS", "EXPERIENCE & TELL" };
	Spinner spin_category;
	TextView emptytv;
	Button loadmore,btnLoadMore;
	private Boolean flag = false;
	/**
	 * Index 0 of both spinner lists is the sentinel None, so a spinner position maps straight to
	 * the subcategory id at the same index, and position 0 means the full listing.
	 */
	ArrayList<String> arrayForSpinnerID = new ArrayList<String>();
	ArrayList<String> arrayForSpinnerNAME = new ArrayList<String>();
	/**
	 * ListAdapter keeps references to these list objects rather than copies, so clearing them here
	 * empties the data behind the adapter currently shown.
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
	 * Search results, kept apart from the listing rows; DisplaySearchItembyname clears and refills
	 * them on each run, and SearchListAdapter reads them.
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
	 * Belongs with the listing lists above: it is filled and cleared with them, and only
	 * ListAdapter reads it.
	 */
	ArrayList<String> specialnumber = new ArrayList<String>();
	

	/**
	 * Views must be looked up before clickevents and the listeners use them. The static counters
	 * are reset because they may still hold values left by an earlier instance of this screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		initializeviews();
		viewvisibility();
		clickevents();
		page = 1;
		page1=10;
		imageLoader=new ImageLoader(getApplicationContext());
		imageLoader.clearCache();
		
		// getStringExtra returns null when the extra is absent, so the search box is prefilled
		// only when a caller passed search text under dt.
		if(getIntent().getStringExtra("dt")!=null)
		{
			seachkey.setText(getIntent().getStringExtra("dt").toString());
		}
		else
		{
			seachkey.setText("");
		}
		System.gc();
	     Runtime.getRuntime().gc();
		// Nothing here starts the listing load directly: once DisplayDataInSpinner sets the
		// spinner adapter, the spinner reports position 0 to the listener, which fetches page 1.
		// Without a network the list stays empty until a pull-to-refresh.
		if (isNetworkAvailable()) {
			new DisplayDataInSpinner().execute();
		} else {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(ClubActivity.this, "No Internet Connectivity", 0)
					.show();
		}
	}

	/**
	 * True only when an active network exists and reports itself connected; getActiveNetworkInfo
	 * returns null when there is none, which the null check covers.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		boolean isNetworkAvailable = activeNetworkInfo != null
				&& activeNetworkInfo.isConnected();

		return isNetworkAvailable;
	}
	
	/**
	 * Shows a modal notice that cannot be dismissed with back; Ok only closes it.
	 */
	protected void alertbox1() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No Internet Connecctivity")
				.setCancelable(false)
				.setTitle("Internet Status")
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dialog.cancel();

							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Reads the system secure setting that says whether the GPS provider is enabled, and returns
	 * it boxed.
	 */
	private Boolean displayGpsStatus() {
		ContentResolver contentResolver = getBaseContext()
				.getContentResolver();
		boolean gpsStatus = Settings.Secure
				.isLocationProviderEnabled(contentResolver,
						LocationManager.GPS_PROVIDER);
		if (gpsStatus) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The positive button opens the system location-source settings screen, and the negative one
	 * just closes the dialog; neither checks GPS again afterwards.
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
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Both handlers hide the keyboard from both text fields first, since either field may hold
	 * focus.
	 */
	private void clickevents() {
		leftbt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
				// Pages are reset because the counters are static, and the next listing screen
				// must start at page 1.
				page = 1;page1=10;
				System.gc();
			     Runtime.getRuntime().gc();
				Utils.goToPage(ClubActivity.this,
						Categories.class, null);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				// finish removes this screen, so back from Categories does not return to it.
				finish();	
			}
		});
		searchbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The search limit starts at 10 again, so the first load-more press after a search
				// asks for 20 rows.
				page1 = 10;
				// Sets the static flag that sends later load-more presses down the search path,
				// until a listing task is built again.
				s = 1;
				System.gc();
			     Runtime.getRuntime().gc();
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
				// The search itself runs in RestaurantSearchActivity, with category club, the
				// typed text under dt and the typed location under lt; this screen stays open
				// underneath.
				Intent tt = new Intent(ClubActivity.this,RestaurantSearchActivity.class);
				tt.putExtra("categ", "club");
				tt.putExtra("dt", seachkey.getText().toString());
				tt.putExtra("lt", locations.getText().toString());
		        startActivity(tt);
		        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		
	}

	/**
	 * Only the right header button is hidden; every other view keeps its layout visibility.
	 */
	private void viewvisibility() {
		rightbt.setVisibility(View.INVISIBLE);
	}

	private void initializeviews() {
		
		// The footer is added to the inner ListView further down, before any task sets an adapter,
		// which older platform versions require for footer views.
		homeitemslist =(PullToRefreshListView)findViewById(R.id.homeitemslist);
		spin_category =(Spinner)findViewById(R.id.spin_category);
		loadmore =new Button(this);
		leftbt =(CheckBox)findViewById(R.id.leftbt);
		leftbt.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		rightbt =(Button)findViewById(R.id.rightbt);
		titletext =(TextView)findViewById(R.id.titletext);
		titletext.setText("CLUBS");
		headerlayout =(LinearLayout)findViewById(R.id.headerlayout);
		btnLoadMore =new Button(this);
		btnLoadMore.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadmore));
		emptytv = (TextView) findViewById(R.id.empty_tv);
		// getRefreshableView gives the ListView inside the pull-to-refresh wrapper; footer,
		// scrolling and divider settings go on it, not on the wrapper.
		actualListView = homeitemslist.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.addFooterView(btnLoadMore);
		actualListView.setSmoothScrollbarEnabled(false);
		actualListView.setFastScrollEnabled(true);
		actualListView.setScrollingCacheEnabled(false);
		seachkey =(EditText)findViewById(R.id.seachkey);
		locations =(EditText)findViewById(R.id.locations);
		searchbtn =(ImageView)findViewById(R.id.searchbtn);
		egs=(TextView)findViewById(R.id.egs);
		egs.setText("e.g. test club, etc");
		searchlayout =(LinearLayout)findViewById(R.id.searchlayout);
		searchlayout.setVisibility(View.VISIBLE);
		spin_category.setPrompt("Select Option");
		
		spin_category.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int pos, long id) {
				System.gc();
			     Runtime.getRuntime().gc();
				// Check if this spinner selection is by user or by pull to refresh
					if(pos != 0){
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
					if(isSelectedByPull != true){
						if(isNetworkAvailable()){
						// arrayForSpinnerID lines up with the spinner positions, so pos picks the
						// chosen subcategory's id.
						new DisplayItemdetails("http://www.listings.example/mobile/restaurants.php?subcat="+arrayForSpinnerID.get(pos),true).execute();
						} else {
							Toast.makeText(ClubActivity.this, "No Internet Connectivity", 0).show();
						}
						// Reset after the task is built, because the subcategory constructor has
						// just set it to true.
						isSelectedByPull = false;
					}
					} else if (isSelectedByPull) {
						// A paged task moved the spinner back to "None" and is loading already.
						isSelectedByPull = false;
					} else {
						// Spinner value zero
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
						// Position 0 restarts the full listing from page 1, with the search limit
						// back at 10 as well.
						page=1;page1=10;
						if(isNetworkAvailable()){
						new DisplayItemdetails(1,0).execute();
						} else {
							Toast.makeText(ClubActivity.this, "No Internet Connectivity", 0).show();
						}
					}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Pull-to-refresh always returns to the first page of the full listing, and the
		// DisplayItemdetails constructor also moves the spinner back to None.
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
					page=1;page1=10;
					if(isNetworkAvailable()){
					new DisplayItemdetails(1,0).execute();
					} else {
						Toast.makeText(ClubActivity.this, "No Internet Connectivity", 0).show();
					}
					
			}
		});
		btnLoadMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both counters move together whatever the mode; starting from the reset values,
				// one press gives page 2 and a limit of 20.
				page = page + 1;page1=page1+10;
				// s becomes 1 after a search is started, which turns load-more into a larger
				// search request until a listing task is built again.
				if (s == 0) {
					if (isNetworkAvailable()) {
						// The first visible row plus one is passed as the position to select once
						// the new adapter is set, so the list does not jump back to the top; rows
						// of the new page are appended to those already held.
						new DisplayItemdetails(page, homeitemslist
								.getRefreshableView().getFirstVisiblePosition() + 1)
								.execute();
					} else {
						Toast.makeText(ClubActivity.this,
								"No Internet Connectivity", 0).show();
					}
				} else {
					if (isNetworkAvailable()) {
						// Search mode fetches the whole result set again with the larger limit
						// instead of asking for one more page.
						new DisplaySearchItembyname(page1).execute();
					} else {
						Toast.makeText(ClubActivity.this,
								"No Internet Connectivity", 0).show();
					}
				}
			}
		});
		
	}
	@Override
	public void onBackPressed() {
		// super finishes the activity; the explicit navigation then opens Categories, matching the
		// header back button.
		super.onBackPressed();
		page = 1;
		page1=10;
		System.gc();
	     Runtime.getRuntime().gc();
		Utils.goToPage(ClubActivity.this, Categories.class,
				null);
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
		finish();
	}
	
	/**
	 * Both ids give the same indeterminate progress dialog with the same title and text. Tasks
	 * call removeDialog afterwards, so the next showDialog builds a fresh one.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case WATING1:
			dialog = ProgressDialog.show(ClubActivity.this, "GTA",
					"Retrieving data...", true);
			break;
		case WATING2:
			dialog = ProgressDialog.show(ClubActivity.this, "GTA",
					"Retrieving data...", true);
			break;
		}
		return dialog;
	}


	/**
	 * Loads the subcategory names for the spinner behind a progress dialog; its onPostExecute sets
	 * the spinner adapter, which leads to the first listing load.
	 */
	private class DisplayDataInSpinner extends AsyncTask<Void, Void, String> {
		ProgressDialog progressBar;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(ClubActivity.this);
			progressBar.setCancelable(false);
			progressBar.setTitle("GTA");
			progressBar.setMessage("Retrieving data ...");
			progressBar.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// The lists are rebuilt with None first, so that spinner position 0 never maps to a
			// subcategory id.
			arrayForSpinnerID.clear();
			arrayForSpinnerNAME.clear();
			arrayForSpinnerID.add("None");
			arrayForSpinnerNAME.add("None");
			return SimpleHTTPConnection
					.sendByGET("http://www.listings.example/mobile/subcategories.php?cat=3");

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			JSONArray jArray;
			try {
				// The response must be an object holding a data array of id and name pairs. After
				// a JSONException the spinner still gets an adapter, holding None plus whatever
				// entries were parsed before the error.
				JSONObject json = new JSONObject(result);
				jArray = json.getJSONArray("data");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					arrayForSpinnerID.add(jObject_hit.getString("id"));
					arrayForSpinnerNAME.add(jObject_hit.getString("name"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			ArrayAdapter<String> arrdapter = new ArrayAdapter<String>(
					ClubActivity.this, android.R.layout.simple_spinner_item,
					arrayForSpinnerNAME);
			arrdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spin_category.setAdapter(arrdapter);
			progressBar.dismiss();
		}
	}
	
	/**
	 * Fetches listing rows either by page or from a subcategory address, appends them to the
	 * shared lists and rebuilds the list adapter; the constructor called decides the mode.
	 */
	private class DisplayItemdetails extends AsyncTask<Void, Integer, String> {

		String catURL;
		/**
		 * The task's own copy of the page number, captured when the task is built, so later
		 * presses that change the static page do not alter this request.
		 */
		int page;
		boolean fromSpinner;
		/**
		 * List position to select after the adapter is set; 0 scrolls to the top.
		 */
		int selection;

		public DisplayItemdetails(int page, int selection) {
			this.page = page;
			this.selection = selection;
			fromSpinner = false;
			// Building any listing task puts load-more back into paging mode.
			s = 0;
			// Constructor for the paged listing: resetting the spinner to 0 fires
			// onItemSelected(pos 0); the flag tells it that this task is loading already.
			isSelectedByPull = spin_category.getSelectedItemPosition() != 0;
			spin_category.setSelection(0);
		}

		public DisplayItemdetails(String catURL, boolean isSelectedFromSpinner) {
			this.catURL = catURL;
			this.fromSpinner = isSelectedFromSpinner;
			this.selection = 0;
			s = 0;
			isSelectedByPull = true;
		}

		@Override
		protected String doInBackground(Void... params) {
			if (fromSpinner) {
				// A subcategory request uses the full address built by the spinner listener and
				// carries no page or limit.
				return SimpleHTTPConnection.sendByGET(catURL);
			} else {
				// The paged listing asks for category 3 with 10 rows per page, using this task's
				// page field.
				return SimpleHTTPConnection.sendByGET("http://www.listings.example/mobile/restaurants.php?cat=3&limit=10&page="+ page);
			}
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog stays up until removeDialog in onPostExecute.
			showDialog(WATING1);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Rows are appended rather than replacing what is held, so successive pages build
				// up one list; callers that want a fresh list empty the lists before starting the
				// task.
				JSONObject jObject = new JSONObject(result);
				JSONArray jArray = jObject.getJSONArray("data");
				if(jArray.length() < 10){
					btnLoadMore.setVisibility(View.GONE);
				} else {
					btnLoadMore.setVisibility(View.VISIBLE);
				}
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);
					// Each row adds one value to every list in the same order, which keeps the
					// lists index-aligned; a missing key raises JSONException and ends parsing at
					// that row.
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
			
			// Decided on the total rows held, not this page alone: 10 rows after page 1 keeps the
			// button, while a second page of 3 (13 in all) still shows it. A subcategory comes
			// whole, so it offers no load more.
			if(fromSpinner || businessname.size()<=9)
			{
				btnLoadMore.setVisibility(View.GONE);
			}
			else
			{
				btnLoadMore.setVisibility(View.VISIBLE);
			}
			// With no rows, the list is hidden and the empty-text view is shown; the dialog and
			// the refresh indicator are still closed on this path.
			if(businessid.size()==0)
			{
				homeitemslist.setVisibility(View.GONE);
				emptytv.setVisibility(View.VISIBLE);
				removeDialog(WATING1);
				homeitemslist.onRefreshComplete();
			}
			else
			{
			homeitemslist.setVisibility(View.VISIBLE);
			emptytv.setVisibility(View.GONE);
			// A new adapter wraps the same list objects each time, so it shows every row appended
			// so far, not just this page.
			ListAdapter myLocandMenu = new ListAdapter(ClubActivity.this,
					businessid, businessname, itemcategory, businessadd1,
					businessadd2, businessimage, itemrating, itemlinks, itemreviews, catname, subcatname, specialnumber);
			myLocandMenu.notifyDataSetChanged();
			homeitemslist.setAdapter(myLocandMenu);
			 // The selection is posted, so it applies after the list has taken the new adapter.
			 setListviewSelection(homeitemslist, selection);
			 actualListView.setDivider(null);
			removeDialog(WATING1);
			homeitemslist.onRefreshComplete();
			}
		}
	}
	/**
	 * Re-runs the current search with a growing row limit and shows the results through
	 * SearchListAdapter; load-more starts it only while s is 1.
	 */
	private class DisplaySearchItembyname extends
	AsyncTask<Void, Integer, String> {

/**
 * Row limit for this request, copied from the static page1 when the task is built.
 */
int page1;

public DisplaySearchItembyname(int page1) {
	this.page1 = page1;
}
@Override
protected String doInBackground(Void... params) {
	// Search text and city are encoded into the query, so spaces or '&' typed by the user reach
	// the server as they were typed.
	return SimpleHTTPConnection.sendByGET("http://www.listings.example/mobile/search.php?text="
		+ Uri.encode(seachkey.getText().toString())+"&city="+Uri.encode(locations.getText().toString())+"&limit="+page1); 
}

 

@Override
protected void onPreExecute() {
	showDialog(WATING1);
	// The search lists are emptied before each request because the reply holds every row up to the
	// limit, so the new result replaces the old one instead of adding to it.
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
	// The header title switches to ALL CATEGORIES once search results are shown.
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
			// Turns the HTML entity "&amp;" into a plain " & "; only the parts before and after
			// the first occurrence are kept.
			if(jObject_hit.getString("catname").contains("&amp;")){
				// For example, a catname of 'Bars &amp; Lounges' splits into 'Bars ' and '
				// Lounges', which are trimmed and joined as 'Bars & Lounges'.
				stcatname.add(jObject_hit.getString("catname").split("&amp;")[0].trim()+" & "+jObject_hit.getString("catname").split("&amp;")[1].trim());	
			} else {
				stcatname.add(jObject_hit.getString("catname"));	
			}
			stsubcatname.add(jObject_hit.getString("Sub_catname"));
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	// A new SearchListAdapter over the st lists replaces whatever adapter the list had, including
	// the listing adapter.
	SearchListAdapter myLocandMenu = new SearchListAdapter(ClubActivity.this,
			stbusinessid, stbusinessname, stitemcategory, stbusinessadd1,
			stbusinessadd2, stbusinessimage, stitemrating, stitemlinks, stitemreviews, stcatname, stsubcatname);
	myLocandMenu.notifyDataSetChanged();
	homeitemslist.setAdapter(myLocandMenu);
	// Load more stays available only while the result has 10 or more rows: with a limit of 20, a
	// reply of 15 rows keeps it and a reply of 9 hides it.
	if(stbusinessname.size()<=9)
	{
		btnLoadMore.setVisibility(View.GONE);
	}
	else
	{
		btnLoadMore.setVisibility(View.VISIBLE);
	}
	if(stbusinessname.size()<=9)
	{
		setListviewSelection(homeitemslist,0);
	}
	else
	{
		// With 10 or more rows, the list moves to the position equal to the limit, for example
		// position 20 after the first load-more press in search mode.
		setListviewSelection(homeitemslist,page1);
	}
	actualListView.setDivider(null);
	removeDialog(WATING1);
	}
}
	/**
	 * Posts the selection to the list's message queue, so it runs after the pending layout for a
	 * new adapter. The child at pos is focused only when that index has a child; a missing one is
	 * skipped.
	 */
	private void setListviewSelection(final PullToRefreshListView list,
			final int pos) {
		list.post(new Runnable() {
			public void run() {
				((ListView) list.getRefreshableView()).setSelection(pos);
				View v = list.getChildAt(pos);

				if (v != null) {
					v.requestFocus();
				}

			}

		});
	}

	// Creating class for our Adapter
	public class ListAdapter extends BaseAdapter {

		/**
		 * The count comes from businessid alone, so every other list must hold at least as many
		 * entries, or getView fails with an index error.
		 */
		@Override
		public int getCount() {
			return businessid.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; callers get row data from the lists, not from getItem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		LayoutInflater inflater = null;

		/**
		 * These placeholders are replaced in the constructor by the caller's lists, so the adapter
		 * reads the activity's lists directly and sees later changes to them.
		 */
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

		public ListAdapter(Activity a, ArrayList<String> businessid,
				ArrayList<String> businessname, ArrayList<String> itemcategory,
				ArrayList<String> businessadd1,
				ArrayList<String> businessadd2,
				ArrayList<String> businessimage,
				ArrayList<String> itemratings,
				ArrayList<String> itemlinks,
				ArrayList<String> itemreviews,
				ArrayList<String> catname,
				ArrayList<String> subcatname,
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
		 * Holds one row's views, so a recycled row can be refilled without searching its layout
		 * again; it is stored as the row view's tag.
		 */
		public class ViewHolder {
			TextView itemname, itemcat1, itemcat3, itemadd1, itemadd2,
					itemrating;
			RatingBar itemratingbar;
			private ImageView itemimage;

		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A recycled convertView brings its holder back through the tag; only a new row
			// inflates the layout and looks up its views.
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
				item.itemratingbar = (RatingBar) vi
						.findViewById(R.id.itemratingbar);
				item.itemimage = (ImageView) vi.findViewById(R.id.itemimage);
				vi.setTag(item);
			} else {
				item = (ViewHolder) vi.getTag();
			}

			// A blank special number shows the name alone. Otherwise the trimmed number follows
			// the name in parentheses, so 'Club A' with ' 12 ' shows as 'Club A(12)'.
			if(specialnumber.get(position).trim().length() == 0){
			item.itemname.setText(businessname.get(position));
			}else {
				item.itemname.setText(businessname.get(position)+"("+specialnumber.get(position).trim()+")");
			}
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating.setText("Rating: " + itemratings.get(position));
			// The rating string is parsed as a number for the bar; a value that is not numeric
			// throws NumberFormatException out of getView.
			item.itemratingbar.setRating((float) Double
					.parseDouble((itemratings.get(position))));
			// The image address joins a fixed prefix, the row's photo_url value and a fixed size
			// suffix; the click handler passes the same address on.
			final String imgurl = "http://www.listings.example/hospitality/images/business/b_" + businessimage.get(position) + "_195x180";
			imageLoader.DisplayImage(imgurl, item.itemimage);
			vi.setOnClickListener(new OnClickListener() {
				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {
					System.gc();
				     Runtime.getRuntime().gc();
					// This screen finishes and page goes back to 1, then ItemDetails starts with
					// the row's fields as extras, tagged with category club.
					finish();
					page=1;
					Intent tt = new Intent(ClubActivity.this, ItemDetails.class);
					tt.putExtra("cat", "club");
					tt.putExtra("businessid", businessid.get(position));
					tt.putExtra("businessname", businessname
							.get(position));
					tt.putExtra("imageurl", imgurl);
					tt.putExtra("itemratings", itemratings
							.get(position));
					tt.putExtra("businessadd1", businessadd1
							.get(position));
					tt.putExtra("businessadd2", businessadd2
							.get(position));
					tt.putExtra("itemlinks", itemlinks.get(position));
					tt.putExtra("itemreviews",itemreviews.get(position));
					tt.putExtra("specialnumber",specialnumber.get(position));
					startActivity(tt);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

				}
			});
			return vi;
		}

	}

	/**
	 * Shows a modal message; the Ok handler is empty, so the button just closes the dialog.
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
	
	static public String encodeURL(String anURL) {
        URI uri;
        URL url;
        String encodedURL = anURL;
		try {
			if (anURL.length() > 4) {
	            url = new URL(anURL);
	            uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
	            url = uri.toURL();
	            encodedURL = url.toString();
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}

        return encodedURL;
    }
	
	/**
	 * Adapter for search results; it builds its own ImageLoader and does not carry
	 * specialnumber.
	 */
	public class SearchListAdapter extends BaseAdapter {

		/**
		 * Counted from businessname; the other st lists are filled in step with it.
		 */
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
		/**
		 * Shadows the activity's loader: each search adapter gets a loader of its own, created in
		 * the constructor.
		 */
		public ImageLoader imageLoader;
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

		private Activity activity;

		public SearchListAdapter(Activity a, ArrayList<String> businessid,
				ArrayList<String> businessname, ArrayList<String> itemcategory,
				ArrayList<String> businessadd1,
				ArrayList<String> businessadd2,
				ArrayList<String> businessimage,
				ArrayList<String> itemratings,
				ArrayList<String> itemlinks,
				ArrayList<String> itemreviews,
				ArrayList<String> catname,
				ArrayList<String> subcatname) {
			// References to the caller's lists are kept rather than copies, so the adapter reads
			// the activity's st lists directly.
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
			imageLoader=new ImageLoader(activity.getApplicationContext());
		}

		public class ViewHolder {
			TextView itemname, itemcat1, itemcat3, itemadd1, itemadd2,
					itemrating;
			RatingBar itemratingbar;
			private ImageView itemimage;

		}

		@SuppressLint("ResourceAsColor")
		@Override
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
				item.itemratingbar = (RatingBar) vi
						.findViewById(R.id.itemratingbar);
				item.itemimage = (ImageView) vi.findViewById(R.id.itemimage);
				vi.setTag(item);
			} else {
				item = (ViewHolder) vi.getTag();
			}

			
			// Search rows carry no special number, so the name is shown as it is.
			item.itemname.setText(businessname.get(position));
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating.setText("Rating: " + itemratings.get(position));
			item.itemratingbar.setRating((float) Double
					.parseDouble((itemratings.get(position))));
			final String imgurl = "http://www.listings.example/hospitality/images/business/b_" + businessimage.get(position) + "_195x180";
			imageLoader.DisplayImage(imgurl, item.itemimage);
			vi.setOnClickListener(new OnClickListener() {
				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {
					// Resets the search limit, then opens ItemDetails with the row's fields plus
					// the marker st and the current search text under dt; this screen finishes
					// after starting it.
					page1=10;
					Intent tt = new Intent(ClubActivity.this, ItemDetails.class);
					tt.putExtra("cat", "club");
					tt.putExtra("st", "club");
					tt.putExtra("dt", seachkey.getText().toString());
					tt.putExtra("businessid", businessid.get(position));
					tt.putExtra("businessname", businessname
							.get(position));
					tt.putExtra("imageurl", imgurl);
					tt.putExtra("itemratings", itemratings
							.get(position));
					tt.putExtra("businessadd1", businessadd1
							.get(position));
					tt.putExtra("businessadd2", businessadd2
							.get(position));
					tt.putExtra("itemlinks", itemlinks.get(position));
					tt.putExtra("itemreviews",itemreviews.get(position));
					startActivity(tt);
					finish();
				}
			});
			return vi;
		}

	}
	/************* Get Current Location **************************/
	private class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location loc) {
			String longitude = "Longitude: " + (loc.getLongitude());
			Log.v(TAG, longitude);
			String latitude = "Latitude: " + (loc.getLatitude());
			Log.v(TAG, latitude);

			/*------- To get city name from coordinates -------- */
			String cityName = null;
			String areaName = null;
			String countryName = null;
			String postalcode = null;
			Geocoder gcd = new Geocoder(ClubActivity.this, Locale
					.getDefault());
			List<Address> addresses;
			try {
				addresses = gcd.getFromLocation(loc.getLatitude(),
						loc.getLongitude(), 1);
				if (addresses.size() > 0) {
					// Takes the text after the last space of the address line at index 1; for
					// 'Springfield 62704' that is '62704', which passes the digit and length test
					// below.
					String knownName = (addresses.get(0).getAddressLine(1) + "")
							.substring(addresses.get(0).getAddressLine(1)
									.lastIndexOf(" ") + 1);
					cityName = addresses.get(0).getLocality();
					
					if (addresses.get(0).getPostalCode() == null) {
						if (knownName.matches("[0-9]+") && knownName.length() >= 4) {
							postalcode =knownName;
							locations.setText(postalcode);
						} else if (cityName == null) {
									if (addresses.get(0).getAdminArea() == null) {
										countryName = addresses.get(0)
												.getCountryName();
										locations.setText(countryName);

									} else {
										areaName = addresses.get(0)
												.getAdminArea();
										locations.setText(areaName);
									}
								} else {
									locations.setText(cityName);
								}

					} else {
						postalcode = addresses.get(0).getPostalCode();
						locations.setText(postalcode);

					}
				}
			}
			catch (Exception e) {
				// Any failure, such as a geocoder error or a missing address line at index 1,
				// leaves the field empty.
				locations.setText("");
				e.printStackTrace();
			}

		}

		/**
		 * Provider and status changes are ignored; only location updates change the field.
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
