/*
 * Drives the mine tab's three personal centres and its feedback screen. Each test logs in as one
 * sample role, opens MainActivity, taps tab 4 and a row, then starts whatever screen that tap
 * opened and checks what it shows. The centres are checked for their head, counts and course rows.
 * The feedback screen is checked for its guards and for the single record that reaches the server
 * store. Expected rows are written with row(), the same cell-joined form that rows() is compared
 * against.
 */
package com.garnora.education;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.garnora.education.activity.FeedbackActivity;
import com.garnora.education.activity.MainActivity;
import com.garnora.education.activity.Mine_InstitutionActivity;
import com.garnora.education.activity.Mine_PersonalActivity;
import com.garnora.education.activity.Mine_TeacherActivity;
import com.garnora.education.activity.TeacherDetailActivity;
import com.garnora.education.widget.MyListView;
import com.jalnotix.marui.R;

import org.junit.Test;

import java.util.Arrays;

/** Jobs 24-26 (my centre of a person, a teacher, an institution) and 27 (feedback). */
public class MineTest extends AppTestBase {

	/** Logs in (unless user is null), taps tab 4's row in MainActivity and starts the screen it opens. */
	private static <T extends Activity> T open(String user, int row, Class<T> screen) {
		// Passing a null user skips login, which is how the anonymous feedback case reaches the
		// screen with nobody logged in.
		if (user != null) {
			login(user);
		}
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.tabbar4).performClick();
		main.findViewById(row).performClick();
		// The screen is started from the Intent the row tap actually produced, found by
		// opened(main, screen), rather than from a hand-built Intent.
		return start(screen, opened(main, screen));
	}

	private static String row(String... texts) {
		// Builds one expected row: the cells are joined by '|' and a trailing '|' is added. For
		// example, row("a", "b") gives "a|b|".
		return String.join("|", texts) + "|";
	}

	@Test
	public void personalCentreShowsHeadFavouritesAndBookings() {
		Mine_PersonalActivity mine = open("student", R.id.layout_mine, Mine_PersonalActivity.class);
		// The head is filled after loading, so the name is waited for before any other field is
		// read.
		waitFor("小明", shows(mine, R.id.textView1, "小明"));
		assertEquals("我的积分：120", text(mine, R.id.jifen));
		MyListView list = (MyListView) mine.findViewById(R.id.list_mine);
		assertEquals(Arrays.asList(row("小学奥数思维训练", "王芳", "金陵教育")), rows(list));
		ViewGroup teachers = (ViewGroup) mine.findViewById(R.id.teachers);
		assertEquals(1, teachers.getChildCount());
		// The only followed teacher's view opens TeacherDetailActivity, and its teacherCode extra
		// names that teacher, ls03.
		teachers.getChildAt(0).performClick();
		Intent teacher = next(mine);
		assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
		assertEquals("ls03", teacher.getStringExtra("teacherCode"));
		// The bookings and favourites buttons both refill the same list_mine, so the one list
		// object is read again after each tap.
		mine.findViewById(R.id.yuding).performClick();
		assertEquals(Arrays.asList(row("高中语文冲刺班", "￥500", "2015-03-04 10:00")), rows(list));
		mine.findViewById(R.id.collection).performClick();
		assertEquals(Arrays.asList(row("小学奥数思维训练", "王芳", "金陵教育")), rows(list));
	}

	@Test
	public void teacherCentreShowsHeadFollowersAndOwnCourses() {
		Mine_TeacherActivity mine = open("teacher", R.id.layout_mine, Mine_TeacherActivity.class);
		waitFor("王芳", shows(mine, R.id.textView1, "王芳"));
		assertEquals("2", text(mine, R.id.count));
		assertEquals(Arrays.asList(row("小学语文阅读提高班", "王芳", "金陵教育"), row("小学奥数思维训练", "王芳", "金陵教育")),
				rows((MyListView) mine.findViewById(R.id.list_mine)));
	}

	@Test
	public void institutionCentreShowsHeadFollowersTeachersAndCourses() {
		Mine_InstitutionActivity mine = open("school", R.id.layout_mine, Mine_InstitutionActivity.class);
		waitFor("金陵教育", shows(mine, R.id.nickname, "金陵教育"));
		assertEquals("2", text(mine, R.id.count));
		assertEquals(2, ((ViewGroup) mine.findViewById(R.id.teachers)).getChildCount());
		assertEquals(Arrays.asList(row("小学语文阅读提高班", "王芳", "金陵教育"), row("初中作文写作班", "李明", "金陵教育"),
				row("小学奥数思维训练", "王芳", "金陵教育"), row("少儿钢琴启蒙", "李明", "金陵教育")),
				rows((MyListView) mine.findViewById(R.id.list_mine)));
	}

	private static void send(FeedbackActivity feedback, String content, String contact) {
		type(feedback, R.id.content, content);
		type(feedback, R.id.contact, contact);
		feedback.findViewById(R.id.title_right).performClick();
	}

	@Test
	public void feedbackIsSentOnlyLoggedInWithBothFields() throws Exception {
		FeedbackActivity anonymous = open(null, R.id.layout_fakui, FeedbackActivity.class);
		assertEquals("意见反馈", text(anonymous, R.id.title));
		send(anonymous, "希望增加课程", "13800000000");
		assertEquals("请先登录", toast());
		// A new screen is opened after logging in, because the first one was opened with no user.
		final FeedbackActivity feedback = open("student", R.id.layout_fakui, FeedbackActivity.class);
		// Leaving out either field gives the same toast, so the two checks below prove both fields
		// are required.
		send(feedback, "", "13800000000");
		assertEquals("不能为空", toast());
		send(feedback, "希望增加课程", "");
		assertEquals("不能为空", toast());
		send(feedback, "希望增加课程", "13800000000");
		// Only the complete submission reaches the server, so its toast is waited for before the
		// store is read.
		waitFor("thanks", () -> "提交成功，谢谢您的反馈".equals(toast()));
		JSONArray sent = server.getStore().table("feedbacks");
		// Exactly one stored row shows that neither the anonymous attempt nor the two half-filled
		// attempts were saved. The message prints the whole table if this fails.
		assertEquals(sent.toJSONString(), 1, sent.size());
		// The student logs in as u01, the same userid that the login test finds saved after
		// logging in as student.
		assertEquals("u01", sent.getJSONObject(0).getString("userId"));
		assertEquals("希望增加课程", sent.getJSONObject(0).getString("userIdea"));
		assertEquals("13800000000", sent.getJSONObject(0).getString("userInfo"));
	}
}
