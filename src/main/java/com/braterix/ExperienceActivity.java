/*
 * Collects an "Experience & Tell" form and posts it to a web endpoint. onCreate binds the views,
 * fills the establishment spinner from es and wires the buttons. Submit first checks connectivity
 * and then runs UpdateExperience. Its onPreExecute shows the waiting dialog, doInBackground posts
 * the fields through SimpleHTTPConnection.sendByPOST, and onPostExecute parses the JSON reply,
 * shows alerts and removes the dialog. Both the back key and the title-bar back checkbox hand
 * Categories.class to Utils.goToPage, slide right and finish this screen.
 */
package com.braterix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceActivity extends Activity {

	/**
	 * Dialog id shared by showDialog, onCreateDialog and removeDialog; it selects the progress
	 * dialog shown while a submission runs.
	 */
	static final int WATING = 2;

	EditText fullname, phonenumber, email, occassion,
	reach,partestablishment,expectations,comments;

	Spinner establishment;

	Button submit,reset;

	TextView titletext;

	Button rightbt;

	CheckBox leftbt;

	/**
	 * Spinner labels; the selected label is posted verbatim as type_establishment, so changing
	 * this text changes what the server receives.
	 */
	String[] es={"RESTAURANTS","BARS & LOUNGES","CLUBS","HOTELS","SPAS"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.experience);
		initializeviews();
		// Must follow initializeviews, because the adapter is set on the establishment field it
		// assigns.
		settingadapters();
		clickevents();
		System.gc();
		Runtime.getRuntime().gc();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, and isConnected is
		// false while connecting or disconnected; both cases count as offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void settingadapters() {
		ArrayAdapter<String> timeadapter = new 
		ArrayAdapter<String>(ExperienceActivity.this, android.R.layout.simple_spinner_item, es);
		timeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		establishment.setAdapter(timeadapter);
	}

	private void clickevents() {

		leftbt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.goToPage(ExperienceActivity.this,Categories.class,null);
				// The push-right slide mirrors the push-left slide that Categories uses to open
				// this screen, so going back visually reverses it.
				ExperienceActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				finish();

			}
		});
		
		// Clears the eight text fields but leaves the spinner on its current selection.
		reset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fullname.setText("");
				comments.setText("");
				phonenumber.setText("");
				email.setText("");
				occassion.setText("");
				reach.setText("");
				partestablishment.setText("");
				expectations.setText("");
				
				
			}
		});
		
		submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This check only gates starting the task; a request that fails later is reported
				// from onPostExecute instead.
				if(isNetworkAvailable()){
					new UpdateExperience().execute();	
				}else{
					// A duration of 0 equals Toast.LENGTH_SHORT.
					Toast.makeText(ExperienceActivity.this, "No Internet Connectivity", 0).show();
				}
			}
		});


	}

	private void initializeviews() {

		leftbt = (CheckBox)findViewById(R.id.leftbt);
		rightbt = (Button)findViewById(R.id.rightbt);
		rightbt.setVisibility(Button.INVISIBLE);
		leftbt.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		titletext = (TextView)findViewById(R.id.titletext);
		titletext.setText("EXPERIENCE & TELL");

		fullname = (EditText)findViewById(R.id.fullname);
		phonenumber = (EditText)findViewById(R.id.phonenumber);
		email = (EditText)findViewById(R.id.email);
		occassion = (EditText)findViewById(R.id.occassion);
		reach = (EditText)findViewById(R.id.reach);
		establishment = (Spinner)findViewById(R.id.establishment);
		partestablishment = (EditText)findViewById(R.id.partestablishment);
		expectations = (EditText)findViewById(R.id.expectations);
		comments = (EditText)findViewById(R.id.comments);
		submit = (Button)findViewById(R.id.submit);
		reset = (Button)findViewById(R.id.reset);


	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Utils.goToPage(ExperienceActivity.this,Categories.class,null);
		ExperienceActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
	}

static final int DATE_DIALOG_ID = 1;

