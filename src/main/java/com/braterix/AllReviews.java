/*
 * Shows a paged, pull-to-refresh list of reviews for one business, whose id arrives in the launch
 * intent, and lets the user post a comment that must include a photo. DisplayReviews fetches one
 * page of JSON and appends each review to nine parallel lists. ListAdapter reads those lists by
 * position, so they must always grow and be cleared together. The comment dialog collects name,
 * city and text; selectImage sends the user to the camera or gallery, and onActivityResult stores
 * the chosen file in selectedpath1 and filename and shows a scaled preview. AddReviews then posts
 * everything as a multipart request. Back navigation, from the header button or the device key,
 * starts the parent details screen with extras copied from the launch intent and finishes this
 * one.
 */
package com.braterix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class AllReviews extends Activity {
	ListView actualListView;
	Button btnLoadMore;
	/**
	 * Parallel per-review lists: index i in each list describes the same review. DisplayReviews
	 * appends to all the lists it fills in one step, and ListAdapter holds these same list
	 * objects, not copies.
	 */
	ArrayList<String> reviewdate = new ArrayList<String>();
	ArrayList<String> reviewdesc = new ArrayList<String>();
	ArrayList<String> reviewrating = new ArrayList<String>();
	ArrayList<String> reviewnum = new ArrayList<String>();
	ArrayList<String> reviewimages=new ArrayList<String>();
	ArrayList<String> admin=new ArrayList<String>();
	ArrayList<String> usernames=new ArrayList<String>();
ArrayList<String> reviewcity=new ArrayList<String>();
ArrayList<String> ownerreply = new ArrayList<String>();
ArrayList<String> ownerreplydate = new ArrayList<String>();

	/**
	 * Id of the progress dialog that onCreateDialog builds; showDialog and removeDialog with this
	 * id bracket each network task.
	 */
	private static final int WATING = 1;
	private static final int DIALOG_COMMENT = 2;
	ListAdapter ll;
	/**
	 * Next page number to request. It starts at 1, the load-more button raises it, and
	 * pull-to-refresh resets it to 1.
	 */
	int page = 1;
	Dialog dialog;
	EditText commenttext, city, fname, lname;
	TextView titletext;
	TextView titletextdialog;
	/**
	 * Shared expand flag for long reviews: 0 shows the 150-character preview and 1 shows the full
	 * text. getView reads it for every row it builds.
	 */
	int abc;
	CheckBox leftbt,leftbtdialog;
	Button rightbt,rightbtdialog;
	TextView noreviews;
ImageView camera;
	/**
	 * MediaStore row the camera writes into. It is kept across recreation through
	 * onSaveInstanceState and onCreate.
	 */
	Uri mCapturedImageURI;
	/**
	 * Request codes that onActivityResult uses to tell a gallery pick (REQUEST_CODE3) from a
	 * camera capture (REQUEST_CODE4).
	 */
	static final int REQUEST_CODE3 = 14;
	static final int REQUEST_CODE4 = 13;
	/**
	 * File path of the image chosen for the comment. The submit button refuses to post while it is
	 * null, and a successful post clears it.
	 */
	String selectedpath1 = null;
	Button dialogsubmit;
	HttpPost httppost;
	PullToRefreshListView reviewlist;

	private String filepath = "";
	String filename = null;
/**
 * Optional reviews JSON from the launch intent. It stays null when the extra is absent and is
 * passed on unchanged to ReadReviews.
 */
JSONArray reviewdata;
public ImageLoader imageLoader;
	/**
	 * Builds the screen, loads page 1 if a network is up, and wires pull-to-refresh to reload from
	 * page 1.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target URI so a capture that finishes after the activity is
		// recreated can still be read in onActivityResult.
		if (savedInstanceState != null) {
			mCapturedImageURI = savedInstanceState.getParcelable("capturedimage");
		}
		// Android requires window features to be requested before setContentView, so this order
		// cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.allreviews);
		// settingviews must run first, because initialzeviews uses reviewlist, leftbt and rightbt,
		// which settingviews looks up.
		settingviews();
		initialzeviews();
		abc=0;
		  
System.gc();
          Runtime.getRuntime().gc();
       try
       {
		  
    	  // A missing extra leaves reviewdata null, and malformed JSON is only logged.
    	  if (getIntent().getStringExtra("readreview_data")!=null)
          {
          reviewdata = new JSONArray(getIntent().getStringExtra("readreview_data"));
          }
       } catch (JSONException e) {
			e.printStackTrace();
		}
		// Created before the first load so that getView, which calls DisplayImage for every row,
		// always finds it.
		imageLoader = new ImageLoader(getApplicationContext());
		
        imageLoader.clearCache();
		if (isNetworkAvailable()) {

			new DisplayReviews(getIntent().getStringExtra("businessid"), page)
					.execute();
		} else {
			Toast.makeText(AllReviews.this, "No Internet Connectivity", 0)
					.show();
		}
		  reviewlist.setOnRefreshListener(new OnRefreshListener<ListView>() {
	            @Override
	            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					// All parallel lists are cleared together so their indexes stay aligned. The
					// existing adapter keeps its references and is told at once, so the list does
					// not show rows that are gone; the next load refills it.
					reviewimages.clear();
	reviewdate.clear();
	reviewdesc.clear();
	reviewrating.clear();
	reviewnum.clear();
	reviewcity.clear();
	admin.clear();
	usernames.clear();
	ownerreply.clear();
	ownerreplydate.clear();
	if (ll != null) {
		ll.notifyDataSetChanged();
	}
	// Refresh starts again from the first page and collapses long reviews, because abc goes back
	// to 0.
	page=1;
abc=0;
	if (isNetworkAvailable()) {

new DisplayReviews(getIntent().getStringExtra("businessid"), page)
.execute();
} else {
Toast.makeText(AllReviews.this, "No Internet Connectivity", 0)
	.show();
}	            }
	        });  
	}

	/**
	 * Looks up the header views of the main layout and gives the left and right header buttons
	 * their back and add images.
	 */
	private void settingviews() {
		reviewlist = (PullToRefreshListView) findViewById(R.id.reviewlist);
		titletext = (TextView) findViewById(R.id.titletext);
titletext.setText("Reviews/Comments");
		rightbt = (Button) findViewById(R.id.rightbt);
		noreviews = (TextView) findViewById(R.id.noreviews);

		rightbt.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.add));
		leftbt = (CheckBox) findViewById(R.id.leftbt);
		leftbt.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.back));

	}

	/**
	 * Builds a new comment dialog on each call and rebinds the dialog and field references to it.
	 * AddReviews later reads those fields and dismisses whichever dialog is current.
	 */
	private void showAddCommentDialog() {
		dialog = new Dialog(AllReviews.this);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.getWindow().getAttributes().width = LayoutParams.FILL_PARENT;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.commentdialoglayout);
		leftbtdialog = (CheckBox) dialog.findViewById(R.id.leftbt);
		leftbtdialog.setVisibility(View.GONE);
		rightbtdialog = (Button) dialog.findViewById(R.id.rightbt);
		rightbtdialog.setVisibility(View.GONE);

		titletextdialog = (TextView) dialog.findViewById(R.id.titletext);
		titletextdialog.setText("Comments");
		commenttext = (EditText) dialog.findViewById(R.id.commenttext);
		fname = (EditText) dialog.findViewById(R.id.fname);
		lname = (EditText) dialog.findViewById(R.id.lname);
		city = (EditText) dialog.findViewById(R.id.city);
		dialogsubmit = (Button) dialog.findViewById(R.id.dialogsubmit);
		camera = (ImageView) dialog.findViewById(R.id.camera);
		dialog.setCancelable(true);
		dialog.show();
		
		// The dialog spans the full display width and four fifths of its height; for example, a
		// 480x800 display gives a 480x640 dialog.
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

    	 Display display = wm.getDefaultDisplay();
    	 int width = display.getWidth();
    	 int height = display.getHeight();
    	
    	// Set the width and height of your dialog here!
    	 dialog.getWindow().setLayout(width , 4*height/5);
