/*
 * Covers app start, the tab bar, back-to-exit, the mine tab's routing for each role, login,
 * password recovery and the WeChat entry screen. Start tests run SplashActivity, poll for the
 * Intent it fires at MainActivity, and start MainActivity from that Intent. The location comes
 * from the baidu.location.city system property, which the location stub reads when the client
 * starts and clearCity removes after each test. The saved user lives in the "user" shared
 * preferences, which the tests seed and read through prefs(). tapMine taps tab 4 and then a row,
 * and returns the class name the app tried to open, or null if nothing opened.
 */
package com.garnora.education;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.garnora.education.activity.AlterPassActivity;
import com.garnora.education.activity.FeedbackActivity;
import com.garnora.education.activity.LoginActivity;
import com.garnora.education.activity.MainActivity;
import com.garnora.education.activity.Mine_InstitutionActivity;
import com.garnora.education.activity.Mine_PersonalActivity;
import com.garnora.education.activity.Mine_TeacherActivity;
import com.garnora.education.activity.SplashActivity;
import com.garnora.education.config.MyApplication;
import com.jalnotix.marui.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Jobs 1 (start), 2 (tabs and exit), 21 (mine tab), 22 (log in), 23 (find password), 29 (WeChat callback). */
public class StartAndAccountTest extends AppTestBase {
	/**
	 * These four arrays are parallel. Index i holds tab i+1's fragment, label, icon and pressed
	 * icon, and assertTab walks all four together.
	 */
	private static final int[] FRAGMENTS = {R.id.fragment1, R.id.fragment2, R.id.fragment3, R.id.fragment4};
	private static final int[] LABELS = {R.id.tv_bar1, R.id.tv_bar2, R.id.tv_bar3, R.id.tv_bar4};
	private static final int[] ICONS = {R.id.imgbtn_bar1, R.id.imgbtn_bar2, R.id.imgbtn_bar3, R.id.imgbtn_bar4};
	private static final int[] PRESSED = {R.drawable.tabbar1_pressed, R.drawable.tabbar2_pressed,
			R.drawable.tabbar3_pressed, R.drawable.tabbar4_pressed};

