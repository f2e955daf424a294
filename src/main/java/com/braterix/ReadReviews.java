/*
 * Lists reviews given as a JSON array string in the "reviewdata" extra, one row per element, with
 * its "cat" value as the heading and its "review" value as the text. The header back button and
 * the system back key both close the screen with the same slide animation.
 */
package com.braterix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

public class ReadReviews extends Activity{
	
	CheckBox back;
	TextView titletext;
	Button rightbt;
	
	ListView readreviewslv;
	/**
	 * Parsed once in onCreate and shared with the adapter, which reads it on every getView call.
	 */
	JSONArray reviewdata;
	private ReviewDataAdapter adapter1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.read_reviews);
		
		back=(CheckBox)findViewById(R.id.leftbt);
		rightbt=(Button)findViewById(R.id.rightbt);
		titletext=(TextView)findViewById(R.id.titletext);
		titletext.setText("Review Summary");
		rightbt.setVisibility(View.INVISIBLE);
		readreviewslv=(ListView)findViewById(R.id.readreviewslv);
		
		//set the reviews
		try {
			// If the extra is not a valid array, the list is left empty.
			reviewdata=new JSONArray(getIntent().getStringExtra("reviewdata"));
		} catch (JSONException e) {
			e.printStackTrace();
			reviewdata=new JSONArray();
		}
		adapter1 = new ReviewDataAdapter(ReadReviews.this, reviewdata);
		readreviewslv.setAdapter(adapter1);
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ReadReviews.this.finish();
				ReadReviews.this.overridePendingTransition(
						R.anim.push_right_in, R.anim.push_right_out);
			}
		});

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
	
	//Adapter to inflate reviews.
	private class ReviewDataAdapter extends BaseAdapter {

		/**
		 * The context is used only to get the layout inflater for new rows.
		 */
		Context context;
		JSONArray reviewdata;

		public ReviewDataAdapter(Context context, JSONArray reviewdata) {
			this.context = context;
			this.reviewdata = reviewdata;
		}

		@Override
		public int getCount() {
			// One row per array element.
			return this.reviewdata.length();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
			// is first inflated.
			View view = convertView;
			final ViewHolder holder;

			if (convertView == null) {

				LayoutInflater mInflater = (LayoutInflater) context
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				view = mInflater.inflate(R.layout.readreviewsinflated_data,
						null);

				holder = new ViewHolder();

				holder.reviewheading = (TextView) view
						.findViewById(R.id.reviewheading);
				holder.reviewtext = (TextView) view
						.findViewById(R.id.reviewtext);

				view.setTag(holder);

			} else {

				holder = (ViewHolder) view.getTag();

			}
			// A missing cat or review key shows as empty text.
			try {
				// For a "cat" of "Food" the heading reads "Food: ". If the element is not an
				// object, getJSONObject throws and the row keeps whatever text it already had.
				holder.reviewheading.setText(this.reviewdata.getJSONObject(
						position).optString("cat") + ": ");
				holder.reviewtext.setText(this.reviewdata.getJSONObject(
						position).optString("review"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return view;
		}

		private class ViewHolder {

			TextView reviewheading, reviewtext;
		}
	}
}
