/*
 * Exercises the reviews screen of a business: paging five reviews at a time, expanding long
 * reviews, owner replies, the review summary screen, and the comment dialog that posts a review
 * with a photo. Most tests start AllReviews directly with a businessid extra. openReviews goes
 * through the restaurant list and the details screen instead, which also hands over the summary
 * the read reviews link needs. Photo tests serve a generated JPEG from the Photos provider,
 * registered under a test authority for the gallery or the media store authority for the camera.
 * The static Photos.path is the state those tests share with it.
 */
package com.braterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reviews of a business, the review summary and adding a review (jobs 10, 11 and 12). */
public class ReviewsTest extends ScreenTestBase {

	/**
	 * The long review at row 1 of business 101, longer than the 150 characters shown before it is
	 * expanded.
	 */
	private static final String JAMES = "We came for a birthday dinner and stayed for three hours. "
			+ "The antipasti platter was generous, the fresh pasta was perfectly al dente, and the "
			+ "tiramisu was light and not too sweet. Service was attentive without hovering, and the "
			+ "wine list has good choices by the glass. Parking nearby is hard to find, so take transit.";

	/**
	 * Holds the generated photos; JUnit deletes the folder after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void reviewsComeFiveAPageAndRefreshStartsAgain() throws Exception {
		AllReviews reviews = openReviews(0);
		ListView list = list(reviews);
		// The first page shows five rows, and load more adds two.
		assertEquals(5, rows(list));
		assertTrue(shown(row(list, list.getHeaderViewsCount())).contains("Maria, Toronto"));
		click(reviews.btnLoadMore);
		assertEquals(7, rows(list));
		assertTrue(shown(row(list, list.getHeaderViewsCount() + 6)).contains("Lovely patio in the summer."));
		list.post(() -> list.scrollListBy(300)); // the user scrolls before the refreshed page arrives
		refresh((PullToRefreshListView) reviews.findViewById(R.id.reviewlist));
		// Refresh drops the second page and shows five rows again; load more then fetches the same
		// two.
		assertEquals(5, rows(list));
		click(reviews.btnLoadMore);
		assertEquals(7, rows(list));
	}

	@Test
	public void businessWithoutReviewsSaysSo() {
		// Business 102 has no reviews, so the note shows and the list view is gone.
		AllReviews reviews = start(AllReviews.class, new Intent().putExtra("businessid", "102"));
		TextView none = reviews.findViewById(R.id.noreviews);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals("No reviews yet.", none.getText().toString());
		assertEquals(View.GONE, reviews.findViewById(R.id.reviewlist).getVisibility());
	}

	@Test
	public void longReviewShowsItsStartUntilReadInFull() {
		AllReviews reviews = start(AllReviews.class, new Intent().putExtra("businessid", "101"));
		ListView list = list(reviews);
		// Row index 1 after the headers is the long review; its text view holds exactly the first
		// 150 characters.
		View james = row(list, list.getHeaderViewsCount() + 1);
		assertEquals(JAMES.substring(0, 150), text(james, R.id.rev));
		assertTrue(shown(james).contains("James\n"));
		assertEquals(View.VISIBLE, james.findViewById(R.id.readfullreview).getVisibility());
		assertEquals(View.GONE, james.findViewById(R.id.hidefullreview).getVisibility());

		click(james.findViewById(R.id.readfullreview));
		// Expanded, the full text shows, and the read link gives way to the hide link.
		assertTrue(shown(james).contains(JAMES + "\n"));
		assertFalse(shown(james).contains("read full review"));
		assertEquals(View.VISIBLE, james.findViewById(R.id.hidefullreview).getVisibility());

		// Hiding restores the shortened text and the read link.
		click(james.findViewById(R.id.hidefullreview));
		assertFalse(shown(james).contains(JAMES));
		assertEquals(View.VISIBLE, james.findViewById(R.id.readfullreview).getVisibility());
	}

	@Test
	public void eachLongReviewCanBeReadInFull() {
		AllReviews reviews = start(AllReviews.class, new Intent().putExtra("businessid", "101"));
		// The screen keeps one list per review field. Appending entry 1 to every list keeps them
		// the same length, so each list still has an entry for the new row.
		for (List<String> column : Arrays.asList(reviews.reviewdate, reviews.reviewdesc, reviews.reviewrating,
				reviews.admin, reviews.reviewimages, reviews.usernames, reviews.reviewcity, reviews.ownerreply,
				reviews.ownerreplydate)) {
			column.add(column.get(1)); // James's long review once more, as row 5
		}
		// The adapter ll is told of the added row so the list can show row 5.
		reviews.ll.notifyDataSetChanged();
		ListView list = list(reviews);
		View first = row(list, list.getHeaderViewsCount() + 1);
		View second = row(list, list.getHeaderViewsCount() + 5);
		click(first.findViewById(R.id.readfullreview));
		// Each copy must expand on its own; expanding the second must not collapse or undo the
		// first.
		click(second.findViewById(R.id.readfullreview));
		assertTrue(shown(first).contains(JAMES + "\n"));
		assertTrue(shown(second).contains(JAMES + "\n"));
	}

	@Test
	public void ownerReplyAndReadReviewsShowOnlyOnTheirReviews() {
		AllReviews reviews = start(AllReviews.class, new Intent().putExtra("businessid", "101"));
		ListView list = list(reviews);
		View maria = row(list, list.getHeaderViewsCount());
		View priya = row(list, list.getHeaderViewsCount() + 2);
		View editors = row(list, list.getHeaderViewsCount() + 3);
		// Row 0 has no owner reply, so its reply block is gone; row 2's block shows the reply
		// date, then its text.
		assertEquals(View.GONE, maria.findViewById(R.id.ownerlayout).getVisibility());
		assertEquals("2026-10-14\nThanks Priya, we have added staff on Friday nights so the wait "
				+ "should be much shorter now.\n", shown(priya.findViewById(R.id.ownerlayout)));
		assertEquals(View.GONE, maria.findViewById(R.id.readreviews).getVisibility());
		assertEquals(View.GONE, priya.findViewById(R.id.readreviews).getVisibility());
		// Only row 3 carries the read reviews link.
		assertEquals(View.VISIBLE, editors.findViewById(R.id.readreviews).getVisibility());
	}

	@Test
	public void readReviewsListsTheSummaryHandedOnFromDetails() throws Exception {
		// Reaching the screen through the list and details supplies the summary; the direct start
		// in the next test has none.
		AllReviews reviews = openReviews(0);
		ListView list = list(reviews);
		click(row(list, list.getHeaderViewsCount() + 3).findViewById(R.id.readreviews));
		ReadReviews read = follow(reviews, ReadReviews.class);
		ListView summary = read.findViewById(R.id.readreviewslv);
		// The summary lists five entries, each shown as a name, a colon, then the review text.
		assertEquals(5, rows(summary));
		assertEquals("Maria: \nBest carbonara in the city. The staff remembered our anniversary!\n",
				shown(row(summary, 0)));
		assertEquals("Luc: \nWorth the trip from Ottawa. Try the osso buco & the house red.\n",
				shown(row(summary, 4)));
	}

	@Test
	public void readReviewsWithoutASummarySaysThereIsNone() {
		AllReviews reviews = start(AllReviews.class, new Intent().putExtra("businessid", "101"));
		ListView list = list(reviews);
		click(row(list, list.getHeaderViewsCount() + 3).findViewById(R.id.readreviews));
		// Without a summary the link shows a toast and starts no screen.
		assertEquals("No Reviews Available.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reviews).getNextStartedActivity());
	}

	@Test
	public void readReviewsWithABadSummaryListsNothing() {
		// A summary in an unexpected form gives an empty list.
		ReadReviews read = start(ReadReviews.class, new Intent().putExtra("reviewdata", "no summary"));
		assertEquals(0, rows((ListView) read.findViewById(R.id.readreviewslv)));
	}

	@Test
	public void commentAsksForEachFieldInTurnAndThenForAPhoto() {
		// The right button opens the comment dialog, which the loop below works on.
		AllReviews reviews = start(AllReviews.class, new Intent().putExtra("businessid", "105"));
		click(reviews.findViewById(R.id.rightbt));
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] fields = { R.id.fname, R.id.lname, R.id.city, R.id.commenttext };
		String[] asks = { "Please enter First Name", "Please enter Last Name", "Please enter City",
				"Please enter comments" };
		for (int i = 0; i < fields.length; i++) {
			EditText field = dialog.findViewById(fields[i]);
			// Whitespace alone counts as empty. Each field is blanked in turn after the earlier
			// ones hold "x", so each toast shows the checks run in field order.
			field.setText("   ");
			click(dialog.findViewById(R.id.dialogsubmit));
			assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
			field.setText("x");
		}
		// With all text present, a photo is still required, and the dialog stays open.
		click(dialog.findViewById(R.id.dialogsubmit));
		assertEquals("Please upload an image", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void commentWithAGalleryPhotoIsPostedAndListed() throws Exception {
		servePhoto("review-photo.jpg", Photos.AUTHORITY);
		// nanoTime makes the comment unique, so the row found after refresh belongs to this run.
		String comment = "Fresh gnocchi & tiramisu at table #" + System.nanoTime();

		AllReviews reviews = openReviews(4);
		click(reviews.findViewById(R.id.rightbt));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.fname)).setText("Ann");
		((EditText) dialog.findViewById(R.id.lname)).setText("Lee");
		((EditText) dialog.findViewById(R.id.city)).setText("Kingston");
		((EditText) dialog.findViewById(R.id.commenttext)).setText(comment);
		click(dialog.findViewById(R.id.camera));
		AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the source chooser is the gallery; the next test uses item 0 for the camera.
		assertEquals("Choose from Gallery", shadowOf(choose).getItems()[1].toString());
		shadowOf(choose).clickOnItem(1);
		settle();
		// The gallery request goes out wrapped in a chooser. Its result is fed back with a uri
		// under the Photos authority, and Photos answers it with the served file's path.
		Intent pick = shadowOf(reviews).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
		shadowOf(reviews).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://" + Photos.AUTHORITY + "/images/1")));
		settle();

		// Posting dismisses the dialog. Refresh then shows the new review at the top with its
		// name, city and comment, and its image name ends with an underscore and the served file's
		// name.
		click(dialog.findViewById(R.id.dialogsubmit));
		assertEquals("Comment sent successfully", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		refresh((PullToRefreshListView) reviews.findViewById(R.id.reviewlist));
		ListView list = list(reviews);
		String newest = shown(row(list, list.getHeaderViewsCount()));
		assertTrue(newest, newest.contains("Ann Lee, Kingston\n"));
		assertTrue(newest, newest.contains(comment + "\n"));
		assertTrue(reviews.reviewimages.get(0), reviews.reviewimages.get(0).endsWith("_review-photo.jpg"));
	}

	@Test
	public void cameraPhotoIsKeptWhenTheScreenIsRecreatedMeanwhile() throws Exception {
		// Served under the media store authority so the camera's insert and query reach Photos.
		File photo = servePhoto("camera-photo.jpg", MediaStore.AUTHORITY);
		ActivityController<AllReviews> screen = Robolectric.buildActivity(AllReviews.class,
				new Intent().putExtra("businessid", "105")).setup();
		settle();
		click(screen.get().findViewById(R.id.rightbt));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The screen is recreated after the camera is chosen and before its result arrives; the
		// stored path must survive this.
		screen.recreate();
		settle();
		// The camera result carries null data, so the path must come from what the screen stored
		// before the camera started.
		screen.get().onActivityResult(AllReviews.REQUEST_CODE4, Activity.RESULT_OK, null);
		assertEquals(photo.getPath(), screen.get().selectedpath1);
	}

	/** Writes a 400x300 JPEG named name that Photos, set up under authority, gives for every uri. */
	private File servePhoto(String name, String authority) throws Exception {
		File photo = folder.newFile(name);
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// Set before registration; because the field is static, the last photo served answers
		// every later query.
		Photos.path = photo.getPath();
		Robolectric.setupContentProvider(Photos.class, authority);
		return photo;
	}

