/*
 * Collects an appointment request for a business, made of name, email, phone, party size, date,
 * time and a message, and posts it to a remote endpoint on a background task before showing the
 * server's reply in an alert. The date and time text views open pickers that write into shared
 * year/month/day and hour/minute fields, and those fields are turned back into zero-padded text.
 * Leaving, by the left control or the back key, rebuilds an intent for the details screen that
 * opened this one. It picks the offer screen when the extra "CAT" is present and the item screen
 * otherwise, and copies the incoming extras across.
 */
package com.braterix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BookAppointment extends Activity {

	/**
	 * Id passed to showDialog for the date picker; onCreateDialog switches on it.
	 */
	static final int DATE_DIALOG_ID = 1;

	/**
	 * Id of the progress dialog shown while a booking request runs; onPostExecute removes it.
	 */
	static final int WATING = 2;

	TextView titletext;

	CheckBox leftbt;

	Button rightbt;

	TextView dated;

	TextView timed;

	EditText firstname;

	/**
	 * Pattern for email text: 1 to 256 letters, digits or + . _ % - before the @, then a label
	 * that starts with a letter or digit, then one or more dot-separated labels.
	 */
	String regEx = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";

	EditText lastname;

	EditText email;

	EditText phone;

	EditText serreserve;

	Button reset;

	Button submit;

	String mh;

	Spinner people;

	String mm;

	String ms;

	/**
	 * Choices for the party-size spinner; the chosen one is sent as the "verify" field.
	 */
	String[] es = new String[] { "1", "2", "3", "4", "5" };

	int mHour;

	int mMinute;

	/**
	 * Set only in currenttime, so the seconds part of the shown time stays at the value read when
	 * the screen was created, even after a new time is picked.
	 */
	int mSec;

	int year;

	/**
	 * Zero-based, as Calendar.MONTH and DatePicker give it; one is added only when the text is
	 * built.
	 */
	int month;

	int day;

	public ImageLoader imageLoader;

	/**
	 * Stores the hour (0–23) and minute from the picker and redraws the time text; seconds are
	 * left as they were.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			updateDisplay();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookappointment);
		initializeviews();
		clickevents();
		// currenttime must run before updateDisplay so the hour, minute and second fields hold
		// real values before they are formatted.
		currenttime();
		updateDisplay();

		// The loader is built here only to clear its cache; the two gc calls that follow are
		// requests the runtime may ignore.
		imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.clearCache();
		System.gc();
		Runtime.getRuntime().gc();

	}

	/**
	 * Fills the date text straight from today's calendar values, and loads the time fields that
	 * updateDisplay formats later.
	 */
	private void currenttime() {
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		String d;
		if (day <= 9)
			d = "0" + day;
		else
			d = "" + day;

		String m;
		// Month index 2 with day 5 becomes "-03-05": one is added to the month, and any value up
		// to 9 gets a leading zero.
		if (month + 1 <= 9)
			m = "0" + (month + 1);
		else
			m = "" + (month + 1);

		dated.setText(new StringBuilder(String.valueOf(year)).append("-").append(m)
				.append("-").append(d).toString());

		Calendar cal = Calendar.getInstance();
		mHour = cal.get(Calendar.HOUR_OF_DAY);
		mMinute = cal.get(Calendar.MINUTE);
		mSec = cal.get(Calendar.SECOND);
	}

	/**
	 * updates the time we display in the text
	 */
	private void updateDisplay() {

		// Pads each part to two digits: hour 9, minute 5, second 7 gives "09:05:07". The hour is
		// kept in 0–23, so 2 PM shows as "14".
		if (mHour <= 9)
			mh = "0" + mHour;
		else
			mh = "" + mHour;

		if (mMinute <= 9)
			mm = "0" + mMinute;
		else
			mm = "" + mMinute;

		if (mSec <= 9)
			ms = "0" + mSec;
		else
			ms = "" + mSec;

		timed.setText(new StringBuilder().append(mh).append(":").append(mm).append(":")
				.append(ms));
	}

	private void clickevents() {
		leftbt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				System.gc();
				Runtime.getRuntime().gc();

				// The presence of the extra "CAT" picks the target screen. Only the offer branch
				// copies itemtel, itemtime, offeradd and offerdescription, and any extra missing
				// from the incoming intent is passed on as null.
				if (getIntent().getStringExtra("CAT") != null) {

					Intent tt = new Intent(BookAppointment.this,
							OfferbusinesssDetails.class);
					tt.putStringArrayListExtra("allreviewdate", getIntent()
							.getStringArrayListExtra("allreviewdate"));
					tt.putStringArrayListExtra("allreviewdesc", getIntent()
							.getStringArrayListExtra("allreviewdesc"));
					tt.putStringArrayListExtra("allreviewrating", getIntent()
							.getStringArrayListExtra("allreviewrating"));

					tt.putExtra("itemreviews", getIntent().getStringExtra(
							"itemreviews"));
					tt.putExtra("itemlinks", getIntent().getStringExtra("itemlinks"));

					tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
					tt.putExtra("businessid", getIntent().getStringExtra("businessid"));

					tt.putExtra("itemratings", getIntent().getStringExtra("itemratings"));

					tt.putExtra("businessadd1", getIntent()
							.getStringExtra("businessadd1"));
					tt.putExtra("businessadd2", getIntent()
							.getStringExtra("businessadd2"));
					tt.putExtra("businessname", getIntent()
							.getStringExtra("businessname"));

					tt.putExtra("cat", getIntent().getStringExtra("cat"));

					tt.putExtra("itemtel", getIntent().getStringExtra("itemtel"));
					tt.putExtra("itemtime", getIntent().getStringExtra("itemtime"));

					tt.putExtra("offeradd", getIntent().getStringExtra("offeradd"));
					tt.putExtra("offerdescription", getIntent().getStringExtra(
							"offerdescription"));

					tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));

					tt.putExtra("lt", getIntent().getStringExtra("lt"));
					tt.putExtra("categ", getIntent().getStringExtra("categ"));
					tt.putExtra("dt", getIntent().getStringExtra("dt"));

					startActivity(tt);
					// Called after startActivity so the slide-in animation applies to that change
					// of screen.
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);

				} else {
					Intent tt = new Intent(BookAppointment.this, ItemDetails.class);
					tt.putStringArrayListExtra("allreviewdate", getIntent()
							.getStringArrayListExtra("allreviewdate"));
					tt.putStringArrayListExtra("allreviewdesc", getIntent()
							.getStringArrayListExtra("allreviewdesc"));
					tt.putStringArrayListExtra("allreviewrating", getIntent()
							.getStringArrayListExtra("allreviewrating"));

					tt.putExtra("itemreviews", getIntent().getStringExtra(
							"itemreviews"));
					tt.putExtra("itemlinks", getIntent().getStringExtra("itemlinks"));

					tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
					tt.putExtra("businessid", getIntent().getStringExtra("businessid"));

					tt.putExtra("itemratings", getIntent().getStringExtra("itemratings"));

					tt.putExtra("businessadd1", getIntent()
							.getStringExtra("businessadd1"));
					tt.putExtra("businessadd2", getIntent()
							.getStringExtra("businessadd2"));
					tt.putExtra("businessname", getIntent()
							.getStringExtra("businessname"));

					tt.putExtra("cat", getIntent().getStringExtra("cat"));

					tt.putExtra("lt", getIntent().getStringExtra("lt"));
					tt.putExtra("categ", getIntent().getStringExtra("categ"));
					tt.putExtra("dt", getIntent().getStringExtra("dt"));

					startActivity(tt);
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);

				}
				// Finishing closes the form, so going back from the details screen does not return
				// to it.
				BookAppointment.this.finish();
			}
		});

		dated.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);

			}
		});

		timed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each click, so it opens at the currently stored hour
				// and minute; false selects the 12-hour picker layout.
				TimePickerDialog TPD = new TimePickerDialog(BookAppointment.this,
						mTimeSetListener, mHour, mMinute, false);
				TPD.show();

			}
		});

		// Clears only the five text fields; date, time and party size keep their values.
		reset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				firstname.setText("");
				lastname.setText("");
				phone.setText("");
				email.setText("");
				serreserve.setText("");
			}
		});

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new task is made for each click, because an AsyncTask instance can be executed
				// only once.
				new UpdateBookingAppointment().execute();

			}
		});
	}

	/**
	 * Called by showDialog the first time an id is used; unknown ids get null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		final Dialog dialog;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, datepicker, year, month, day);
			break;

		case WATING:
			// ProgressDialog.show returns an indeterminate dialog that is already showing, titled
			// GTA, with the waiting text from resources.
			dialog = ProgressDialog.show(BookAppointment.this, "GTA", getResources()
					.getString(R.string.watingtxt), true);

			break;

		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Saves the picked date in the shared fields and rewrites the date text with the same
	 * zero-padded year-month-day format that currenttime uses.
	 */
	private DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedyear, int selectedmonth,
				int selectedday) {
			year = selectedyear;
			month = selectedmonth;
			day = selectedday;

			String d;
			if (day <= 9)
				d = "0" + day;
			else
				d = "" + day;

			String m;
			if (month + 1 <= 9)
				m = "0" + (month + 1);
			else
				m = "" + (month + 1);

			dated.setText(new StringBuilder().append(year).append("-").append(m)
					.append("-").append(d).append(""));
		}
	};

	/**
	 * Must run before clickevents and currenttime, which use the fields filled here. It also sets
	 * the title, hides the right button and fills the party-size spinner.
	 */
	private void initializeviews() {
		titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("Book Appointment");
		leftbt = (CheckBox) findViewById(R.id.leftbt);
		rightbt = (Button) findViewById(R.id.rightbt);
		rightbt.setVisibility(View.INVISIBLE);

		dated = (TextView) findViewById(R.id.dated);
		timed = (TextView) findViewById(R.id.timed);

		firstname = (EditText) findViewById(R.id.firstname);
		lastname = (EditText) findViewById(R.id.lastname);
		phone = (EditText) findViewById(R.id.phone);
		email = (EditText) findViewById(R.id.email);
		serreserve = (EditText) findViewById(R.id.serreserve);

		reset = (Button) findViewById(R.id.reset);
		submit = (Button) findViewById(R.id.submit);

		people = (Spinner) findViewById(R.id.people);
		// The spinner shows the strings in es, one row each.
		ArrayAdapter timeadapter = new ArrayAdapter<String>(BookAppointment.this,
				android.R.layout.simple_spinner_item, es);
		timeadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		people.setAdapter(timeadapter);

	}

	/**
	 * Repeats the left control's navigation: super.onBackPressed finishes this activity first, and
	 * the target screen is then started with the copied extras. Changes to the extras carried must
	 * be made in both places.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		System.gc();
		Runtime.getRuntime().gc();
		if (getIntent().getStringExtra("CAT") != null) {

			Intent tt = new Intent(BookAppointment.this, OfferbusinesssDetails.class);
			tt.putStringArrayListExtra("allreviewdate", getIntent()
					.getStringArrayListExtra("allreviewdate"));
			tt.putStringArrayListExtra("allreviewdesc", getIntent()
					.getStringArrayListExtra("allreviewdesc"));
			tt.putStringArrayListExtra("allreviewrating", getIntent()
					.getStringArrayListExtra("allreviewrating"));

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
			tt.putExtra("offerdescription", getIntent()
					.getStringExtra("offerdescription"));

			tt.putExtra("imageurl", getIntent().getStringExtra("imageurl"));

			tt.putExtra("lt", getIntent().getStringExtra("lt"));
			tt.putExtra("categ", getIntent().getStringExtra("categ"));
			tt.putExtra("dt", getIntent().getStringExtra("dt"));
			startActivity(tt);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

		} else {
			Intent tt = new Intent(BookAppointment.this, ItemDetails.class);
			tt.putStringArrayListExtra("allreviewdate", getIntent()
					.getStringArrayListExtra("allreviewdate"));
			tt.putStringArrayListExtra("allreviewdesc", getIntent()
					.getStringArrayListExtra("allreviewdesc"));
			tt.putStringArrayListExtra("allreviewrating", getIntent()
					.getStringArrayListExtra("allreviewrating"));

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
	 * The alert can only be closed with its Ok button, because it is not cancelable; the button's
	 * handler does nothing more than close it.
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
	 * Sends the form in the background and reports the result on the UI thread; it is started only
	 * by the submit button.
	 */
	private class UpdateBookingAppointment extends AsyncTask<Void, Integer, String> {

		@Override
		protected String doInBackground(Void... params) {
			// Each field is trimmed text; the party size is sent as "verify", and the business id
			// comes from the "businessid" extra.
			ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			nameValuePair.add(new BasicNameValuePair("fname", firstname
					.getText().toString().trim()));
			nameValuePair.add(new BasicNameValuePair("lname", lastname.getText()
					.toString().trim()));
			nameValuePair.add(new BasicNameValuePair("email", email.getText()
					.toString().trim()));
			nameValuePair.add(new BasicNameValuePair("phone", phone.getText()
					.toString().trim()));
			nameValuePair.add(new BasicNameValuePair("verify", people
					.getSelectedItem().toString().trim()));
			nameValuePair
					.add(new BasicNameValuePair("time", timed.getText().toString().trim()));

			nameValuePair
					.add(new BasicNameValuePair("date", dated.getText().toString().trim()));
			nameValuePair.add(new BasicNameValuePair("message", serreserve
					.getText().toString().trim()));
			// Fixed field sent with every booking request.
			nameValuePair.add(new BasicNameValuePair("setAppointment", "Send"));
			nameValuePair.add(new BasicNameValuePair("id", getIntent()
					.getStringExtra("businessid")));

			// The reply string is returned as is; onPostExecute tells a reply from the error
			// marker string.
			String response = SimpleHTTPConnection.sendByPOST(
					"https://www.listings-portal.example/mobile/set-appointment.php", nameValuePair);

			return response;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the request, so the waiting dialog is on screen while
			// doInBackground runs.
			showDialog(WATING);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {

			// A null result shows nothing. The error marker shows the not-connected toast, and any
			// other reply is parsed as JSON and its "message" value is shown. Bad JSON or a
			// missing "message" key raises JSONException and shows the same toast.
			if (result != null) {
				if (result.equals("Simple HTTP Connection Error")) {
					Utils.showSToast(BookAppointment.this, getResources().getString(
							R.string.notconnecttoast));
				} else {
					JSONObject jObject;
					try {
						jObject = new JSONObject(result);
						showAlert(jObject.getString("message"));
					} catch (JSONException e) {
						e.printStackTrace();
						Utils.showSToast(BookAppointment.this, getResources().getString(
								R.string.notconnecttoast));
					}
				}
			}
			// Runs whatever the result was. removeDialog also discards the dialog, so the next
			// request builds a fresh one through onCreateDialog.
			removeDialog(WATING);
		}
	}
}
