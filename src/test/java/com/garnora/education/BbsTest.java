package com.garnora.education;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garnora.education.activity.BbsMainActivity;
import com.garnora.education.activity.BbsTeacherActivity;
import com.garnora.education.activity.CourseDetailActivity;
import com.garnora.education.activity.LiuyanActivity;
import com.garnora.education.activity.LoginActivity;
import com.garnora.education.activity.MainActivity;
import com.garnora.education.activity.PublicTopicActivity;
import com.garnora.education.activity.TopicActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotix.marui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs 15 (comments), 18 (question and topic lists), 19 (topic) and 20 (publish). */
public class BbsTest extends AppTestBase {
	/**
	 * The displayed time shape, cut to minutes.
	 */
	private static final String TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}";

	/** Job 18, and the mended first entry that loaded the list twice (20 rows). */
	@Test
	public void lists() {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.tabbar3).performClick();
		View tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment3).getView();
		// Index 0 is the question list and index 1 the topic list. buttons, screens and expected
		// must stay in the same order.
		int[] buttons = {R.id.button1, R.id.button2};
		Class<?>[] screens = {BbsTeacherActivity.class, BbsMainActivity.class};
		// Per tab these are: the first row, row 10 (the first of page two), the start of the
		// opened topic's screen, and the publish screen's title.
		String[][] expected = {{"数学计算总粗心|小红|2015-03-11 10:00|", "三年级阅读理解怎么提高？|小明|2015-03-01 10:00|", "问题", "提问"},
				{"学钢琴的坚持之道|小红|2015-03-11 11:00|", "周末带娃去哪学画画|小明|2015-03-01 11:00|", "看帖", "发表话题"}};
		for (int t = 0; t < 2; t++) {
			String[] e = expected[t];
			tab.findViewById(buttons[t]).performClick();
			Activity bbs = start(screens[t].asSubclass(Activity.class), next(main));
			PullToRefreshListView ptr = (PullToRefreshListView) bbs.findViewById(R.id.list_bbs);
			ListView list = ptr.getRefreshableView();
			// A page holds 10 rows. This data has 11 rows in all, so the second page adds one.
			waitFor("first page", () -> rows(list).size() == 10);
			assertEquals(e[0], rows(list).get(0));
			pullUp(ptr);
			waitFor("second page", () -> rows(list).size() == 11);
			assertEquals(e[1], rows(list).get(10));

			list.performItemClick(null, 1, 1);
			TopicActivity topic = start(TopicActivity.class, next(bbs));
			waitFor("topic", () -> texts(topic.getWindow().getDecorView()).startsWith(e[2]));
			bbs.findViewById(R.id.title_right).performClick();
			PublicTopicActivity publish = start(PublicTopicActivity.class, next(bbs));
			assertEquals(e[3], ((TextView) publish.findViewById(R.id.title)).getText().toString());
		}
	}

	/**
	 * Typing filters the list (mended: it is emptied with the adapter told, where the old rows stayed drawn until
	 * the answer, and paging restarts at 0, where a pull-up went on from the old offset).
	 */
	@Test
	public void searchPagesFromStart() throws Exception {
		Class<?>[] screens = {BbsTeacherActivity.class, BbsMainActivity.class};
		for (int t = 0; t < 2; t++) {
			for (int i = 1; i <= 11; i++) {
				// Eleven new posts per list. With the existing rows, two pages give 20, and the
				// search "新帖" matches 10 and then 11.
				post("TeacherOnlineAction/TeacherOnlineCreatTopic.action",
						"{\"userid\":\"u03\",\"cityName\":\"南京市\",\"type\":" + (t + 1) + ",\"title\":\"新帖" + i + "\",\"content\":\"x\"}");
			}
			Activity bbs = start(screens[t].asSubclass(Activity.class), new Intent());
			PullToRefreshListView ptr = (PullToRefreshListView) bbs.findViewById(R.id.list_bbs);
			ListView list = ptr.getRefreshableView();
			waitFor("first page", () -> rows(list).size() == 10);
			pullUp(ptr);
			waitFor("second page", () -> rows(list).size() == 20);

			type(bbs, R.id.search, "新帖");
			// A layout pass draws the adapter's current state, showing that the list was emptied
			// at once, before any answer.
			layout(bbs);
			assertEquals("", texts(list));
			waitFor("search", () -> rows(list).size() == 10);
			pullUp(ptr);
			waitFor("search's second page", () -> rows(list).size() == 11);
			for (String row : rows(list)) {
				assertTrue(row, row.startsWith("新帖"));
			}

			// The mended fault: typing on before the answers came showed every word's answer, one after another.
			type(bbs, R.id.search, "新");
			type(bbs, R.id.search, "新帖1");
			waitFor("the last word's topics", () -> rows(list).size() >= 3);
			// A further 500 ms lets any late answer for an earlier word arrive and change the
			// list, if it would.
			long settled = System.currentTimeMillis() + 500;
			waitFor("any later answer", () -> System.currentTimeMillis() > settled);
			assertEquals(3, rows(list).size());
		}
	}

	/** Job 19 on a question without comments: the list is told of the first comment (mended order: data, then notify). */
	@Test
	public void topic() throws Exception {
		Intent intent = new Intent().putExtra("flag", 1).putExtra("askId", "3002");
		TopicActivity topic = start(TopicActivity.class, intent);
		View screen = topic.getWindow().getDecorView();
		ListView list = (ListView) topic.findViewById(R.id.list_comment);
		waitFor("question", () -> texts(screen).startsWith("问题|小红|2015-03-02 10:00|作文开头怎么写？|每次都不知道怎么开头。|"));
		send(topic, R.id.pl, "先写场景");
		// When logged out, sending opens login instead of posting.
		assertEquals(LoginActivity.class.getName(), next(topic).getComponent().getClassName());

		login("student");
		send(topic, R.id.pl, "先写场景");
		assertEquals("the list was told of its first row", 1, toldRows(list));
		layout(topic);
		assertEquals("小明||先写场景|", texts(list));
		// A fresh screen loads from the server, which shows that the comment was stored. The
		// stored time is shown to the minute.
		ListView later = (ListView) start(TopicActivity.class, intent).findViewById(R.id.list_comment);
		waitFor("later load", () -> rows(later).size() == 1);
		assertTrue(rows(later).get(0), rows(later).get(0).matches("小明\\|" + TIME + "\\|先写场景\\|"));
	}

	/** Job 20: logged out asks for login, empty fields are refused, the new topic leads its list on return. */
	@Test
	public void publish() {
		ActivityController<BbsMainActivity> controller = Robolectric.buildActivity(BbsMainActivity.class, new Intent()).setup();
		BbsMainActivity bbs = controller.get();
		ListView list = ((PullToRefreshListView) bbs.findViewById(R.id.list_bbs)).getRefreshableView();
		waitFor("list", () -> rows(list).size() == 10);
		bbs.findViewById(R.id.title_right).performClick();
		PublicTopicActivity publish = start(PublicTopicActivity.class, next(bbs));
		// The list screen goes to the background while publishing, so its restart and resume later
		// bring the reload that shows the new topic.
		controller.pause().stop();
		View send = publish.findViewById(R.id.title_right);
		send.performClick();
		assertEquals("请先登录", toast());
		assertEquals(LoginActivity.class.getName(), next(publish).getComponent().getClassName());

		login("student");
		type(publish, R.id.tit, "周末书法课");
		send.performClick();
		assertEquals("标题和内容不能为空", toast());
		type(publish, R.id.content, "有推荐吗");
		send.performClick();
		waitFor("published", publish::isFinishing);
		assertEquals("发表成功", toast());
		controller.restart().resume();
		waitFor("new topic", () -> rows(list).size() == 10 && rows(list).get(0).startsWith("周末书法课|小明|"));
	}

	/** Job 15 from a course's comment action, on a course without comments (the mended first comment, as in topic()). */
	@Test
	public void comments() throws Exception {
		CourseDetailActivity course = start(CourseDetailActivity.class, new Intent().putExtra("coursecode", "102"));
		course.findViewById(R.id.interaction_right).performClick();
		assertEquals("请先登录", toast());
		assertEquals(LoginActivity.class.getName(), next(course).getComponent().getClassName());
		login("student");
		course.findViewById(R.id.interaction_right).performClick();
		Intent intent = next(course);
		LiuyanActivity liuyan = start(LiuyanActivity.class, intent);
		ListView list = (ListView) liuyan.findViewById(R.id.list_comment);

		// Text of spaces only must not be posted, since the check below expects exactly one row.
		send(liuyan, R.id.editText1, "  ");
		send(liuyan, R.id.editText1, "讲得清楚");
		assertEquals("the list was told of its first row", 1, toldRows(list));
		assertEquals("评论成功", toast());
		layout(liuyan);
		// Right after sending, the row shows a date only, with one- or two-digit month and day.
		// The reload below shows the server time to the minute.
		assertTrue(texts(list), texts(list).matches("小明\\|\\d{4}-\\d{1,2}-\\d{1,2}\\|讲得清楚\\|"));
		ListView later = (ListView) start(LiuyanActivity.class, intent).findViewById(R.id.list_comment);
		waitFor("later load", () -> rows(later).size() == 1);
		assertTrue(rows(later).get(0), rows(later).get(0).matches("小明\\|" + TIME + "\\|讲得清楚\\|"));
	}

	/** Runs the main looper one task at a time until the list's adapter holds a row, then how many rows the list was told of. */
	private static int toldRows(ListView list) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Running one task at a time stops right after the task that fills the adapter. getCount
		// then shows whether the list was told in that same task.
		while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(20);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		return list.getCount();
	}

	/** Types the text and taps the 发送 button beside the field. */
	private static void send(Activity screen, int field, String text) {
		type(screen, field, text);
		((ViewGroup) screen.findViewById(field).getParent()).getChildAt(1).performClick();
	}

	/** A layout pass of the screen, as the next frame runs it (views nobody asked to lay out keep their state). */
	private static void layout(Activity screen) {
		View root = screen.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
	}

	/** Scrolls to the last row and drags the list up past its end, as a finger would. */
	private static void pullUp(PullToRefreshListView ptr) {
		ListView list = ptr.getRefreshableView();
		// Selecting near the last row brings the end of the list into view, so the drag pulls up
		// past it.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int k = 1; k <= 10; k++) {
			// The drag moves 60 px up per step, 600 px in all.
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y - k * 60, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
	}

	/** Adds data straight to the server stand-in. */
	private void post(String action, String json) throws Exception {
		// Writing straight to the server, bypassing the app, makes the data exist before the
		// screen opens.
		HttpURLConnection c = (HttpURLConnection) new URL(server.getBase() + action).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
	}
}
