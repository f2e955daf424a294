/*
 * Shows the restaurant screen: a subcategory spinner, a pull-to-refresh business list and a
 * load-more footer, all filled by AsyncTasks that fetch JSON, parse it on the UI thread and
 * rebuild an adapter. On create the subcategories are fetched into the spinner. Its position 0, or
 * a pull to refresh, loads page one of the whole category, and any other position loads that
 * subcategory. Listing rows live in parallel per-field lists, kept index-aligned and handed by
 * reference to ListAdapter, while search results fill separate "st" lists shown through
 * SearchListAdapter. The static counters page and page1 and the mode flag s are shared by the
 * click handlers and tasks, and s decides whether load more appends the next listing page or
 * re-runs the search with a larger limit.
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

/**
 * Most state is per-instance lists, but page, page1 and s are static, so they outlive any one
 * instance; onCreate, back and the left button reset the counters to 1 and 10.
 */
public class RestaurantActivity extends Activity{
	static int limit=1;
	/**
	 * One-based page number of the category listing; load more raises it by one and each reset
	 * puts it back to 1.
	 */
	static int page=1;
	PullToRefreshListView homeitemslist;
	/**
	 * Set true by the URL constructors of both task classes and false by their paged constructors;
	 * a non-zero spinner selection starts a request only while it is false.
	 */
	private boolean isSelectedByPull = false;	
	LinearLayout headerlayout;
	LinearLayout headerlayoutblank;
	ListView actualListView;
	Spinner spin_category;
	String[] items = new String[] {"HOME", "RESTAURANTS", "BARS AND LOUNGES", "CLUBS", "HOTELS", "SPAS", "EXPERIENCE & TELL" };
	Button loadmore;
	CheckBox leftbt;
	Button rightbt;
	/**
	 * Result limit for search; it starts at 10 and grows by 10 per load more, because search
	 * re-fetches everything up to the limit instead of asking for a next page.
	 */
	static int page1=10;
	TextView titletext;
	Button btnLoadMore;
	private Boolean flag = false;
	/**
	 * Parallel spinner lists: index 0 is the "None" placeholder, so spinner position i maps to
	 * subcategory id i in arrayForSpinnerID.
	 */
	ArrayList<String> arrayForSpinnerID = new ArrayList<String>();
	ArrayList<String> arrayForSpinnerNAME = new ArrayList<String>();
	EditText seachkey;
	EditText locations;
	/**
	 * Parallel listing lists, one entry per business, always appended together so index i in each
	 * list describes the same row; ListAdapter reads these same list objects.
	 */
	ArrayList<String> businessid = new ArrayList<String>();
	ArrayList<String> businessname = new ArrayList<String>();
	ArrayList<String> businessadd1 = new ArrayList<String>();
	ArrayList<String> businessadd2 = new ArrayList<String>();
	ArrayList<String> itemcategory = new ArrayList<String>();
	ArrayList<String> itemrating = new ArrayList<String>();
	ArrayList<String> businessimage = new ArrayList<String>();
	ArrayList<String> itemlinks = new ArrayList<String>();
	ArrayList<String> itemreviews= new ArrayList<String>();
	ArrayList<String> catname= new ArrayList<String>();
	ArrayList<String> subcatname= new ArrayList<String>();

	/**
	 * Parallel search-result lists, cleared at the start of each search and read by reference by
	 * SearchListAdapter.
	 */
	ArrayList<String> stbusinessid= new ArrayList<String>();
	ArrayList<String> stbusinessname= new ArrayList<String>(); 
	ArrayList<String> stbusinessadd1= new ArrayList<String>();
	ArrayList<String> stbusinessadd2= new ArrayList<String>();
	ArrayList<String> stitemcategory= new ArrayList<String>();
	ArrayList<String> stitemrating= new ArrayList<String>();
	ArrayList<String> stbusinessimage= new ArrayList<String>();
	ArrayList<String> stitemlinks= new ArrayList<String>();
	ArrayList<String> stitemreviews= new ArrayList<String>();
	ArrayList<String> stcatname= new ArrayList<String>();
	ArrayList<String> stsubcatname= new ArrayList<String>();
	/**
	 * Created and cleared in onCreate, and used by ListAdapter to load row images.
	 */
	public ImageLoader imageLoader;
	ImageView searchbtn;
	String zipCode;
	/**
	 * This static value picks what load more fetches. 0 fetches the next listing page. The search
	 * button sets it to 1, and from then on load more runs the search with a larger limit, until
	 * a listing or subcategory task is built again.
	 */
	static int s = 0;
	/**
	 * Shown in place of the list when a listing load yields no rows.
	 */
	TextView emptytv; TextView egs;
	/**
	 * Shared by the listing and search tasks; both clear and refill it, so it matches whichever
	 * set of rows was loaded last.
	 */
	ArrayList<String> specialnumber = new ArrayList<String>();
	/**
	 * Dialog ids for onCreateDialog: WATING1 for the paged listing and the search, WATING2 for
	 * subcategory loads; each task removes its own id when done.
	 */
	private static final int WATING1 = 1;
	private static final int WATING2 = 2;
	LinearLayout searchlayout;

