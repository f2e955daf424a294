/*
 * Drives the five category listing screens and the search screen they open: paging with the
 * load-more footer, pull to refresh, subcategory filtering, in-place search, opening a business
 * and going back. The tests run in sequence on each screen, so each assertion builds on the state
 * the one before it left. The private helpers at the end unwrap the PullToRefreshListView to its
 * inner ListView and find rows by skipping its header views. This means data row i sits at header
 * count plus i, and the load-more footer sits right after the last data row.
 */
package com.braterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The five category listings and the search screen they open (jobs 6 and 7). The spinners report
 * selections as Android does through robolectric.useRealSpinnerSelection in the pom's argLine:
 * otherwise the screens that reset their spinner from onItemSelected recurse.
 */
public class CategoryListingsTest extends ScreenTestBase {

	/**
	 * The five category screens that the in-place search test runs through one by one.
	 */
	private static final List<Class<? extends Activity>> SCREENS = List.of(RestaurantActivity.class,
			BarActivity.class, ClubActivity.class, HotelActivity.class, SpasActivity.class);

	/** A category screen, the subcategory at spinner position 3 and how many businesses it has. */
	private record Listing(Class<? extends Activity> screen, String subcategory, int businesses) {}

	@Test
	public void eachCategoryPagesAndFiltersBySubcategory() throws Exception {
		// Hotels and spas have four businesses in their position-3 subcategory, and the other
		// three screens have three.
		Listing[] listings = {
				new Listing(RestaurantActivity.class, "Steakhouse", 3),
				new Listing(BarActivity.class, "Lounges", 3),
				new Listing(ClubActivity.class, "Comedy Clubs", 3),
				new Listing(HotelActivity.class, "Budget Hotels", 4),
				new Listing(SpasActivity.class, "Wellness Retreats", 4) };
		for (Listing each : listings) {
			String name = each.screen().getSimpleName();
			Activity screen = start(each.screen());
			ListView list = list(screen);
			// The first page is 10 rows, and load more adds a second page of 2, for 12 in all.
			assertEquals(name, 10, rows(list));
			assertEquals(name, View.VISIBLE, loadMore(list).getVisibility());
			click(loadMore(list));
			assertEquals(name, 12, rows(list));
			list.post(() -> list.scrollListBy(300)); // the user scrolls before the refreshed page arrives
			refresh((PullToRefreshListView) screen.findViewById(R.id.homeitemslist));
			// Refresh has to replace the paged rows with the first page again, not add to them,
			// even after the scroll.
			assertEquals(name, 10, rows(list));

			Spinner subcategories = screen.findViewById(R.id.spin_category);
			assertEquals(name, 4, subcategories.getCount());
			assertEquals(name, "None", subcategories.getItemAtPosition(0));
			assertEquals(name, each.subcategory(), subcategories.getItemAtPosition(3));
			subcategories.setSelection(3);
			// Lets the spinner's selection be reported before the rows are counted.
			settle();
			assertEquals(name, each.businesses(), rows(list));
			// Every row of the filtered listing must carry the chosen subcategory in its itemcat3
			// field.
			for (int i = 0; i < rows(list); i++) {
				assertEquals(name, each.subcategory(), text(row(list, list.getHeaderViewsCount() + i), R.id.itemcat3));
			}
			// A filtered listing offers no further page. A refresh clears the filter, and paging
			// works again from 10 to 12.
			assertEquals(name, View.GONE, loadMore(list).getVisibility());
			refresh((PullToRefreshListView) screen.findViewById(R.id.homeitemslist));
			assertEquals(name, 10, rows(list));
			click(loadMore(list));
			assertEquals(name, 12, rows(list));
		}
	}

