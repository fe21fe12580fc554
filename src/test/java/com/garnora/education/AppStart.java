package com.garnora.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garnora.education.activity.MainActivity;
import com.garnora.education.activity.SplashActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotix.marui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * The app as a phone starts it, under Robolectric, against the server stand-in: SplashActivity, then
 * MainActivity, printing what the home tab shows. Run by the README's start command, not by the suite.
 */
public class AppStart extends AppTestBase {
	@Test
	public void start() {
		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// This is a one-element array, so the anonymous Callable can hand back the intent it
		// found.
		final Intent[] main = new Intent[1];
		waitFor("the splash to open MainActivity", new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity consumes the intent it returns, so it is kept here for
				// the start below.
				main[0] = shadowOf(splash).getNextStartedActivity();
				return main[0] != null;
			}
		});
		final MainActivity home = start(MainActivity.class, main[0]);
		// The test waits for rows rather than a fixed time, because the courses arrive from the
		// server asynchronously.
		waitFor("the home courses", new Callable<Boolean>() {
			public Boolean call() {
				return !rows(((PullToRefreshListView) home.findViewById(R.id.list_main)).getRefreshableView()).isEmpty();
			}
		});
		System.out.println("== 首页 (" + server.getBase() + ")");
		System.out.println("标签: " + texts(home.findViewById(R.id.mRadioGroup_content)));
		for (String row : rows(((PullToRefreshListView) home.findViewById(R.id.list_main)).getRefreshableView())) {
			System.out.println("课程: " + row);
		}
	}
}