	private static final String TAG = "Debug"; 
	/**
	 * Views and listeners are set up before any fetch starts, and the static counters are reset
	 * because they keep values from an earlier instance. No listing task starts here: the list
	 * fills when the spinner, once its adapter is set, reports position 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		initializeviews();
		viewvisibility();
		clickevents();
		imageLoader=new ImageLoader(getApplicationContext());
		// Each entry to this screen starts with an empty image cache.
		imageLoader.clearCache();
		page=1;
		page1=10;
		System.gc();
		Runtime.getRuntime().gc();
		
		
		// A query passed in the "dt" extra prefills the search box; without it the box starts
		// empty.
		if (getIntent().getStringExtra("dt")!=null){	
			seachkey.setText(getIntent().getStringExtra("dt"));
		}else{
			seachkey.setText("");
		}
		
		// Without a connection the spinner gets no adapter, so only a pull to refresh can load the
		// listing.
		if(isNetworkAvailable()){
			new DisplayDataInSpinner().execute();
		}else{
			Toast.makeText(this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
		}
		spin_category.setSelection(0);
		
	}

	/**
	 * True only when an active network exists and reports connected; every fetch checks it first
	 * and shows a toast instead of starting when it is false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Non-cancelable notice whose only Ok button just closes it.
	 */
	protected void alertbox1() {
		AlertDialog.Builder builder = new AlertDialog.Builder(RestaurantActivity.this);
		builder.setMessage("No Internet Connectivity")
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
	 * Reads from secure settings whether the GPS provider is enabled and returns that value as a
	 * Boolean.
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
	 * Offers to open the system location settings; Cancel only closes the dialog.
	 */
	protected void alertbox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(RestaurantActivity.this);
		builder.setMessage("Your Device's GPS is Disable")
		.setCancelable(false)
		.setTitle("Gps Status")
		.setPositiveButton("Gps On", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				Intent myIntent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(myIntent);
				dialog.cancel();
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Both handlers hide the keyboard for the search and location fields before leaving this
	 * screen.
	 */
	private void clickevents() {
		leftbt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				
				System.gc();
				Runtime.getRuntime().gc();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0); 
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0); 
				// Counters are static, so they are reset here for the next visit to start at page
				// one.
				page=1;
				page1=10;
				// Categories replaces this screen, and finish removes this one from the back
				// stack.
				Utils.goToPage(RestaurantActivity.this, Categories.class, null);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				finish();
			}
		});

		searchbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				page1 =10;
				// From here on, load more continues the search rather than the category listing,
				// until the listing is loaded again.
				s=1;
				System.gc();
				Runtime.getRuntime().gc();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0); 
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0); 
				// The search itself runs in RestaurantSearchActivity, which gets the query, the
				// location and a category marker; this screen stays open underneath.
				Intent tt=new Intent(RestaurantActivity.this,RestaurantSearchActivity.class);
				tt.putExtra("categ", "rest");
				tt.putExtra("dt",seachkey.getText().toString());
				tt.putExtra("lt",locations.getText().toString());
				startActivity(tt);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}	
		});
	}

	private void viewvisibility() {
		rightbt.setVisibility(View.INVISIBLE);
	}

	/**
	 * Looks up the views, adds the load-more footer, empties the listing lists and installs the
	 * spinner, refresh and load-more listeners.
	 */
	private void initializeviews() {

		homeitemslist=(PullToRefreshListView)findViewById(R.id.homeitemslist);

		spin_category=(Spinner)findViewById(R.id.spin_category);
		loadmore= new Button(this);

		leftbt=(CheckBox)findViewById(R.id.leftbt);
		leftbt.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		rightbt=(Button)findViewById(R.id.rightbt);
		titletext=(TextView)findViewById(R.id.titletext);
		titletext.setText("RESTAURANTS");
		headerlayout=(LinearLayout)findViewById(R.id.headerlayout) ;
		// Footer button built in code; every task sets its visibility from the number of rows it
		// got back.
		btnLoadMore = new Button(this);
		btnLoadMore.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadmore));
		// The pull-to-refresh widget wraps a ListView; the footer, divider and selection are all
		// set on that inner view.
		actualListView = homeitemslist.getRefreshableView();


		registerForContextMenu(actualListView);
		// The footer is added before any adapter is set, which ListView requires on older platform
		// versions.
		actualListView.addFooterView(btnLoadMore); 
		actualListView.setSmoothScrollbarEnabled(false);
		actualListView.setFastScrollEnabled(true);
		actualListView.setScrollingCacheEnabled(false);
		seachkey=(EditText)findViewById(R.id.seachkey);
		locations=(EditText)findViewById(R.id.locations);
		searchbtn=(ImageView)findViewById(R.id.searchbtn);
		searchlayout=(LinearLayout)findViewById(R.id.searchlayout);
		searchlayout.setVisibility(View.VISIBLE);
		emptytv = (TextView) findViewById(R.id.empty_tv);

		// Emptied so that the first task's appends start from no rows.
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



		spin_category.setPrompt("Select Option");
		// Position 0 ("None") loads page one of the whole category; any other position loads that
		// subcategory, using the id at the same index of arrayForSpinnerID.
		spin_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {



			@Override
			public void onItemSelected(final AdapterView<?> arg0, final View view,
					final int pos, final long id) {
				
				System.gc();
				Runtime.getRuntime().gc();

				if(pos!=0)
				{

					// The tasks append to these lists, so they are cleared first and only the new
					// selection shows.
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
					
					// The task constructor sets isSelectedByPull to true, and it goes back to
					// false right after, so the next selection is handled again.
					if(!isSelectedByPull) {
						if(isNetworkAvailable()){
							// The true argument becomes fromSpinner in the task.
							new DisplayItemdetailspin("http://www.cityguide.example/mobile/restaurants.php?subcat="+arrayForSpinnerID.get(pos).toString(),true).execute();
						}else{
							Toast.makeText(RestaurantActivity.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
							isSelectedByPull = false;
					}
				
				} 
				else
				{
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

					// Choosing the whole category again restarts paging at page one and limit 10.
					page=1;
					page1=10;
						if(isNetworkAvailable()){
							// Selection 0 shows the new list from its top, and this constructor
							// also sets s to 0.
							new DisplayItemdetails(page, 0).execute();
						}else{
							Toast.makeText(RestaurantActivity.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
						}
				}
			}

			@Override
			public void onNothingSelected(final AdapterView<?> arg0) {
			}
		});


		// A pull always reloads page one of the whole category, whatever the spinner shows, and
		// also ends search mode through the task constructor.
		homeitemslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				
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

				page=1;
				page1=10;
				
										if(isNetworkAvailable()){
										new DisplayItemdetails(page, 0).execute();
										}else{
											Toast.makeText(RestaurantActivity.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
										}
			}
		});



		// Both counters advance on every click, whichever path runs, so they stay in step: after
		// two clicks page is 3 and page1 is 30.
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				
				
				page=page+1;
				page1=page1+10;
				if(s == 0){
					if(isNetworkAvailable()){
						// New rows are appended to the current lists, and the rebuilt list scrolls
						// to one past the position that was first visible before the reload.
						new DisplayItemdetails(page, homeitemslist.getRefreshableView().getFirstVisiblePosition()+1).execute();
					}else{
						Toast.makeText(RestaurantActivity.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
					}
				}else
				{
					if(isNetworkAvailable()){
						// Search runs again with limit page1 and replaces the search lists rather
						// than appending to them.
						new DisplaySearchItembyname(page1).execute();
					}else{
						Toast.makeText(RestaurantActivity.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
					}
				}		

			}

		});
	}
	/**
	 * showDialog calls this the first time an id is used; both ids build the same indeterminate
	 * progress dialog, and any other id returns null. The tasks call removeDialog, so the next
	 * showDialog builds a new dialog.
	 */
	protected Dialog onCreateDialog(final int id) {

		ProgressDialog Wtng = null;

		switch(id)
		{
		case WATING1:{
			Wtng= ProgressDialog.show(this,"GTA","Retrieving data...",true);				
			break;
		}
		case WATING2:{
			Wtng= ProgressDialog.show(this,"GTA","Retrieving data...",true);				
			break;
		}
		}
		return Wtng;

	}
	
	/**
	 * Posted so it runs after the list has laid out its new adapter. pos is used as an adapter
	 * position by setSelection and as a child index by getChildAt, and the focus step is skipped
	 * when no child exists there.
	 */
	private void setListviewSelection(final PullToRefreshListView list, final int pos) {
		
		list.post(new Runnable() { 
			public void run() {
				((ListView)list.getRefreshableView()).setSelection(pos);
				final View v = list.getChildAt(pos);
				if (v != null) {
					v.requestFocus() ;
				}
			}
		});
	}	
	
	/**
	 * Rebuilds the URL through the multi-argument URI constructor, which percent-encodes
	 * characters not allowed in the path, query or fragment. Strings of four characters or fewer,
	 * and any that throw while parsing, come back unchanged.
	 */
	public static String encodeURL(String urlStr) {
		 
		try {
			if(urlStr.length() > 4) {
	            URL url = new URL(urlStr);
	            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
	            URL url1 = uri.toURL();
	            urlStr = url1.toString();
			} 
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return urlStr;
 
	}

	/**
	 * super.onBackPressed finishes the activity; the counters are still reset and Categories is
	 * started in its place.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		page=1;
		page1=10;
		System.gc();
		Runtime.getRuntime().gc();
		Utils.goToPage(RestaurantActivity.this, Categories.class, null);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out); 
		finish();
	}




	/**
	 * Fills the location field from a reverse-geocoded fix, preferring in turn the postal code, a
	 * numeric last word of the second address line, the locality, the admin area and finally the
	 * country name.
	 */
	private class MyLocationListener implements LocationListener  {

		@Override
		public void onLocationChanged(final Location loc) {

			String longitude = "Longitude: " + loc.getLongitude();
			Log.v("Debug", longitude);
			String latitude = "Latitude: " + loc.getLatitude();
			Log.v("Debug", latitude);

			List<Address> addresses = null;
			Geocoder gcd = new Geocoder(RestaurantActivity.this,
					Locale.getDefault());

			try {
				// At most one result is requested, so only index 0 is read.
				addresses = gcd.getFromLocation(loc.getLatitude(),
						loc.getLongitude(), 1);

				if (addresses.size() > 0) {
					
					// last word of the second address line, used when it is a numeric postal code
					String addr = addresses.get(0).getAddressLine(1);
					// For example "Anytown 12345" gives "12345"; a line with no space has
					// lastIndexOf -1, so the whole line is kept.
					String lastWord = String.valueOf(addr).substring(addr.lastIndexOf(" ")+1);
					String cityName = addresses.get(0).getLocality();
					
					if (addresses.get(0).getPostalCode()==null) { 
						// Only all-digit words of at least four characters count: "12345" is used,
						// while "123" or "12A" fall through to the city name.
						if (lastWord.matches("[0-9]+") && lastWord.length()>=4) {  
							locations.setText(lastWord);
						} else if (cityName== null) { 
							if (addresses.get(0).getAdminArea()== null) {
								locations.setText(addresses.get(0).getCountryName());
							} else { 
								locations.setText(addresses.get(0).getAdminArea()); // state
							}
						}
				 		else { 
							locations.setText(cityName);
						}
						
					} else { 
						locations.setText(addresses.get(0).getPostalCode());
						
					}
				}
			} catch (Exception e) {
				// Any exception from geocoding or from parsing the address blanks the field.
				locations.setText("");
				e.printStackTrace();

			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			
		}

		@Override
		public void onProviderEnabled(String provider) {}

		@Override 
		public void onStatusChanged(String provider, int status, Bundle extras) { }

	}

	/**
	 * One-button alert that back can't dismiss; Ok only closes it.
	 */
	public void showAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
		
	}

	/**
	 * Fetches the subcategories and sets the spinner adapter on the UI thread; setting the adapter
	 * is what leads the spinner to report its first selection.
	 */
	private class DisplayDataInSpinner extends AsyncTask<Void, Void, String>{
		ProgressDialog progressBar; 

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar  = new ProgressDialog(RestaurantActivity.this);
			progressBar.setCancelable(false);
			progressBar.setTitle("GTA");
			progressBar.setMessage("Retrieving data ...");
			progressBar.show();
		}
		@Override
		protected String doInBackground(final Void... arg0) {
			String response =null;
			// "None" goes in before the fetch so that server entries start at index 1, matching
			// spinner positions 1 and up.
			arrayForSpinnerID.clear();
			arrayForSpinnerNAME.clear();
			arrayForSpinnerID.add("None");
			arrayForSpinnerNAME.add("None");
			response = SimpleHTTPConnection.sendByGET("http://www.cityguide.example/mobile/subcategories.php?cat=1");
			return response;
		}
		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);

			JSONArray jArray;
			try {

				// A malformed response throws JSONException and leaves only "None", but the
				// adapter is still set and the dialog still dismissed.
				final JSONObject json = new JSONObject(result);
				jArray = json.getJSONArray("data");

				for (int i = 0; i < jArray.length(); i++) {
					final JSONObject jObject_hit = jArray.getJSONObject(i);
					@SuppressWarnings("unused")
					final
					HashMap<String, String> map = new HashMap<String, String>();
					arrayForSpinnerID.add(jObject_hit.getString("id"));
					arrayForSpinnerNAME.add(jObject_hit.getString("name"));

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			final ArrayAdapter<String> arrdapter = new ArrayAdapter<String>(RestaurantActivity.this, android.R.layout.simple_spinner_item, arrayForSpinnerNAME);
			arrdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item );
			spin_category.setAdapter(arrdapter);
			progressBar.dismiss();
		}

	}
	/**
	 * Loads one ten-row page of the whole category, appends it to the listing lists, then rebuilds
	 * ListAdapter over all rows gathered so far and scrolls to selection.
	 */
	private class DisplayItemdetails extends AsyncTask<Void, Integer, String>{

		/**
		 * Page number captured at construction, so later clicks that change the static page don't
		 * affect a task already running.
		 */
		int page;
		/**
		 * List position to scroll to once the rows are shown.
		 */
		int selection;
		boolean fromSpinner;
		String catURL;
		
		/**
		 * This constructor is for paged loads. It clears isSelectedByPull so spinner selections
		 * are handled again, and ends search mode.
		 */
		public DisplayItemdetails(int page, int selection) { 
			this.page = page;
			this.selection = selection;
			fromSpinner = false;
			RestaurantActivity.this.isSelectedByPull = false;
			s = 0;
		}
		public DisplayItemdetails(String catURL, boolean fromSpinner) {
			this.catURL = catURL;
			this.fromSpinner = fromSpinner;
			RestaurantActivity.this.isSelectedByPull = true;
		}
		@Override
		protected String doInBackground(final Void... arg0) {
			String response =null;
			// limit=10 matches the checks in onPostExecute: a page with fewer than 10 rows means
			// no further page.
			response = SimpleHTTPConnection.sendByGET("http://www.cityguide.example/mobile/restaurants.php?cat=1&limit=10&page="+page);
			return response;
		}
		@Override
		protected void onPreExecute() {
			showDialog(WATING1);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(final String result) {
			System.out.println("1111111        "+result);
			titletext.setText("RESTAURANTS");
			JSONObject jObject;
			JSONArray jArray;
			try {
				jObject = new JSONObject(result);
				jArray = jObject.getJSONArray("data");
				
				// The check after the loop, on the running total, decides the final visibility:
				// after a second page of 3 rows the total is 13, so load more stays shown.
				if (jArray.length()<10){
					btnLoadMore.setVisibility(View.GONE);
				}
				else{
					btnLoadMore.setVisibility(View.VISIBLE);
				}
				
				// A missing key throws JSONException partway through a row, and rows parsed before
				// it stay in the lists.
				for (int i = 0; i < jArray.length(); i++) {
					final JSONObject jObject_hit = jArray.getJSONObject(i);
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


			} catch (final JSONException e) {
				e.printStackTrace();
			}


			// A total of 9 rows or fewer hides load more; 10 or more shows it.
			if (businessname.size()<=9){
				btnLoadMore.setVisibility(View.GONE);
			}else{
				btnLoadMore.setVisibility(View.VISIBLE);
			}
			// With no rows the list is hidden and the empty text shown, and the refresh indicator
			// is still completed.
			if (businessid.size() == 0)	{
				homeitemslist.setVisibility(View.GONE);
				emptytv.setVisibility(View.VISIBLE);
				removeDialog(WATING1);
				homeitemslist.onRefreshComplete();
				
			}else {
				homeitemslist.setVisibility(View.VISIBLE);
				emptytv.setVisibility(View.GONE);  
				// The adapter holds the activity's own lists, so later clears and appends change
				// what it shows.
				final ListAdapter  adapter = new ListAdapter(RestaurantActivity.this,businessid,businessname,itemcategory,businessadd1,businessadd2,businessimage,itemrating,itemlinks,itemreviews,catname,subcatname,specialnumber);
				adapter.notifyDataSetChanged();
				((RestaurantActivity.this).homeitemslist).setAdapter(adapter);

				setListviewSelection(homeitemslist, selection);
				actualListView.setDivider(null);
				removeDialog(WATING1);
				homeitemslist.onRefreshComplete(); 
			}
		}
	}

	/**
	 * Fetches the subcategory URL in catURL and appends rows like the paged task, but takes the
	 * image from "business_image" and uses the list's empty view in place of toggling visibility.
	 */
	private class DisplayItemdetailspin extends AsyncTask<Void, Integer, String>{

		int page;
		int selection;
		boolean fromSpinner;
		String catURL;

		
		public DisplayItemdetailspin(int page, int selection) { 
			this.page = page;
			this.selection = selection;
			fromSpinner = false;
			RestaurantActivity.this.isSelectedByPull = false;
		}
		/**
		 * This constructor is used for spinner selections. It marks isSelectedByPull as true until
		 * the caller resets it, and ends search mode.
		 */
		public DisplayItemdetailspin(String catURL, boolean fromSpinner) {
			this.catURL = catURL;
			this.fromSpinner = fromSpinner;
			RestaurantActivity.this.isSelectedByPull = true;
			s = 0;
		}
		@Override
		protected String doInBackground(final Void... arg0) {
			String response =null;
			// The URL given at construction is requested as is, with no page or limit added.
			response = SimpleHTTPConnection.sendByGET(catURL);
			return response;
		}
		@Override
		protected void onPreExecute() {
			showDialog(WATING2);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(final String result) {
			titletext.setText("RESTAURANTS");
			JSONObject jObject;
			JSONArray jArray;
			try {
				jObject = new JSONObject(result);
				jArray = jObject.getJSONArray("data");
				
				if (jArray.length()<10){
					btnLoadMore.setVisibility(View.GONE);
				}
				else{
					btnLoadMore.setVisibility(View.VISIBLE);
				}
				
				for (int i = 0; i < jArray.length(); i++) {
					final JSONObject jObject_hit = jArray.getJSONObject(i);
					businessid.add(jObject_hit.getString("business_id"));
					businessname.add(jObject_hit.getString("business_name"));
					itemcategory.add(jObject_hit.getString("cat_id"));
					businessadd1.add(jObject_hit.getString("business_add1"));
					businessadd2.add(jObject_hit.getString("business_add2"));
					businessimage.add(jObject_hit.getString("business_image"));
					itemrating.add(jObject_hit.getString("rating"));
					itemlinks.add(jObject_hit.getString("business_web"));
					itemreviews.add(jObject_hit.getString("reviews_num"));
					catname.add(jObject_hit.getString("catname"));
					subcatname.add(jObject_hit.getString("Sub_catname"));
					specialnumber.add(jObject_hit.getString("special_number"));

				}          


			} catch (final JSONException e) {
				e.printStackTrace();
			}

			// A subcategory comes whole, so it offers no load more.
			if (fromSpinner || businessname.size()<=9){
				btnLoadMore.setVisibility(View.GONE);
			}else{
				btnLoadMore.setVisibility(View.VISIBLE);
			}

				// Built even with zero rows; the empty view set next then shows empty_tv.
				final ListAdapter  adapter = new ListAdapter(RestaurantActivity.this,businessid,businessname,itemcategory,businessadd1,businessadd2,businessimage,itemrating,itemlinks,itemreviews,catname,subcatname,specialnumber);
				adapter.notifyDataSetChanged();

				((RestaurantActivity.this).homeitemslist).setEmptyView((TextView) findViewById(R.id.empty_tv));
				((RestaurantActivity.this).homeitemslist).setAdapter(adapter);
				// The URL constructor leaves selection at 0, so the list opens at its top.
				setListviewSelection(homeitemslist, selection);
				
				actualListView.setDivider(null);
				removeDialog(WATING2);
				homeitemslist.onRefreshComplete();
		}
	}



	/**
	 * Runs the search for up to page1 results, replaces the search lists and shows them through
	 * SearchListAdapter.
	 */
	private class DisplaySearchItembyname extends AsyncTask<Void, Integer, String>{
		/**
		 * Limit for this request, fixed at construction; inside the task it hides the activity's
		 * static page1.
		 */
		int page1;
		public DisplaySearchItembyname(final int page) {
			page1=page;
		}
		@Override
		protected String doInBackground(final Void... arg0) {
			String response =null;
			// The query and location text are read on the background thread at request time. They
			// are not captured when the task is created. Both are encoded into the query.
			response = SimpleHTTPConnection.sendByGET("http://www.cityguide.example/mobile/search.php?text="+Uri.encode(seachkey.getText().toString())+"&city="+Uri.encode(locations.getText().toString())+"&limit="+page1);
			return response;
		}
		@Override
		protected void onPreExecute() {
			showDialog(WATING1);
			// Cleared before each request because the server returns every result up to the limit,
			// so appending would repeat rows.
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
			// Also cleared here, so after a search it holds the search rows' special numbers.
			specialnumber.clear();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(final String result) {

			// The title shows ALL CATEGORIES while search results are listed; the listing tasks
			// set RESTAURANTS again.
			titletext.setText("ALL CATEGORIES");
			JSONObject jObject;
			JSONArray jArray;
			try {
				jObject = new JSONObject(result);
				jArray = jObject.getJSONArray("data");
				for (int i = 0; i < jArray.length(); i++) {

					final JSONObject jObject_hit = jArray.getJSONObject(i);
					stbusinessid.add(jObject_hit.getString("business_id"));
					stbusinessname.add(jObject_hit.getString("business_name"));
					stitemcategory.add(jObject_hit.getString("cat_id"));
					stbusinessadd1.add(jObject_hit.getString("business_add1"));
					stbusinessadd2.add(jObject_hit.getString("business_add2"));
					stbusinessimage.add(jObject_hit.getString("photo_url"));
					stitemrating.add(jObject_hit.getString("rating"));
					stitemlinks.add(jObject_hit.getString("business_web"));
					stitemreviews.add(jObject_hit.getString("reviews_num"));




					specialnumber.add(jObject_hit.getString("special_number"));
					final String cat = jObject_hit.getString("catname");
					// The HTML entity is turned back into a plain " & ". Only the text before the
					// first "&amp;" and the text after it are kept. For example, "Bars &amp;
					// Lounges" becomes "Bars & Lounges".
					if (cat.contains("&amp;")){

						final String ca = jObject_hit.getString("catname").split("&amp;")[0].trim()+" & "+jObject_hit.getString("catname").split("&amp;")[1].trim();
						stcatname.add(ca);
					}
					else{
						stcatname.add(jObject_hit.getString("catname"));
					}
					stsubcatname.add(jObject_hit.getString("Sub_catname"));

				}          


			} catch (final JSONException e) {
				e.printStackTrace();
			}
			final SearchListAdapter  adapter = new SearchListAdapter(RestaurantActivity.this,stbusinessid,stbusinessname,stitemcategory,stbusinessadd1,stbusinessadd2,stbusinessimage,stitemrating,stitemlinks,stitemreviews,stcatname,stsubcatname);
			adapter.notifyDataSetChanged();
			((RestaurantActivity.this).homeitemslist).setAdapter(adapter);




			// Four results or fewer hide load more; five or more show it.
			if (stbusinessname.size()<=4){
				btnLoadMore.setVisibility(View.GONE);
			}else 
			{
				btnLoadMore.setVisibility(View.VISIBLE);
			}
			
			// With 10 or more results the list jumps to position page1: with limit 20 and 15
			// results it asks for position 20.
			if (stbusinessname.size()<=9){
				setListviewSelection(homeitemslist, 0);
			}else{
				setListviewSelection(homeitemslist, page1);
			}
			

			actualListView.setDivider(null);
			removeDialog(WATING1);
		}
	}
	/**
	 * Shows search rows from lists it holds by reference; getCount follows businessname, so each
	 * other list must be at least that long. Each instance builds its own ImageLoader, and a tap
	 * opens ItemDetails and closes this screen.
	 */
	public class SearchListAdapter extends BaseAdapter {
		private Activity activity;
		ArrayList<String> businessid = new ArrayList<String>();
		ArrayList<String> businessname = new ArrayList<String>(); 
		ArrayList<String> itemcategory = new ArrayList<String>();
		ArrayList<String> businessadd1 = new ArrayList<String>();
		ArrayList<String> businessadd2 = new ArrayList<String>(); 
		ArrayList<String>itemratings=new ArrayList<String>();

		ArrayList<String> businessimage = new ArrayList<String>();

		ArrayList<String> itemlinks = new ArrayList<String>();

		ArrayList<String> itemreviews= new ArrayList<String>();

		ArrayList<String> catname= new ArrayList<String>();
		ArrayList<String> subcatname= new ArrayList<String>();

		LayoutInflater inflater=null;
		public ImageLoader imageLoader; 
		public SearchListAdapter(final Activity a, final ArrayList<String> businessid2,
				final ArrayList<String> businessname2, final ArrayList<String> itemcategory2,
				final ArrayList<String> businessadd1, final ArrayList<String> businessadd2,
				final ArrayList<String> businessimage2, final ArrayList<String> itemrating2,
				final ArrayList<String> itemlinks2, final ArrayList<String> itemreviews2,
				final ArrayList<String> catname2, final ArrayList<String> subcatname2) {

			activity = a;
			businessid=businessid2;
			businessname=businessname2;
			itemcategory=itemcategory2;
			this.businessadd1=businessadd1;
			this.businessadd2=businessadd2;
			businessimage=businessimage2;
			itemratings=itemrating2;
			itemlinks=itemlinks2;
			itemreviews=itemreviews2;
			catname=catname2;
			subcatname=subcatname2;

			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader=new ImageLoader(activity.getApplicationContext());

		}

		public int getCount() {
			return businessname.size();
		}

		/**
		 * Returns the position itself, not row data; the click handlers read the lists directly.
		 */
		public Object getItem(final int position) {
			return position;
		}

		public long getItemId(final int position) {
			return position;
		}

		/**
		 * A recycled view brings its ViewHolder as its tag; otherwise allcategorieslistitem is
		 * inflated and its holder stored as the tag.
		 */
		public View getView(final int position, final View convertView, final ViewGroup parent) {          
			ViewHolder  item= new ViewHolder();
			View vi=convertView;
			if(convertView==null)
			{
				inflater = activity.getLayoutInflater();
				vi = inflater.inflate(R.layout.allcategorieslistitem, null);
				item.itemname = (TextView)vi.findViewById(R.id.itemname); 
				item.itemcat1 = (TextView)vi.findViewById(R.id.itemcat1); 
				item.itemcat3 = (TextView)vi.findViewById(R.id.itemcat3);
				item.itemadd1 = (TextView)vi.findViewById(R.id.itemadd1); 
				item.itemadd2 = (TextView)vi.findViewById(R.id.itemadd2);
				item.itemrating = (TextView)vi.findViewById(R.id.itemrating);
				item.itemratingbar=(RatingBar)vi.findViewById(R.id.itemratingbar);

				item.itemimage =   (ImageView)vi.findViewById(R.id.itemimage); 
				vi.setTag(item);


			}
			else 
				item=(ViewHolder)vi.getTag();


			item.itemname.setText(businessname.get(position));
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating.setText("Rating: "+itemratings.get(position));
			// The rating text is parsed as a double for the bar, so a value such as "3.5" sets
			// 3.5.
			item.itemratingbar.setRating((float) Double.parseDouble(itemratings.get(position)));


			// The same URL that loads the thumbnail is passed on to ItemDetails when the row is
			// tapped.
			final String imgurl="http://www.cityguide.example/hospitality/images/business/b_"+businessimage.get(position)+"_195x180";
			imageLoader.DisplayImage(imgurl, item.itemimage);
			vi.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {

					// This sets the activity's static search limit, since the adapter has no field
					// of that name.
					page1=1;
					System.gc();
					Runtime.getRuntime().gc();
					final Intent tt=new Intent(RestaurantActivity.this,ItemDetails.class);
					tt.putExtra("cat","rest");
					tt.putExtra("st","rest");
					tt.putExtra("dt",seachkey.getText().toString());
					// page here is the activity's static listing page counter.
					tt.putExtra("page",page);
					tt.putExtra("businessid",businessid.get(position));
					tt.putExtra("businessname",businessname.get(position));
					tt.putExtra("imageurl",imgurl);
					tt.putExtra("itemratings",itemratings.get(position));
					tt.putExtra("businessadd1",businessadd1.get(position));
					tt.putExtra("businessadd2",businessadd2.get(position));
					tt.putExtra("itemlinks",itemlinks.get(position));
					tt.putExtra("itemreviews",itemreviews.get(position));

					startActivity(tt);
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

					// This screen is finished, so back from ItemDetails doesn't return to this
					// instance.
					finish();


				}
			});
			return vi;

		}
		/**
		 * Holds one row's views so that a recycled row skips the findViewById lookups.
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
	 * Shows listing rows from the activity's own listing lists, held by reference, and loads
	 * images through the activity's imageLoader; getCount follows businessid.
	 */
	public class ListAdapter extends BaseAdapter {
		private Activity activity;
		ArrayList<String> businessid = new ArrayList<String>();
		ArrayList<String> businessname = new ArrayList<String>(); 
		ArrayList<String> itemcategory = new ArrayList<String>();
		ArrayList<String> businessadd1 = new ArrayList<String>();
		ArrayList<String> businessadd2 = new ArrayList<String>(); 
		ArrayList<String>itemratings=new ArrayList<String>();

		ArrayList<String> businessimage = new ArrayList<String>();

		ArrayList<String> itemlinks = new ArrayList<String>();

		ArrayList<String> itemreviews= new ArrayList<String>();

		ArrayList<String> catname= new ArrayList<String>();
		ArrayList<String> subcatname= new ArrayList<String>();

		ArrayList<String> specialnumber= new ArrayList<String>();

		LayoutInflater inflater=null;

		public ListAdapter(final Activity a, final ArrayList<String> businessid2, final ArrayList<String> businessname2,
				final ArrayList<String> itemcategory2, final ArrayList<String> businessadd1,
				final ArrayList<String> businessadd2, final ArrayList<String> businessimage2,
				final ArrayList<String> itemrating2, final ArrayList<String> itemlinks2,
				final ArrayList<String> itemreviews2, final ArrayList<String> catname2,
				final ArrayList<String> subcatname2, final ArrayList<String> specialnumber2) {

			activity = a;
			businessid=businessid2;
			businessname=businessname2;
			itemcategory=itemcategory2;
			this.businessadd1=businessadd1;
			this.businessadd2=businessadd2;
			businessimage=businessimage2;
			itemratings=itemrating2;
			itemlinks=itemlinks2;
			itemreviews=itemreviews2;
			catname=catname2;
			subcatname=subcatname2;
			specialnumber=specialnumber2;

			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
				return businessid.size();
		}

		public Object getItem(final int position) {
			return position;
		}

		public long getItemId(final int position) {
			return position;
		}

		public View getView(final int position, final View convertView, final ViewGroup parent) {          

			ViewHolder  item= new ViewHolder();
			View vi=convertView;
			if(convertView==null)
			{
				inflater = activity.getLayoutInflater();
				vi = inflater.inflate(R.layout.allcategorieslistitem, null);
				item.itemname = (TextView)vi.findViewById(R.id.itemname); 
				item.itemcat1 = (TextView)vi.findViewById(R.id.itemcat1); 

				item.itemcat3 = (TextView)vi.findViewById(R.id.itemcat3);
				item.itemadd1 = (TextView)vi.findViewById(R.id.itemadd1); 
				item.itemadd2 = (TextView)vi.findViewById(R.id.itemadd2);
				item.itemrating = (TextView)vi.findViewById(R.id.itemrating);
				item.itemratingbar=(RatingBar)vi.findViewById(R.id.itemratingbar);
				item.itemimage =   (ImageView)vi.findViewById(R.id.itemimage); 
				vi.setTag(item);


			}
			else 
				item=(ViewHolder)vi.getTag();

			// A blank or all-space special number shows the name alone; otherwise it is appended
			// trimmed, so "Cafe" with " 12 " shows "Cafe (12)".
			if (specialnumber.get(position).trim().length() == 0)
				item.itemname.setText(businessname.get(position));
			else{
				item.itemname.setText(businessname.get(position)+" ("+specialnumber.get(position).trim()+")");
			}
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating.setText("Rating: "+itemratings.get(position));
			item.itemratingbar.setRating((float) Double.parseDouble(itemratings.get(position)));



			
			final String imgurl="http://www.cityguide.example/hospitality/images/business/b_"+businessimage.get(position)+"_195x180";
			imageLoader.DisplayImage(imgurl, item.itemimage);


			// A tap resets the listing page, finishes this screen and opens ItemDetails with the
			// row's fields, including its special number.
			vi.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					page=1;
					System.gc();
					Runtime.getRuntime().gc();
					finish();
					final Intent tt=new Intent(RestaurantActivity.this,ItemDetails.class);
					tt.putExtra("cat","rest");
					tt.putExtra("businessid",businessid.get(position));
					tt.putExtra("businessname",businessname.get(position));
					tt.putExtra("imageurl",imgurl);
					tt.putExtra("itemratings",itemratings.get(position));
					tt.putExtra("businessadd1",businessadd1.get(position));
					tt.putExtra("businessadd2",businessadd2.get(position));
					tt.putExtra("itemlinks",itemlinks.get(position));
					tt.putExtra("itemreviews",itemreviews.get(position));
					tt.putExtra("specialnumber",specialnumber.get(position));
					startActivity(tt);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			return vi;

		}
		/**
		 * Holds one row's views so that a recycled row skips the findViewById lookups.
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