	/** After the search icon, load more searches in place until the listing is loaded again. */
	@Test
	public void loadMoreSearchesUntilTheListingIsLoadedAgain() throws Exception {
		// For each screen, the same keyword and location give the same four names once load more
		// has run. The location holds an ampersand.
		for (Class<? extends Activity> each : SCREENS) {
			String name = each.getSimpleName();
			Activity screen = start(each);
			((EditText) screen.findViewById(R.id.seachkey)).setText("The");
			((EditText) screen.findViewById(R.id.locations)).setText("Toronto & Ottawa");
			click(screen.findViewById(R.id.searchbtn));
			ListView list = list(screen);
			click(loadMore(list));
			assertEquals(name, List.of("The Copper Still", "The Decanter", "The Punchline Club", "The Maple Inn"),
					names(list));

			// A freshly started screen is not affected by the other screen's search, and it still
			// pages normally to 12.
			ListView again = list(start(each));
			click(loadMore(again));
			assertEquals(name, 12, rows(again));

			// Searching again and then refreshing ends search mode, so load more goes back to
			// paging the listing.
			click(screen.findViewById(R.id.searchbtn));
			refresh((PullToRefreshListView) screen.findViewById(R.id.homeitemslist));
			click(loadMore(list));
			assertEquals(name, 12, rows(list));
		}
	}

	@Test
	public void rowOpensItsBusiness() {
		// Opening the first hotel row closes the listing and opens ItemDetails for business 401,
		// with cat "hotel". That cat is what ItemDetails.backintent uses to return to
		// HotelActivity.
		HotelActivity hotels = start(HotelActivity.class);
		ListView list = list(hotels);
		row(list, list.getHeaderViewsCount()).performClick();
		settle();
		assertTrue(hotels.isFinishing());
		ItemDetails details = follow(hotels, ItemDetails.class);
		assertEquals("401", details.getIntent().getStringExtra("businessid"));
		assertEquals("hotel", details.getIntent().getStringExtra("cat"));
		assertTrue(shown(details.getWindow().getDecorView()).contains("The Maple Inn"));
	}

	@Test
	public void searchWithLocationFindsNearbyBusinesses() {
		// A search with a location leaves the category screen for RestaurantSearchActivity,
		// carrying categ "rest" and lt "Toronto".
		RestaurantActivity restaurants = start(RestaurantActivity.class);
		((EditText) restaurants.findViewById(R.id.locations)).setText("Toronto");
		click(restaurants.findViewById(R.id.searchbtn));
		RestaurantSearchActivity search = follow(restaurants, RestaurantSearchActivity.class);
		assertEquals("rest", search.getIntent().getStringExtra("categ"));
		assertEquals("Toronto", search.getIntent().getStringExtra("lt"));
		ListView list = list(search);
		assertEquals(List.of("Trattoria Luce(2)", "Pasta Piazza", "Golden Lotus(1)", "Saffron & Soy",
				"Prime Cut Steakhouse(1)"), names(list));

		// The second data row is business 104. It is opened with cat "search" and categ "rest", so
		// back from ItemDetails returns to this search.
		row(list, list.getHeaderViewsCount() + 1).performClick();
		settle();
		ItemDetails details = follow(search, ItemDetails.class);
		assertEquals("104", details.getIntent().getStringExtra("businessid"));
		assertEquals("search", details.getIntent().getStringExtra("cat"));
		assertEquals("rest", details.getIntent().getStringExtra("categ"));
	}

	@Test
	public void searchWithUnknownKeywordShowsNoRecordUntilAMatch() {
		// An unmatched keyword shows norecord instead of the list. A new search from the search
		// screen itself swaps the two back.
		BarActivity bars = start(BarActivity.class);
		((EditText) bars.findViewById(R.id.seachkey)).setText("qwertyuiop");
		((EditText) bars.findViewById(R.id.locations)).setText("Toronto");
		click(bars.findViewById(R.id.searchbtn));
		RestaurantSearchActivity search = follow(bars, RestaurantSearchActivity.class);
		assertEquals(View.VISIBLE, search.findViewById(R.id.norecord).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.homeitemslist).getVisibility());

