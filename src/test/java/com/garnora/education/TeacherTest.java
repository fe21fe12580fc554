/*
 * Checks the teacher detail screen, and the path from the good-schools grid to an institution and
 * then to one of its courses. The teacher test logs in as the student and loads ls01. It then
 * checks the text and course rows, one-time praise and favourite, the share service, and the
 * comment and picture Intents. It also checks that counts start from zero when the answer carries
 * none. The institution test waits for all five grid rows, taps 金陵教育, and follows the Intent each
 * tap fires by starting the next screen from it.
 */
package com.garnora.education;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.AdapterView;

import com.garnora.education.activity.CourseDetailActivity;
import com.garnora.education.activity.InstitutionActivity;
import com.garnora.education.activity.InstitutionDetailActivity;
import com.garnora.education.activity.LiuyanActivity;
import com.garnora.education.activity.PictureActivity;
import com.garnora.education.activity.TeacherDetailActivity;
import com.jalnotix.marui.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Jobs 13 (teacher detail) and 14 (institution detail). */
public class TeacherTest extends AppTestBase {

	/** Job 13: teacher ls01's info and courses; praise and favourite count once; share; comment; the picture. */
	@Test
	public void teacherDetail() throws Exception {
		// The praise and favourite taps below run with the student logged in.
		login("student");
		final TeacherDetailActivity detail = start(TeacherDetailActivity.class, new Intent().putExtra("teacherCode", "ls01"));
		waitFor("teacher", shows(detail, R.id.name, "王芳"));
		// texts() collects all text in the window, so labels with no expected id of their own can
		// be found by their content.
		String shown = texts(detail.getWindow().getDecorView());
		for (String s : new String[] {"培训老师详情", "金陵教育", "高级讲师", "让每个孩子爱上阅读。"}) {
			assertTrue(s + " in " + shown, shown.contains(s));
		}
		assertEquals(Arrays.asList("小学语文阅读提高班|王芳|金陵教育|", "小学奥数思维训练|王芳|金陵教育|"),
				rows((AdapterView<?>) detail.findViewById(R.id.list_course_teacher)));

		// praise and favourite count up once; the answers to a second tap leave the counts as they are
		detail.findViewById(R.id.interaction_left).performClick();
		// Both taps go out before the wait. Reaching "2" and "3" shows the praise count rose by
		// one to 2 and the favourite count by one to 3.
		detail.findViewById(R.id.interaction_center).performClick();
		waitFor("praise and favourite", new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(text(detail, R.id.number_left)) && "3".equals(text(detail, R.id.number_center));
			}
		});
		// Clearing the toasts means the count below measures only the two answers to the repeated
		// taps.
		ShadowToast.reset();
		detail.findViewById(R.id.interaction_left).performClick();
		detail.findViewById(R.id.interaction_center).performClick();
		waitFor("answers to the second taps", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() == 2;
			}
		});
		// The counts are read only after both answers have arrived, so any late increase would
		// already show.
		assertEquals("2", text(detail, R.id.number_left));
		assertEquals("3", text(detail, R.id.number_center));

		detail.findViewById(R.id.title_rightbtn).performClick();
		// The service is looked up under the "com.umeng.share" descriptor, the one the screen is
		// expected to have set up.
		final UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The expected link is the test server's base plus a relative path, so the base must end
		// with a slash.
		final String link = server.getBase() + "share/teacher.html?teachercode=ls01";
		waitFor("share link", new Callable<Boolean>() {
			public Boolean call() {
				return link.equals(share.getTargetUrl());
			}
		});
		assertEquals("王芳", share.getShareTitle());
		assertEquals("让每个孩子爱上阅读。", share.getShareContent());
		assertTrue(share.getShareDialog().isShowing());

		detail.findViewById(R.id.interaction_right).performClick();
		Intent comment = next(detail);
		assertEquals(LiuyanActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("ls01", comment.getStringExtra("askId"));
		// getIntExtra's default of 0 would reveal a missing extra, so a result of 1 proves the
		// type was sent.
		assertEquals(1, comment.getIntExtra("type", 0));

		detail.findViewById(R.id.imageView1).performClick();
		Intent picture = next(detail);
		assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
		// The picture screen gets the teacher's image path relative to the server, not a full URL.
		assertEquals("upload/ls01.png", picture.getStringExtra("name"));

		// The mended fault: with no counts in the answer, praise and favourite could not count up from the empty text.
		final TeacherDetailActivity bare = start(TeacherDetailActivity.class, new Intent().putExtra("teacherCode", "ls02"));
		waitFor("teacher ls02", shows(bare, R.id.name, "李明"));
		// This row has only NAME, so the count texts are left with no number. The taps below must
		// treat that as 0 and show 1.
		bare.showData(new JSONArray("[{\"NAME\":\"李明\"}]"), new JSONArray());
		bare.findViewById(R.id.interaction_left).performClick();
		bare.findViewById(R.id.interaction_center).performClick();
		waitFor("counted from 0", () -> "1".equals(text(bare, R.id.number_left)) && "1".equals(text(bare, R.id.number_center)));
	}

	/** Job 14: a good-schools row opens 金陵教育 with its details and courses; a course row opens that course. */
	@Test
	public void institutionDetailFromGoodSchools() {
		InstitutionActivity schools = start(InstitutionActivity.class, new Intent());
		final AdapterView<?> grid = (AdapterView<?>) schools.findViewById(R.id.institution_gridview);
		// The grid fills after loading, and five rows is the full list the test expects from the
		// server.
		waitFor("schools", new Callable<Boolean>() {
			public Boolean call() {
				return rows(grid).size() == 5;
			}
		});
		// The click goes to the name view inside the row, so it is that view's own listener, not
		// the grid's item click, that opens the detail.
		row(grid, "金陵教育").findViewById(R.id.institution_name).performClick();
		Intent open = next(schools);
		assertEquals(InstitutionDetailActivity.class.getName(), open.getComponent().getClassName());
		final InstitutionDetailActivity detail = start(InstitutionDetailActivity.class, open);
		waitFor("institution", shows(detail, R.id.name, "金陵教育"));
		assertEquals("机构详情", text(detail, R.id.title));
		assertEquals("南京老牌培训机构，专注中小学辅导。", text(detail, R.id.info));
		AdapterView<?> courses = (AdapterView<?>) detail.findViewById(R.id.list_course);
		assertEquals(Arrays.asList("小学语文阅读提高班|王芳|金陵教育|", "初中作文写作班|李明|金陵教育|",
				"小学奥数思维训练|王芳|金陵教育|", "少儿钢琴启蒙|李明|金陵教育|"), rows(courses));

		// The course row is clicked as a whole, unlike the grid, where the name view inside the
		// row is tapped.
		row(courses, "初中作文写作班").performClick();
		Intent course = next(detail);
		assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
		CourseDetailActivity screen = start(CourseDetailActivity.class, course);
		// The course screen shows the name for the code it received, which proves the right course
		// was passed on.
		waitFor("course", shows(screen, R.id.name, "初中作文写作班"));
	}

}
