/*
 * Covers the home shortcut screens (good courses, schools, teachers, blackboard) and the booking
 * and interaction tabs of the main screen. shortcut opens a screen as a user would from the home
 * head view and starts what it launched. The lists show five items per page, and a pull-up appends
 * the next page. The booking tab is a two-page pager whose current page must agree with the tip
 * marks under its titles; assertShows checks that after each tap and swipe. The course search test
 * adds courses to the server store so that a keyword spans two pages.
 */
package com.garnora.education;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garnora.education.activity.BbsMainActivity;
import com.garnora.education.activity.BbsTeacherActivity;
import com.garnora.education.activity.BoardActivity;
import com.garnora.education.activity.GoodCourseActivity;
import com.garnora.education.activity.InstitutionActivity;
import com.garnora.education.activity.InstitutionDetailActivity;
import com.garnora.education.activity.MainActivity;
import com.garnora.education.activity.TeacherActivity;
import com.garnora.education.activity.TeacherDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotix.marui.R;

import org.junit.Test;

import java.util.List;

/** Jobs 6 to 9 (the home shortcuts) and 16, 17 (the booking and interaction tabs). */
public class ListsTest extends AppTestBase {
	/**
	 * The first page of schools and of teachers in server order; both booking tab grids must show
	 * the same five.
	 */
	private static final List<String> SCHOOLS = asList("金陵教育", "钟山学堂", "秦淮书院", "仙林数学馆", "江宁英语角");
	private static final List<String> TEACHERS = asList("王芳", "李明", "张伟", "刘洋", "陈静");

	@Test
	public void goodCoursesPageByFiveAndSearch() {
		GoodCourseActivity good = shortcut(R.id.imgbtn_tip3, GoodCourseActivity.class);
		PullToRefreshListView pull = good.findViewById(R.id.list_goodcourse);
		ListView list = pull.getRefreshableView();
		// Five courses per page; a pull-up adds the remaining three, for eight in all with 少儿钢琴启蒙
		// last.
		waitFor("the first 5 courses", () -> names(list).equals(
				asList("小学语文阅读提高班", "初中作文写作班", "高中语文冲刺班", "古诗词鉴赏课", "小学奥数思维训练")));
		pull(pull, false);
		waitFor("the next 3", () -> names(list).size() == 8 && names(list).get(7).equals("少儿钢琴启蒙"));

		// The title's right button reveals the search bar.
		good.findViewById(R.id.title_rightbtn).performClick();
		assertEquals(View.VISIBLE, good.findViewById(R.id.layout_search).getVisibility());
		good.findViewById(R.id.button1).performClick();
		assertEquals("请输入关键词", toast());
		// The mended fault: the search asked from offset 1, so a word's first (here its only) match was lost.
		type(good, R.id.searchtext, "数学");
		good.findViewById(R.id.button1).performClick();
		waitFor("the one match", () -> names(list).equals(asList("初中数学同步辅导")));
		type(good, R.id.searchtext, "xyz");
		good.findViewById(R.id.button1).performClick();
		waitFor("无相关内容", () -> "无相关内容".equals(toast()));
		assertEquals(0, rows(list).size());
		// The mended fault: a pull-up after a search added all courses from the old offset, not the word's next page.
		for (int i = 1; i <= 6; i++) {
			// Each new course starts from course 101's fields and differs only in id and name.
			JSONObject course = (JSONObject) server.getStore().course("101").clone();
			course.put("kcid", 900 + i);
			course.put("kcname", "书法" + i);
			server.getStore().table("courses").add(course);
		}
		type(good, R.id.searchtext, "书法");
		good.findViewById(R.id.button1).performClick();
		waitFor("the first 5 matches", () -> names(list).size() == 5);
		pull(pull, false);
		waitFor("the 6th match", () -> names(list).equals(asList("书法1", "书法2", "书法3", "书法4", "书法5", "书法6")));
	}

	@Test
	public void goodSchoolsPageByFiveAndATapOpensOne() {
		InstitutionActivity schools = shortcut(R.id.imgbtn_tip2, InstitutionActivity.class);
		GridView grid = schools.findViewById(R.id.institution_gridview);
		waitFor("the first 5 schools", () -> names(grid).equals(SCHOOLS));
		// The school grid sits in a pull-to-refresh scroll view; the wait is for six drawn
		// children, so the sixth item exists to be clicked.
		pull(schools.findViewById(R.id.institution_scrollview), false);
		waitFor("the 6th school drawn", () -> grid.getChildCount() == 6);
		assertEquals("雨花艺术中心", names(grid).get(5));
		grid.getChildAt(5).findViewById(R.id.institution_name).performClick();
		// The tap on the sixth name must launch the detail screen, which is then started from that
		// intent.
		InstitutionDetailActivity detail = start(InstitutionDetailActivity.class, opened(schools, InstitutionDetailActivity.class));
		// The "|" on both sides makes the match a whole text, not part of another.
		waitFor("its details", () -> texts(detail.getWindow().getDecorView()).contains("|雨花艺术中心|"));
	}

