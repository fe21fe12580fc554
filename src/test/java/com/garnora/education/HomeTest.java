package com.garnora.education;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.garnora.education.activity.LocationSelect;
import com.garnora.education.activity.MainActivity;
import com.garnora.education.activity.MainSearchActivity;
import com.garnora.education.fragment.Fragment_Tabbar1;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotix.marui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs 3 to 5: the home tab, choosing a city and searching courses. */
public class HomeTest extends AppTestBase {
	private MainActivity main;
	private PullToRefreshListView pull;
	private ListView list;

	/** The home tab keeps its label and page in static fields; a fresh app process starts at label 1, page 0. */
	@Before
	@After
	public void freshHome() {
		Fragment_Tabbar1.currentLabelId = 1;
		Fragment_Tabbar1.currentCourseFrom = 0;
	}

	private void startHome() {
		main = start(MainActivity.class, new Intent());
		pull = main.findViewById(R.id.list_main);
		list = pull.getRefreshableView();
		waitFor("南京's 语文 courses", () -> names(list).equals(asList("小学语文阅读提高班", "初中作文写作班", "高中语文冲刺班")));
	}

	@Test
	public void homeShowsLabelsAdsAndCoursesThatReloadAndPage() {
		startHome();
		assertEquals(asList("小学语文阅读提高班|王芳|金陵教育|", "初中作文写作班|李明|金陵教育|", "高中语文冲刺班|张伟|钟山学堂|"), rows(list));
		ViewGroup labels = main.findViewById(R.id.mRadioGroup_content);
		assertEquals("语文|数学|英语|艺术|", texts(labels));
		assertTrue(labels.getChildAt(0).isSelected());
		View banner = main.findViewById(R.id.flash_main);
		assertEquals(3, ((ViewPager) banner.findViewById(R.id.viewpager_base)).getAdapter().getCount());

		pull(pull, false);
		waitFor("the next page appended", () -> names(list).equals(
				asList("小学语文阅读提高班", "初中作文写作班", "高中语文冲刺班", "古诗词鉴赏课")));
		pull(pull, true);
		waitFor("the first page again", () -> names(list).size() == 3);

		labels.getChildAt(1).performClick();
		waitFor("数学 courses", () -> names(list).equals(asList("小学奥数思维训练", "初中数学同步辅导")));
		assertTrue(labels.getChildAt(1).isSelected());
		assertFalse(labels.getChildAt(0).isSelected());
	}

	@Test
	public void choosingACityReloadsHomeAndLaterPullsKeepLabelOne() {
		startHome();
		main.findViewById(R.id.address).performClick();
		LocationSelect select = start(LocationSelect.class, next(main));
		ListView cities = select.findViewById(R.id.list_view);
		assertEquals(asList("南京市|", "上海市|", "北京市|"), rows(cities));
		cities.performItemClick(cities.getChildAt(1), 1, 1);
		assertTrue(select.isFinishing());
		waitFor("上海's 语文 course", () -> names(list).equals(asList("小学语文基础班")));
		assertEquals("上海市", ((Button) main.findViewById(R.id.address)).getText().toString());
		// The mended fault: the city change left the current label at 0, so the next pull emptied the list.
		pull(pull, true);
		waitFor("上海's 语文 course after a pull-down", () -> names(list).equals(asList("小学语文基础班")));
	}

	@Test
	public void searchListsTheCitysMatchesOrSaysWhyNot() {
		main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.search).performClick();
		final MainSearchActivity search = start(MainSearchActivity.class, next(main));
		search.findViewById(R.id.button1).performClick();
		assertEquals("请输入关键词", toast());
		type(search, R.id.searchtext, "小学");
		search.findViewById(R.id.button1).performClick();
		final ListView found = search.findViewById(R.id.list_search);
		waitFor("南京's matches, not 上海's", () -> names(found).equals(asList("小学语文阅读提高班", "小学奥数思维训练")));
		type(search, R.id.searchtext, "xyz");
		search.findViewById(R.id.button1).performClick();
		waitFor("the no-match toast", () -> "为搜索到相关内容".equals(toast()));
	}

	/** The first text of each row. */
	private static List<String> names(AdapterView<?> view) {
		List<String> names = new ArrayList<String>();
		for (String row : rows(view)) {
			names.add(row.substring(0, row.indexOf('|')));
		}
		return names;
	}

	/**
	 * Pulls down from the top, or up at the end (dragging up to it first), as a finger does, then
	 * waits for the refresh indicator to go.
	 */
	private static void pull(final PullToRefreshBase<?> view, boolean down) {
		for (int i = 0; i < 10 && !view.isRefreshing(); i++) {
			float from = down ? 10 : view.getHeight() - 10, to = from + (down ? 400 : -400);
			long t = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
			for (int step = 1; step <= 10; step++) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 50,
						from + (to - from) * step / 10, 0));
			}
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, to, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("pulled", view.isRefreshing());
		waitFor("the refresh to end", () -> !view.isRefreshing());
	}
}
