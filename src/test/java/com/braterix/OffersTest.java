/*
 * Walks the special offers list, one offer and the business behind it. It checks that offers load
 * ten to a page, that refresh starts over at the first page, and that each back step restores the
 * previous screen with the same data. Row lookups go through offerRow, which skips the list's
 * header views, and the screens' public fields are read directly.
 */
package com.braterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;



import org.junit.Test;

/**
 * Special offers: the offer list with its pages (job 3), one offer (job 4) and the business
 * behind it with its reviews and table booking (job 5).
 */
public class OffersTest extends ScreenTestBase {

	@Test
	public void offersPageLoadMoreAndRefresh() throws Exception {
		MainActivity offers = start(MainActivity.class);
		ListView list = list(offers);
		// The first page holds ten offers, and the load more button stays visible because another
		// page follows.
		assertEquals(10, rows(list));
		assertEquals(View.VISIBLE, offers.btnLoadMore.getVisibility());
		String first = shown(offerRow(list, 0));
		assertTrue(first, first.contains("Trattoria Luce\nTEL:(416) 555-0101\n2026-11-02\n"));
		assertTrue(first, first.contains("Address : 112 King St W, Toronto, ON"));

		click(offers.btnLoadMore);
		// The second page adds three offers, giving 13 rows at indexes 0 to 12.
		assertEquals(13, rows(list));
		assertTrue(shown(offerRow(list, 10)).contains("Prime Cut Steakhouse"));
		assertTrue(shown(offerRow(list, 12)).contains("Vino Veritas"));

		list.post(() -> list.scrollListBy(300)); // the user scrolls before the refreshed page arrives
		refresh(offers.homeitemslist);
		assertEquals(10, rows(list));
		assertTrue(shown(offerRow(list, 0)).contains("Trattoria Luce"));
		assertTrue(shown(offerRow(list, 9)).contains("Renew Medical Spa"));
		// the refresh starts over at page 1, so load more brings page 2 again
		click(offers.btnLoadMore);
		assertEquals(13, rows(list));
		assertTrue(shown(offerRow(list, 10)).contains("Prime Cut Steakhouse"));
	}

	@Test
	public void rowOpensOfferDetailAndBackReloadsSamePages() {
		MainActivity offers = start(MainActivity.class);
		click(offers.btnLoadMore);
		click(offerRow(list(offers), 12));
		// Opening an offer finishes the list. The detail receives the page its row came from, here
		// 2, because row 12 arrived with the second load.
		assertTrue(offers.isFinishing());
		OfferDetail offer = follow(offers, OfferDetail.class);
		assertEquals("2", offer.getIntent().getStringExtra("page"));
		assertEquals("Vino Veritas", offer.titletext.getText().toString());
		String text = shown(offer.getWindow().getDecorView());
		assertTrue(text, text.contains("(905) 555-0207\n2026-08-14\n5685 Falls Ave, Niagara Falls, ON\n"
				+ "Free winery shuttle with any tasting booking."));

		click(offer.leftbt);
		offers = follow(offer, MainActivity.class);
		// Back starts the list again with both pages reloaded, so all 13 rows return, not just the
		// first ten.
		assertEquals(13, rows(list(offers)));

		// Row 11 also came from the second page; the system back here must act like the left
		// button above.
		click(offerRow(list(offers), 11));
		offer = follow(offers, OfferDetail.class);
		assertEquals("Trattoria Luce", offer.titletext.getText().toString());
		offer.onBackPressed();
		assertTrue(offer.isFinishing());
		assertEquals(13, rows(list(follow(offer, MainActivity.class))));
	}

	@Test
	public void offerImageOpensBusinessWithServerRating() {
		// Index 8 is on the first page.
		OfferDetail offer = openOffer(8);
		assertEquals("Grand Lakeshore Hotel", offer.titletext.getText().toString());
		click(offer.itemimage);
		OfferbusinesssDetails business = follow(offer, OfferbusinesssDetails.class);
		// Both the rating text and the bar come from the server's value; the bar is compared with
		// zero tolerance.
		assertEquals("Rating: 5.0", business.itemrating.getText().toString());
		assertEquals(5f, business.itemratingbar.getRating(), 0f);
		String text = shown(business.getWindow().getDecorView());
		assertTrue(text, text.contains("Grand Lakeshore Hotel (1)"));
		assertTrue(text, text.contains("1 Harbour Sq"));
		assertTrue(text, text.contains("TEL: (416) 555-0405\n2026-09-20\n"
				+ "Address : 1 Harbour Sq, Toronto, ON\n"
				+ "Lake-view suite upgrade on stays of three nights or more."));
	}

	@Test
	public void businessReviewsAndBookingComeBackToOffer() {
		// Index 2 of the first page is the offer for business 301, whose screen
		// assertShowsPulseOffer checks below.
		OfferDetail offer = openOffer(2);
		click(offer.itemimage);
		OfferbusinesssDetails business = follow(offer, OfferbusinesssDetails.class);

		click(business.readreviewsbt);
		AllReviews reviews = follow(business, AllReviews.class);
		// The reviews screen receives an offer marker and the business id, and its left button
		// must lead back to the offer business screen.
		assertEquals("offer", reviews.getIntent().getStringExtra("offer"));
		assertEquals("301", reviews.getIntent().getStringExtra("businessid"));
		click(reviews.leftbt);
		business = follow(reviews, OfferbusinesssDetails.class);
		assertShowsPulseOffer(business);

		click(business.booktablebt);
		BookingTable booking = follow(business, BookingTable.class);
		// Booking receives its origin under a different extra name, CAT. Its back button must also
		// reopen the same offer business.
		assertEquals("offer", booking.getIntent().getStringExtra("CAT"));
		click(booking.back);
		business = follow(booking, OfferbusinesssDetails.class);
		assertShowsPulseOffer(business);

		// The business screen's left button returns to the offer detail, which must still show the
		// offer's own text.
		click(business.leftbt);
		offer = follow(business, OfferDetail.class);
		assertEquals("Pulse Nightclub", offer.titletext.getText().toString());
		String text = shown(offer.getWindow().getDecorView());
		assertTrue(text, text.contains("(416) 555-0301\n2026-10-27\n250 Richmond St W, Toronto, ON\n"
				+ "Free cover before 10pm every Friday."));
	}

	private void assertShowsPulseOffer(OfferbusinesssDetails business) {
		// Repeated after each return, to show the business screen was rebuilt with the same
		// rating, phone, date, address and offer text.
		assertEquals("Rating: 4.0", business.itemrating.getText().toString());
		String text = shown(business.getWindow().getDecorView());
		assertTrue(text, text.contains("TEL: (416) 555-0301\n2026-10-27\n"
				+ "Address : 250 Richmond St W, Toronto, ON\nFree cover before 10pm every Friday."));
	}

	/** The offer at index (0 = newest) of the first page, opened from the offer list. */
	private OfferDetail openOffer(int index) {
		MainActivity offers = start(MainActivity.class);
		click(offerRow(list(offers), index));
		return follow(offers, OfferDetail.class);
	}

	private static ListView list(MainActivity offers) {
		return offers.homeitemslist.getRefreshableView();
	}

	private View offerRow(ListView list, int index) {
		// index counts offers only; the header count is added to reach the row view.
		return row(list, list.getHeaderViewsCount() + index);
	}
}
