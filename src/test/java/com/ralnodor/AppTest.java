package com.ralnodor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Shared by the job tests: starts screens as the app does and runs their requests against the server stand-in. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
	PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void holdAsyncTasks() {
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	/**
	 * Runs every pending request and its callbacks, and those they start, to the end. After each
	 * step the lists given must have been told of any change to their rows, or a tap would throw.
	 */
	void settle(AdapterView<?>... lists) {
		do {
			told(lists);
			shadowOf(Looper.getMainLooper()).idle();
			told(lists);
		} while (executor.runAll() > 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void told(AdapterView<?>[] lists) {
		for (AdapterView<?> list : lists) {
			assertEquals("rows changed without notice", list.getAdapter().getCount(), list.getCount());
		}
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Starts the screen that the given one asked for last. */
	Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Clicks the view showing exactly text, as a user would. */
	static void click(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (((TextView) view).getText().toString().equals(text)) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no view shows " + text);
	}

	/** Presses a button of the dialog shown last. */
	void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		settle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The row at position, scrolled to and laid out by the screen itself, as long as the screen shows it. */
	View row(AbsListView list, int position) {
		list.setSelection(position);
		settle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		if (!row.getGlobalVisibleRect(new Rect())) {
			throw new AssertionError("the screen does not show row " + position);
		}
		return row;
	}

	/** The text the screen's last share request carries. */
	static String shared(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}
}
