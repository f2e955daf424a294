package com.braterix;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

/**
 * The business behind an offer, opened from OfferDetail's image. It is ItemDetails with the
 * offer's phone, time, address and description shown as well. The offer does not carry the
 * business's rating, web link, address lines or review count, so ItemDetails.loadbusiness fetches
 * them by id. AllReviews (with "offer" set), BookingTable and BookAppointment (with "CAT" set)
 * come back here with the offer's extras, and back returns to OfferDetail.
 */
public class OfferbusinesssDetails extends ItemDetails {
	String itemtel, itemtime, offeradd, offerdescription;

	TextView offertel, submittime, itemaddress, itemdes;

	@Override
	protected void readextras() {
		// The base extras are read first, so the offer fields only add to them.
		super.readextras();
		itemtel = getIntent().getStringExtra("itemtel");
		itemtime = getIntent().getStringExtra("itemtime");
		offeradd = getIntent().getStringExtra("offeradd");
		offerdescription = getIntent().getStringExtra("offerdescription");
	}

	@Override
	protected void initializeviews() {
		super.initializeviews();
		offertel = (TextView) findViewById(R.id.itemtel);
		submittime = (TextView) findViewById(R.id.submittime);
		itemaddress = (TextView) findViewById(R.id.itemaddress);
		itemdes = (TextView) findViewById(R.id.itemdes);
		// Lets links inside the offer description respond to taps, as on OfferDetail.
		itemdes.setMovementMethod(LinkMovementMethod.getInstance());
		// The offer block is visible only on this screen.
		offerlayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void showbusiness() {
		super.showbusiness();
		// A blank phone hides the row instead of showing a bare "TEL: ".
		settext(offertel, isempty(itemtel) ? null : "TEL: " + itemtel);
		settext(submittime, itemtime);
		settext(itemaddress, isempty(offeradd) ? null : "Address : " + offeradd);
		settext(itemdes, offerdescription);
	}

	/** Adds the offer's extras and the flag that sends each screen back here. */
	@Override
	protected void putcommonextras(Intent tt, Class<?> target) {
		super.putcommonextras(tt, target);
		tt.putExtra("itemtel", itemtel);
		tt.putExtra("itemtime", itemtime);
		tt.putExtra("offeradd", offeradd);
		tt.putExtra("offerdescription", offerdescription);
		// AllReviews reads the flag under "offer". BookingTable and BookAppointment read it under
		// "CAT". The value is "offer" either way.
		tt.putExtra(target == AllReviews.class ? "offer" : "CAT", "offer");
	}

	/** Back to the offer, with the extras OfferDetail reads. */
	@Override
	protected Intent backintent() {
		// No cat or dt goes back. OfferDetail gets only the offer's own extras and the business it
		// shows.
		Intent tt = new Intent(this, OfferDetail.class);
		tt.putExtra("businessid", businessid);
		tt.putExtra("businessname", businessname);
		tt.putExtra("itemtel", itemtel);
		tt.putExtra("itemtime", itemtime);
		tt.putExtra("offeradd", offeradd);
		tt.putExtra("offerdescription", offerdescription);
		tt.putExtra("imageurl", imageurl);
		tt.putExtra("specialnumber", specialnumber);
		return tt;
	}
}