	@After
	public void clearCity() {
		// An @After method runs even when a test fails, so a city set by one start test can never
		// reach the next test.
		System.clearProperty("baidu.location.city");
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	/** Starts SplashActivity as the launcher does and returns the Intent it opens MainActivity with. */
	private static Intent splash() {
		// Splash runs its whole lifecycle, just as a launch from the launcher does.
		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		final Intent[] main = new Intent[1];
		// The Intent may not exist right after setup, so it is polled for. The one-element array
		// lets the anonymous Callable hand back what it found.
		waitFor("the splash to open MainActivity", new Callable<Boolean>() {
			public Boolean call() {
				main[0] = next(splash);
				return main[0] != null;
			}
		});
		assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
		return main[0];
	}

	/** Taps tab 4, then one of its rows, and returns the screen the app opens. */
	private static String tapMine(MainActivity main, int row) {
		main.findViewById(R.id.tabbar4).performClick();
		main.findViewById(row).performClick();
		Intent opened = next(main);
		// null means the tap opened no screen, which is what happens on logout.
		return opened == null ? null : opened.getComponent().getClassName();
	}

	@Test
	public void startKeepsTheSavedUserAndTheCity() {
		// Grade "2" goes with the teacher here. With it saved, the mine tab opens
		// Mine_TeacherActivity, as the last check confirms.
		prefs().edit().putString("userid", "ls01").putString("usergrade", "2").putString("nickname", "王芳").commit();
		System.setProperty("baidu.location.city", "上海市");
		MainActivity main = start(MainActivity.class, splash());
		assertEquals("上海市", MyApplication.getInstance().getCurrentCity());
		assertEquals("上海市", prefs().getString("currentCity", null));
		// the saved teacher reached the application: the mine tab opens the teacher's own centre
		assertEquals(Mine_TeacherActivity.class.getName(), tapMine(main, R.id.layout_mine));
	}

	@Test
	public void startWithoutAFixSaysSoAndStillOpensMain() {
		// No city property is set, so the location result carries a null city. The app then
		// toasts, saves no currentCity and keeps 南京市 as its city.
		splash();
		assertEquals("获取位置失败", toast());
		assertNull(prefs().getString("currentCity", null));
		assertEquals("南京市", MyApplication.getInstance().getCurrentCity());
	}

	private static void assertTab(MainActivity main, int shown) {
		// Each tab's selected state is read three ways: its fragment's visibility, its label
		// colour matching tabbar_tv_pressed, and its icon having been made from that tab's pressed
		// drawable.
		int pressed = main.getResources().getColor(R.color.tabbar_tv_pressed);
		for (int i = 0; i < 4; i++) {
			assertEquals("fragment " + (i + 1), i == shown ? View.VISIBLE : View.GONE,
					main.findViewById(FRAGMENTS[i]).getVisibility());
			assertEquals("label " + (i + 1), i == shown, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor() == pressed);
			// Robolectric records which resource a drawable came from, and that is how the pressed
			// icon is recognised.
			int icon = shadowOf(((ImageView) main.findViewById(ICONS[i])).getBackground()).getCreatedFromResId();
			assertEquals("icon " + (i + 1), i == shown, icon == PRESSED[i]);
		}
	}

	@Test
	public void tabsShowOneAtATimeAndBackTwiceExits() {
		MainActivity main = start(MainActivity.class, new Intent());
		assertTab(main, 0);
		// The tabs are tapped out of order (3, 2, 4, 1), and shown holds the matching zero-based
		// indexes (2, 1, 3, 0). So each click must pick its own tab rather than just step to the
		// next one.
		int[] tabs = {R.id.tabbar3, R.id.tabbar2, R.id.tabbar4, R.id.tabbar1};
		int[] shown = {2, 1, 3, 0};
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			// Pending main-looper work is run before checking, so any switch the click posted has
			// already happened.
			shadowOf(main.getMainLooper()).idle();
			assertTab(main, shown[i]);
		}
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing());
		final long hinted = System.currentTimeMillis(); // the app reads the real clock
		waitFor("more than 2 s", new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() - hinted > 2100;
			}
		});
		// This press comes after the 2 s window has closed. It only brings the hint back and
		// starts a new window.
		main.dispatchKeyEvent(back);
		assertFalse("a second press after 2 s only hints again", main.isFinishing());
		// This press comes straight after the previous one, inside the new window, so it finishes
		// the activity.
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void mineTabOpensLoginOrTheOwnCentreFeedbackAndLogsOut() {
		MainActivity main = start(MainActivity.class, new Intent());
		// Nobody has logged in yet, so the centre row leads to login.
		assertEquals(LoginActivity.class.getName(), tapMine(main, R.id.layout_mine));
		// The same MainActivity sends each role to its own centre, so the choice is made when the
		// row is tapped, not when the activity starts.
		login("student");
		assertEquals(Mine_PersonalActivity.class.getName(), tapMine(main, R.id.layout_mine));
		login("teacher");
		assertEquals(Mine_TeacherActivity.class.getName(), tapMine(main, R.id.layout_mine));
		login("school");
		assertEquals(Mine_InstitutionActivity.class.getName(), tapMine(main, R.id.layout_mine));
		assertEquals(FeedbackActivity.class.getName(), tapMine(main, R.id.layout_fakui));
		// currentCity is seeded so the logout checks below can show it is kept while userid and
		// usergrade are removed.
		prefs().edit().putString("currentCity", "上海市").commit();
		assertNull(tapMine(main, R.id.layout_logout));
		assertEquals("已退出登录", toast());
		assertNull(prefs().getString("userid", null));
		assertNull(prefs().getString("usergrade", null));
		assertEquals("上海市", prefs().getString("currentCity", null));
		assertEquals(LoginActivity.class.getName(), tapMine(main, R.id.layout_mine));
	}

	/**
	 * Waits until toast() gives the expected text, because some answers arrive only after the
	 * click has returned.
	 */
	private static void tryLogin(LoginActivity login, String name, String password, final String toast) {
		type(login, R.id.username, name);
		type(login, R.id.userpassword, password);
		login.findViewById(R.id.button1).performClick();
		waitFor(toast, new Callable<Boolean>() {
			public Boolean call() {
				return toast.equals(toast());
			}
		});
	}

	@Test
	public void logInKeepsTheUserOnlyWithTheRightPassword() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		assertEquals("登录", ((TextView) login.findViewById(R.id.title)).getText().toString());
		// An empty password and an empty name give the same message.
		tryLogin(login, "student", "", "用户名和密码不能为空");
		tryLogin(login, "", "123456", "用户名和密码不能为空");
		// A wrong password and an unknown name also share one message, and in both cases the
		// screen stays open with nothing saved.
		tryLogin(login, "student", "654321", "用户名或密码错误");
		tryLogin(login, "nobody", "123456", "用户名或密码错误");
		assertFalse(login.isFinishing());
		assertNull(prefs().getString("userid", null));
		// A name with spaces around it still logs in. After that the screen finishes and the
		// user's fields appear in the preferences.
		tryLogin(login, " student ", "123456", "登录成功");
		assertTrue(login.isFinishing());
		assertEquals("u01", prefs().getString("userid", null));
		assertEquals("1", prefs().getString("usergrade", null));
		assertEquals("小明", prefs().getString("nickname", null));
		assertEquals("upload/u01.png", prefs().getString("imagesaddr", null));
	}

	@Test
	public void findPasswordOpensFromLoginAndBackCloses() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		// textView1 on the login screen is what opens password recovery.
		login.findViewById(R.id.textView1).performClick();
		Intent opened = next(login);
		assertEquals(AlterPassActivity.class.getName(), opened.getComponent().getClassName());
		AlterPassActivity alter = start(AlterPassActivity.class, opened);
		assertEquals("找回密码", ((TextView) alter.findViewById(R.id.title)).getText().toString());
		alter.findViewById(R.id.title_back).performClick();
		assertTrue(alter.isFinishing());
	}

	@Test
	public void weChatCallbackStartsWhereWeChatLooksForIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// WeChat opens <package>.wxapi.WXEntryActivity of the sharing app, from outside it
		Intent callback = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
		// The manifest entry must be found and must be exported, because the Intent comes from
		// another app.
		ActivityInfo info = app.getPackageManager().getActivityInfo(callback.getComponent(), 0);
		assertTrue(info.exported);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(info.name);
		Activity wx = start(screen, callback);
		// Started with a bare Intent that carries no WeChat data, the screen still stays open.
		assertFalse(wx.isFinishing());
	}
}