	@Test
	public void goodTeachersPageByFiveAndATapOpensOne() {
		TeacherActivity teachers = shortcut(R.id.imgbtn_tip1, TeacherActivity.class);
		GridView grid = teachers.findViewById(R.id.teacher_gridview);
		waitFor("the first 5 teachers", () -> names(grid).equals(TEACHERS));
		pull(teachers.findViewById(R.id.teacher_scrollview), false);
		waitFor("the 6th teacher drawn", () -> grid.getChildCount() == 6);
		assertEquals("杨丽", names(grid).get(5));
		grid.getChildAt(5).findViewById(R.id.teacher_name).performClick();
		TeacherDetailActivity detail = start(TeacherDetailActivity.class, opened(teachers, TeacherDetailActivity.class));
		waitFor("its details", () -> texts(detail.getWindow().getDecorView()).contains("|杨丽|"));
	}

	@Test
	public void blackboardShowsTheCitysNotice() {
		BoardActivity board = shortcut(R.id.imgbtn_tip4, BoardActivity.class);
		waitFor("the notice", () -> text(board, R.id.board_title).equals("春季课程开课通知"));
		assertEquals("南京各机构春季课程将于3月1日陆续开课，请家长留意。", text(board, R.id.board_content));
		assertEquals("2015-02-25 09:00", text(board, R.id.board_time));
	}

	@Test
	public void bookingTabShowsSchoolsAndTeachersInTwoPages() {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.tabbar2).performClick();
		View tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment2).getView();
		ViewPager pages = tab.findViewById(R.id.view_pager_yuyue);
		// The tab must be shown and its pager must have built both pages before the grids inside
		// them are looked up.
		waitFor("the tab shows its two pages", () -> tab.isShown() && pages.getChildCount() == 2);
		GridView schools = pages.getChildAt(0).findViewById(R.id.yuyue_gridview);
		GridView teachers = pages.getChildAt(1).findViewById(R.id.yuyue_gridview);
		waitFor("both pages", () -> names(schools).equals(SCHOOLS) && names(teachers).equals(TEACHERS));
		View banner = tab.findViewById(R.id.flash_yuyue);
		waitFor("the ad banner", () -> ((ViewPager) banner.findViewById(R.id.viewpager_base)).getAdapter().getCount() == 3);
		// The tab opens on page 0, the schools.
		assertShows(tab, pages, 0);

		// title_all selects page 1 and title_co page 0; swipes must move the page and the tips the
		// same way.
		tab.findViewById(R.id.title_all).performClick();
		assertShows(tab, pages, 1);
		swipe(pages, true);
		assertShows(tab, pages, 0);
		swipe(pages, false);
		assertShows(tab, pages, 1);
		tab.findViewById(R.id.title_co).performClick();
		assertShows(tab, pages, 0);

		PullToRefreshBase<?> pull = pages.getChildAt(0).findViewById(R.id.institution_scrollview);
		pull(pull, false);
		waitFor("the next page", () -> names(schools).size() == 6 && names(schools).get(5).equals("雨花艺术中心"));
		// A pull-down reloads the first page, dropping the sixth school.
		pull(pull, true);
		waitFor("the first page again", () -> names(schools).equals(SCHOOLS));

		// The mended fault: a new main screen kept the loaded rows and added the next page to them again.
		pull(pull, false);
		waitFor("the next page", () -> names(schools).size() == 6);
		// A second main screen must start its school grid from the first five again.
		MainActivity again = start(MainActivity.class, new Intent());
		again.findViewById(R.id.tabbar2).performClick();
		ViewPager pagesAgain = again.getSupportFragmentManager().findFragmentById(R.id.fragment2).getView().findViewById(R.id.view_pager_yuyue);
		waitFor("its two pages", () -> pagesAgain.getChildCount() == 2);
		GridView schoolsAgain = pagesAgain.getChildAt(0).findViewById(R.id.yuyue_gridview);
		waitFor("the first page", () -> names(schoolsAgain).equals(SCHOOLS));
	}

	@Test
	public void interactionTabOpensQuestionsAndTopics() {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.tabbar3).performClick();
		View tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment3).getView();
		// button1 opens the teacher questions and button2 the topics; the launched screens are
		// checked but not started.
		tab.findViewById(R.id.button1).performClick();
		opened(main, BbsTeacherActivity.class);
		tab.findViewById(R.id.button2).performClick();
		opened(main, BbsMainActivity.class);
	}

	/** Starts the app's main screen, taps a shortcut of the home head view, and starts the screen it opens. */
	private static <T extends Activity> T shortcut(int button, Class<T> screen) {
		// The shortcut buttons belong to the home head view of a freshly started main screen.
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(button).performClick();
		return start(screen, opened(main, screen));
	}

	/** The page shown and its tab marked (the tip under it shows). */
	private static void assertShows(View tab, ViewPager pages, int page) {
		// Runs pending main-thread work so the page change and the tip visibility are settled
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(page, pages.getCurrentItem());
		// inde1 shows only on page 0 and inde2 only on page 1.
		assertEquals(page == 0, tab.findViewById(R.id.inde1).getVisibility() == View.VISIBLE);
		assertEquals(page == 1, tab.findViewById(R.id.inde2).getVisibility() == View.VISIBLE);
	}

	/** Swipes the pager to its previous page (finger moving right) or its next. */
	private static void swipe(ViewPager pages, boolean toPrevious) {
		// On a 480-pixel-wide pager, going back starts at x 48 and drags 384 to the right; going
		// forward starts at x 432 and drags 384 to the left, both at mid height with no vertical
		// move.
		float w = pages.getWidth();
		drag(pages, toPrevious ? w * 0.1f : w * 0.9f, pages.getHeight() / 2f, (toPrevious ? 0.8f : -0.8f) * w, 0);
	}

}
