package com.braterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts screens as Android does and runs their AsyncTasks against the stand-in server in
 * stubs/, so each test can wait until a screen has shown what its tasks fetched.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

	/**
	 * AsyncTask work waits on this executor until settle() runs it, so a test controls when
	 * fetched data arrives.
	 */
	private PausedExecutorService background;

	@Before
	public void holdBackgroundWork() {
		background = new PausedExecutorService();
		// Runs before every test, so no test sees a previous test's queued tasks.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Runs queued AsyncTask work and the main looper until both are quiet. */
	protected void settle() {
		// At most 100 rounds, so a task that keeps queueing more work cannot hang the test. After
		// the last round, settle returns without failing even if work is still queued.
		for (int i = 0; i < 100; i++) {
			// The main looper is idled first, so tasks queued from the UI thread reach the
			// executor and the results of the last round are delivered.
			shadowOf(Looper.getMainLooper()).idle();
			if (!background.hasQueuedTasks()) {
				return;
			}
			background.runAll();
		}
	}

	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() takes the screen through create, start and resume and makes it visible; settle()
		// then lets the tasks it started finish.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	protected <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	/** Starts the screen that from asked for, checking that it is the expected one. */
	protected <T extends Activity> T follow(Activity from, Class<T> expected) {
		// This takes the intent off the queue of started screens, so a second follow sees the next
		// one.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
		// Only the target class is compared; the intent, with its extras, is handed to the new
		// screen as it was.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return start(expected, next);
	}

	/** What a pull on the list does once released: the screen's refresh listener runs. */
	@SuppressWarnings("unchecked")
	protected void refresh(PullToRefreshListView list) throws Exception {
		// This reads the library's private field. A null listener fails with NullPointerException,
		// and a listener of another type fails with ClassCastException.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(list)).onRefresh(list);
		settle();
	}

	/** The text of the TextView id inside view. */
	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected void click(View view) {
		view.performClick();
		settle();
	}

	/** The rows a list shows, footer left out, as views. */
	protected View row(ListView list, int position) {
		// This builds a fresh view with no recycled view, not the one on screen.
		return list.getAdapter().getView(position, null, list);
	}

	protected int rows(ListView list) {
		// With headers or footers, the adapter's count includes them, so they are subtracted. A
		// list with no adapter counts as 0.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount()
				- list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Every text that the view and its children show, one a line. */
	protected static String shown(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A view that is invisible or gone is left out together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Subclasses such as Button count too, and an empty text still adds an empty line.
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
