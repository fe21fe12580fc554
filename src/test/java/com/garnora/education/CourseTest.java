/*
 * Drives the course screens through Robolectric against a local test server whose store the tests
 * can edit. The home list opens course detail, and its buttons lead to the comment, share, map,
 * video, booking and picture screens. Each test starts screens with start, blocks in waitFor until
 * a server answer has redrawn a view, and follows each launched intent with next. Tests that call
 * login first take the logged-in path; loggedOutActionsAskForLogin skips it and checks the
 * logged-out path. NAME ties the home row, detail title, share title, booking screen and booking
 * row to the same course, 101.
 */
package com.garnora.education;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.garnora.education.activity.CourseDetailActivity;
import com.garnora.education.activity.LiuyanActivity;
import com.garnora.education.activity.LoginActivity;
import com.garnora.education.activity.MainActivity;
import com.garnora.education.activity.MapViewActivity;
import com.garnora.education.activity.Mine_PersonalActivity;
import com.garnora.education.activity.PayPreview1Activity;
import com.garnora.education.activity.PayPreview2Activity;
import com.garnora.education.activity.PictureActivity;
import com.garnora.education.config.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotix.marui.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import io.vov.vitamio.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** Jobs 10 (course detail), 11 (map), 12 (book a course) and 28 (picture). */
public class CourseTest extends AppTestBase {
	/**
	 * Name of course 101 in the server data; it picks the home row, and course() waits for it, so
	 * course() only suits intents for course 101.
	 */
	private static final String NAME = "小学语文阅读提高班";

