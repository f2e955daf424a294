/*
 * Collects a table-booking request from a form, checks it and posts it to a booking web service,
 * then returns to the screen it came from. onCreate binds the views, seeds the date with today,
 * fills the time list and first-visit spinner, and wires the click handlers, in that order,
 * because each later step uses views bound by initializevalues. Submitting validates the fields on
 * the UI thread and then runs UpdateBookings. UpdateBookings builds the POST parameters from the
 * current view contents, shows a progress dialog while it waits, and parses the JSON reply into
 * alerts and toasts. The back button and the system back key both rebuild an Intent from this
 * screen's own extras and return to one of two detail screens.
 */
package com.braterix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingTable extends Activity {
	
	/**
	 * Backs the time-picker list. It is built once per onCreate and changed in place when "more
	 * options" is chosen, so the expanded list stays for later openings of the dialog.
	 */
	ArrayList<String> btime;
	EditText firstname,lastname,email,areacode,telephone,city,fax,extension,peoples,
			occasion,spreq;
	TextView dated;
	CheckBox back;
	Button timed;
	Spinner firstvisit;
	Button rightbt,submitbook;
	TextView titletext;
	ListView timedlist;
	Dialog dialog;
	String regEx = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
	/**
	 * Spinner entries; index 0 is a prompt and is also what gets sent if the user never changes
	 * it.
	 */
	String[] fstvisit = {"Select One","Yes","No"};
	/**
	 * The chosen date. month is zero-based as in Calendar and DatePicker. These values seed the
	 * date picker when it is first built.
	 */
	int year,day,month;
	/**
	 * Ids passed to showDialog and handled in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 1,WATING=2;
	final Context context = this;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookingtable);
		
		initializevalues();
		currenttime();
		settingAdapters();
		clickevents();	
		// These only ask for a collection; the runtime may ignore the request.
		System.gc();
		Runtime.getRuntime().gc();
	}
	
	
	/**
	 * Sets the date fields to today and shows them in the same year-month-day form that onDateSet
	 * uses. This means the date field is filled before the user touches it.
	 */
	private void currenttime() {
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		dated.setText(new StringBuilder().append(year).append("-")
				.append(month + 1).append("-").append(day));
	}
	/**
	 * Wires submit, date and back. The time button is wired in settingAdapters instead.
	 */
	private void clickevents() {
		submitbook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Not trimmed, so a trailing space makes the regex check below fail even though
				// the empty check passes.
				String strEmail = email.getText().toString();

				// Compile regular expression
				Pattern pattern = Pattern
						.compile(regEx);
				// Match regex against input
				Matcher matcher = pattern.matcher(strEmail);
				// Checks stop at the first failure, so only one alert shows at a time. Last name,
				// fax, extension, occasion, special request and time are not required. The format
				// check runs only after every required field is non-empty.
				if (firstname.getText().toString().trim().length() == 0) {
					showAlert("Please enter First Name.");
				} else if (email.getText().toString().trim().length() == 0) {
					showAlert("Please enter Email.");
				} else if (areacode.getText().toString().trim().length() == 0) {
					showAlert("Please enter Area Code.");
				} else if (telephone.getText().toString().trim().length() == 0) {
					showAlert("Please enter Telephone.");
				} else if (city.getText().toString().trim().length() == 0) {
					showAlert("Please enter City.");				
				} else if (peoples.getText().toString().trim().length() == 0) {
					showAlert("Please enter the number of peoples.");
				} else if(dated.getText().toString().trim().length() == 0){
					showAlert("Please enter Date.");
				}  else if (!matcher.matches()) {
					showAlert("Please enter valid Email.");
				}else {

					// A new task each time, because an AsyncTask instance can execute only once.
					new UpdateBookings().execute();	
				}
				
				
			}
		});
		
		dated.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This is a managed dialog: onCreateDialog runs on the first call only, and later
				// taps reuse the same picker, which keeps its own last selection.
				showDialog(DATE_DIALOG_ID);
				
			}
		});
		
		// The CheckBox works as a back button. It forwards the extras this screen received so the
		// previous screen can be rebuilt.
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				System.gc();
				Runtime.getRuntime().gc();
				
				// Whether the uppercase "CAT" extra is present picks the destination. The offer
				// screen also gets the telephone, time and offer extras; the item screen does not.
				if(getIntent().getStringExtra("CAT")!=null){
				Intent tt = new Intent(BookingTable.this, OfferbusinesssDetails.class);
				tt.putStringArrayListExtra("allreviewdate", getIntent().getStringArrayListExtra("allreviewdate"));
				tt.putStringArrayListExtra("allreviewdesc", getIntent().getStringArrayListExtra("allreviewdesc"));
				tt.putStringArrayListExtra("allreviewrating", getIntent().getStringArrayListExtra("allreviewrating"));
				tt.putExtra("itemreviews", getIntent().getStringExtra("itemreviews"));
				tt.putExtra("itemlinks", getIntent().getStringExtra("itemlinks"));
				tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
				tt.putExtra("businessid", getIntent().getStringExtra("businessid"));
				tt.putExtra("itemratings", getIntent().getStringExtra("itemratings"));
				tt.putExtra("businessadd1", getIntent().getStringExtra("businessadd1"));
				tt.putExtra("businessadd2", getIntent().getStringExtra("businessadd2"));
				tt.putExtra("businessname", getIntent().getStringExtra("businessname"));
				tt.putExtra("cat", getIntent().getStringExtra("cat"));
				tt.putExtra("itemtel", getIntent().getStringExtra("itemtel"));
				tt.putExtra("itemtime", getIntent().getStringExtra("itemtime"));
				tt.putExtra("offeradd", getIntent().getStringExtra("offeradd"));
				tt.putExtra("offerdescription", getIntent().getStringExtra("offerdescription"));
				tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
				tt.putExtra("lt", getIntent().getStringExtra("lt"));
				tt.putExtra("categ", getIntent().getStringExtra("categ"));
				tt.putExtra("dt", getIntent().getStringExtra("dt"));
				
				startActivity(tt);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			
				}else{
					Intent tt = new Intent(BookingTable.this, ItemDetails.class);
					tt.putStringArrayListExtra("allreviewdate", getIntent().getStringArrayListExtra("allreviewdate"));
					tt.putStringArrayListExtra("allreviewdesc", getIntent().getStringArrayListExtra("allreviewdesc"));
					tt.putStringArrayListExtra("allreviewrating", getIntent().getStringArrayListExtra("allreviewrating"));
					tt.putExtra("itemreviews", getIntent().getStringExtra("itemreviews"));
					tt.putExtra("itemlinks", getIntent().getStringExtra("itemlinks"));
					tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
					tt.putExtra("businessid", getIntent().getStringExtra("businessid"));
					tt.putExtra("itemratings", getIntent().getStringExtra("itemratings"));
					tt.putExtra("businessadd1", getIntent().getStringExtra("businessadd1"));
					tt.putExtra("businessadd2", getIntent().getStringExtra("businessadd2"));
					tt.putExtra("businessname", getIntent().getStringExtra("businessname"));
					tt.putExtra("cat", getIntent().getStringExtra("cat"));
					tt.putExtra("lt", getIntent().getStringExtra("lt"));
					tt.putExtra("categ", getIntent().getStringExtra("categ"));
					tt.putExtra("dt", getIntent().getStringExtra("dt"));
					startActivity(tt);
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
				// Closes this screen so it does not stay under the screen just started.
				finish();
				
			}
		});
		
	}


	/**
	 * Builds 23 half-hour times from 11:30 AM to 10:30 PM plus a trailing "more options" entry, 24
	 * entries in all. It also sets the first-visit spinner and the time button's dialog.
	 */
	private void settingAdapters() {
		btime = new ArrayList<String>();
		
		btime.clear();
		btime.add("11:30 AM");
		btime.add("12:00 PM");
		btime.add("12:30 PM");
		btime.add("1:00 PM");
		btime.add("1:30 PM");
		btime.add("2:00 PM");
		btime.add("2:30 PM");
		btime.add("3:00 PM");
		btime.add("3:30 PM");
		btime.add("4:00 PM");
		btime.add("4:30 PM");
		btime.add("5:00 PM");
		btime.add("5:30 PM");
		btime.add("6:00 PM");
		btime.add("6:30 PM");
		btime.add("7:00 PM");
		btime.add("7:30 PM");
		btime.add("8:00 PM");
		btime.add("8:30 PM");
		btime.add("9:00 PM");
		btime.add("9:30 PM");
		btime.add("10:00 PM");
		btime.add("10:30 PM");
		// Acts as a sentinel. Choosing it swaps it for three late times, so the list grows from 24
		// to 26 entries and the sentinel is gone.
		btime.add("more options");
		
		// The spinner shows fstvisit and starts on its first entry.
		ArrayAdapter categoryadapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, fstvisit);
		categoryadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		firstvisit.setAdapter(categoryadapter);
		
	timed.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// A new Dialog is made on every tap, but it shares btime. The dialog field points
				// to the latest one so the item listener can dismiss it.
				dialog = new Dialog(BookingTable.this);
				dialog.setContentView(R.layout.timelist);
				dialog.setTitle("Select time");
				timedlist = (ListView)dialog.findViewById(R.id.timedlist);
				// Declared final so the listener can call notifyDataSetChanged. It wraps btime
				// directly, so changes to the list show after that call.
				final ArrayAdapter timeadapter = new ArrayAdapter(BookingTable.this, android.R.layout.simple_list_item_1,btime);
				timedlist.setAdapter(timeadapter);
				
				timedlist.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						// "more options" expands the list with the late-night times
						if (btime.get(pos).equals("more options")) {
							btime.remove("more options");
							btime.add("11:00 PM");
							btime.add("11:30 PM");
							btime.add("12:00 AM");
							timeadapter.notifyDataSetChanged();
						
						} else {
							// The chosen time is shown on the button and sent as booking_time.
							timed.setText(btime.get(pos));
							dialog.dismiss();
						}
					}
				});
				
				dialog.show();
				
				
			}
		});
		
		
		
	}


	/**
	 * Binds every view the other methods use and sets up the shared title bar. It must run before
	 * any other setup step.
	 */
	private void initializevalues() {
		
		firstname = (EditText)findViewById(R.id.firstname);
		lastname = (EditText)findViewById(R.id.lastname);
		email = (EditText)findViewById(R.id.email);
		areacode = (EditText)findViewById(R.id.areacode);
		telephone = (EditText)findViewById(R.id.telephone);
		city = (EditText)findViewById(R.id.city);
		fax = (EditText)findViewById(R.id.fax);
		extension = (EditText)findViewById(R.id.extension);
		peoples = (EditText)findViewById(R.id.peoples);
		occasion = (EditText)findViewById(R.id.occasion);
		spreq = (EditText)findViewById(R.id.spreq);
		timed = (Button)findViewById(R.id.timed);
		dated = (TextView)findViewById(R.id.dated);
		firstvisit = (Spinner)findViewById(R.id.firstvisit);
		
		// The CheckBox gets a background image so it looks like a back arrow.
		back = (CheckBox) findViewById(R.id.leftbt);
		back.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		rightbt = (Button) findViewById(R.id.rightbt);
		// INVISIBLE rather than GONE, so the button still takes its space in the title bar.
		rightbt.setVisibility(View.INVISIBLE);
		titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("Online Booking Request");
		submitbook = (Button) findViewById(R.id.submitbook);
	
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			// Uses the date fields as they are when the picker is first created.
			dialog = new DatePickerDialog(this, datepicker, year, month, day);
			break;
	 case WATING:
			// ProgressDialog.show already displays the dialog. It is indeterminate and is removed
			// in onPostExecute.
			dialog = ProgressDialog.show(BookingTable.this, "GTA", getResources().getString(R.string.watingtxt), true);
			break;
		}
		return dialog;
	}
	
	
	/**
	 * Set in a field initializer, so it exists before onCreateDialog can use it. It stores the
	 * pick back into the shared date fields.
	 */
	private DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedyear,
				int selectedmonth, int selectedday) {
			year = selectedyear;
			month = selectedmonth;
			day = selectedday;
			// Month is zero-based in DatePicker, hence the +1: picking the 5th of March 2024
			// yields "2024-3-5", the same form as the default date.
			dated.setText(new StringBuilder().append(year).append("-")
					.append(month + 1).append("-").append(day));
	}};
	
	/**
	 * Shows a modal message that cannot be cancelled by tapping outside or pressing back. Ok only
	 * closes it.
	 */
	public void showAlert (String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * The same as showAlert but with a success title.
	 */
	public void showAlertsuccess (String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setTitle("Success!");
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});		
		AlertDialog alert = builder.create();
		alert.show();
	}
	 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		System.gc();
		Runtime.getRuntime().gc();
		
		if(getIntent().getStringExtra("CAT")!=null){
			Intent tt = new Intent(this, OfferbusinesssDetails.class);
			tt.putStringArrayListExtra("allreviewdate", getIntent().getStringArrayListExtra("allreviewdate"));
			tt.putStringArrayListExtra("allreviewdesc", getIntent().getStringArrayListExtra("allreviewdesc"));
			tt.putStringArrayListExtra("allreviewrating", getIntent().getStringArrayListExtra("allreviewrating"));
			tt.putExtra("itemreviews", getIntent().getStringExtra("itemreviews"));
			tt.putExtra("itemlinks", getIntent().getStringExtra("itemlinks"));
			tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
			tt.putExtra("businessid", getIntent().getStringExtra("businessid"));
			tt.putExtra("itemratings", getIntent().getStringExtra("itemratings"));
			tt.putExtra("businessadd1", getIntent().getStringExtra("businessadd1"));
			tt.putExtra("businessadd2", getIntent().getStringExtra("businessadd2"));
			tt.putExtra("businessname", getIntent().getStringExtra("businessname"));
			tt.putExtra("cat", getIntent().getStringExtra("cat"));
			tt.putExtra("itemtel", getIntent().getStringExtra("itemtel"));
			tt.putExtra("itemtime", getIntent().getStringExtra("itemtime"));
			tt.putExtra("offeradd", getIntent().getStringExtra("offeradd"));
			tt.putExtra("offerdescription", getIntent().getStringExtra("offerdescription"));
			tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
			tt.putExtra("lt", getIntent().getStringExtra("lt"));
			tt.putExtra("categ", getIntent().getStringExtra("categ"));
			tt.putExtra("dt", getIntent().getStringExtra("dt"));
			startActivity(tt);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		else{
			Intent tt = new Intent(this, ItemDetails.class);
			tt.putStringArrayListExtra("allreviewdate", getIntent().getStringArrayListExtra("allreviewdate"));
			tt.putStringArrayListExtra("allreviewdesc", getIntent().getStringArrayListExtra("allreviewdesc"));
			tt.putStringArrayListExtra("allreviewrating", getIntent().getStringArrayListExtra("allreviewrating"));
			tt.putExtra("itemreviews", getIntent().getStringExtra("itemreviews"));
			tt.putExtra("itemlinks", getIntent().getStringExtra("itemlinks"));
			tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
			tt.putExtra("businessid", getIntent().getStringExtra("businessid"));
			tt.putExtra("itemratings", getIntent().getStringExtra("itemratings"));
			tt.putExtra("businessadd1", getIntent().getStringExtra("businessadd1"));
			tt.putExtra("businessadd2", getIntent().getStringExtra("businessadd2"));
			tt.putExtra("businessname", getIntent().getStringExtra("businessname"));
			tt.putExtra("cat", getIntent().getStringExtra("cat"));
			tt.putExtra("lt", getIntent().getStringExtra("lt"));
			tt.putExtra("categ", getIntent().getStringExtra("categ"));
			tt.putExtra("dt", getIntent().getStringExtra("dt"));
			startActivity(tt);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		
		finish();	
	}
	
	
	/**
	 * Sends the booking off the UI thread. The parameters are read from the form when
	 * doInBackground runs, not when the button is tapped.
	 */
	private class UpdateBookings extends AsyncTask<Void, Integer, String> {

		@Override
		protected String doInBackground(Void... params) {

			// Field names sent to the booking service. Along with the business id taken from the
			// launching Intent, they are the whole request body.
			ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

			// Enter HTTP parameter names with their respective
			// values
			
			nameValuePair.add(new BasicNameValuePair("id", getIntent().getStringExtra("businessid")));
			nameValuePair.add(new BasicNameValuePair("fname",firstname.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("lname",lastname.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("email",email.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("area_code",areacode.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("telephone",telephone.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("city",city.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("fax",fax.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("extension",extension.getText().toString()));
			// Sends the spinner text as it is, so "Select One" is sent if the user never chose an
			// answer.
			nameValuePair.add(new BasicNameValuePair("first_visit",firstvisit.getSelectedItem().toString()));
			// Trims the text, then parses it and turns it back into a string, which drops leading
			// zeros: " 04 " becomes "4".
			nameValuePair.add(new BasicNameValuePair("no_people",String.valueOf(Integer.parseInt(peoples.getText().toString().trim()))));
			nameValuePair.add(new BasicNameValuePair("booking_date",dated.getText().toString()));			
			// The button's current label, which is the last time picked in the dialog.
			nameValuePair.add(new BasicNameValuePair("booking_time",timed.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("occasion",occasion.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("comment",spreq.getText().toString()));
			// A fixed field sent with every request alongside the form data.
			nameValuePair.add(new BasicNameValuePair("onlineTableBooking","Send"));
		
			// The result string goes to onPostExecute. A known error string from the connection
			// helper stands for a failed connection.
			return SimpleHTTPConnection.sendByPOST("https://www.tablebooking.example/mobile/online-booking.php", nameValuePair);
		}
		
		@Override
		protected void onPreExecute() {
			// Opens the WATING progress dialog on the UI thread before the POST starts.
			showDialog(WATING);
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(String result) {

			// status starts as null so that both the catch block and the success check can tell
			// whether it was parsed.
			String  lMsg, status = null,KeyName;
			JSONObject jObject;
			Iterator<String> iter;

			// A null result shows nothing. status stays null, so only the progress dialog is
			// removed.
			if (result != null) {
				// Compares against the error text the connection helper returns, not against a
				// parsed reply.
				if (result.equals("Simple HTTP Connection Error")) {
					Utils.showSToast(BookingTable.this, getResources().getString(R.string.notconnecttoast));
				} else {
					try {
						jObject = new JSONObject(result);
						// status and message are required. If either is missing the parse throws,
						// and the catch shows the connection toast.
						status = jObject.getString("status");
						lMsg = jObject.getString("message");
						showAlert(lMsg);
						iter = jObject.keys();
						// Takes the first key the JSONObject returns, expects its value to be an
						// array, and toasts the "message" of its first element. If that value is
						// not an array, the exception is caught; because status is already set, no
						// connection toast follows.
						KeyName = String.valueOf(iter.next());
						JSONArray ja = (JSONArray) jObject.getJSONArray(KeyName);
						lMsg = ja.getJSONObject(0).getString("message");
						Utils.showSToast(BookingTable.this, lMsg);
					} catch (JSONException e) {
						e.printStackTrace();
						// No status means the reply was not understood; tell the user as for no connection.
						if (status == null) {
							Utils.showSToast(BookingTable.this, getResources().getString(R.string.notconnecttoast));
						}
					}

				}
			}

			

			// The constant comes first so a null status simply fails the test. Only the exact
			// value "success" shows the success alert, on top of the message alert shown earlier.
			if ("success".equals(status)) {
				showAlertsuccess("The form has been submitted successfully.");

			}

			// WATING is the progress dialog opened in onPreExecute. removeDialog also drops
			// the cached instance so the next submit builds a fresh one.
			removeDialog(WATING);
		}

	}

}
