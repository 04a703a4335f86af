package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentelor.base.JptApplication;
import com.fentelor.base.util.Constant;
import com.fentelor.base.util.Storage;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;
import com.fentelor.communicate.request.JsonObjectRequestProvider;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.stub.StubBackend;
import com.fentelor.stub.User;
import com.fentelor.view.WelcomeActivity;
import com.fentelor.view.home.MainActivity;
import com.fentelor.view.product.ProductDetailActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the app on Robolectric against the stand-in backend (stubs/): the host's part of a job test.
 * Volley answers arrive on real threads and are delivered through the main looper, so waits idle it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** The login password of every user loggedIn makes, and the trade password of every certified one. */
	static final String PASSWORD = "abc123", TRADE = "trade1234";

	/** The URLs of the requests whose answers the app has been given, this test. */
	private static List<String> answered;
	private static final List<ActivityController<?>> created = new ArrayList<ActivityController<?>>();

	protected StubBackend backend;

	@Before
	public void startBackend() throws Exception {
		backend = StubBackend.start();
		System.setProperty("siteUrl", backend.siteUrl());
		System.setProperty("versionUrl", backend.versionUrl());
		// ButterKnife re-enables clicks with a posted runnable and a static flag: reset it
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
		// the app's statics outlive a test: start each one as a fresh process would
		CustomInfo.set(null);
		JptApplication.setHasNewVersion(false);
		JptApplication.setUpdateUrl(null);
		if (answered == null) {
			answered = new CopyOnWriteArrayList<String>();
			JsonObjectRequestProvider.getRequestQueue().addRequestFinishedListener(r -> answered.add(r.getUrl()));
		}
		answered.clear();
	}

	/**
	 * Ends every activity the test created, which stops their timers (the payment result's polls);
	 * a code's countdown ticks on for 60 s regardless, so its screen leaves the window as well.
	 */
	@After
	public void closeActivities() {
		for (ActivityController<?> c : created) {
			c.close();
			View decor = c.get().getWindow().getDecorView();
			if (decor.isAttachedToWindow())
				c.get().getWindowManager().removeViewImmediate(decor);
		}
		created.clear();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void waitFor(String what, Callable<Boolean> condition) {
		long deadline = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > deadline) {
					fail("timed out waiting for " + what);
				}
				idle();
				Thread.sleep(10);
			}
		} catch (RuntimeException | AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		idle();
	}

	/** Idles the main looper for about 600 ms: time for something that should not happen to show. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			idle();
			Thread.sleep(20);
		}
	}

	/** How many requests the app has sent to a path ending so (its Logger writes each URL). */
	static int requests(String path) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			n += item.msg.startsWith("URL:") && item.msg.endsWith(path) ? 1 : 0;
		return n;
	}

	/** How many of them have been answered, the answer handed to the app. */
	static int answers(String path) {
		int n = 0;
		for (String url : answered)
			n += url.endsWith(path) ? 1 : 0;
		return n;
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return controller(cls, intent).get();
	}

	/** Creates, starts and resumes the activity; the test's end closes it. */
	public static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		created.add(c);
		idle();
		return c;
	}

	/** The next activity the app starts (waiting for it), checked to be cls. */
	public static Intent started(Class<?> cls) {
		Intent next = nextStarted();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The next activity the app starts (waiting for it), checked to be cls, then created. */
	public static <T extends Activity> T follow(Class<T> cls) {
		return launch(cls, started(cls));
	}

	public static Intent nextStarted() {
		final Intent[] next = new Intent[1];
		waitFor("a started activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	public static void noneStarted() {
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The app as the launcher starts it: splash, then the home tab. */
	static MainActivity start() {
		launch(WelcomeActivity.class);
		return follow(MainActivity.class);
	}

	/** Main, then its tab menuId tapped in the bottom menu. */
	static MainActivity mainOn(int menuId) {
		MainActivity main = launch(MainActivity.class);
		click(main, menuId);
		return main;
	}

	/** The fragment of main's tab menuId. */
	static Fragment tab(MainActivity main, int menuId) {
		return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(menuId));
	}

	/** Main on the self tab, the logged-in user's summary loaded. */
	static MainActivity selfTab() {
		MainActivity main = mainOn(R.id.menu_self);
		waitFor("the self tab", () -> main.findViewById(R.id.self_name) != null
				&& text(main, R.id.self_name).contains(Storage.get(Constant.SESSION_USER)));
		return main;
	}

	/** Taps row position of the More tab's list; the row. */
	static View moreRow(MainActivity main, int position) {
		return tap(((ListFragment) tab(main, R.id.menu_more)).getListView(), position);
	}

	static ProductDetailActivity detail(String prdId, String ptDiv, String prdNo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
				.putExtra("prdId", prdId).putExtra("ptDiv", ptDiv).putExtra("prdNo", prdNo);
		ProductDetailActivity activity = launch(ProductDetailActivity.class, intent);
		waitFor("the product", () -> !text(activity, R.id.product_income_ratio_left).isEmpty());
		return activity;
	}

	public static void click(View view) {
		assertNotNull(view);
		view.performClick();
		idle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The dialog the activity shows (its tag is "df"), waiting for it. */
	static DialogFragment dialog(FragmentActivity activity) {
		waitFor("the dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("df") != null);
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df");
	}

	/** Types the code into the activity's SMS dialog and confirms it. */
	static void enterCode(FragmentActivity activity, String code) {
		View dialog = dialog(activity).getView();
		((TextView) dialog.findViewById(R.id.authcode)).setText(code);
		click(dialog.findViewById(R.id.ok));
	}

	/** Types the code the stand-in sent to phone (right) or another into the activity's SMS dialog, once it shows, and confirms it. */
	void enterCode(FragmentActivity activity, String phone, boolean right) {
		dialog(activity); // shown once the code is sent
		String sent = backend.accounts.smsCode(phone);
		enterCode(activity, right ? sent : "000000".equals(sent) ? "111111" : "000000");
	}

	/** The list inside the pull list id. */
	static ListView list(Activity activity, int id) {
		return list(activity.getWindow().getDecorView(), id);
	}

	static ListView list(View root, int id) {
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** The list's row at the position (a pull list's header is position 0), as on a 480×1600 screen: every row of these lists shows. */
	static View row(ListView list, int position) {
		View root = list.getRootView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position, row);
		return row;
	}

	/** Taps the list's row at the position; the row. */
	static View tap(ListView list, int position) {
		View row = row(list, position);
		list.performItemClick(row, position, position);
		idle();
		return row;
	}

	/** Drags a pull list down from its top (reload) or up from its end (next page) past the threshold. */
	static void pull(ListView list, boolean down) {
		View frame = (View) list.getParent();
		list.getRootView().requestLayout(); // back to the window's size, should row() have laid it out larger
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		if (!down) {
			list.setSelection(list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		float y = frame.getHeight() / 2f, d = (down ? 100 : -100) * frame.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] ys = { y, y + d / 2, y + d, y + d };
		for (int i = 0; i < actions.length; i++)
			frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 10, ys[i], 0));
		idle();
	}

	/** Posts to the stand-in as the holder of token, as another client or an earlier job would; the answer must succeed. */
	protected JSONObject postAs(String token, String path, String... params) throws Exception {
		StringBuilder body = new StringBuilder("authorityToken=" + token);
		for (int i = 0; i < params.length; i += 2)
			body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(backend.siteUrl() + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		JSONObject answer;
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			answer = new JSONObject(in.useDelimiter("\\A").next());
		}
		assertTrue(path + ": " + answer.optString("msg"), answer.getBoolean("success"));
		return answer.getJSONObject("attributes");
	}

	/** The user of phone (registered with PASSWORD if new) whose token the app holds, as after a log in. */
	protected User loggedIn(String phone) {
		User user = backend.accounts.byPhone(phone);
		user = user != null ? user : backend.accounts.register(phone, PASSWORD);
		user.token = "t" + phone + System.nanoTime();
		Storage.save(Constant.AUTHORITY_TOKEN, user.token);
		Storage.save(Constant.SESSION_USER, phone);
		return user;
	}

	/** A logged-in user who has passed the real-name check as 张三 with the trade password TRADE. */
	protected User certified(String phone) throws Exception {
		User u = loggedIn(phone);
		postAs(u.token, "appRealNameAuthentication.app", "fullName", "张三", "idNumber", "110101199001011234", "payMentPwd", TRADE);
		return u;
	}

	/** A certified user with a bound ICBC card ending 1234 and the balance given. */
	protected User customer(String phone, String balance) throws Exception {
		User u = certified(phone);
		String ticket = postAs(u.token, "appBankCard.app?appBindBankCard", "bankAccountNo", "6222020000001234", "bankCode", "ICBC", "phone", phone,
				"province", "浙江", "city", "杭州").getString("ticket");
		postAs(u.token, "appBankCard.app?appBankCardAdvance", "ticket", ticket, "codeNum", backend.accounts.smsCode(phone));
		u.balance = new BigDecimal(balance);
		return u;
	}
}