	/** Job 10: a home row opens course 101; its fields, praise/favourite once, comment, share, address, play, full screen. */
	@Test
	public void courseDetailFromHomeRow() {
		login("student");
		MainActivity main = start(MainActivity.class, new Intent());
		final ListView list = ((PullToRefreshListView) main.findViewById(R.id.list_main)).getRefreshableView();
		// The first page has three rows; clicking before they arrive would find no row named NAME.
		waitFor("home rows", new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).size() == 3;
			}
		});
		row(list, NAME).performClick();
		// The click only launches an intent; the test starts the detail screen from it itself
		// through course(open).
		Intent open = next(main);
		assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
		final CourseDetailActivity detail = course(open);
		String shown = texts(detail.getWindow().getDecorView());
		// The dates are joined by "至" with two spaces on each side, the same format checked for
		// course 102 at the end.
		for (String s : new String[] {"课程详情", "王芳", "高级讲师", "2015-03-01  至  2015-06-30", "30天", "每周六上午9:00-11:00", "提高阅读理解能力。"}) {
			assertTrue(s + " in " + shown, shown.contains(s));
		}
		// number_left is the praise count and number_center the favourite count; course 101 starts
		// at 1 and 0.
		assertEquals("1", text(detail, R.id.number_left));
		assertEquals("0", text(detail, R.id.number_center));

		// praise and favourite count up once; the answers to a second tap leave the counts as they are
		detail.findViewById(R.id.interaction_left).performClick();
		waitFor("praise", shows(detail, R.id.number_left, "2"));
		detail.findViewById(R.id.interaction_center).performClick();
		waitFor("favourite", shows(detail, R.id.number_center, "1"));
		// Clears earlier toasts so the wait below counts only the answers to the two repeated
		// taps.
		ShadowToast.reset();
		detail.findViewById(R.id.interaction_left).performClick();
		detail.findViewById(R.id.interaction_center).performClick();
		// A repeated praise or favourite gets a toast instead of a count change; waiting for
		// exactly two toasts makes sure both answers arrived before the counts are compared.
		waitFor("answers to the second taps", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() == 2;
			}
		});
		assertEquals("2", text(detail, R.id.number_left));
		assertEquals("1", text(detail, R.id.number_center));

		// The comment screen gets the course code as askId and type 3.
		detail.findViewById(R.id.interaction_right).performClick();
		Intent comment = next(detail);
		assertEquals(LiuyanActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("101", comment.getStringExtra("askId"));
		assertEquals(3, comment.getIntExtra("type", 0));

		// share: the link comes from the server, title and text from the course
		detail.findViewById(R.id.title_rightbtn).performClick();
		// The service is fetched with the same descriptor key the screen uses, so its URL, title
		// and content are the ones the screen set.
		final UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The link is built from the test server's base and the course code and is polled because
		// it comes back from a request.
		final String link = server.getBase() + "share/course.html?coursecode=101";
		waitFor("share link", new Callable<Boolean>() {
			public Boolean call() {
				return link.equals(share.getTargetUrl());
			}
		});
		assertEquals(NAME, share.getShareTitle());
		assertEquals("提高阅读理解能力。", share.getShareContent());
		AlertDialog dialog = share.getShareDialog();
		// The share dialog must be the latest alert shown, still open, and its message must
		// contain the link.
		assertSame(ShadowAlertDialog.getLatestAlertDialog(), dialog);
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains(link));

		detail.findViewById(R.id.addr).performClick();
		Intent map = next(detail);
		assertEquals(MapViewActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("南京市鼓楼区中山路100号", map.getStringExtra("addr"));

		// The video path is built from DEFAULT_SERVER, not the test server's base, plus video/kc
		// and the course code.
		detail.findViewById(R.id.play).performClick();
		VideoView video = (VideoView) detail.findViewById(R.id.surface_view);
		assertEquals(View.VISIBLE, video.getVisibility());
		assertEquals(MyApplication.DEFAULT_SERVER + "video/kc101.mp4", video.getVideoPath());

		// imageButton1 toggles: the first click turns to landscape and hides head and bottom, the
		// second restores portrait and shows them.
		View full = detail.findViewById(R.id.imageButton1);
		full.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
		assertEquals(View.GONE, detail.findViewById(R.id.head).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.bottom).getVisibility());
		full.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.head).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom).getVisibility());

		// The mended fault: a course without its begin time crashed the screen.
		server.getStore().course("102").put("begintime", "");
		CourseDetailActivity bare = start(CourseDetailActivity.class, new Intent().putExtra("coursecode", "102"));
		waitFor("course 102", shows(bare, R.id.name, "初中作文写作班"));
		assertEquals("  至  2015-07-07", text(bare, R.id.time));
	}

	/** Jobs 10 and 12 logged out: share, praise, favourite, comment and submitting a booking each ask for login. */
	@Test
	public void loggedOutActionsAskForLogin() {
		// No login here, so every guarded action below must turn to the login screen.
		CourseDetailActivity detail = course(new Intent().putExtra("coursecode", "101"));
		detail.findViewById(R.id.button1).performClick();
		// The booking preview itself opens while logged out and names the user 游客; only its submit
		// button is guarded.
		PayPreview1Activity pay = start(PayPreview1Activity.class, next(detail));
		assertEquals("游客", text(pay, R.id.name));
		View[] taps = {detail.findViewById(R.id.title_rightbtn), detail.findViewById(R.id.interaction_left),
				detail.findViewById(R.id.interaction_center), detail.findViewById(R.id.interaction_right), pay.findViewById(R.id.button1)};
		// Each tap must add exactly one toast, so after tap i the count is i + 1. The login intent
		// is read from the screen the tapped view belongs to, which is detail for four taps and
		// pay for the last.
		for (int i = 0; i < taps.length; i++) {
			taps[i].performClick();
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertEquals("请先登录", toast());
			Intent login = next((Activity) taps[i].getContext());
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		}
		// No share dialog may have opened, and the praise and favourite counts must still be 1 and
		// 0.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("1", text(detail, R.id.number_left));
		assertEquals("0", text(detail, R.id.number_center));
	}

	/** Job 11: the course's address gets a marker at the gazetteer's point and the map centres there. */
	@Test
	public void mapShowsCourseAddress() {
		CourseDetailActivity detail = course(new Intent().putExtra("coursecode", "101"));
		detail.findViewById(R.id.addr).performClick();
		MapViewActivity map = start(MapViewActivity.class, next(detail));
		final BaiduMap baidu = ((MapView) map.findViewById(R.id.mapView)).getMap();
		// The marker appears only after the address lookup answers, so the test waits for exactly
		// one.
		waitFor("marker", new Callable<Boolean>() {
			public Boolean call() {
				return baidu.getMarkers().size() == 1;
			}
		});
		Marker marker = baidu.getMarkers().get(0);
		// The marker and the map centre must both sit at the gazetteer's point, within 1e-6
		// degrees.
		assertEquals(32.0645, marker.getPosition().latitude, 1e-6);
		assertEquals(118.7842, marker.getPosition().longitude, 1e-6);
		assertEquals(32.0645, baidu.getMapStatus().target.latitude, 1e-6);
		assertEquals(118.7842, baidu.getMapStatus().target.longitude, 1e-6);
		assertTrue(texts(map.getWindow().getDecorView()).contains("南京市鼓楼区中山路100号"));
		// A found address must raise no toast at all.
		assertNull(toast());
	}

	/** Job 11: an unknown address says 未找到该位置; started without "addr" (mended fault) it says 异常 first, then the same. */
	@Test
	public void mapUnknownOrMissingAddress() {
		// Two cases: an address the gazetteer does not know, and an intent with no addr extra at
		// all.
		for (Intent intent : new Intent[] {new Intent().putExtra("addr", "南京市无名路1号"), new Intent()}) {
			// Resetting the toasts per case keeps the counts below separate.
			ShadowToast.reset();
			MapViewActivity map = start(MapViewActivity.class, intent);
			waitFor("not found", new Callable<Boolean>() {
				public Boolean call() {
					return "未找到该位置".equals(toast());
				}
			});
			// For the unknown address only one toast is expected; without the extra, hasExtra is
			// false, so two toasts are expected and 异常 must be among them.
			assertEquals(intent.hasExtra("addr") ? 1 : 2, ShadowToast.shownToastCount());
			assertEquals(!intent.hasExtra("addr"), ShadowToast.showedToast("异常"));
			assertTrue(((MapView) map.findViewById(R.id.mapView)).getMap().getMarkers().isEmpty());
		}
	}

	/** Job 12: course detail → PayPreview1 → submit → PayPreview2 shows the order, and my bookings list it. */
	@Test
	public void bookCourse() {
		login("student");
		CourseDetailActivity detail = course(new Intent().putExtra("coursecode", "101"));
		detail.findViewById(R.id.button1).performClick();
		final PayPreview1Activity pay = start(PayPreview1Activity.class, next(detail));
		String shown = texts(pay.getWindow().getDecorView());
		for (String s : new String[] {"预约支付", NAME, "王芳", "金陵教育", "提高阅读理解能力。", "300", "2015-03-01", "小明"}) {
			assertTrue(s + " in " + shown, shown.contains(s));
		}
		pay.findViewById(R.id.button1).performClick();
		// A one-element array lets the anonymous Callable keep the intent it polls; next(pay) is
		// retried because the submission answers asynchronously.
		final Intent[] order = new Intent[1];
		waitFor("order", new Callable<Boolean>() {
			public Boolean call() {
				return (order[0] = next(pay)) != null;
			}
		});
		PayPreview2Activity done = start(PayPreview2Activity.class, order[0]);
		// The order code comes from the server; the cost and course name repeat the booking.
		assertEquals("DD10002", text(done, R.id.code));
		assertEquals(NAME, text(done, R.id.coursename));
		assertEquals("300", text(done, R.id.cost));
		String time = text(done, R.id.time);
		// The order time must be a full timestamp: four-digit year, month and day, then hours,
		// minutes and seconds.
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		final Mine_PersonalActivity mine = start(Mine_PersonalActivity.class, new Intent());
		final ListView list = (ListView) mine.findViewById(R.id.list_mine);
		// The adapter must exist before yuding is tapped, or the bookings read below would be
		// empty.
		waitFor("my centre", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		mine.findViewById(R.id.yuding).performClick();
		List<String> bookings = rows(list);
		// The new booking is the second row; it must start with the name, the price and the order
		// time cut to 16 characters, meaning date, hours and minutes without seconds.
		assertEquals(2, bookings.size());
		assertTrue(bookings.toString(), bookings.get(1).startsWith(NAME + "|￥300|" + time.substring(0, 16)));
	}

	/** Job 28: the picture TeacherDetail hands over by name shows; a teacher without one gets the placeholder. */
	@Test
	public void pictureByNameOrPlaceholder() {
		// A name with a picture must give a drawable not created from head_logo; an empty name
		// must give head_logo itself.
		Drawable image = picture("upload/ls01.png");
		assertNotEquals(R.drawable.head_logo, shadowOf(image).getCreatedFromResId());
		assertEquals(R.drawable.head_logo, shadowOf(picture("")).getCreatedFromResId());
	}

	/** Starts course detail with the intent and waits for its name. */
	private static CourseDetailActivity course(Intent intent) {
		CourseDetailActivity detail = start(CourseDetailActivity.class, intent);
		waitFor("course", shows(detail, R.id.name, NAME));
		return detail;
	}

	/**
	 * Starts the picture screen with the given name and returns the logo drawable once one is set.
	 */
	private static Drawable picture(String name) {
		PictureActivity screen = start(PictureActivity.class, new Intent().putExtra("name", name));
		final ImageView logo = (ImageView) screen.findViewById(R.id.logo);
		// Each poll moves the paused clock 100 ms, so a 200 ms batch is delivered by the second
		// poll at the latest.
		waitFor("picture", new Callable<Boolean>() {
			public Boolean call() {
				// Picasso batches its answers with a 200 ms delay on the paused clock
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return logo.getDrawable() != null;
			}
		});
		return logo.getDrawable();
	}

}