	/** Opens the reviews of the restaurant at position as a user does: list row, details, reviews. */
	private AllReviews openReviews(int position) {
		RestaurantActivity restaurants = start(RestaurantActivity.class);
		ListView rows = ((PullToRefreshListView) restaurants.findViewById(R.id.homeitemslist))
				.getRefreshableView();
		row(rows, rows.getHeaderViewsCount() + position).performClick();
		settle();
		ItemDetails details = follow(restaurants, ItemDetails.class);
		click(details.findViewById(R.id.readreviewsbt));
		return follow(details, AllReviews.class);
	}

	private static ListView list(AllReviews reviews) {
		return ((PullToRefreshListView) reviews.findViewById(R.id.reviewlist)).getRefreshableView();
	}

	/** Gallery and camera store: every uri is the one photo at path, its file in the "_data" column. */
	public static class Photos extends ContentProvider {
		static final String AUTHORITY = "com.braterix.test.photos";
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			// Projection, selection and order are ignored, so every caller gets just this one
			// column and one row.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the same file read-only, whatever the uri or the requested mode.
			return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Nothing is stored; the returned uri just has "1" appended, and later queries on it
			// still return the same path.
			return Uri.withAppendedPath(uri, "1");
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Nothing is ever stored, so delete and update always report zero rows.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
