/*
 * Exercises the home tab: its course list, subject labels, ad banner and city button, plus the
 * city picker and keyword search. startHome sets the shared fields main, pull and list and waits
 * for the first page of 南京's 语文 courses, so any test using those fields calls it first. pull(pull,
 * false) pulls up to append the next page, and pull(pull, true) pulls down to reload the first.
 * The paging tests check that each new label, city or main screen pages again from the first page.
 */
package com.garnora.education;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.garnora.education.activity.LocationSelect;
import com.garnora.education.activity.MainActivity;
import com.garnora.education.activity.MainSearchActivity;
import com.garnora.education.config.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotix.marui.R;

import org.junit.Test;


/** Jobs 3 to 5: the home tab, choosing a city and searching courses. */
public class HomeTest extends AppTestBase {
	/**
	 * Set by startHome; they belong to the most recent main screen started.
	 */
	private MainActivity main;
	private PullToRefreshListView pull;
	private ListView list;

	private void startHome() {
		main = start(MainActivity.class, new Intent());
		pull = main.findViewById(R.id.list_main);
		list = pull.getRefreshableView();
		// The default city and the first label select 南京 and 语文, which give three courses.
		waitFor("南京's 语文 courses", () -> names(list).equals(asList("小学语文阅读提高班", "初中作文写作班", "高中语文冲刺班")));
	}

	@Test
	public void homeShowsLabelsAdsAndCoursesThatReloadAndPage() {
		startHome();
		// Each expected row holds the row's texts, each followed by "|"; the last text is empty.
		assertEquals(asList("小学语文阅读提高班|王芳|金陵教育|", "初中作文写作班|李明|金陵教育|", "高中语文冲刺班|张伟|钟山学堂|"), rows(list));
		ViewGroup labels = main.findViewById(R.id.mRadioGroup_content);
		assertEquals("语文|数学|英语|艺术|", texts(labels));
		assertTrue(labels.getChildAt(0).isSelected());
		View banner = main.findViewById(R.id.flash_main);
		// The home banner's pager holds three ads.
		assertEquals(3, ((ViewPager) banner.findViewById(R.id.viewpager_base)).getAdapter().getCount());

		// A pull-up appends one course to give four; a pull-down then brings the list back to
		// three.
		pull(pull, false);
		waitFor("the next page appended", () -> names(list).equals(
				asList("小学语文阅读提高班", "初中作文写作班", "高中语文冲刺班", "古诗词鉴赏课")));
		pull(pull, true);
		waitFor("the first page again", () -> names(list).size() == 3);

		// Tapping label 1 (数学) replaces the list and moves the selection mark from label 0.
		labels.getChildAt(1).performClick();
		waitFor("数学 courses", () -> names(list).equals(asList("小学奥数思维训练", "初中数学同步辅导")));
		assertTrue(labels.getChildAt(1).isSelected());
		assertFalse(labels.getChildAt(0).isSelected());
	}

	/** The mended fault: after a label or city change, or on a new main screen, paging went on from the old offset. */
	@Test
	public void pagingStartsAgainForANewLabelCityOrScreen() {
		startHome();
		pull(pull, false);
		waitFor("the next page", () -> names(list).size() == 4);
		ViewGroup labels = main.findViewById(R.id.mRadioGroup_content);
		labels.getChildAt(1).performClick();
		waitFor("数学 courses", () -> names(list).size() == 2);
		// Back on 语文, one pull-up must give exactly four names, meaning it appended from the end
		// of the first page.
		labels.getChildAt(0).performClick();
		waitFor("语文's first page", () -> names(list).size() == 3);
		pull(pull, false);
		waitFor("语文's next page after a label change", () -> names(list).size() == 4);

		main.findViewById(R.id.address).performClick();
		ListView cities = start(LocationSelect.class, next(main)).findViewById(R.id.list_view);
		// City row 0 is 南京, so the list returns to its three first-page courses.
		cities.performItemClick(cities.getChildAt(0), 0, 0);
		waitFor("南京's first page", () -> names(list).size() == 3);
		pull(pull, false);
		waitFor("the next page after a city change", () -> names(list).size() == 4);
		// startHome's wait checks that a new main screen again shows exactly the first three
		// names.
		startHome();
	}

	@Test
	public void homeOfALocatedCityNamesItOnTheCityButton() {
		// Setting the city before the screen starts makes it load 上海's list and label the city
		// button with it.
		MyApplication.getInstance().setCurrentCity("上海市"); // as SplashActivity does with a fix
		main = start(MainActivity.class, new Intent());
		ListView courses = ((PullToRefreshListView) main.findViewById(R.id.list_main)).getRefreshableView();
		waitFor("上海's 语文 course", () -> names(courses).equals(asList("小学语文基础班")));
		assertEquals("上海市", ((Button) main.findViewById(R.id.address)).getText().toString());
	}

	/** The rows the list itself shows after a layout pass. */
	private static int laidOutRows(ListView list) {
		// Measuring and laying out at a fixed 480 by 800 makes the list build its row views, so
		// the child count is what would be drawn; the lists checked here are short enough to fit.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildCount();
	}

	@Test
	public void choosingACityReloadsHomeAndLaterPullsKeepLabelOne() {
		startHome();
		main.findViewById(R.id.address).performClick();
		LocationSelect select = start(LocationSelect.class, next(main));
		ListView cities = select.findViewById(R.id.list_view);
		assertEquals(asList("南京市|", "上海市|", "北京市|"), rows(cities));
		// Tapping row 1 (上海市) must finish the picker and reload the home list for that city.
		cities.performItemClick(cities.getChildAt(1), 1, 1);
		assertTrue(select.isFinishing());
		waitFor("上海's 语文 course", () -> names(list).equals(asList("小学语文基础班")));
		assertEquals("上海市", ((Button) main.findViewById(R.id.address)).getText().toString());
		// The mended fault: the city change left the current label at 0, so the next pull emptied the list.
		pull(pull, true);
		// The pull-down must reload the same one course instead of emptying the list.
		waitFor("上海's 语文 course after a pull-down", () -> names(list).equals(asList("小学语文基础班")));
	}

	@Test
	public void searchListsTheCitysMatchesOrSaysWhyNot() {
		main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.search).performClick();
		final MainSearchActivity search = start(MainSearchActivity.class, next(main));
		// An empty keyword is answered with a toast and no search.
		search.findViewById(R.id.button1).performClick();
		assertEquals("请输入关键词", toast());
		type(search, R.id.searchtext, "小学");
		search.findViewById(R.id.button1).performClick();
		final ListView found = search.findViewById(R.id.list_search);
		// The matches come only from the current city 南京, even though 上海 also has a course
		// starting with 小学.
		waitFor("南京's matches, not 上海's", () -> names(found).equals(asList("小学语文阅读提高班", "小学奥数思维训练")));
		assertEquals(2, laidOutRows(found));
		type(search, R.id.searchtext, "xyz");
		search.findViewById(R.id.button1).performClick();
		waitFor("the no-match toast", () -> "为搜索到相关内容".equals(toast()));
		// The laid-out row count must fall to zero, not only the data the list holds.
		assertEquals("the old matches are gone", 0, laidOutRows(found));
	}

}