@Override
protected Dialog onCreateDialog(int id) {
	
	ProgressDialog dialog = null;
	// Only WATING builds a dialog; any other id returns null. ProgressDialog.show creates and
	// displays it at once, and the true argument makes it indeterminate.
	switch (id) {
	
	case WATING:
		dialog = ProgressDialog.show(this, "GTA",getResources().getString(R.string.watingtxt), true);
		break;
	}
	return dialog;
}

//Validating the Email
String regEx =
"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
"\\@" +
"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
"(" +
"\\." +
"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
")+";

/**
 * Non-cancelable alert: the back key cannot close it, and the empty Ok listener relies on the
 * default dismissal on tap.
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
 * The same as showAlert, but with a "Success!" title; it is used only after a status of exactly
 * "success".
 */
public void showAlertsuccess(String msg) {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setMessage(msg);
	builder.setTitle("Success!");
	builder.setCancelable(false);
	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		}
	});
	AlertDialog alert = builder.create();

	alert.show();
}

private class UpdateExperience extends AsyncTask<Void, Integer, 
String>{

	@Override
	protected String doInBackground(Void... params) {
		// The keys are the server's form field names; the fixed pair experienceTell=Send is
		// included with every post.
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("fname", fullname.getText().toString()));
		nameValuePair.add(new BasicNameValuePair("email", email.getText().toString()));
		nameValuePair.add(new BasicNameValuePair("telephone", phonenumber.getText().toString()));
		nameValuePair.add(new BasicNameValuePair("occassion", occassion.getText().toString()));
		nameValuePair.add(new BasicNameValuePair("best_way", reach.getText().toString()));
		nameValuePair.add(new BasicNameValuePair("type_establishment", establishment.getSelectedItem().toString()));
		nameValuePair.add(new BasicNameValuePair("particular_establishment", partestablishment.getText().toString()));
		nameValuePair.add(new BasicNameValuePair("expectations", expectations.getText().toString()));
		nameValuePair.add(new BasicNameValuePair("comment", comments.getText().toString()));
		nameValuePair.add(new BasicNameValuePair("experienceTell", "Send"));
		
		// onPostExecute treats the exact string "Simple HTTP Connection Error" as a failed
		// connection; any other non-null result is parsed as JSON.
		return SimpleHTTPConnection.sendByPOST("https://www.citylistings.example/mobile/experience-tell.php",nameValuePair);
		}

	@Override
	protected void onPreExecute() {
		// The first showDialog(WATING) calls onCreateDialog; removeDialog in onPostExecute
		// discards the instance, so each submission builds a fresh one.
		showDialog(WATING);
		super.onPreExecute();
	}
	@Override
	protected void onPostExecute(String result) {
		String status = null;
		// A null result skips parsing entirely: no toast or alert is shown, status stays null, and
		// only the dialog is removed.
		if(result != null){
			if (result.equals("Simple HTTP Connection Error")) {
				Utils.showSToast(ExperienceActivity.this, getResources().getString(R.string.notconnecttoast));
			}else{
				try {
					JSONObject jObject = new JSONObject(result);
					// Example: {"status":"success","message":"Saved"} sets status to "success" and
					// shows "Saved". keys().next() then picks one key, and getJSONArray throws
					// JSONException unless that key holds an array. The catch sees that status is
					// set, so no toast is shown.
					status = jObject.getString("status");
					showAlert(jObject.getString("message"));
					String KeyName=String.valueOf(jObject.keys().next());
					JSONArray jsonarrayforerror=jObject.getJSONArray(KeyName);	
					JSONObject c = jsonarrayforerror.getJSONObject(0);
					String getmsg = c.getString("message");
				} catch (JSONException e) {
					e.printStackTrace();
					// No status means the reply was not understood; tell the user as for no connection.
					if (status == null) {
						Utils.showSToast(ExperienceActivity.this, getResources().getString(R.string.notconnecttoast));
					}
				}
			}
		}
		// Comparing from the literal side tolerates a null status; on success this alert opens on
		// top of the message alert, so the user sees both.
		if("success".equals(status)){
			showAlertsuccess("The form has been submitted successfully."); 
		}
		// Reached after the null, connection-error, parsed and parse-failure outcomes alike, so
		// the waiting dialog is taken down in each of them.
		removeDialog(WATING);
	}
}

}
