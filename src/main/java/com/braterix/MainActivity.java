/*
 * Shows a paged list of offers fetched as JSON from a remote endpoint, ten per request, and opens
 * a detail screen when a row is tapped. onCreate wires the views and listeners, then starts one
 * DisplayItemdetails task for each page from 1 to the number in the "page" extra (default 1). Each
 * task appends the fields of its records to nine parallel lists held by the activity, then builds
 * a fresh ListAdapter over those same lists. Pull-to-refresh clears the lists and reloads page 1,
 * and the load-more footer fetches the next page.
 */
package com.braterix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	LinearLayout headerlayout, headerlayoutblank;
	PullToRefreshListView homeitemslist;
	public ImageLoader imageLoader;
	LinearLayout searchlayout;
	CheckBox leftbt;
	Button rightbt;
	TextView titletext;
	Button loadmore;
	String[] items = new String[] { "HOME", "RESTAURANTS", "BARS AND LOUNGES",
			"CLUBS", "HOTELS", "SPAS", "EXPERIENCE & TELL" };
	/**
	 * The nine lists below are parallel: index i of each holds one field of the same offer. They
	 * grow together in onPostExecute and are cleared together on refresh.
	 */
	ArrayList<String> businessids = new ArrayList<String>();
	ArrayList<String> businessname = new ArrayList<String>();
	ArrayList<String> offerphone = new ArrayList<String>();
	ArrayList<String> offersubmittime = new ArrayList<String>();
	ArrayList<String> offeradd = new ArrayList<String>();
	ArrayList<String> offerdescription = new ArrayList<String>();
	ArrayList<String> businessimage = new ArrayList<String>();
	ArrayList<String> offerstatus = new ArrayList<String>();
	ArrayList<String> specialnumber = new ArrayList<String>();
	Button btnLoadMore;
	ListView actualListView;
	/**
	 * page is static, so its value carries across instances of this activity; the load-more button
	 * and the refresh listener both change it.
	 */
	static int limit=1,page;
	/**
	 * Dialog id passed to showDialog and removeDialog and matched in onCreateDialog.
	 */
	private static final int WATING = 1;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		initializeviews();
		viewvisibility();
		clickevents();
		imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.clearCache();
		System.gc();
		Runtime.getRuntime().gc();
		if (!isNetworkAvailable()) {
			alertbox1();
		}
		// Integer.parseInt throws NumberFormatException on a non-numeric extra, so the page value
		// sent back by OfferDetail must be digits or absent.
		if(getIntent().getStringExtra("page")!=null){
			page=Integer.parseInt(getIntent().getStringExtra("page"));
		}else{
			page=1;
		}
			// For page 3 this starts tasks for pages 1, 2 and 3, each with selection 0, so up to
			// 30 rows are rebuilt; each finished task replaces the adapter.
			for(int p=1;p<=page;p++){
				new DisplayItemdetails(p,0).execute();
			}
	}

	/**
	 * Reads the activity's lists directly: the constructor keeps the list objects it is given, so
	 * rows appended later by another task are what getCount and getView see.
	 */
	public class ListAdapter extends BaseAdapter {
		private Activity activity;
		LayoutInflater inflater = null;

		ArrayList<String> businessids = new ArrayList<String>();
		ArrayList<String> businessname = new ArrayList<String>();
		ArrayList<String> offerphone = new ArrayList<String>();
		ArrayList<String> offersubmittime = new ArrayList<String>();
		ArrayList<String> offeradd = new ArrayList<String>();
		ArrayList<String> businessimage = new ArrayList<String>();
		ArrayList<String> offerdescription = new ArrayList<String>();
		ArrayList<String> offerstatus = new ArrayList<String>();
		ArrayList<String> specialnumber = new ArrayList<String>();
		
		/**
		 * Page number of the task that built this adapter, handed to the detail screen.
		 */
		int page;

		public ListAdapter(Activity activity, ArrayList<String> businessname,
				ArrayList<String> offerphone,
				ArrayList<String> offersubmittime,
				ArrayList<String> offeradd,
				ArrayList<String> businessimage,
				ArrayList<String> offerdescription,
				int page,ArrayList<String> businessids,ArrayList<String> offerstatus,ArrayList<String> specialnumber) {
			this.activity = activity;
			// These clear() calls act on the adapter's own newly created lists before the fields
			// are reassigned, so the caller's lists keep their rows.
			this.businessname.clear();
			this.offerphone.clear();
			this.offersubmittime.clear();
			this.offeradd.clear();
			this.businessimage.clear();
			this.offerdescription.clear();
			this.businessname = businessname;
			this.offerphone = offerphone;
			this.offersubmittime = offersubmittime;
			this.offeradd = offeradd;
			this.businessimage = businessimage;
			this.offerdescription = offerdescription;
			this.page = page;
			this.businessids=businessids;
			this.offerstatus=offerstatus;
			this.specialnumber=specialnumber;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * The row count follows businessname; the other lists are at least as long because each
		 * record adds one entry to all of them.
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

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			ViewHolder item = new ViewHolder();
			inflater = activity.getLayoutInflater();
			View vi = inflater.inflate(R.layout.listitem1, null);

			item.itemname = (TextView) vi.findViewById(R.id.itemname);
			item.itemtel = (TextView) vi.findViewById(R.id.itemtel);
			item.itemtime = (TextView) vi.findViewById(R.id.itemtime);
			item.itemdetails = (TextView) vi.findViewById(R.id.itemdetails);
			item.itemimage = (ImageView) vi.findViewById(R.id.itemimage);
			item.itemstatus = (TextView) vi.findViewById(R.id.itemstatus);
			
			vi.setTag(item);

			// business name
			item.itemname.setText(businessname.get(position));
			// tel number
			item.itemtel.setText("TEL:" + offerphone.get(position));
			// time string
			item.itemtime.setText(offersubmittime.get(position));
			// address
			item.itemdetails.setText("Address : " + offeradd.get(position));

			item.itemstatus.setText(offerstatus.get(position));
			
			// The catImage value is appended to the image base path and passed through encodeURL,
			// so a name such as "my pic.jpg" is requested as "my%20pic.jpg".
			String imgurl = MainActivity
					.encodeURL("http://www.offerguide.example/theme/offerguide/gta/offerImages/"
							+ businessimage.get(position));
			imageLoader.DisplayImage(imgurl, item.itemimage);

			vi.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					System.gc();
					Runtime.getRuntime().gc();
					MainActivity.this.finish();
					Intent tt = new Intent(MainActivity.this, OfferDetail.class);
					tt.putExtra("cat", "spl");
					// Sent as a string because OfferDetail passes it back and onCreate reads it
					// with parseInt.
					tt.putExtra("page", page+"");
					tt.putExtra("businessid", businessids.get(position));
					tt.putExtra("businessname", businessname.get(position));
					tt.putExtra("itemtel", offerphone.get(position));
					tt.putExtra("itemtime", offersubmittime.get(position));
					tt.putExtra("offeradd", offeradd.get(position));
					tt.putExtra("offerdescription", offerdescription.get(position));
					tt.putExtra("specialnumber",specialnumber.get(position));
					// This URL is passed on without encodeURL, unlike the one used for the row
					// image.
					tt.putExtra(
							"imageurl",
							"http://www.offerguide.example/theme/offerguide/gta/offerImages/"
									+ businessimage.get(position));
					startActivity(tt);
					MainActivity.this.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
					MainActivity.this.finish();
				}
			});

			return vi;
		}

		public class ViewHolder {
			private ImageView itemimage, rightarrow;
			TextView itemname, itemtel, itemtime, itemdetails,itemstatus;
		}

	}

	/**
	 * Returns false when there is no active network or it is not connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(MainActivity.this.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * The alert only informs the user; onCreate still starts loading afterwards.
	 */
	protected void alertbox1() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No Internet Connecctivity").setCancelable(false)
				.setTitle("Internet Status")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}
	private void clickevents() {
		leftbt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Runtime.getRuntime().gc();
				MainActivity.this.finish();
				Utils.goToPage(MainActivity.this, Categories.class, null);
				MainActivity.this.overridePendingTransition(
						R.anim.push_right_in, R.anim.push_right_out);
				MainActivity.this.finish();
			}
		});
		btnLoadMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Advances the shared page counter and fetches that page. The selection is the
				// first visible position plus one: if row 4 is at the top, the rebuilt list is
				// scrolled to 5.
				page++;
				new DisplayItemdetails(page, homeitemslist.getRefreshableView()
						.getFirstVisiblePosition() + 1).execute();
			}
		});
	}
	private void viewvisibility() {
		rightbt.setVisibility(View.INVISIBLE);
		searchlayout.setVisibility(View.GONE);
	}

	/**
	 * Fetches one page of offers in the background and merges it into the activity's lists on the
	 * UI thread.
	 */
	private class DisplayItemdetails extends
			AsyncTask<Void, Integer, String> {

		int page,selection;

		public DisplayItemdetails(int page,int selection) {
			this.page = page;
			this.selection = selection;
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// Returns the raw response body; for page 2 the request ends in limit=10&page=2.
			return SimpleHTTPConnection
					.sendByGET("http://www.offerguide.example/mobile/offer.php?limit=10&page="
							+ page);
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog stays up until onPostExecute calls removeDialog.
			showDialog(WATING);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// Ends the pull-to-refresh indicator before parsing, so it stops even if the response
			// cannot be parsed.
			homeitemslist.onRefreshComplete();
			try {
				// If the text is not a JSON object with a "data" array, the JSONException is
				// caught below; records added before a failing one are kept.
				JSONObject jObject = new JSONObject(result);
				JSONArray jArray = jObject.getJSONArray("data");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);
					// A missing field reads as "", so every list gets one entry per record and
					// the lists stay in step.
					businessids.add(jObject_hit.optString("business_id"));
					businessname.add(jObject_hit.optString("business_name"));
					offerphone.add(jObject_hit.optString("offer_phone"));
					// Keeps the text after the first colon and drops one leading character; for
					// "a: b" this yields "b". A value with no colon is kept whole.
					offersubmittime.add(jObject_hit.optString(
							"offer_submit_time").replaceFirst("^[^:]*:.", ""));
					offeradd.add(jObject_hit.optString("business_add"));
					businessimage.add(jObject_hit.optString("catImage"));
					offerdescription.add(jObject_hit
							.optString("offer_description"));
					offerstatus.add(jObject_hit.optString("offer_new"));
					specialnumber.add(jObject_hit.optString("special_number"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Counts every row gathered so far, not just this page: after a first page of 10 rows
			// the footer shows, and after a refresh that returns 5 it is hidden.
			if (businessname.size() <= 9) {
				btnLoadMore.setVisibility(View.GONE);
			} else {
				btnLoadMore.setVisibility(View.VISIBLE);
			}

			if (businessname.size() > 0) {
				// A new adapter is built on each load; with no rows at all, the list shows a
				// no-record background instead.
				ListAdapter adapter = new ListAdapter(MainActivity.this,
						businessname, offerphone, offersubmittime, offeradd,
						businessimage, offerdescription, page,businessids,offerstatus,specialnumber);
				adapter.notifyDataSetChanged();
				homeitemslist.setAdapter(adapter);
				homeitemslist.setBackgroundColor(Color.WHITE);
			} else {
				homeitemslist.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.norecordfound));
			}

			// Scrolls to the requested row after the new adapter is set.
			setListviewSelection(homeitemslist, selection);
			removeDialog(WATING);
		}

	}

	private void initializeviews() {
		homeitemslist = (PullToRefreshListView) findViewById(R.id.homeitemslist);
		loadmore = new Button(MainActivity.this);
		leftbt = (CheckBox) findViewById(R.id.leftbt);
		leftbt.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.back));
		rightbt = (Button) findViewById(R.id.rightbt);
		titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("SPECIAL OFFERS");
		headerlayout = (LinearLayout) findViewById(R.id.headerlayout);
		// The load-more button is created in code and added as the list footer below, before any
		// adapter is set, as older Android versions require.
		btnLoadMore = new Button(this);
		btnLoadMore.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.loadmore));
		actualListView = homeitemslist.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.addFooterView(btnLoadMore);
		actualListView.setSmoothScrollbarEnabled(false);
		actualListView.setFastScrollEnabled(true);
		actualListView.setScrollingCacheEnabled(false);

		homeitemslist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						System.gc();
						Runtime.getRuntime().gc();
						// Resets paging so the next load-more asks for page 2.
						page = 1;
						limit = 10;
						businessids.clear();
						businessname.clear();
						offerphone.clear();
						offersubmittime.clear();
						offeradd.clear();
						businessimage.clear();
						offerdescription.clear();
						offerstatus.clear();
						specialnumber.clear();
						// The list lets go of the emptied rows until the reload gives it its adapter.
						homeitemslist.setAdapter(null);
						new DisplayItemdetails(1, 0).execute();
					}
				});
		searchlayout = (LinearLayout) findViewById(R.id.searchlayout);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only WATING produces a dialog; any other id returns null. ProgressDialog.show also
		// displays it at once.
		ProgressDialog dialog = null;
		switch (id) {
		case WATING:
			dialog = ProgressDialog.show(this, "GTA", "Retrieving data...",
					true);
			break;
		}
		return dialog;
	}

	private void setListviewSelection(final PullToRefreshListView listview,
			final int pos) {
		final PullToRefreshListView list = listview;
		// post defers the selection until the list has handled the new adapter. getChildAt counts
		// the views currently laid out, so focus is requested only when a child exists at that
		// index.
		listview.post(new Runnable() {
			@Override
			public void run() {
				((ListView) list.getRefreshableView()).setSelection(pos);
				View v = list.getChildAt(pos);
				if (null != v) {
					v.requestFocus();
				}
			}
		});
	}

	/**
	 * Splits the URL into its parts and rebuilds it through the multi-argument URI constructor,
	 * which percent-encodes characters that are not allowed, such as spaces. Strings of four
	 * characters or fewer, and any input that throws, are returned unchanged.
	 */
	public static String encodeURL(String urlStr) {
		try {
			if (urlStr.length() > 4) {
				java.net.URL url = new java.net.URL(urlStr);
				java.net.URI uri = new java.net.URI(url.getProtocol(),
						url.getUserInfo(), url.getHost(), url.getPort(),
						url.getPath(), url.getQuery(), url.getRef());
				java.net.URL correctEncodedURL = uri.toURL();
				urlStr = correctEncodedURL.toString();
				return urlStr;
			} else {
				return urlStr;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return urlStr;
		}
	}
	@Override
	public void onBackPressed() {
		
			super.onBackPressed();
			// Resets the shared page counter before leaving for the categories screen.
			page = 1;
			System.gc();
			Runtime.getRuntime().gc();
			finish();
			Utils.goToPage(this, Categories.class, null);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			this.finish();
	}
}