camera.setOnClickListener(new OnClickListener()
{

	@Override
	public void onClick(View v) {
		selectImage();
	}
	
});

		dialogsubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Fields are checked in order, first name, last name, city, comment and then
				// image, and only the first missing one is reported. Text fields count as empty
				// when they hold only spaces.
				if (fname.getText().toString().trim().length() == 0) {
					Toast.makeText(AllReviews.this, "Please enter First Name",
							0).show();
				} else if (lname.getText().toString().trim().length() == 0) {
					Toast.makeText(AllReviews.this, "Please enter Last Name", 0)
							.show();
				} else if (city.getText().toString().trim().length() == 0) {
					Toast.makeText(AllReviews.this, "Please enter City", 0)
							.show();
				} else if (commenttext.getText().toString().trim().length() == 0) {
					Toast.makeText(AllReviews.this, "Please enter comments", 0)
							.show();
				} else if (selectedpath1 == null) {
			        Toast.makeText(AllReviews.this, "Please upload an image", 0).show();
				} else {
					if (isNetworkAvailable()) {

						// The typed values are copied into the task here, so edits made after
						// submit do not change the request.
						new AddReviews(getIntent().getStringExtra("businessid"),
								commenttext.getText().toString(), fname
										.getText().toString(), lname.getText()
										.toString(), city.getText().toString())
								.execute();
					} else {
						Toast.makeText(AllReviews.this,
								"No Internet Connectivity", 0).show();
					}

				}
			}
		});
	}

	/**
	 * Posts one comment with its photo and reports the outcome with a toast.
	 */
	private class AddReviews extends AsyncTask<Void, Integer, String> {
		String id, cmt, fname, lname, city;

		public AddReviews(String id, String cmt, String fname, String lname,
				String city) {
			this.id = id;
			this.cmt = cmt;
			this.fname = fname;
			this.lname = lname;
			this.city = city;

		}

		@Override
		protected String doInBackground(Void... params) {
			
           MultipartEntity multi = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
             
            
             // Each typed value is percent-escaped, so characters such as spaces, "&" or "#" in
             // names or comments arrive as typed.
             httppost = new HttpPost("http://www.listings.example/mobile/addreview.php?id="
					+ id
					+ "&fname="
					+ Uri.encode(fname)
					+ "&lname="
					+ Uri.encode(lname)
					+ "&city=" + Uri.encode(city) + "&comment=" + Uri.encode(cmt));
            // The text fields travel in the query string. The body carries two parts: "userimage"
            // with the bare file name and "user_image" with the JPEG file at selectedpath1. If
            // building the parts throws, the request is sent with no body.
            try
            {
                MultipartEntity mp = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                mp.addPart("userimage", new StringBody(filename, "text/plain", Charset.forName(HTTP.UTF_8)));
                 mp.addPart("user_image", new FileBody(new File(selectedpath1), "image/jpeg"));
                 httppost.setEntity(mp);
            }
            catch(Exception ex)
            {
                
            } 
			
			String r_test = null;
			r_test = SimpleHTTPConnection.sendByPOST(httppost);
			return r_test;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the progress dialog; onPostExecute removes it on both outcomes.
			showDialog(WATING);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jObject = new JSONObject(result);

				// The post counts as sent when the "status" value contains "success" or "Success".
				// Any other status, or a reply that is not JSON, shows "Comment not sent".
				if (("" + jObject.get("status")).contains("success")
						|| ("" + jObject.get("status")).contains("Success")) {
					Toast.makeText(AllReviews.this,
							"Comment sent successfully", 0).show();
			         // Clearing the selection means a further comment needs a new photo before
			         // submit accepts it.
			         selectedpath1=null;
		             filename=null;
				} else {
					Toast.makeText(AllReviews.this, "Comment not sent",0).show();

				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(AllReviews.this, "Comment not sent",0).show();
			}
			// The comment dialog closes whether or not the post succeeded.
			dialog.dismiss();
			removeDialog(WATING);
		}

	}

	/**
	 * Fetches one page of reviews for a business and appends it to the activity's lists. It never
	 * clears them, so clearing is left to refresh.
	 */
	private class DisplayReviews extends AsyncTask<Void, Integer, String> {
		String id;
		int page;

		public DisplayReviews(String id, int page) {
			this.id = id;
			this.page = page;

		}

		@Override
		protected String doInBackground(Void... params) {
			String r_test = null;
			// The raw URL goes through encodeURL so that characters in the id are quoted before
			// the request.
			r_test = SimpleHTTPConnection
					.sendByGET(encodeURL("http://www.listings.example/mobile/review.php?id="
							+ id + "&page=" + page));
			return r_test;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(WATING);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jObject = new JSONObject(result);
				JSONArray jArray = jObject.getJSONArray("data");
				// Expected shape: {"data":[{"reviews":[{...}, ...]}, ...]}. Every review in every
				// data entry is appended in order, so several data entries simply concatenate.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject_hit = jArray.getJSONObject(i);
					JSONArray jArray1 = jObject_hit.getJSONArray("reviews");
					for (int j = 0; j < jArray1.length(); j++) {
						JSONObject jObject_hit1 = jArray1.getJSONObject(j);

						reviewdate.add(jObject_hit1.getString("review_date"));
						reviewdesc.add(jObject_hit1.getString("review_desc"));
						reviewrating.add(jObject_hit1.getString("rating"));

reviewcity.add(jObject_hit1.getString("city"));
ownerreply.add(jObject_hit1.getString("owner_reply"));
ownerreplydate.add(jObject_hit1
.getString("owner_reply_date"));
						// profilephoto is optional; an empty string keeps reviewimages the same
						// length as the other lists.
						if (jObject_hit1.has("profilephoto")) {

							reviewimages.add(jObject_hit1
									.getString("profilephoto"));
						} else {
							reviewimages.add("");
						}
						admin.add(jObject_hit1.getString("admin"));

						usernames.add(jObject_hit1.getString("fname"));
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The adapter is created once and shares the lists. Later pages only need a change
			// notification for the appended rows to appear.
			if (ll == null) {
				ll = new ListAdapter(AllReviews.this, reviewdate,
						reviewdesc, reviewrating,admin,reviewimages,usernames,reviewcity,ownerreply,
						ownerreplydate);

				reviewlist.setAdapter(ll);
			} else {
				ll.notifyDataSetChanged();
			}

			// The decision uses the total loaded so far, not the size of the last page. A first
			// page of 3 reviews hides "load more", while 5 or more keeps it visible.
			if (reviewdesc.size() < 5) {
				btnLoadMore.setVisibility(View.GONE);
			} else {
				btnLoadMore.setVisibility(View.VISIBLE);
			}
			// With no reviews at all, the list is swapped for the "no reviews" text.
			if (reviewdesc.size() == 0) {
				noreviews.setVisibility(View.VISIBLE);
				reviewlist.setVisibility(View.GONE);

			} else {
				noreviews.setVisibility(View.GONE);
				reviewlist.setVisibility(View.VISIBLE);
			}
			removeDialog(WATING);
			// Ends the pull-to-refresh animation; this also runs after a load that the load-more
			// button started.
			reviewlist.onRefreshComplete();
		}

	}

	/**
	 * Returns true only when there is an active network that reports itself connected. It says
	 * nothing about whether the server can be reached.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Rebuilds a URL through the multi-argument URI constructor, which percent-quotes characters
	 * that are illegal in each part; a space in the query becomes %20, for example. On any failure
	 * the input is returned unchanged.
	 */
	public static String encodeURL(String urlStr) {

		try {
			// Strings of 4 characters or fewer are returned as given, without parsing.
			if (urlStr.length() > 4) {
				URL url1 = new URL(urlStr);
				URI uri1 = new URI(url1.getProtocol(), url1.getUserInfo(),
						url1.getHost(), url1.getPort(), url1.getPath(),
						url1.getQuery(), url1.getRef());
				url1 = uri1.toURL();
				urlStr = url1.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlStr;
	}

	/**
	 * Builds the indeterminate progress dialog for WATING. Any other id returns null, so
	 * showDialog must only be called with WATING.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;
		switch (id) {
		case WATING:
			dialog = ProgressDialog.show(this, "GTA",
					"Retrieving data...", true);

			break;

		default:
			break;
		}
		return dialog;
	}
	/**
	 * Decodes an image file and scales it down so that it fits within roughly 300 pixels per side.
	 * It returns null if memory runs out during decoding.
	 */
	public  static Bitmap new_decode(String imgs) {
		final BitmapFactory.Options o;
		FileInputStream inputStream=null;
		o = new BitmapFactory.Options();    
		// First pass: with inJustDecodeBounds only the dimensions are read into outWidth and
		// outHeight, and no pixels are loaded.
		o.inJustDecodeBounds = true;
		 o.inDither=false;                     //Disable Dithering mode
         o.inPurgeable=true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
        o.inInputShareable=true; 
		try {
			inputStream = new FileInputStream(imgs);
			BitmapFactory.decodeStream(inputStream, null, o);
			inputStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		inputStream = null;
		
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		
		// Both sides shrink by 1.5 (integer truncation) until both would fall under 300 on the
		// next step. For example, 1200x900 becomes 800x600, then 533x400, then 355x266, where
		// 355/1.5 and 266/1.5 are both under 300, so the loop stops. scale stays 1 because 1*1.5
		// truncates back to 1.
		while(true)
        {
                if(width_tmp / 1.5 < 300 && height_tmp / 1.5 < 300) break;
                width_tmp /= 1.5;
                height_tmp /= 1.5;
                scale*= 1.5;
        }
		 BitmapFactory.Options o2 = new BitmapFactory.Options();
		 o.inDither=false;                     //Disable Dithering mode
         o.inPurgeable=true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
        o.inInputShareable=true; 
		inputStream = null;
		Bitmap b1 = null;
		try {

			inputStream = new FileInputStream(imgs);
			// The second pass decodes the whole image at full size and then scales it to the
			// computed size, so peak memory follows the original dimensions.
			b1 = BitmapFactory.decodeStream(inputStream, null,null);
			inputStream.close();
			
            b1 = Bitmap.createScaledBitmap(b1, width_tmp, height_tmp, true);
			
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
			b1 = null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return b1;
	}
	/**
	 * Resolves a content URI to a file path through the MediaStore DATA column. The query must
	 * return a row, and getColumnIndexOrThrow throws if the column is absent.
	 */
	private String getPath(Uri uri) {
	    String[] projection = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(uri, projection, null, null, null);
	    int column_index = cursor
	            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	/**
	 * Handles a finished camera capture. It resolves the file path, builds a rotated preview
	 * (decodeUri also rewrites the file), and records the file as the comment image.
	 */
	private String getPath1(Uri uri) {
	    String[] projection = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(uri, projection, null, null, null);
	    int column_index = cursor
	            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    filepath=cursor.getString(column_index);
	    // decodeUri overwrites filepath with the reduced, rotated image, so the file uploaded
	    // later is that version rather than the camera's original.
	    Bitmap preview = decodeUri(uri,filepath);
	    // A screen recreated while the camera ran has no comment dialog to show the preview in.
	    if (camera != null) {
	    	camera.setImageBitmap(preview);
	    }
	    selectedpath1=filepath;
	    // The name is the text after the last "/", for example "/sdcard/DCIM/a.jpg" gives "a.jpg".
	    // AddReviews sends it as the "userimage" part.
	    filename=selectedpath1.substring(selectedpath1.lastIndexOf("/") + 1,selectedpath1.length());    
	    
	    return cursor.getString(column_index);
	}
	/**
	 * Decodes a reduced copy of the image, rotates it to match its EXIF orientation, and writes
	 * the result back over filepath1 as JPEG or PNG. It returns null if any I/O step fails.
	 */
	private Bitmap decodeUri(Uri selectedImage,String filepath1) {
		int scale =0;
		Bitmap resizedBitmap = null;
		try {

			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream is = null; 
			is = getContentResolver().openInputStream(selectedImage);
			BitmapFactory.decodeStream(is, null, o);
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			  scale = 1;

			// The image is halved until either half would drop below 100 pixels. For example,
			// 1600x1200 goes to 800x600, 400x300 and then 200x150, giving scale 8; a further
			// halving would give 75 for the height, so the loop stops.
			while (true) {
				if (width_tmp / 2 < 100 || height_tmp / 2 < 100) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			ExifInterface exif=null;
			// rotate Image
			Matrix m = new Matrix();
				int rotation = 0;
			try {
				exif = new ExifInterface(filepath1);
					rotation = exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
					
					// The EXIF orientation tag is mapped to degrees; any other value, or a missing
					// tag, means no rotation. An unreadable EXIF block is logged, and the image is
					// used without rotation.
					switch (rotation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						rotation = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						rotation = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						rotation = 270;
						break;
					default:
						rotation = 0;
						break;
					}
				
				m.preRotate(rotation);

			} catch (IOException e) {
				e.printStackTrace();
			}
		
			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// inSampleSize decodes directly at the reduced size, here 1/scale per side, so the
			// full image is never loaded.
			o2.inSampleSize = scale;
			is = getContentResolver().openInputStream(selectedImage);
			Bitmap b = BitmapFactory.decodeStream(is, null, o2);
			  // Crops to width_tmp x height_tmp and applies the rotation matrix in one step; a 90
			  // or 270 degree turn swaps the output's width and height.
			  resizedBitmap = Bitmap.createBitmap(b, 0, 0,
					width_tmp, height_tmp, m, true);
			// The extension checks are case-sensitive, so a path ending in ".JPG" matches neither
			// branch and the file is left as it was. For PNG the quality value has no effect
			// because PNG is lossless.
			if((filepath1.contains(".jpg")) || (filepath1.contains(".jpeg")))
			{
	            FileOutputStream out = new FileOutputStream(filepath1);
	            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
	            out.close();
    
	        }
			else if((filepath1.contains(".png")) || (filepath1.contains(".PNG")))
	        {
	            FileOutputStream out = new FileOutputStream(filepath1);
	            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
	            out.close();
	        }
		
		} catch (IOException e) {
			resizedBitmap = null;
		}
		return resizedBitmap;
	}
	/**
	 * Routes picker results. A gallery pick is read from the returned URI, and a camera capture
	 * from mCapturedImageURI. Results other than RESULT_OK are ignored.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
        	if (requestCode == REQUEST_CODE3) {
        		try
        		{
        		    Uri selectedImageUri = data.getData();
                    // selectedpath1 and filename are set before the preview is built, so they keep
                    // the new choice even if a later step throws.
                    selectedpath1=getPath(selectedImageUri);
                    Bitmap bMap=new_decode(selectedpath1);
                    
                    filename=selectedpath1.substring(selectedpath1.lastIndexOf("/") + 1,selectedpath1.length());
        			InputStream imageStream = getContentResolver().openInputStream(selectedImageUri);
        			
                    BitmapFactory.decodeStream(imageStream);
                    ExifInterface exif = new ExifInterface(selectedpath1);
        			  Log.d("EXIF value", exif.getAttribute(ExifInterface.TAG_ORIENTATION));
        			  // "6", "8" and "3" are the EXIF orientation codes for a 90, 270 and 180
        			  // degree turn. A missing tag gives a null attribute, which ends in the catch
        			  // below, and the preview is then not updated.
        			  if(exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6"))
        			  {
        				    //rotate thumbnail.
        				   bMap = rotate(bMap, 90);

        				}

        				else if(exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8"))
        				{
        				    bMap = rotate(bMap, 270);
        				}

        				else if(exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3"))
        				{
        				    bMap = rotate(bMap, 180);
        				}

        				else if(exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("0"))
        				{
        				    bMap = rotate(bMap, 0);
        				}
        				    camera.setImageBitmap(bMap);
        		}catch (Exception e) {
        			e.printStackTrace();
        		}

      
        	}else if(requestCode == REQUEST_CODE4) {
              // The camera writes into mCapturedImageURI, which selectImage fills before launching
              // the camera and onSaveInstanceState keeps if the screen is recreated meanwhile.
              getPath1(mCapturedImageURI);
            }
    	          }
        }
	/**
	 * Saves the camera target under the same key that onCreate reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("capturedimage", mCapturedImageURI);
	}
	   /**
	    * Returns a new bitmap turned by degree about the origin; for example, a 300x200 bitmap
	    * rotated by 90 becomes 200x300.
	    */
	   public static Bitmap rotate(Bitmap bitmap, int degree) {
		    int w = bitmap.getWidth();
		    int h = bitmap.getHeight();

		    Matrix mtx = new Matrix();
		    mtx.postRotate(degree);

		    return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
		}

	/**
	 * Adds the load-more footer and sets list scrolling options. It also wires the header buttons:
	 * left goes back to the parent screen and right opens the comment dialog.
	 */
	private void initialzeviews() {
		btnLoadMore = new Button(this);
		btnLoadMore.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.loadmore));
		actualListView = reviewlist.getRefreshableView();

		registerForContextMenu(actualListView);
		// The footer is added here, before DisplayReviews calls setAdapter, because older Android
		// versions reject addFooterView after an adapter is set.
		actualListView.addFooterView(btnLoadMore);
		actualListView.setSmoothScrollbarEnabled(false);
		actualListView.setFastScrollEnabled(true);
		actualListView.setScrollingCacheEnabled(false);
		btnLoadMore.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// Requests the next page. The results are appended to the current rows by
				// DisplayReviews.
				page++;
             new DisplayReviews(getIntent().getStringExtra("businessid"), page)
						.execute();
			}
		});
// Same navigation as onBackPressed. A new extra that the parent screens need must be added in both
// places.
leftbt.setOnClickListener(new OnClickListener()
{

	@Override
	public void onClick(View v) {
		System.gc();
        Runtime.getRuntime().gc();
        // The "offer" extra decides which parent screen is rebuilt. The offer screen also receives
        // the phone, time and offer extras.
        if(getIntent().getStringExtra("offer")!=null)
		{
        	 Intent tt = new Intent(AllReviews.this,OfferbusinesssDetails.class);
        	 tt.putExtra("imageurl",getIntent().getStringExtra("imageurl"));
        	 tt.putExtra("businessid",getIntent().getStringExtra("businessid"));
         	tt.putExtra("itemratings",getIntent().getStringExtra("itemratings"));
         	tt.putExtra("itemlinks",getIntent().getStringExtra("itemlinks"));
         	tt.putExtra("businessadd2",getIntent().getStringExtra("businessadd2"));
         	tt.putExtra("businessname",getIntent().getStringExtra("businessname"));
         	tt.putExtra("cat",getIntent().getStringExtra("cat"));
         	tt.putExtra("itemreviews",getIntent().getStringExtra("itemreviews"));
         	tt.putExtra("itemtel",getIntent().getStringExtra("itemtel"));
 	        tt.putExtra("itemtime",getIntent().getStringExtra("itemtime"));
	        tt.putExtra("offeradd",getIntent().getStringExtra("offeradd"));
        	tt.putExtra("offerdescription",getIntent().getStringExtra("offerdescription"));
        	tt.putExtra("imageurl",getIntent().getStringExtra("imageurl"));
         	tt.putExtra("lt",getIntent().getStringExtra("lt"));

         	tt.putExtra("categ",getIntent().getStringExtra("categ"));
         	tt.putExtra("dt",getIntent().getStringExtra("dt"));
        
        	
			        	
			  startActivity(tt);
	            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	  			finish();
		}
        else
        {
		 Intent tt = new Intent(AllReviews.this,ItemDetails.class);
		 tt.putExtra("imageurl",getIntent().getStringExtra("imageurl"));
    	 tt.putExtra("businessid",getIntent().getStringExtra("businessid"));
 	     tt.putExtra("itemratings",getIntent().getStringExtra("itemratings"));
 	     tt.putExtra("itemreviews",getIntent().getStringExtra("itemreviews"));
    	 tt.putExtra("itemlinks",getIntent().getStringExtra("itemlinks"));
    	 tt.putExtra("businessadd2",getIntent().getStringExtra("businessadd2"));
    	 tt.putExtra("businessname",getIntent().getStringExtra("businessname"));
    	 tt.putExtra("cat",getIntent().getStringExtra("cat"));
      	 tt.putExtra("lt",getIntent().getStringExtra("lt"));

      	 tt.putExtra("categ",getIntent().getStringExtra("categ"));
      	 tt.putExtra("dt",getIntent().getStringExtra("dt"));

		        	
        startActivity(tt);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
  		finish();
        }
	}
	
});
		// Opens a fresh comment dialog on each tap.
		rightbt.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
		
				showAddCommentDialog();
			}
		});
	}
	/**
	 * Offers camera, gallery or cancel. The choice is matched by label text, so the labels here
	 * and in the equals checks must stay identical.
	 */
	private void selectImage() {

	    final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };

	    AlertDialog.Builder builder = new AlertDialog.Builder(AllReviews.this);
	    builder.setTitle("Add Photo!");
	    builder.setItems(options, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int item) {
	            if (options[item].equals("Take Photo")) {
	                // An empty MediaStore row is inserted first so the camera has a URI to write
	                // the full-size photo to. That URI is kept in mCapturedImageURI for
	                // onActivityResult.
	                ContentValues values = new ContentValues();
	                values.put(MediaStore.Images.Media.TITLE, "IMAGE");
	                mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	                Intent intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);               
	                intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
	                startActivityForResult(intentPicture, REQUEST_CODE4);
	            }
	            else if (options[item].equals("Choose from Gallery")) {
	                // Any image type is accepted through the system chooser, and the result
	                // returns with REQUEST_CODE3.
	                Intent intent = new Intent();
	                intent.setType("image/*");
	                intent.setAction(Intent.ACTION_GET_CONTENT);
	                startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE3);
	            } 
	            else if (options[item].equals("Cancel")) {
	                dialog.dismiss();
	            }
	        }
	    });
	    builder.show();
	}
	/**
	 * Renders one review per row from the lists it shares with the activity, including the owner's
	 * reply, the photo, the star rating and the admin-only button.
	 */
	public class ListAdapter extends BaseAdapter {
		ArrayList<String> reviewdate = new ArrayList<String>();
		ArrayList<String> reviewdesc = new ArrayList<String>();
		ArrayList<String> reviewrating = new ArrayList<String>();
		ArrayList<String> reviewcity = new ArrayList<String>();
		ArrayList<String> admin = new ArrayList<String>();
		ArrayList<String> reviewimages=new ArrayList<String>();
		ArrayList<String> usernames=new ArrayList<String>();
		ArrayList<String> ownerreply = new ArrayList<String>();
		ArrayList<String> ownerreplydate = new ArrayList<String>();
		Activity activity;

		public ListAdapter(Activity activity, ArrayList<String> reviewdate,
				ArrayList<String> reviewdesc, ArrayList<String> reviewrating,ArrayList<String> admin,ArrayList<String> reviewimages,ArrayList<String> usernames,
				ArrayList<String> reviewcity,ArrayList<String> ownerreply,
ArrayList<String> ownerreplydate) {
			// The references are stored directly, so appends to or clears of the activity's lists
			// show up after notifyDataSetChanged.
			this.activity = activity;
			this.reviewdate = reviewdate;
			this.reviewdesc = reviewdesc;
			this.reviewrating = reviewrating;
			this.reviewcity = reviewcity;
			this.admin=admin;
			this.reviewimages=reviewimages;
			this.usernames=usernames;
			this.ownerreply = ownerreply;
			this.ownerreplydate = ownerreplydate;
		}

		/**
		 * The row count follows reviewdesc, so every other list must be at least this long or get
		 * would throw.
		 */
		public int getCount() {
			return reviewdesc.size();
		}

		/**
		 * Returns the position itself; no review object is exposed.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int id) {
			return id;
		}

		public class ViewHolder {
			TextView reviewdate, reviewtext,readfullreview,reviewtexthidden,hidefullreview,seperatorcomment,ownerdate,ownercomment,revuser;
			RatingBar reviewrating;
ImageView adminimage;
LinearLayout ownerlayout,revlayout;
Button readreviews;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused. Expand state
			// therefore comes only from abc.
			final ViewHolder item = new ViewHolder();
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.reviewlistitem3, null);

			item.reviewdate = (TextView) convertView
					.findViewById(R.id.reviewdate);
			item.reviewtext = (TextView) convertView
					.findViewById(R.id.rev);
		      item.readfullreview = (TextView)convertView.findViewById(R.id.readfullreview);
		      item.hidefullreview = (TextView)convertView.findViewById(R.id.hidefullreview);
		      item.seperatorcomment = (TextView)convertView.findViewById(R.id.seperatorcomment);
			item.reviewtexthidden = (TextView) convertView
					.findViewById(R.id.revhidden);
			item.reviewrating = (RatingBar) convertView.findViewById(R.id.reviewrating);
			item.adminimage = (ImageView) convertView.findViewById(R.id.adminimage);
			item.ownerdate = (TextView) convertView.findViewById(R.id.ownerdate1);
			item.ownercomment = (TextView) convertView.findViewById(R.id.ownercomment1);
item.ownerlayout = (LinearLayout)convertView.findViewById(R.id.ownerlayout);
item.revuser = (TextView) convertView.findViewById(R.id.revuser);
item.revlayout = (LinearLayout)convertView.findViewById(R.id.revlayout);
item.readreviews = (Button)convertView.findViewById(R.id.readreviews);

			item.reviewdate.setText(reviewdate.get(position));
			
			// A review with no user name shows its full text and hides the user line.
			if((usernames.get(position).equals("")) || (usernames.get(position).length()==0))
			{
				
				item.reviewtext.setText(html2text(reviewdesc.get(position)));
				item.revuser.setVisibility(View.GONE);
			}
			else
			{
				item.revuser.setVisibility(View.VISIBLE);
				// With a user name but no city, long text is collapsible. With a city, the full
				// text is shown, and the user line reads "name, city".
				if(reviewcity.get(position).toString().trim().length()==0)
				{
	            
	
			      
			      // Text longer than 150 characters after tag stripping is split. For a
			      // 400-character review with abc 0, the first 150 characters show with "read
			      // more", and the whole text sits hidden in reviewtexthidden.
			      if((html2text(reviewdesc.get(position)).length()>150) )
			      {
			    	  
			    	  if(abc==0)
			    	  {
			    	  item.reviewtext.setText(html2text(reviewdesc.get(position)).substring(0, 150));
			    	  item.reviewtexthidden.setText(html2text(reviewdesc.get(position))); 
			    	  item.readfullreview.setVisibility(View.VISIBLE);
			    	  item.seperatorcomment.setVisibility(View.VISIBLE);

			    	  item.hidefullreview.setVisibility(View.GONE);
			    	  item.reviewtexthidden.setVisibility(View.GONE);
			    	  item.reviewtext.setVisibility(View.VISIBLE);
			    	  }
			    	
			    	  else
			    	  {
			    		  item.reviewtext.setText(html2text(reviewdesc.get(position)).substring(0, 150));
			        	  item.reviewtexthidden.setText(html2text(reviewdesc.get(position))); 
			        	  item.readfullreview.setVisibility(View.GONE);
			        	  item.hidefullreview.setVisibility(View.VISIBLE);
			        	  item.reviewtexthidden.setVisibility(View.VISIBLE);
				    	  item.reviewtext.setVisibility(View.GONE);
			    	  }
			      }
			      else
			      {
			    	  item.reviewtext.setText(html2text(reviewdesc.get(position)));
			      }
				
				item.revuser.setText(Html.fromHtml(html2text(usernames.get(position))));
				
				}
				else
				{
	 	           
					// With a city present, the text is never truncated, and the expand controls
					// are hidden.
					item.reviewtext.setText(html2text(reviewdesc.get(position)));
					 item.reviewtexthidden.setVisibility(View.GONE);
			    	  item.readfullreview.setVisibility(View.GONE);
			    	  item.seperatorcomment.setVisibility(View.GONE);
	           item.revuser.setText(html2text(usernames.get(position)+", "+reviewcity.get(position)));
				}
			}
			// A reply that is blank after trimming hides the owner section. Otherwise the reply
			// text and its date are shown.
			if(ownerreply.get(position).trim().length()==0)
			{
				item.ownerlayout.setVisibility(View.GONE);
			}
			else
			{
				item.ownercomment.setText(html2text(ownerreply.get(position).trim()));
				item.ownerdate.setText(ownerreplydate.get(position));
				item.ownerlayout.setVisibility(View.VISIBLE);		
			}
			
			// These toggle the row's visibility and set abc. Because abc is one field for the
			// whole activity, rows built afterwards open or close to match the last toggle.
			item.readfullreview.setOnClickListener(new OnClickListener() {
				
				  
				public void onClick(View arg0) {
			    	  // Each row's controls act on that row.
			    		  item.reviewtext.setVisibility(View.GONE);
				    	  item.readfullreview.setVisibility(View.GONE);
			    		  item.reviewtexthidden.setVisibility(View.VISIBLE);
				    	  item.hidefullreview.setVisibility(View.VISIBLE);
				    	  abc=1;

				}
			});
			item.hidefullreview.setOnClickListener(new OnClickListener() {
				public void onClick(View view) 
				{
						  item.reviewtext.setVisibility(View.VISIBLE);
				    	  item.readfullreview.setVisibility(View.VISIBLE);
			    		  item.reviewtexthidden.setVisibility(View.GONE);
				    	  item.hidefullreview.setVisibility(View.GONE);
				    	  abc=0;
			    	  
				}
			});
			// The photo URL is the fixed folder plus the stored name. A review without
			// profilephoto stored "", which yields the folder URL itself.
			String imgurl="http://www.listings.example/hospitality/"+reviewimages.get(position);
			imageLoader.DisplayImage(imgurl, item.adminimage);
			    // The rating string must parse as a number, because parseDouble throws otherwise.
			    item.reviewrating.setRating((float) Double.parseDouble(reviewrating.get(position)));
			// The read-reviews button appears only when the admin value contains "1".
			if(admin.get(position).contains("1"))
			{
				item.readreviews.setVisibility(View.VISIBLE);
			}
			else
			{
				item.readreviews.setVisibility(View.GONE);
			}
			item.readreviews.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) {
					try
					{
				// If reviewdata is null, the exception is caught, and the same "No Reviews
				// Available." toast is shown as for an empty array.
				if(reviewdata.length() > 0)
				{
				Intent intent = new Intent(AllReviews.this,ReadReviews.class);
				intent.putExtra("reviewdata", reviewdata.toString());
				startActivity(intent);
				 overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else
				{
					Toast.makeText(AllReviews.this,"No Reviews Available.",0).show();	
				}
					}
					catch(Exception ex)
					{
					Toast.makeText(AllReviews.this,"No Reviews Available.",0).show();	
					}
				}
				
			});

			// The holder is attached to the row, but getView does not read it back, because each
			// call inflates a new row.
			convertView.setTag(item);

			return convertView;
		}
	}


 /**
  * Parses the string as HTML with Jsoup and returns only its visible text, without tags and with
  * entities decoded.
  */
 public  String html2text(String html) {
     return Jsoup.parse(html).text();
 }

	 /**
	  * Downloads and decodes an image in the calling thread and blocks until it is done. Android
	  * rejects network access on the main thread, so callers run it elsewhere. It returns null on
	  * I/O errors.
	  */
	 public static Bitmap getBitmapFromURL(String src) {
		    try {
		        URL url = new URL(src);
		        HttpURLConnection connection = (HttpURLConnection) url
		                .openConnection();
		        connection.setDoInput(true);
		        connection.connect();
		        InputStream input = connection.getInputStream();
		        Bitmap myBitmap = BitmapFactory.decodeStream(input);
		        return myBitmap;
		    } catch (IOException e) {
		        e.printStackTrace();
		        return null;
		    }
		}
	 
	 /**
	  * Replaces the default back behaviour: the parent screen is started again with copied extras,
	  * and this activity finishes, so it leaves the back stack.
	  */
	 @Override
		public void onBackPressed() {
		System.gc();
        Runtime.getRuntime().gc();
           

        
        // A non-null "offer" extra routes back to the offer details screen; otherwise the item
        // details screen is rebuilt.
        if(getIntent().getStringExtra("offer")!=null)
        {
        	 Intent tt = new Intent(AllReviews.this,OfferbusinesssDetails.class);
        	 tt.putExtra("imageurl",getIntent().getStringExtra("imageurl"));
        	 tt.putExtra("businessid",getIntent().getStringExtra("businessid"));
        	tt.putExtra("itemratings",getIntent().getStringExtra("itemratings"));
         	tt.putExtra("itemlinks",getIntent().getStringExtra("itemlinks"));
         	tt.putExtra("businessadd2",getIntent().getStringExtra("businessadd2"));
         	tt.putExtra("businessname",getIntent().getStringExtra("businessname"));
        	tt.putExtra("cat",getIntent().getStringExtra("cat"));
         	tt.putExtra("itemtel",getIntent().getStringExtra("itemtel"));
        	tt.putExtra("itemtime",getIntent().getStringExtra("itemtime"));
         	tt.putExtra("offeradd",getIntent().getStringExtra("offeradd"));
         	tt.putExtra("offerdescription",getIntent().getStringExtra("offerdescription"));
         	tt.putExtra("imageurl",getIntent().getStringExtra("imageurl"));
         	tt.putExtra("lt",getIntent().getStringExtra("lt"));

         	tt.putExtra("categ",getIntent().getStringExtra("categ"));
         	tt.putExtra("dt",getIntent().getStringExtra("dt"));

        
        	
			        	
			  startActivity(tt);
	            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	  			finish();
        }
        else
        {
        	
		  Intent tt = new Intent(AllReviews.this,ItemDetails.class);
				 tt.putExtra("imageurl",getIntent().getStringExtra("imageurl"));

		    	 tt.putExtra("businessid",getIntent().getStringExtra("businessid"));
		 	     tt.putExtra("itemratings",getIntent().getStringExtra("itemratings"));
		    	 tt.putExtra("itemlinks",getIntent().getStringExtra("itemlinks"));
		    	 tt.putExtra("businessadd2",getIntent().getStringExtra("businessadd2"));
		    	 tt.putExtra("businessname",getIntent().getStringExtra("businessname"));
		    	 tt.putExtra("cat",getIntent().getStringExtra("cat"));
		      	 tt.putExtra("lt",getIntent().getStringExtra("lt"));

		      	 tt.putExtra("categ",getIntent().getStringExtra("categ"));
		      	 tt.putExtra("dt",getIntent().getStringExtra("dt"));

				        	
		        startActivity(tt);
		        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		  		finish();
        }
		
		
		}
	 }
