/*
 * Shows the user's bookmarked businesses as a pull-to-refresh list. onCreate finds the views and
 * wires the handlers, then reads the saved business ids from a local table into businessids and
 * starts DisplayItemdetails. That task joins the ids into one GET request and appends each record
 * of the JSON "data" array to twelve parallel lists, then rebinds a ListAdapter over them. A pull
 * to refresh clears the lists and reloads page 1, while the footer button re-reads the ids and
 * appends the next page. The static page counters are reset on create, refresh and back, and are
 * passed on by the row click.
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
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkActivity extends Activity {
	
	/**
	 * homeitemslist is the pull-to-refresh wrapper; actualListView is the ListView inside it,
	 * taken from getRefreshableView, and it carries the footer, the selection and the divider
	 * settings.
	 */
	PullToRefreshListView homeitemslist;
	ListView actualListView;
	/**
	 * Dialog ids for showDialog and onCreateDialog; DisplayItemdetails opens WATING1 before each
	 * request and removes it when the result has been handled.
	 */
	private final static int WATING1 = 1 ;	
	private final static int WATING2 = 2 ;
	private final static String TAG = "Debug";
	String[] items = { "HOME", "RESTAURANTS", "BARS AND LOUNGES", "CLUBS",
			"HOTELS", "SPAS", "EXPERIENCE & TELL" };
	static int limit = 1;
	private LocationManager locationMangaer = null;
	private LocationListener locationListener = null;
	private Boolean flag = false;
	static int s=0;
	CheckBox leftbt;
	ImageView searchbtn;
	Button rightbt;
	TextView titletext, egs;
	Button loadmore;
	Button btnLoadMore;
	LinearLayout headerlayout,headerlayoutblank,searchlayout;
	String zipCode;
	EditText seachkey,locations;
	/**
	 * These twelve lists run in parallel, so index i in each one belongs to the same record.
	 * onPostExecute appends to them, pull to refresh clears them, and ListAdapter is handed the
	 * same list objects rather than copies.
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
	 * Bookmark ids read from the local table by fetchbusinessids; doInBackground joins them into
	 * the id parameter of the request.
	 */
	ArrayList<String> businessids = new ArrayList<String>();
	/**
	 * Static, so the values outlive one instance of the activity, which is why onCreate, refresh
	 * and back reset them. page is the page number sent to the server. page1 moves in steps of 10
	 * with it, so every shown update keeps page1 equal to page times 10; for example, page 3 goes
	 * with page1 30.
	 */
	static int page=1,page1=10;
	ArrayList<String> stbusinessid = new ArrayList<String>();
	ArrayList<String> stbusinessname = new ArrayList<String>();
	ArrayList<String> stbusinessadd1 = new ArrayList<String>();
	ArrayList<String> stbusinessadd2 = new ArrayList<String>();
	ArrayList<String> stitemcategory = new ArrayList<String>();
	ArrayList<String> stitemrating = new ArrayList<String>();
	ArrayList<String> stbusinessimage = new ArrayList<String>();
	ArrayList<String> stitemlinks = new ArrayList<String>();
	ArrayList<String> stitemreviews = new ArrayList<String>();
	TextView norecord;
	ArrayList<String> stcatname = new ArrayList<String>();
	ArrayList<String> stsubcatname = new ArrayList<String>();
	ArrayList<String> specialnumber = new ArrayList<String>();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		// Order matters: the views must be found before viewvisibility and clickevents touch them,
		// and businessids must be filled before the task below reads it.
		initializeviews();
		viewvisibility();
		clickevents();
		fetchbusinessids();

		// The offline dialog only informs; the load below still starts and runs its request.
		if (isNetworkAvailable() == false) {
			alertbox1();
		}
		
		if(this.getIntent().getStringExtra("dt")!=null) // Fetching data from Bunddle and setting into Edittext
		{
			seachkey.setText(this.getIntent().getStringExtra("dt"));
		}
		else
		{
			seachkey.setText("");
		}
		 // Reset because the static counters may still hold the page reached by an earlier
		 // instance of this activity.
		 page=1;
		 page1=10;
		System.gc();
		Runtime.getRuntime().gc();
		// First load: page 1, with selection 0 so the list starts at the top.
		new DisplayItemdetails(businessids, page, 0).execute();
		
		
	}

	/**
	 * Reads the GPS provider's enabled flag from the secure settings through the content resolver
	 * and returns it as a boxed Boolean.
	 */
	private Boolean displayGpsStatus()
	{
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
	 * Gives true only when an active network exists and reports itself connected; with no active
	 * network the info is null and the result is false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * The dialog is not cancellable, so the user must choose. "Gps On" opens the system location
	 * settings screen and then dismisses the dialog; "Cancel" only dismisses.
	 */
	protected void alertbox()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Your Device's GPS is Disable")

		.setCancelable(false)
		.setTitle("** Gps Status **")
		.setPositiveButton("Gps On",
				new DialogInterface.OnClickListener() {
					public void onClick(
							final DialogInterface dialog,
							final int id) {

						Intent myIntent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(myIntent);
						dialog.cancel();
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
					public void onClick(
							final DialogInterface dialog,
							final int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Informs only; OK dismisses the dialog, and nothing here retries the load.
	 */
	protected void alertbox1()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No Internet Connecctivity")
		.setCancelable(false)
		.setTitle("** Internet Status **")
		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(
							final DialogInterface dialog,
							final int id) {

						dialog.cancel();
					}
				});

		final AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Must run after initializeviews, since both listeners use leftbt, searchbtn, seachkey and
	 * locations.
	 */
	private void clickevents() {

		// Back control: hides the keyboard for both text fields, then opens Categories with the
		// slide-right animation. It finishes this activity so it leaves the back stack.
		leftbt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				System.gc();
				Runtime.getRuntime().gc();
				
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
		        imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
		        

					
					Utils.goToPage(BookmarkActivity.this, Categories.class, null);
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);
					finish();
				

			}
		});

		// Sets the static s to 1 and hides the keyboard. It starts RestaurantSearchActivity with
		// the category "bar", the search text and the location text, and unlike the back control
		// it keeps this activity open.
		searchbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				s=1;
				System.gc();
				Runtime.getRuntime().gc();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(seachkey.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(locations.getWindowToken(), 0);
				
				Intent tt=new Intent(BookmarkActivity.this,RestaurantSearchActivity.class);
				tt.putExtra("categ", "bar");
				tt.putExtra("dt", seachkey.getText().toString());
				tt.putExtra("lt", locations.getText().toString());
				startActivity(tt);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
		
			}
		});
	}

	/**
	 * INVISIBLE rather than GONE, so the unused right button still keeps its space in the header.
	 */
	private void viewvisibility() {
		rightbt.setVisibility(View.INVISIBLE);
	}

	private void initializeviews() {

		homeitemslist = (PullToRefreshListView) findViewById(R.id.homeitemslist);
		loadmore = new Button(BookmarkActivity.this);
		leftbt = (CheckBox) findViewById(R.id.leftbt);
		leftbt.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.back));
		rightbt = (Button) findViewById(R.id.rightbt);
		titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("BOOKMARKS");
		headerlayout = (LinearLayout)findViewById(R.id.headerlayout);
		btnLoadMore = new Button(BookmarkActivity.this);
		btnLoadMore.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.loadmore));

		norecord=(TextView)findViewById(R.id.norecord);
		actualListView = homeitemslist.getRefreshableView();
		registerForContextMenu(actualListView);
		// The footer is added here, before the first setAdapter call, which older platform
		// versions need because they reject footers added once an adapter is set.
		actualListView.addFooterView(btnLoadMore);
		actualListView.setSmoothScrollbarEnabled(false);
		actualListView.setFastScrollEnabled(true);
		actualListView.setScrollingCacheEnabled(false);
		

		seachkey = (EditText) findViewById(R.id.seachkey);
		locations = (EditText) findViewById(R.id.locations);
		locationMangaer = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		searchbtn = (ImageView) findViewById(R.id.searchbtn);
		egs = (TextView) findViewById(R.id.egs);
		egs.setText("e.g. test bar, etc");

		searchlayout=(LinearLayout)findViewById(R.id.searchlayout);			
		// The search bar starts hidden; the search button still reads whatever the two fields
		// hold.
		searchlayout.setVisibility(View.GONE);
		

		// Pull to refresh clears all twelve row lists so the reload does not append after the old
		// rows, and resets the counters before loading page 1 at the top. It reuses the ids
		// already in businessids instead of re-reading the table.
		homeitemslist
				.setOnRefreshListener(new OnRefreshListener<ListView>() {

					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {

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
						new DisplayItemdetails(businessids, 1, 0).execute();

					}

				});
		
	
		// Load more re-reads the ids so the request uses the table's current set, advances both
		// counters, and appends the next page to the rows already held. The selection is the first
		// visible position plus one; for example, with row 7 at the top, the rebuilt list is moved
		// to row 8.
		btnLoadMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fetchbusinessids();
				
					page++;
					page1+=10;

					          new DisplayItemdetails(businessids, page,homeitemslist.getRefreshableView().getFirstVisiblePosition() + 1).execute();
					

			}
		});
	}

	/**
	 * showDialog calls this for an id without a live dialog, and since removeDialog discards it
	 * each time, every request builds a new one. Both ids give the same indeterminate progress
	 * dialog, and any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;

		switch (id) {
		case WATING1:
			dialog = ProgressDialog.show(BookmarkActivity.this, "GTA",
					"Retrieving data...", true);
			break;
		case WATING2:
			dialog = ProgressDialog.show(BookmarkActivity.this, "GTA",
					"Retrieving data...", true);
			break;
		}
		return dialog;
	}
	/**
	 * Opens GtaTables and copies column 0 of each cursor row into businessids, clearing it first;
	 * when the cursor is null the old ids are kept. The loop reads from the cursor's current
	 * position until isAfterLast, and closes the table afterwards.
	 */
	private void fetchbusinessids()
	{
		GtaTables gt=new GtaTables(BookmarkActivity.this);
		gt.open();
		Cursor bid=gt.businessidarray();
		if(bid!=null)
		{
	    	 businessids.clear();
	    	 while (!bid.isAfterLast()) 
	    	 {
	    		 businessids.add(bid.getString(0));
				 bid.moveToNext();
	    	 }
	    	 bid.close();
		}
		gt.close();
	}
	/**
	 * Runs the request off the main thread, then parses the reply and rebuilds the list on the
	 * main thread. Each run appends to the shared lists, so callers that want a fresh list must
	 * clear them first, as refresh does.
	 */
	private class DisplayItemdetails extends AsyncTask<Void, Integer, String> {
		/**
		 * Every shown caller passes the activity's businessids, so this holds the same list object
		 * that doInBackground reads.
		 */
		ArrayList<String> businesssids = new ArrayList<String>();
				/**
				 * This field shadows the activity's static page, so the request uses the value
				 * given at construction even if the static counter moves later.
				 */
				int page;
				int selection;
	public DisplayItemdetails(ArrayList<String> businesssids,int page,int selection)
	{
		this.businesssids = businesssids;
		this.page=page;
		this.selection=selection;
		
		}

		@Override
		protected String doInBackground(Void... params) {
			// Joins the ids with commas and then strips the trailing one; for example, ids 4 and 9
			// give "4,9," and then "4,9". With no ids, bids is null, and string concatenation puts
			// the text "null" into the query.
			String bids="";
			if(businessids.size()!=0)
			{
		    	 for(int i=0;i<businessids.size();i++)
		    	 {
		    		 bids=bids+businessids.get(i)+",";
		    	 }
		    bids=bids.substring(0,bids.length()-1); //To send bookmarks ids to server.
			}
			else
			{
				bids=null;
			}
			// Asks for at most 10 records of the given page; the returned string goes straight to
			// onPostExecute.
			return SimpleHTTPConnection.sendByGET("http://www.listings.example/mobile/restaurants.php?id="+bids+"&limit=10&&page="+page);

		}

		@Override
		protected void onPreExecute() {

			// Shown before the background work starts; onPostExecute removes it on every path,
			// including a failed parse.
			showDialog(WATING1);

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// Ends the pull-to-refresh spinner before parsing, so it stops even when the reply
			// cannot be parsed.
			homeitemslist.onRefreshComplete();
			try {
				
				// A reply that is not a JSON object with a "data" array throws JSONException,
				// which is only printed. The rows already held stay, and the list is rebuilt from
				// them below.
				JSONObject jObject = new JSONObject(result);
				JSONArray jArray = jObject.getJSONArray("data");
					// Fewer than 10 records means the server has no further page. This setting is
					// later replaced by the check on the total row count.
					if(jArray.length()<10)
					{
						btnLoadMore.setVisibility(View.GONE);
					}
					else
					{
						btnLoadMore.setVisibility(View.VISIBLE);
					}
				

				// Each record adds one value to each of the twelve lists. A missing key makes
				// getString throw, which ends the loop at that record; the values added before it
				// stay.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);
					businessid
							.add(jObject_hit.getString("business_id"));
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

			}

			catch (JSONException e) {

				e.printStackTrace();
			}
			
			
			// With no rows at all, both list views are hidden and the "No Record Found." text is
			// shown in their place.
			if (businessname.size() == 0) {
				
				homeitemslist.setVisibility(View.GONE);
				actualListView.setVisibility(View.GONE);
				norecord.setText("No Record Found.");
				norecord.setVisibility(View.VISIBLE);
			}
			
			else
			{
				homeitemslist.setVisibility(View.VISIBLE);
				actualListView.setVisibility(View.VISIBLE);
				norecord.setVisibility(View.GONE);
			}
			
			
			// This check counts every row held, not just this page, and decides the footer's final
			// state. For example, if page 2 returns 4 records after 10 held rows, the first check
			// hides the footer (4 < 10), but this one shows it again (14 > 9).
			if (businessname.size() <=9) {

				btnLoadMore.setVisibility(View.GONE);
			}

			else {
				btnLoadMore.setVisibility(View.VISIBLE);

			}

		// A new adapter is built over the shared lists each time. Setting it resets the list's
		// scroll state, so the list is then moved back to the passed selection.
		ListAdapter adapter = new ListAdapter(
			
					BookmarkActivity.this, businessid, businessname,
					itemcategory, businessadd1, businessadd2,
					businessimage, itemrating, itemlinks, itemreviews,
					catname, subcatname,specialnumber);
			adapter.notifyDataSetChanged();
			homeitemslist.setAdapter(adapter);
			actualListView.setSelection(selection);
			actualListView.setDivider(null);
			// Closes the progress dialog opened with showDialog(WATING1) in onPreExecute.
			removeDialog(WATING1);
		}
	}

	/**
	 * Row adapter over the activity's parallel lists. The constructor replaces each initial empty
	 * list with the list passed in, so the rows read the same objects the loader fills.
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
		public ListAdapter(Activity a, ArrayList<String> businessid,
				ArrayList<String> businessname,
				ArrayList<String> itemcategory,
				ArrayList<String> businessadd1,
				ArrayList<String> businessadd2,
				ArrayList<String> businessimage,
				ArrayList<String> itemratings,
				ArrayList<String> itemlinks,
				ArrayList<String> itemreviews, ArrayList<String> catname,
				ArrayList<String> subcatname, ArrayList<String> specialnumber) {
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
		 * The count comes from businessid, and every other list is read at the same position, so
		 * each must be at least as long.
		 */
		public int getCount() {
			return businessid.size();
		}

		/**
		 * Returns the position itself rather than a record; getItemId does the same.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Holds one row's child views so that a recycled row skips the findViewById lookups; it is
		 * stored as the row view's tag.
		 */
		public class ViewHolder {
			private ImageView itemimage;
			TextView itemname, itemcat1, itemcat3, itemadd1, itemadd2,
					itemrating;
			RatingBar itemratingbar;
		}

		/**
		 * A new row is inflated and its holder is saved as the tag only when convertView is null.
		 * A recycled row gets its holder back from the tag, and then every field is overwritten
		 * for the new position.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			View vi = convertView;
			final String imgurl;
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
			String catval;
			// The server's category text can carry the HTML-escaped ampersand; that one value is
			// shown with a plain "&", and any other name is shown as sent.
			if(catname.get(position).equals("Bars &amp; Lounges"))
			{
				catval="Bars & Lounges";
			}
			else
			{
				catval=catname.get(position);
			}
			// The special number is added in parentheses only when it is not blank; for example,
			// "Cafe" and "12" give "Cafe(12)", while "Cafe" with "  " stays "Cafe".
			if(specialnumber.get(position).trim().length()==0)
				item.itemname.setText(businessname.get(position));
			else
			item.itemname.setText(businessname.get(position)+"("+specialnumber.get(position)+")");
			item.itemcat1.setText(catval);
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating
					.setText("Rating: " + itemratings.get(position));
			// The rating text is parsed as a double and narrowed to float for the bar; for
			// example, "3.5" shows three and a half stars.
			item.itemratingbar.setRating((float)Double.parseDouble(itemratings.get(position)));
			
			// The image address is built from the record's photo_url value with a fixed prefix and
			// size suffix. encodeURL escapes characters such as spaces before Picasso loads the
			// image into the row.
			imgurl = ("http://www.listings.example/hospitality/images/business/b_" + businessimage.get(position)
					 + "_195x180");
			Picasso.with(BookmarkActivity.this).load(encodeURL(imgurl))
					.into(item.itemimage);
			// The row click finishes this activity and opens ItemDetails. It passes "bookmark" as
			// the category, the static page as text, and this row's fields read by position.
			vi.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.gc();
					Runtime.getRuntime().gc();
					finish();
					Intent tt = new Intent(BookmarkActivity.this,
							ItemDetails.class);
					tt.putExtra("cat", "bookmark");
					tt.putExtra("page", page+"");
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
	 * Rebuilds the URL through the multi-argument URI constructor, which quotes characters not
	 * allowed in each part; for example, a space in the path becomes %20. Strings of four
	 * characters or fewer, and any that fail to parse, are returned unchanged.
	 */
	public static String encodeURL(String url) {
	      String encodedURL = url;
	      try {
	         if (url.length() > 4) {
	           URL linkURL = new URL(url);
	           URI linkURI = new URI(
	             linkURL.getProtocol(), linkURL.getUserInfo(), 
	             linkURL.getHost(), linkURL.getPort(), 
	             linkURL.getPath(), linkURL.getQuery(), 
	             linkURL.getRef());
	           linkURL = linkURI.toURL();
	           encodedURL = linkURL.toString();
	         }
	      } catch (Exception e) {
	         e.printStackTrace();
	      }
	      return encodedURL;
	   }
	/**
	 * super finishes the activity. The counters are reset so the next visit starts at page 1, and
	 * Categories is opened in its place with the slide-right animation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		page = 1;
		page1 = 10;
		System.gc();
		Runtime.getRuntime().gc();

		Utils.goToPage(BookmarkActivity.this, Categories.class, null);
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
		finish();
	}

	/**
	 * Shows the message in a dialog that cannot be cancelled; the OK handler is empty, and the
	 * button press itself dismisses the dialog.
	 */
	public void showAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {

					}
				});

		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Same row layout as ListAdapter, but with no special number and no category text mapping. It
	 * counts rows from businessname and loads images through imageLoader with the unencoded
	 * address.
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
		public ImageLoader imageLoader;
		private Activity activity;

		public SearchListAdapter(Activity a, ArrayList<String> businessid,
				ArrayList<String> businessname,
				ArrayList<String> itemcategory,
				ArrayList<String> businessadd1,
				ArrayList<String> businessadd2,
				ArrayList<String> businessimage,
				ArrayList<String> itemratings,
				ArrayList<String> itemlinks,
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
			// Uses the application context, so the loader does not hold this activity.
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

		public class ViewHolder {
			private ImageView itemimage;
			TextView itemname, itemcat1, itemcat3, itemadd1, itemadd2,
					itemrating;
			RatingBar itemratingbar;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;
			final String imgurl;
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
			item.itemname.setText(businessname.get(position));
			item.itemcat1.setText(catname.get(position));
			item.itemcat3.setText(subcatname.get(position));
			item.itemadd1.setText(businessadd1.get(position));
			item.itemadd2.setText(businessadd2.get(position));
			item.itemrating
					.setText("Rating: " + itemratings.get(position));
			item.itemratingbar.setRating((float)Double.parseDouble(itemratings.get(position)));
			imgurl = ("http://www.listings.example/hospitality/images/business/b_" + businessimage.get(position)
					+ "_195x180");
			imageLoader.DisplayImage(imgurl, item.itemimage);
			// This row click passes "bar" as category and st, the current search text, and the
			// row's fields. It starts ItemDetails first and finishes this activity afterwards.
			vi.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.gc();
					Runtime.getRuntime().gc();

					Intent tt = new Intent(BookmarkActivity.this,
							ItemDetails.class);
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
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);
					finish();

				}
			});

			return vi;
		}
	}
	/**
	 * On each fix it logs the coordinates and reverse-geocodes one address into the locations
	 * field.
	 */
	private class MyLocationListener implements LocationListener {

		public void onLocationChanged(Location loc) {

			String longitude = "Longitude: " + loc.getLongitude();
			Log.v(TAG, longitude);
			String latitude = "Latitude: " + loc.getLatitude();
			Log.v(TAG, latitude);

			/*------- To get city name from coordinates -------- */
			Geocoder gcd = new Geocoder(BookmarkActivity.this,
					Locale.getDefault());
			List<Address> addresses;
			try {
				addresses = gcd.getFromLocation(loc.getLatitude(),
						loc.getLongitude(), 1);
				if (addresses.size() > 0) {
					String streetName = addresses.get(0).getAddressLine(1)
							.toString();
					String zipCode = streetName.substring(streetName.lastIndexOf(" ") + 1);
					String cityName = addresses.get(0).getLocality();
					// Fills the field with the most specific value present: postal code first,
					// then locality, then admin area, and the country name last. For example, with
					// no postal code but locality "Springfield", the field reads "Springfield".
					if(addresses.get(0).getPostalCode()==null)
					{
						if(cityName==null)
						{
							if(addresses.get(0).getAdminArea()==null)
							{
								locations.setText((addresses
										.get(0).getCountryName()));
							}
							else
							{
								locations.setText((addresses
										.get(0).getAdminArea()));
							}
						}
						else
						{
							locations.setText((cityName));
						}
					}
					else
					{
						locations.setText((addresses
								.get(0).getPostalCode()));
					}
				}
			} catch (Exception e) {
				// Any exception from the geocoder lookup or from reading the address clears the
				// location field.
				locations.setText("");
				e.printStackTrace();
			}
		}

		/**
		 * Provider and status changes are ignored; only new locations are handled.
		 */
		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
}
