/*
 * Drives the table booking, appointment and experience screens through Robolectric as a user
 * would: typing into fields, clicking buttons and dialogs, then reading what the screens show.
 * Each form test checks the alerts a submit produces. alerts() collects them from every dialog
 * shown so far in the test, so earlier validation alerts stay in the list and later asserts
 * compare whole lists. fillBooking, type and text work on views looked up by id on the given
 * screen, and openTimes returns the list inside the time dialog. The last test calls
 * SimpleHTTPConnection directly to pin the string it returns when no connection can be made.
 */
package com.braterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The booking, appointment and experience forms and the calls they post with (jobs 13, 14, 15). */
public class FormsTest extends ScreenTestBase {

	/**
	 * The second alert of a successful submit, as alerts() renders it: an optional title and a
	 * space, then the message, must together read exactly this.
	 */
	private static final String SUCCESS = "Success! The form has been submitted successfully.";

	@Test
	public void tableBookingIsSentAndBackReturnsToTheBusiness() {
		ItemDetails details = start(ItemDetails.class, business());
		click(details.findViewById(R.id.booktablebt));
		BookingTable booking = follow(details, BookingTable.class);
		fillBooking(booking, "ada@example.com", "4");
		click(booking.findViewById(R.id.dated));
		// The date field opens a DatePickerDialog. Month arguments are zero-based, so index 2 is
		// the third month; the field shows it unpadded as 3, while the confirmation below shows it
		// padded to 03.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2030, 2, 5);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("2030-3-5", text(booking, R.id.dated));
		ListView times = openTimes(booking);
		// The time list runs in half-hour steps. Position 2 is 12:30 PM, so position 16, fourteen
		// steps later, is seven hours on at 7:30 PM.
		int evening = 16;
		assertEquals("7:30 PM", times.getItemAtPosition(evening));
		times.performItemClick(null, evening, evening);
		settle();

		click(booking.findViewById(R.id.submitbook));
		// Exactly two alerts: the confirmation with a numeric BK reference, then the success
		// notice. Any validation alert would raise the count.
		List<String> alerts = alerts();
		assertEquals(2, alerts.size());
		assertTrue(alerts.get(0), alerts.get(0).matches("Thank you Ada, your request for a table for 4"
				+ " at Trattoria Luce on 2030-03-05 at 7:30 PM has been sent\\. Reference BK-\\d+\\."));
		assertEquals(SUCCESS, alerts.get(1));

		// The left button finishes the booking and starts the details screen again with the same
		// business id, so the rating from the original extras still shows.
		click(booking.findViewById(R.id.leftbt));
		assertTrue(booking.isFinishing());
		ItemDetails back = follow(booking, ItemDetails.class);
		assertEquals("101", back.getIntent().getStringExtra("businessid"));
		assertTrue(shown(back.getWindow().getDecorView()).contains("Rating: 4.5"));
	}

	@Test
	public void bookingIsHeldBackUntilFilledAndConfirmedOnlyWhenAccepted() {
		BookingTable booking = start(BookingTable.class, business());
		// The email lacks an @ and the first name is then cleared, so two fields are wrong at
		// once.
		fillBooking(booking, "ada.example.com", "4");
		type(booking, R.id.firstname, "");
		click(booking.findViewById(R.id.submitbook));
		type(booking, R.id.firstname, "Ada");
		// Each refused submit shows one alert, for the first failing field only. The first submit
		// reports the empty first name, not the email; once the name is filled, the second submit
		// reports the email.
		click(booking.findViewById(R.id.submitbook));
		assertEquals(List.of("Please enter First Name.", "Please enter valid Email."), alerts());

		type(booking, R.id.email, "ada@example.com");
		type(booking, R.id.peoples, "0");
		click(booking.findViewById(R.id.submitbook));
		// alerts() keeps every dialog shown in the test, so the list grows by one message per
		// refused submit and never gains a confirmation. Zero people is refused even with every
		// other field valid.
		assertEquals(List.of("Please enter First Name.", "Please enter valid Email.",
				"The number of people must be a positive number."), alerts());
	}