		((EditText) search.findViewById(R.id.seachkey)).setText("the");
		((EditText) search.findViewById(R.id.locations)).setText("");
		click(search.findViewById(R.id.searchbtn));
		assertEquals(View.GONE, search.findViewById(R.id.norecord).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.homeitemslist).getVisibility());
		assertEquals(List.of("The Copper Still", "The Decanter"), names(list(search)));
	}

	@Test
	public void searchBackReturnsToItsCategory() {
		// categs[i] and screens[i] are paired. Both the back button and onBackPressed must finish
		// the search and start the matching category screen.
		String[] categs = { "rest", "bar", "club", "hotel", "spas" };
		Class<?>[] screens = { RestaurantActivity.class, BarActivity.class, ClubActivity.class,
				HotelActivity.class, SpasActivity.class };
		for (int i = 0; i < categs.length; i++) {
			Intent intent = new Intent().putExtra("categ", categs[i]).putExtra("dt", "").putExtra("lt", "Toronto");
			RestaurantSearchActivity search = start(RestaurantSearchActivity.class, intent);
			click(search.findViewById(R.id.leftbt));
			assertBackTo(screens[i], search);
			search = start(RestaurantSearchActivity.class, intent);
			search.onBackPressed();
			assertBackTo(screens[i], search);
		}
	}

	@Test
	public void searchLoadMoreShowsTheNextRows() {
		// With an empty location the search pages like a listing. All 12 names are distinct, so
		// the second page repeats no row of the first.
		Intent intent = new Intent().putExtra("categ", "rest").putExtra("dt", "").putExtra("lt", "");
		ListView list = list(start(RestaurantSearchActivity.class, intent));
		assertEquals(10, rows(list));
		assertEquals(View.VISIBLE, loadMore(list).getVisibility());
		click(loadMore(list));
		assertEquals(12, rows(list));
		assertEquals(12, names(list).stream().distinct().count());
	}

	@Test
	public void searchRepeatedFromItsExtrasRunsOnce() {
		// The "ser" extra starts a search from the extras alone. Each of the five businesses
		// appears once.
		Intent intent = new Intent().putExtra("categ", "rest").putExtra("dt", "").putExtra("lt", "Toronto")
				.putExtra("ser", "search");
		assertEquals(List.of("Trattoria Luce(2)", "Pasta Piazza", "Golden Lotus(1)", "Saffron & Soy",
				"Prime Cut Steakhouse(1)"), names(list(start(RestaurantSearchActivity.class, intent))));
	}

	@Test
	public void searchSendsTypedTextWhole() {
		// Values with an ampersand and a space must reach the search as typed, and here they match
		// nothing.
		Intent intent = new Intent().putExtra("categ", "hotel").putExtra("dt", "Hotel & Spa").putExtra("lt", "Niagara Falls");
		RestaurantSearchActivity search = start(RestaurantSearchActivity.class, intent);
		assertEquals(View.VISIBLE, search.findViewById(R.id.norecord).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.homeitemslist).getVisibility());
	}

	/**
	 * Checks that the search screen is finishing and that the next activity it started is the
	 * expected class.
	 */
	private static void assertBackTo(Class<?> screen, Activity search) {
		assertTrue(search.isFinishing());
		assertEquals(screen.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The PullToRefreshListView wraps the ListView that holds the header views, rows and footers.
	 */
	private static ListView list(Activity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.homeitemslist)).getRefreshableView();
	}

	/** The load-more button, the first footer after the rows. */
	private View loadMore(ListView list) {
		// Example: with 1 header and 10 rows, the footer is at index 11.
		return row(list, list.getHeaderViewsCount() + rows(list));
	}

	/**
	 * Collects the itemname text of each data row, skipping the header views.
	 */
	private List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows(list); i++) {
			names.add(text(row(list, list.getHeaderViewsCount() + i), R.id.itemname));
		}
		return names;
	}
}
