package com.garnora.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.garnora.education.activity.LoginActivity;
import com.garnora.education.fragment.Fragment_Tabbar1;
import com.garnora.education.fragment.Fragment_Tabbar2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalnotix.marui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.EducationServer;

/**
 * Starts a fresh server stand-in on a free port of 127.0.0.1 for each test, points the app at it,
 * and gives the tests what a person sees: texts on screen, toasts and the screen opened next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected EducationServer server;

	/** The home and booking tabs keep their label and offsets in static fields; a fresh app process starts at 1 and 0. */
	@Before
	public void startServer() {
		// Static fields outlive a test in the same JVM. Without this reset, an earlier test's
		// label or page offset would leak into the next one.
		Fragment_Tabbar1.currentLabelId = 1;
		Fragment_Tabbar1.currentCourseFrom = 0;
		Fragment_Tabbar2.currentStartNum_institution = 0;
		Fragment_Tabbar2.currentStartNum_teacher = 0;
		// Port 0 lets the server take a free port. getBase reports the address it took.
		server = EducationServer.start(0);
		// This is set before any activity starts, so the app reaches this test's server.
		System.setProperty("education.server", server.getBase());
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so that nothing later reaches a server that has stopped.
		System.clearProperty("education.server");
	}

	/** Idles the main looper until the condition holds, for at most 10 s. */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The looper is idled before each check, so answers posted to the main thread are
			// handled first.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					fail("timed out waiting for " + what);
				}
				// The short sleep gives background threads time to deliver between idles.
				Thread.sleep(20);
			} catch (Exception e) {
				// fail throws an AssertionError, which is not an Exception, so timeouts pass
				// through unchanged. Exceptions from the condition are wrapped with the
				// description.
				throw new AssertionError(what, e);
			}
		}
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The next screen the activity started, or null. */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Every text shown in a view tree, in order. */
	protected static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// Invisible or gone views are skipped along with all their children, as a person would not
		// see them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Each text ends with '|', so two TextViews "a" and "b" give "a|b|". An empty TextView
			// still adds "|".
			sb.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	/** The texts of each data row of a list or grid, as its adapter draws them (header rows left out). */
	protected static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItemViewType(i) == AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
				continue;
			}
			// A null convertView makes the adapter build a fresh row, so reading rows leaves the
			// list's own views untouched.
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	/** The next screen the activity started, which must be the given one. */
	protected static Intent opened(Activity from, Class<? extends Activity> screen) {
		Intent intent = next(from);
		assertNotNull("a screen opened", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
		return () -> text.equals(text(activity, id));
	}

	/** The first text of each row. */
	protected static List<String> names(AdapterView<?> view) {
		List<String> names = new ArrayList<String>();
		for (String row : rows(view)) {
			// This is the text before the first '|'. Every row must show at least one text, or
			// indexOf gives −1 and substring throws.
			names.add(row.substring(0, row.indexOf('|')));
		}
		return names;
	}

	/** The row view that shows the text, as its adapter draws it. */
	protected static View row(AdapterView<?> list, String text) {
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItemViewType(i) != AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
				View row = adapter.getView(i, null, list);
				if (texts(row).contains(text)) {
					return row;
				}
			}
		}
		throw new AssertionError("no row " + text + " in " + rows(list));
	}

	/** A finger's drag across a view, from (x0, y0) by (dx, dy). */
	protected static void drag(View view, float x0, float y0, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		// Ten moves 10 ms apart pass the touch slop gradually, as a real swipe does.
		for (int step = 1; step <= 10; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x0 + dx * step / 10,
					y0 + dy * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pulls down from the top, or up at the end (dragging up to it first), as a finger does, then
	 * waits for the refresh indicator to go.
	 */
	protected static void pull(final PullToRefreshBase<?> view, boolean down) {
		// This makes up to ten attempts. A pull up can need one drag just to reach the end of the
		// list.
		for (int i = 0; i < 10 && !view.isRefreshing(); i++) {
			// Down starts at y = 10 and drags 400 px down. Up starts 10 px above the bottom and
			// drags 400 px up.
			drag(view, 50, down ? 10 : view.getHeight() - 10, 0, down ? 400 : -400);
		}
		assertTrue("pulled", view.isRefreshing());
		waitFor("the refresh to end", () -> !view.isRefreshing());
	}

	/** Logs in through LoginActivity as a user would. */
	protected static void login(String username) {
		final LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.username, username);
		// Every test user logs in with this same password.
		type(login, R.id.userpassword, "123456");
		login.findViewById(R.id.button1).performClick();
		waitFor("login", new Callable<Boolean>() {
			public Boolean call() {
				// LoginActivity finishing is taken as the sign that login succeeded.
				return login.isFinishing();
			}
		});
	}
}
