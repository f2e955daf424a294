/*
 * Checks the start of the app and the home menu. The splash must open the category menu exactly
 * once after its delay, each menu tile must start its screen and finish the menu, and the magazine
 * page must load its web address and return to the menu on back. The comment screen must close on
 * submit. Screens are built with Robolectric, and started intents are read from their shadows.
 */
package com.braterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The start, the home menu, the magazine page and the comment screen (jobs 1, 2, 16, 17). */
public class HomeMenuTest extends ScreenTestBase {

	@Test
	public void splashOpensCategories() throws Exception {
		GTASplashScreen splash = Robolectric.buildActivity(GTASplashScreen.class).setup().get();
		Intent next = null;
		// Polls up to 100 times at 100 ms, about ten seconds, because the splash starts the menu
		// only after a delay.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(Categories.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(shown(start(Categories.class, next).getWindow().getDecorView())
				.contains("SPECIAL OFFERS"));
	}

	/** A splash left by back, or turned (recreated), before its delay ends opens Categories once. */
	@Test
	public void splashLeftOrTurnedEarlyOpensCategoriesOnce() throws Exception {
		// This splash is left by back at once; its own started intent is not checked.
		Robolectric.buildActivity(GTASplashScreen.class).setup().get().onBackPressed();
		ActivityController<GTASplashScreen> turned = Robolectric.buildActivity(GTASplashScreen.class).setup();
		turned.recreate();
		// Waits until the recreated splash finishes, then half a second more, so that a second,
		// later start would also be recorded.
		for (int i = 0; i < 100 && !turned.get().isFinishing(); i++) {
			Thread.sleep(100);
		}
		Thread.sleep(500);
		// getNextStartedActivity removes the intent it returns, so the null from the second call
		// proves there was exactly one start.
		assertNotNull(shadowOf(turned.get()).getNextStartedActivity());
		assertNull(shadowOf(turned.get()).getNextStartedActivity());
	}

	@Test
	public void eachTileOpensItsScreen() {
		int[] tiles = { R.id.sploffers, R.id.restaurants, R.id.barslounges, R.id.clubs,
				R.id.hotels, R.id.spas, R.id.experience, R.id.bookmarks, R.id.magazine };
		Class<?>[] screens = { MainActivity.class, RestaurantActivity.class, BarActivity.class,
				ClubActivity.class, HotelActivity.class, SpasActivity.class,
				ExperienceActivity.class, BookmarkActivity.class, AddMagazine.class };
		// tiles and screens are matched by index, so both arrays must keep the same order and
		// length. A fresh menu is built on each pass because every click finishes the menu.
		for (int i = 0; i < tiles.length; i++) {
			Categories menu = Robolectric.buildActivity(Categories.class).setup().get();
			menu.findViewById(tiles[i]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void magazineLoadsItsPageAndBackReturnsToMenu() {
		AddMagazine magazine = start(AddMagazine.class);
		WebView page = magazine.findViewById(R.id.addmag);
		// The web view's last loaded address is read from its shadow. Back must then start the
		// menu screen, not just close the page.
		assertEquals("http://www.listings-portal.example/mobile/magazine.php",
				shadowOf(page).getLastLoadedUrl());
		magazine.onBackPressed();
		assertEquals(Categories.class.getName(),
				shadowOf(magazine).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void commentSubmitClosesTheScreen() {
		Activity comment = start(CommentActivity.class);
		comment.findViewById(R.id.dialogsubmit).performClick();
		assertTrue(comment.isFinishing());
	}
}