	@Test
	public void timeListExpandsOnceAndThePickedTimeIsShown() {
		BookingTable booking = start(BookingTable.class, business());
		ListView times = openTimes(booking);
		// The last entry is a "more options" row rather than a time, and clicking it adds later
		// times to the same list.
		int last = times.getCount() - 1;
		assertEquals("more options", times.getItemAtPosition(last));
		assertEquals("12:30 PM", times.getItemAtPosition(2));
		times.performItemClick(null, last, last);
		settle();
		// After expanding, the list ends at midnight, and the entry before it is the last
		// half-hour slot of the day.
		assertEquals("12:00 AM", times.getItemAtPosition(times.getCount() - 1));
		int late = times.getCount() - 2;
		assertEquals("11:30 PM", times.getItemAtPosition(late));
		times.performItemClick(null, late, late);
		settle();
		// Picking a time closes the dialog and copies its label into the time field.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("11:30 PM", text(booking, R.id.timed));

		ListView again = openTimes(booking);
		// Reopening keeps the expanded list, two entries longer than the first opening, so the
		// expansion is neither lost nor repeated.
		assertEquals(last + 3, again.getCount());
		assertEquals("12:00 AM", again.getItemAtPosition(last + 2));
	}

	@Test
	public void appointmentIsSentAndBackReturnsToTheBusiness() {
		ItemDetails details = start(ItemDetails.class, business());
		click(details.findViewById(R.id.bookappointmentbt));
		BookAppointment appointment = follow(details, BookAppointment.class);
		type(appointment, R.id.firstname, "Ada");
		type(appointment, R.id.lastname, "Lovelace");
		type(appointment, R.id.phone, "416-555-0100");
		type(appointment, R.id.email, "ada@example.com");
		click(appointment.findViewById(R.id.submit));
		// The test sets neither date nor time, so the expected text is built from whatever the
		// appointment screen's fields show. Only the prefix up to the AP reference is compared.
		String expected = "Thank you Ada, your appointment request at Trattoria Luce on "
				+ text(appointment, R.id.dated) + " at " + text(appointment, R.id.timed)
				+ " has been sent. Reference AP-";
		// A single alert, unlike the booking and experience forms, which also add the success
		// notice.
		assertEquals(1, alerts().size());
		assertTrue(alerts().get(0), alerts().get(0).startsWith(expected));

		click(appointment.findViewById(R.id.leftbt));
		assertTrue(appointment.isFinishing());
		ItemDetails back = follow(appointment, ItemDetails.class);
		assertEquals("101", back.getIntent().getStringExtra("businessid"));
		assertTrue(shown(back.getWindow().getDecorView()).contains("Trattoria Luce"));
	}

	@Test
	public void experienceIsSentAndResetClearsTheForm() {
		Categories menu = start(Categories.class);
		click(menu.findViewById(R.id.experience));
		ExperienceActivity experience = follow(menu, ExperienceActivity.class);
		type(experience, R.id.fullname, "Ada Lovelace");
		type(experience, R.id.email, "ada@example.com");
		type(experience, R.id.comments, "Lovely evening");
		click(experience.findViewById(R.id.submit));
		List<String> alerts = alerts();
		assertEquals(2, alerts.size());
		assertTrue(alerts.get(0), alerts.get(0).matches(
				"Thank you Ada Lovelace, we have received your experience\\. Reference EX-\\d+\\."));
		assertEquals(SUCCESS, alerts.get(1));

		// Reset empties all three fields; joining their texts lets one assert cover them all.
		click(experience.findViewById(R.id.reset));
		assertEquals("", text(experience, R.id.fullname) + text(experience, R.id.email)
				+ text(experience, R.id.comments));
	}

