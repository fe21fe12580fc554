package com.garnora.education;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.garnora.education.activity.LoginActivity;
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

	@Before
	public void startServer() {
		server = EducationServer.start(0);
		System.setProperty("education.server", server.getBase());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("education.server");
	}

	/** Idles the main looper until the condition holds, for at most 10 s. */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					fail("timed out waiting for " + what);
				}
				Thread.sleep(20);
			} catch (Exception e) {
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
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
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
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	/** Logs in through LoginActivity as a user would. */
	protected static void login(String username) {
		final LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.username, username);
		type(login, R.id.userpassword, "123456");
		login.findViewById(R.id.button1).performClick();
		waitFor("login", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
	}
}
