/*
 * Runs a keyword-and-place search for one listing category and shows the results in a
 * pull-to-refresh list; tapping a row opens a detail screen. onCreate fills the search and
 * location fields from the launching intent and starts DisplaySearchItembyname. That task geocodes
 * a typed location, sends a GET query, appends the parsed JSON "data" rows to the parallel st*
 * lists and binds a new SearchListAdapter over them. The search button, pull-to-refresh and the
 * footer button all start the same task. The first two clear the lists and reset paging first; the
 * footer keeps the lists, so the next page is appended. The static paging counters are shared by
 * every instance of this activity, so each entry and exit path resets them.
 */
package com.braterix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantSearchActivity extends Activity 
{
	String [] items={"HOME","RESTAURANTS","BARS AND LOUNGES","CLUBS","HOTELS","SPAS","EXPERIENCE & TELL"};
 
	EditText locations; 
	private LocationManager locationMangaer = null;
    private LocationListener locationListener=null;
    private Boolean flag = false;

	PullToRefreshListView homeitemslist;
	ListView actualListView;

	TextView titletext,empty_tv,norecord;
	LinearLayout headerlayout,headerlayoutblank,searchlayout;
	Button rightbt,loadmore,btnLoadMore;
	CheckBox leftbt;

	ArrayList<String> businessid=new ArrayList<String>();
	ArrayList<String> businessname=new ArrayList<String>();
	ArrayList<String> businessadd1=new ArrayList<String>();
	ArrayList<String> businessadd2=new ArrayList<String>();
	ArrayList<String> itemcategory=new ArrayList<String>();
	ArrayList<String> itemrating=new ArrayList<String>();
	ArrayList<String> businessimage=new ArrayList<String>();

	ArrayList<String> itemlinks=new ArrayList<String>();
	ArrayList<String> itemreviews=new ArrayList<String>();
	/**
	 * Static, so these counters keep their values between launches of this screen. page is sent as
	 * the query's page parameter. page1 grows by 10 with each load-more tap: 10, 20, 30 and so on.
	 */
	static int limit=1;
	static int page=1;
	static int page1=10;

	// for storing result
	ArrayList<String> catname=new ArrayList<String>();
	ArrayList<String> subcatname=new ArrayList<String>();

	// for search methods
	ArrayList<String> stbusinessid=new ArrayList<String>();
	ArrayList<String> stbusinessname=new ArrayList<String>();
	ArrayList<String> stbusinessadd1=new ArrayList<String>();
	ArrayList<String> stbusinessadd2=new ArrayList<String>();
	ArrayList<String> stitemcategory=new ArrayList<String>();
	ArrayList<String> stitemrating=new ArrayList<String>();
	ArrayList<String> stbusinessimage=new ArrayList<String>();
	ArrayList<String> stitemlinks=new ArrayList<String>();
	ArrayList<String> stitemreviews=new ArrayList<String>();
	ArrayList<String> stcatname=new ArrayList<String>();
	ArrayList<String> stsubcatname=new ArrayList<String>();
	ArrayList<String> specialnumber=new ArrayList<String>();
	ImageView searchbtn;
	EditText seachkey;
	String zipCode;
	
	/**
	 * Used by SearchListAdapter.getView to load row thumbnails. It is built in onCreate with an
	 * emptied cache.
	 */
	public ImageLoader imageLoader;
	private static final String TAG = "Debug";
	static int s=0;
	/**
	 * Dialog ids for showDialog and onCreateDialog; the search task shows and removes WATING1.
	 */
	private static final int WATING1=1;
	private static final int WATING2=2;

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
	    // Hides the category spinner and its label from activity_main; this screen takes its
	    // category from the intent's categ extra instead.
	    findViewById(R.id.lblForSpinner).setVisibility(View.GONE);
		findViewById(R.id.spin_category).setVisibility(View.GONE);
		// initializeviews must run first, because viewvisibility and clickevents use the views it
		// assigns. Calling them earlier would throw NullPointerException on rightbt, leftbt or
		// searchbtn.
		initializeviews();
		viewvisibility();
		clickevents();
		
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
		
		// Only a hint to the VM; a collection is not guaranteed.
		System.gc();
    	Runtime.getRuntime().gc();
		imageLoader=new ImageLoader(getApplicationContext());
		imageLoader.clearCache();

		// Resets the shared static counters. Without this, a page of 3 left by an earlier visit
		// would make the first query ask for page 3.
		page=1;
		page1=10;

		// dt and lt are the same extra keys that the row click handler passes to ItemDetails along
		// with the current field texts.
		if(getIntent().getStringExtra("dt")!=null){
			seachkey.setText(getIntent().getStringExtra("dt"));
		}
		else{
			seachkey.setText("");
		}
		if(getIntent().getStringExtra("lt")!=null){
			locations.setText(getIntent().getStringExtra("lt"));
		}else{
			locations.setText("");
		}
		// Both branches start the same search, with or without the ser extra. With empty fields
		// the request carries empty text and only the category id.
		if(getIntent().getStringExtra("ser")!=null){
			if(isNetworkAvailable()){
				new DisplaySearchItembyname(10,0).execute();	
			}
			else{
				Toast.makeText(this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
			}			
		}
		else if(isNetworkAvailable()){
			new DisplaySearchItembyname(10,0).execute();
		}
		else{
			Toast.makeText(this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
		}	
		
	}


	/**
	 * Returns false when there is no active network or it is not connected. A connected network
	 * does not prove that the server will answer.
	 */
	private boolean isNetworkAvailable() 
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}


	/**
	 * The dialog is modal and not cancelable, so only its Ok button closes it.
	 */
	protected void alertbox1() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No Internet Connecctivity")
		.setCancelable(false)
		.setTitle("Internet Status")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				dialog.cancel();

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


	/** Obtains the latitude and longitude from the location passed as parameter.

    @param address Name of the location.
    @return A JSON Object with lat and lng values.
	 */
	public static JSONObject getLocationInfo( String address) 
	{
		StringBuilder stringBuilder = new StringBuilder();  
		HttpClient client = new DefaultHttpClient();  
		try {  
			// Percent-encodes the place name so spaces and commas survive in the query; for
			// example, "New York" becomes "New%20York".
			address = Uri.encode(address);    
			HttpPost httppost = new HttpPost("http://maps.google.com/maps/api/geocode/json?address=" + address  + "&sensor=false");  
			HttpResponse response;  
			stringBuilder = new StringBuilder();  
			response = client.execute(httppost);  
			HttpEntity entity = response.getEntity();  
			InputStream stream = entity.getContent();  
			int b;  
			// Copies the whole response body into the builder one byte at a time until read
			// returns -1 at end of stream.
			while ((b = stream.read()) != -1) {  
				stringBuilder.append((char) b);  
			}  
		} catch (ClientProtocolException e) {  
		} catch (IOException e) {  
		} finally {
			// Shutting the connection manager down also closes the response stream's connection.
			client.getConnectionManager().shutdown();
		}

		// Starts as an empty object, so a failed request still returns a non-null result. After a
		// network error the builder is empty, parsing "" throws JSONException, and that is caught
		// here; getLatLong then finds no results key and returns false.
		JSONObject jsonObject = new JSONObject();  
		try {  
			jsonObject = new JSONObject(stringBuilder.toString());  
		} catch (JSONException e) {  
			e.printStackTrace();  
		}  
		return jsonObject;  
	}  

	/**
	 * Parse the lat and lng using location get data.
	 */
	static double lon,lat;
	/**
	 * Reads only the first geocoding result and writes it into the static lat and lon. It returns
	 * true only after both are read. On a JSONException it returns false and leaves the earlier
	 * coordinates in place.
	 */
	public static boolean getLatLong(JSONObject jsonObject) 
	{

		boolean flag=false;
		try {
			// Follows results[0].geometry.location; for example,
			// {"results":[{"geometry":{"location":{"lat":1.5,"lng":2.5}}}]} sets lon to 2.5 and
			// lat to 1.5.
			lon = ((JSONArray)jsonObject.get("results")).getJSONObject(0).getJSONObject("geometry").getJSONObject("location") .getDouble("lng") ;  
			lat = ((JSONArray)jsonObject.get("results")).getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lat");
			flag=true;
		}catch (JSONException e) {
		}  
		return flag ;
	}  

	/**
	 * Wires the header back button and the search button; both hide the keyboard for both text
	 * fields before acting.
	 */
	private void clickevents()
	{
		// left button click listner
		leftbt.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				System.gc();
		    	Runtime.getRuntime().gc();
				//hide the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
				page=1;
				page1=5;
				// go to specific page
				if(getIntent().getStringExtra("categ").equals("rest"))
				{
					Utils.goToPage(RestaurantSearchActivity.this, RestaurantActivity.class, null);
				}
				else if(getIntent().getStringExtra("categ").equals("bar"))
				{
					Utils.goToPage(RestaurantSearchActivity.this, BarActivity.class, null);
				}
				else if(getIntent().getStringExtra("categ").equals("club"))
				{
					Utils.goToPage(RestaurantSearchActivity.this, ClubActivity.class, null);
				}
				else if(getIntent().getStringExtra("categ").equals("hotel"))
				{
					Utils.goToPage(RestaurantSearchActivity.this, HotelActivity.class, null);
				}
				else if(getIntent().getStringExtra("categ").equals("spas"))
				{
					Utils.goToPage(RestaurantSearchActivity.this, SpasActivity.class, null);
				}
				// The slide animation must be set right after the new screen starts, and before
				// finish.
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				finish();
			}
		});

		// search button click listener
		searchbtn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Search starts over at the first page. The lists are cleared so the new results
				// replace the old rows instead of being appended after them.
				page1=10;
				s=1;
				System.gc();
		    	Runtime.getRuntime().gc();
				//hide the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
				// default page size
				page=1;
				page1=10;
				// for search first time data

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

				if(isNetworkAvailable()){
					// Selection 0 scrolls the rebuilt list to the top.
					new DisplaySearchItembyname(10,0).execute();
				}
				else{
					Toast.makeText(RestaurantSearchActivity.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * INVISIBLE hides the right header button but keeps its space in the header layout.
	 */
	private void viewvisibility(){

		rightbt.setVisibility(View.INVISIBLE);

	}


	private void initializeviews() 
	{
		// for pull to refresh listview
		homeitemslist = (PullToRefreshListView)findViewById(R.id.homeitemslist);
		loadmore = new Button(this); 
		leftbt = (CheckBox)findViewById(R.id.leftbt);
		leftbt.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		rightbt = (Button) findViewById(R.id.rightbt);
		// for set title text in custom title bar 
		titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("SEARCH");
		// for custom header
		headerlayout = (LinearLayout)findViewById(R.id.headerlayout); 
		// load more button

		btnLoadMore = new Button(this);
		btnLoadMore.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadmore));
		empty_tv=(TextView)findViewById(R.id.empty_tv);

		// for pull to refresh listview
		actualListView = homeitemslist.getRefreshableView();

		registerForContextMenu(actualListView);
		// The load-more button becomes the list footer before any adapter is set. Older Android
		// versions require addFooterView to be called before setAdapter.
		actualListView.addFooterView(btnLoadMore);
		actualListView.setSmoothScrollbarEnabled(false);
		actualListView.setFastScrollEnabled(true);
		actualListView.setScrollingCacheEnabled(false);

		this.seachkey=(EditText)findViewById(R.id.seachkey);

		this.locations=(EditText)findViewById(R.id.locations);

		searchbtn=(ImageView)findViewById(R.id.searchbtn);
		norecord=(TextView)findViewById(R.id.norecord);
		norecord.setVisibility(View.GONE);

		searchlayout=(LinearLayout)findViewById(R.id.searchlayout);
		searchlayout.setVisibility(View.VISIBLE);

		// pull to refresh events
		homeitemslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			// A pull clears everything and reloads page 1. onPostExecute calls onRefreshComplete
			// to stop the pull indicator.
			public void onRefresh(PullToRefreshBase<ListView> refreshView) 
			{
				System.gc();
		    	Runtime.getRuntime().gc();
				page=1;
				page1=10;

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

				if(isNetworkAvailable()){
					new DisplaySearchItembyname(1,0).execute();
				}
				else{
					Toast.makeText(RestaurantSearchActivity.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// for load more button

		btnLoadMore.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {

				// Advances to the next page without clearing, so its rows are appended. After the
				// first load, page 1 and page1 10 become 2 and 20, and rows 11–20 are added.
				page+=1;
				page1+=10;

				if(isNetworkAvailable()){
					// The position passed is one past the first visible row. If row 4 is at the
					// top, the rebuilt list is scrolled to 5, close to where the user was.
					new DisplaySearchItembyname(page1,homeitemslist.getRefreshableView().getFirstVisiblePosition()+1).execute();
				}
				else{
					Toast.makeText(RestaurantSearchActivity.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * showDialog calls this only the first time an id is used. ProgressDialog.show already
	 * displays the dialog, and removeDialog in onPostExecute drops it so the next search builds a
	 * fresh one. Unknown ids return null.
	 */
	@Override
    protected Dialog onCreateDialog(int id)
    {
    	final ProgressDialog dialog;
        switch (id) 
        {
        case WATING1:
        	 dialog = ProgressDialog.show(this, "GTA", "Retrieving data...", true);
        	return dialog;
	        case WATING2:
	        	dialog = ProgressDialog.show(this, "GTA", "Retrieving data...", true);
	        	return dialog;
	        default:
	            return null;
        }
    }
    
	
	// for fetching the data from server to listing
	private class DisplaySearchItembyname extends AsyncTask<Void, Integer, String> 
	{
		/**
		 * Per-task values. The request URL reads the activity's static page, not this page1;
		 * selection is the row scrolled to after the list is rebuilt.
		 */
		int page1;
		int selection;

		public DisplaySearchItembyname(int page1,int selection){

			this.page1=page1;
			this.selection=selection;
		}


		@Override
		protected String doInBackground(Void... params) 
		{
			String v_result = null;
			String vURL1 = null;

			Geocoder gcd = new Geocoder(RestaurantSearchActivity.this, Locale.getDefault());

			// With no location typed, no geocoding happens and lat and long go out empty.
			if(locations.getText().toString().trim().length()==0){

				// The category id defaults to "0". rest, bar, club, hotel and spas map to 1 to 5.
				// Any exception, such as a missing categ extra, is swallowed and leaves "0".
				String catid="0";
				try {
					if(getIntent().getStringExtra("categ").equals("rest"))
					{
						catid="1";
					}
					else if(getIntent().getStringExtra("categ").equals("bar"))
					{
						catid="2";
					}
					else if(getIntent().getStringExtra("categ").equals("club"))
					{
						catid="3";
					}
					else if(getIntent().getStringExtra("categ").equals("hotel"))
					{
						catid="4";
					}
					else if(getIntent().getStringExtra("categ").equals("spas"))
					{
						catid="5";
					}
				} catch (Exception e) {
				}
				try
				{ 
					gcd.getFromLocationName("1", 1);
				}   
				catch (IOException e) {

					e.printStackTrace();
				}  
				// The query carries the encoded search text, empty coordinates, the category id, a
				// fixed limit of 10 rows and the static page number.
				vURL1 = "http://www.listings-host.example/mobile/seach1.php?text="+Uri.encode(seachkey.getText().toString())+"&lat="+""+"&long="+""+"&cat_id="+catid+"&limit=10&page="+page;		
				v_result = SimpleHTTPConnection.sendByGET(vURL1);
			} 
			else
			{
				String catid="0";
				boolean located=false;
				try {
					// When the location is not found, lat and long go out empty, as with no
					// location typed, rather than with values left over from an earlier search.
					located=getLatLong(getLocationInfo(locations.getText().toString()));
					if(getIntent().getStringExtra("categ").equals("rest"))
					{
						catid="1";
					}
					else if(getIntent().getStringExtra("categ").equals("bar"))
					{
						catid="2";
					}
					else if(getIntent().getStringExtra("categ").equals("club"))
					{
						catid="3";
					}
					else if(getIntent().getStringExtra("categ").equals("hotel"))
					{
						catid="4";
					}
					else if(getIntent().getStringExtra("categ").equals("spas"))
					{
						catid="5";
					}
				} catch (Exception e) {
				}	
				// Adds the trimmed, encoded place as cityname. When located, the coordinates are
				// appended as numbers, so lat 1.5 becomes lat=1.5.
				vURL1 = "http://www.listings-host.example/mobile/seach1.php?text="+Uri.encode(seachkey.getText().toString())+"&lat="+(located?lat:"")+"&long="+(located?lon:"")+"&cat_id="+catid+"&cityname="+Uri.encode(locations.getText().toString().trim())+"&limit=10&page="+page;		
				v_result = SimpleHTTPConnection.sendByGET(vURL1);
			}
			return v_result;
		}

		@Override
		protected void onPreExecute() 
		{

			// Runs on the UI thread before doInBackground, so the progress dialog shows while the
			// request runs.
			showDialog(WATING1);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) 
		{	
			titletext.setText("SEARCH");
			// Stops the pull indicator whether or not this search was started by a pull.
			homeitemslist.onRefreshComplete();
			try
			{
				JSONObject jObject = new JSONObject(result);	 		

				// for checking empty data from server 
				if(jObject.isNull("data")|| jObject.getString("data").equals("")) 
				{
					homeitemslist.setVisibility(View.GONE);
					norecord.setVisibility(View.VISIBLE);
					btnLoadMore.setVisibility(View.GONE);
				}
				else
				{
					homeitemslist.setVisibility(View.VISIBLE);
					norecord.setVisibility(View.GONE);
					btnLoadMore.setVisibility(View.VISIBLE);
				}

				// for main data get from jobject

				JSONArray jArray = jObject.getJSONArray("data");

				// for checking results 
				if(jArray.length()<10){
					btnLoadMore.setVisibility(View.GONE);

				}
				else{
					btnLoadMore.setVisibility(View.VISIBLE);
				}

				for(int i = 0 ; i < jArray.length() ; i++)
				{
					JSONObject jObject_hit = jArray.getJSONObject(i);	            

					// storing the details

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
					// for results
					if(jObject_hit.getString("catname").contains("&amp;"))
					{
						stcatname.add(jObject_hit.getString("catname").split("&amp;")[0].trim()+" & "+jObject_hit.getString("catname").split("&amp;")[1].trim());
					}
					else
					{
						stcatname.add(jObject_hit.getString("catname"));
					}
					stsubcatname.add(jObject_hit.getString("Sub_catname"));
				}				
			}

			catch (JSONException e) 
			{
				// A parse error stops reading rows; the list below is still rebuilt from what the
				// st lists already hold.
				e.printStackTrace();
			}

			// A new adapter is built over the same st lists each time. Setting it resets the
			// scroll position, so setListviewSelection restores it below.
			SearchListAdapter adapter = new SearchListAdapter(RestaurantSearchActivity.this, stbusinessid,stbusinessname, stitemcategory, stbusinessadd1, stbusinessadd2,stbusinessimage, stitemrating, stitemlinks, stitemreviews, stcatname, stsubcatname,specialnumber);
			adapter.notifyDataSetChanged();
			homeitemslist.setAdapter(adapter);

			// Hides the footer while nine or fewer rows are loaded in total and shows it
			// otherwise.
			if(stbusinessname.size()<=9){
				btnLoadMore.setVisibility(View.GONE);
			}
			else{
				btnLoadMore.setVisibility(View.VISIBLE);

			}
			setListviewSelection(homeitemslist,selection);
			actualListView.setDivider(null);
			
			// Dismisses the progress dialog and forgets it, so the next showDialog(WATING1)
			// creates a new one.
			removeDialog(WATING1);
			
		}

	}

	// custom has been adapter for displaying the data 

	public class SearchListAdapter extends BaseAdapter
	{
		/**
		 * After construction, the list fields refer to the lists passed in, which are the
		 * activity's st lists. Rows appended to those later are visible here.
		 */
		LayoutInflater inflater = null;

		ArrayList<String> stbusinessid=new ArrayList<String>();
		ArrayList<String> businessname=new ArrayList<String>();
		ArrayList<String> itemcategory=new ArrayList<String>();
		ArrayList<String> businessadd1=new ArrayList<String>();;
		ArrayList<String> businessadd2=new ArrayList<String>()	;
		ArrayList<String> itemratings=new ArrayList<String>();
		ArrayList<String> businessimage=new ArrayList<String>();

		ArrayList<String> itemlinks=new ArrayList<String>();
		ArrayList<String> itemreviews=new ArrayList<String>();

		ArrayList<String> catname=new ArrayList<String>();
		ArrayList<String> subcatname=new ArrayList<String>();
		ArrayList<String> specialnumber=new ArrayList<String>();
		
		private Activity activity;

		/**
		 * The arguments are positional and all of the same type. The image list comes before the
		 * ratings list, and the call in onPostExecute must keep this order.
		 */
		public SearchListAdapter(Activity a,ArrayList<String> stbusinessid, ArrayList<String> businessname, ArrayList<String> itemcategory, ArrayList<String> businessadd1, ArrayList<String> businessadd2,ArrayList<String> businessimage, ArrayList<String> itemratings,ArrayList<String> itemlinks,ArrayList<String> itemreviews,ArrayList<String> catname,ArrayList<String> subcatname,ArrayList<String> specialnumber)
		{
			activity = a;
			this.stbusinessid=stbusinessid;
			this.businessname=businessname;
			this.itemcategory=itemcategory;
			this.businessadd1=businessadd1;
			this.businessadd2=businessadd2;
			this.businessimage=businessimage;
			this.itemratings=itemratings;

			this.itemlinks=itemlinks;
			this.itemreviews=itemreviews;

			this.catname=catname;
			this.subcatname=subcatname;
			this.specialnumber=specialnumber;

			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		/**
		 * The row count comes from businessname; every other list read in getView must be at least
		 * as long.
		 */
		public int getCount() { return businessname.size(); }

		/**
		 * Returns the position itself rather than row data.
		 */
		public Object getItem(int position) { return position; }

		public long getItemId(int position) { return position; }

		/**
		 * Reuses a recycled row's holder from its tag and inflates a new row only when none is
		 * given, then fills every field from the lists at this position.
		 */
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View vi=convertView;
			ViewHolder item = new ViewHolder(); // declare your viewHolder
			if (convertView == null) // inflate your view holder
			{
				inflater = activity.getLayoutInflater();
				vi = inflater.inflate(R.layout.allcategorieslistitem, null);
				item.itemname = (TextView) vi.findViewById(R.id.itemname);
				item.itemcat1= (TextView) vi.findViewById(R.id.itemcat1);
				item.itemcat3= (TextView) vi.findViewById(R.id.itemcat3);
				item.itemadd1= (TextView) vi.findViewById(R.id.itemadd1);
				item.itemadd2 = (TextView) vi.findViewById(R.id.itemadd2);
				item.itemrating = (TextView) vi.findViewById(R.id.itemrating);
				item.itemratingbar = (RatingBar)vi.findViewById(R.id.itemratingbar);
				item.itemimage = (ImageView)vi.findViewById(R.id.itemimage);
				vi.setTag(item);
			}
			else // reuse the view holder
			{
				item = (ViewHolder) vi.getTag();

			}

			// A non-blank special number is appended in parentheses, so "Cafe" with "12" shows as
			// "Cafe(12)".
			if(specialnumber.get(position).trim().length()==0)
			{
				item.itemname.setText(businessname.get(position));
			}
			else
			{
				item.itemname.setText(businessname.get(position)+"("+specialnumber.get(position).trim()+")");
			}
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));

			item.itemrating.setText("Rating: "+itemratings.get(position));
			// The rating must be numeric text: "4.5" fills four and a half stars, and other text
			// throws NumberFormatException.
			item.itemratingbar.setRating((float)Double.parseDouble(itemratings.get(position)));

			// The thumbnail URL is built from the row's photo_url value plus a fixed size suffix.
			String imgurl = "http://www.listings-host.example/hospitality/images/business/b_" + businessimage.get(position) + "_195x180";
			imageLoader.DisplayImage(imgurl, item.itemimage);

			// for item click events
			vi.setOnClickListener(new View.OnClickListener() 
			{
		    	 	@Override
		    			public void onClick(View v) 
		    			{
		    		 System.gc();
		    	 	Runtime.getRuntime().gc();
		    		 page1=10;
		    		 // Closes this screen and opens ItemDetails with the row's data, the category,
		    		 // and the current search and location text.
		    		 finish();
		    		 Intent tt = new Intent(RestaurantSearchActivity.this,ItemDetails.class);
		    		 tt.putExtra("cat", "search");
		    		 tt.putExtra("st", "search");
		    		 tt.putExtra("dt", seachkey.getText().toString());
		    		 tt.putExtra("businessid", stbusinessid.get(position));
		    		 tt.putExtra("businessname", businessname.get(position));
		    		 tt.putExtra("imageurl", imgurl);
		    		 tt.putExtra("itemratings", itemratings.get(position) );
		    		 tt.putExtra("businessadd1", businessadd1.get(position) );
		    		 tt.putExtra("businessadd2", businessadd2.get(position) );
		    		 tt.putExtra("itemlinks", itemlinks.get(position) );
		    		 tt.putExtra("itemreviews", itemreviews.get(position) );
		    		 tt.putExtra("categ", getIntent().getStringExtra("categ") );
		    		 tt.putExtra("lt", locations.getText().toString());
		    		 tt.putExtra("specialnumber", specialnumber.get(position));
		    		 
		    		 startActivity(tt);
		    		 overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		    			}
		    	 });
			return vi;
		}

		public class ViewHolder
		{
			TextView itemname;
			TextView itemcat1,itemcat3;
			TextView itemadd1,itemadd2;
			TextView itemrating;
			RatingBar itemratingbar;
			private ImageView itemimage;
		}
	}

	/**
	 * Runs after the list has processed its new adapter. getChildAt counts from the first visible
	 * child, so when fewer children are on screen it returns null and focus is skipped.
	 */
	private void setListviewSelection(final PullToRefreshListView list, final int pos) 
	{
		list.post(new Runnable() 
		{
			public void run() 
			{
				((ListView) list.getRefreshableView()).setSelection(pos);
				View v = (View) list.getChildAt(pos);
				if (v != null) {
					v.requestFocus();
				}
			}
		});
	}


	/**
	 * super.onBackPressed already finishes this screen. The same category mapping as the header
	 * back button then opens the listing screen.
	 */
	@Override
	public void onBackPressed() 
	{
		// hide keyboard and page data is reset
		super.onBackPressed();
		System.gc();
    	Runtime.getRuntime().gc();
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
		page=1;
		page1=10;
		// back navigation
		if(getIntent().getStringExtra("categ").equals("rest"))
		{
			Utils.goToPage(RestaurantSearchActivity.this, RestaurantActivity.class, null);
		}
		else if(getIntent().getStringExtra("categ").equals("bar"))
		{
			Utils.goToPage(RestaurantSearchActivity.this, BarActivity.class, null);
		}
		else if(getIntent().getStringExtra("categ").equals("club"))
		{
			Utils.goToPage(RestaurantSearchActivity.this, ClubActivity.class, null);
		}
		else if(getIntent().getStringExtra("categ").equals("hotel"))
		{
			Utils.goToPage(RestaurantSearchActivity.this, HotelActivity.class, null);
		}
		else if(getIntent().getStringExtra("categ").equals("spas"))
		{
			Utils.goToPage(RestaurantSearchActivity.this, SpasActivity.class, null);
		}

		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
	}

	public static String encodeURL(String urlStr)
	{
		try 
		{	
			if (urlStr.length() > 4)
			{
				URL url = new URL(urlStr);
				URI uri = new URI(url.getProtocol(), url.getUserInfo(),
						url.getHost(), url.getPort(), url.getPath(),
						url.getQuery(), url.getRef());
				url = uri.toURL();
				urlStr = url.toString();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return urlStr;

	}


	// for show alert
	public void showAlert(String msg)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id)
			{
			}
		});
		
		AlertDialog alert = builder.create();
		alert.show();
	}
}