	@Test
	public void experienceIsNotConfirmedWhenRefusedOrOffline() {
		ExperienceActivity experience = start(ExperienceActivity.class);
		type(experience, R.id.fullname, "Ada Lovelace");
		type(experience, R.id.email, "ada@example.com");
		click(experience.findViewById(R.id.submit));
		// Missing comments are refused with a single alert before the network is checked.
		assertEquals(List.of("Please enter Comments."), alerts());

		ConnectivityManager connectivity = (ConnectivityManager) experience
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen shows a toast instead of posting. The alert count
		// stays at the one earlier validation alert, so no confirmation was added.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		type(experience, R.id.comments, "Lovely evening");
		click(experience.findViewById(R.id.submit));
		assertEquals("No Internet Connectivity", ShadowToast.getTextOfLatestToast());
		assertEquals(1, alerts().size());
	}

	/** The screens take this exact text for "could not connect" and show notconnecttoast then. */
	@Test
	public void unreachableServerGivesTheErrorMarkerAndTypedSpacesStillReachTheServer() {
		// Nothing is expected to listen on port 1 of localhost, and both GET and POST must return
		// this marker string rather than throw.
		String marker = "Simple HTTP Connection Error";
		assertEquals(marker, SimpleHTTPConnection.sendByGET("http://localhost:1/mobile/review.php?id=101"));
		ArrayList<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("fname", "Ada"));
		assertEquals(marker, SimpleHTTPConnection.sendByPOST("http://localhost:1/mobile/experience-tell.php", form));

		// The search text contains a raw space; the assertion needs the request to still reach the
		// server and return the business in its JSON.
		String found = SimpleHTTPConnection.sendByGET("http://www.listings-host.example/mobile/seach1.php"
				+ "?text=Trattoria Luce&lat=&long=&cat_id=0");
		assertTrue(found, found.contains("\"business_name\":\"Trattoria Luce\""));
	}

	/** The extras RestaurantActivity opens a business with. */
	private static Intent business() {
		// The details, booking and appointment screens read these extras; the back tests check
		// that businessid comes back as "101".
		return new Intent()
				.putExtra("cat", "rest")
				.putExtra("businessid", "101")
				.putExtra("businessname", "Trattoria Luce")
				.putExtra("imageurl", "http://www.listings.example/hospitality/images/business/b_trattoria-luce_195x180")
				.putExtra("itemratings", "4.5")
				.putExtra("businessadd1", "112 King St W")
				.putExtra("businessadd2", "Toronto, Ontario")
				.putExtra("itemlinks", "http://www.trattoria-luce.example")
				.putExtra("itemreviews", "7")
				.putExtra("specialnumber", "");
	}

	/**
	 * Sets every booking field to a valid value, except email and people, which each caller
	 * chooses.
	 */
	private static void fillBooking(BookingTable booking, String email, String people) {
		type(booking, R.id.firstname, "Ada");
		type(booking, R.id.lastname, "Lovelace");
		type(booking, R.id.email, email);
		type(booking, R.id.areacode, "416");
		type(booking, R.id.telephone, "5550100");
		type(booking, R.id.city, "Toronto");
		type(booking, R.id.peoples, people);
	}

	/**
	 * The list is taken from the most recent dialog, so no other dialog may open between the click
	 * and this lookup.
	 */
	private ListView openTimes(BookingTable booking) {
		click(booking.findViewById(R.id.timed));
		return ShadowDialog.getLatestDialog().findViewById(R.id.timedlist);
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/** Messages of the alerts shown so far, in order, "Title " before those with a title. */
	private static List<String> alerts() {
		List<String> out = new ArrayList<String>();
		// getShownDialogs returns every dialog shown in the current test in order, dismissed ones
		// included.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// ProgressDialog and DatePickerDialog both extend AlertDialog, so they are excluded
			// explicitly to keep only message alerts.
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
					&& !(dialog instanceof DatePickerDialog)) {
				ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
				CharSequence title = alert.getTitle();
				// A null or empty title adds nothing; otherwise a title T and message M become "T
				// M".
				out.add((title == null || title.length() == 0 ? "" : title + " ") + alert.getMessage());
			}
		}
		return out;
	}
}
