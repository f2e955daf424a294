/*
 * Checks the business details screen reached from the restaurant list, its bookmark button and the
 * bookmarks list. Tests open screens as a user does: they tap list rows, offset by the list's
 * header count, then follow the activity that was started. Bookmarks are kept in the GtaTables
 * database across the screens of a test. A bookmark added on one screen is listed on the bookmarks
 * screen, and removing it leaves that list empty.
 */
package com.braterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The details of a business, its bookmark and the bookmarks list (jobs 8 and 9). */
public class ItemDetailsTest extends ScreenTestBase {

	@Test
	public void restaurantRowShowsItsBusinessAndReviewsAndBookmarksIt() {
		// The first restaurant has offers and reviews; the detail text is checked by substrings of
		// everything shown on screen.
		ItemDetails details = openRestaurant(0);
		String text = shown(details.getWindow().getDecorView());
		for (String part : new String[] { "Trattoria Luce (2)", "Rating: 4.5", "112 King St W",
				"Toronto, ON", "http://www.trattoria-luce.example", "Reviews: 7" }) {
			assertTrue(part + " missing in:\n" + text, text.contains(part));
		}
		LinearLayout reviews = details.findViewById(R.id.reviewslayout);
		// Three review entries are shown inline, and the no-reviews note is hidden.
		assertEquals(3, reviews.getChildCount());
		assertTrue(shown(reviews).startsWith("2026-10-28\nBest carbonara in the city."));
		assertEquals(View.GONE, details.findViewById(R.id.noreviews).getVisibility());

		Button bookmark = details.findViewById(R.id.bookmarkbt);
		assertEquals("Add to bookmarks", bookmark.getText().toString());
		// One click flips the label and shows a toast; the same button removes the bookmark again
		// in a later test.
		click(bookmark);
		assertEquals("Remove bookmark", bookmark.getText().toString());
		assertEquals("Added to bookmarks", ShadowToast.getTextOfLatestToast());

		click(details.findViewById(R.id.leftbt));
		assertTrue(details.isFinishing());
		follow(details, RestaurantActivity.class);
	}

	@Test
	public void businessWithoutOffersOrReviewsShowsNameAloneAndNoReviews() {
		// The second restaurant shows its name with no count after it, and it has no reviews, so
		// the inline list is empty and the note is visible.
		ItemDetails details = openRestaurant(1);
		assertEquals("Caffè Roma", ((TextView) details.findViewById(R.id.itemname)).getText().toString());
		assertEquals(0, ((LinearLayout) details.findViewById(R.id.reviewslayout)).getChildCount());
		TextView none = details.findViewById(R.id.noreviews);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals("No reviews yet.", none.getText().toString());
	}

	@Test
	public void backFromReviewsShowsTheDetailsTheReviewsScreenDoesNotHandBack() {
		ItemDetails details = openRestaurant(0);
		click(details.findViewById(R.id.readreviewsbt));
		AllReviews reviews = follow(details, AllReviews.class);
		// Back from reviews starts the details screen again. The same business text must show even
		// though the reviews screen is not expected to pass it along.
		reviews.onBackPressed();
		details = follow(reviews, ItemDetails.class);
		String text = shown(details.getWindow().getDecorView());
		for (String part : new String[] { "Trattoria Luce (2)", "112 King St W", "Reviews: 7" }) {
			assertTrue(part + " missing in:\n" + text, text.contains(part));
		}
		details.onBackPressed();
		follow(details, RestaurantActivity.class);
	}

	@Test
	public void backOpensTheListNamedByCat() {
		// cats and lists are matched by index. Each back must start the list for its cat and pass
		// the dt extra through unchanged.
		String[] cats = { "bar", "club", "hotel", "spas", "search" };
		Class<?>[] lists = { BarActivity.class, ClubActivity.class, HotelActivity.class,
				SpasActivity.class, RestaurantSearchActivity.class };
		Intent back = null;
		for (int i = 0; i < cats.length; i++) {
			ItemDetails details = start(ItemDetails.class,
					new Intent().putExtra("cat", cats[i]).putExtra("dt", "grill"));
			details.onBackPressed();
			back = shadowOf(details).getNextStartedActivity();
			assertEquals(lists[i].getName(), back.getComponent().getClassName());
			assertEquals("grill", back.getStringExtra("dt"));
		}
		// Only the last back intent, from the search case, is checked for categ, which must carry
		// "rest".
		assertEquals("rest", back.getStringExtra("categ"));
	}

	@Test
	public void bookmarkedBusinessIsListedUntilItIsRemoved() {
		click(openRestaurant(0).findViewById(R.id.bookmarkbt));
		BookmarkActivity bookmarks = openBookmarks();
		ListView list = list(bookmarks);
		assertEquals(1, rows(list));
		// Rows start after the header views, so the only bookmark sits at index
		// getHeaderViewsCount().
		assertTrue(shown(row(list, list.getHeaderViewsCount())).contains("Trattoria Luce"));

		row(list, list.getHeaderViewsCount()).performClick();
		settle();
		ItemDetails details = follow(bookmarks, ItemDetails.class);
		assertEquals("Trattoria Luce (2)",
				((TextView) details.findViewById(R.id.itemname)).getText().toString());
		Button bookmark = details.findViewById(R.id.bookmarkbt);
		assertEquals("Remove bookmark", bookmark.getText().toString());
		click(bookmark);
		assertEquals("Add to bookmarks", bookmark.getText().toString());
		assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());

		// Back from details starts a new bookmarks screen, which reads the table again and now
		// finds nothing.
		details.onBackPressed();
		bookmarks = follow(details, BookmarkActivity.class);
		assertEquals(0, rows(list(bookmarks)));
		TextView none = bookmarks.findViewById(R.id.norecord);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals("No Record Found.", none.getText().toString());
	}

	@Test
	public void bookmarksComeTenAPage() {
		// Eleven ids, 101 to 111, are written straight into the bookmark table, one more than a
		// page holds.
		GtaTables db = new GtaTables(RuntimeEnvironment.getApplication()).open();
		for (int id = 101; id <= 111; id++) {
			db.addbusinessid(String.valueOf(id));
		}
		db.close();
		BookmarkActivity bookmarks = openBookmarks();
		ListView list = list(bookmarks);
		assertEquals(10, rows(list));
		// The first page holds ten rows. Load more adds the eleventh, which lands at header count
		// plus 10.
		click(bookmarks.btnLoadMore);
		assertEquals(11, rows(list));
		assertTrue(shown(row(list, list.getHeaderViewsCount() + 10)).contains("Ember & Oak Grill"));
	}

	/** Opens the restaurant at position of the restaurants list as a user does. */
	private ItemDetails openRestaurant(int position) {
		RestaurantActivity restaurants = start(RestaurantActivity.class);
		ListView list = list(restaurants);
		// position counts data rows only, so the header count is added before the row view is
		// taken.
		row(list, list.getHeaderViewsCount() + position).performClick();
		settle();
		return follow(restaurants, ItemDetails.class);
	}

	private BookmarkActivity openBookmarks() {
		Categories menu = start(Categories.class);
		click(menu.findViewById(R.id.bookmarks));
		return follow(menu, BookmarkActivity.class);
	}

	private static ListView list(Activity screen) {
		// The rows and headers live in the refreshable view inside the pull-to-refresh wrapper,
		// not in the wrapper itself.
		return ((PullToRefreshListView) screen.findViewById(R.id.homeitemslist)).getRefreshableView();
	}
}
