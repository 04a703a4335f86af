package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentelor.base.util.Constant;
import com.fentelor.base.util.Storage;
import com.fentelor.stub.StubBackend;
import com.fentelor.stub.User;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Runs the app on Robolectric against the stand-in backend (stubs/): the host's part of a job test.
 * Volley answers arrive on real threads and are delivered through the main looper, so waits idle it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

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

	/** Waits until every request the app has sent is answered and delivered. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			idle();
			Thread.sleep(20);
		}
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** The next activity the app starts (waiting for it), checked to be cls, then created. */
	public static <T extends Activity> T follow(Class<T> cls) {
		Intent next = nextStarted();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return launch(cls, next);
	}

	public static Intent nextStarted() {
		final Intent[] next = new Intent[1];
		waitFor("a started activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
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

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Posts to the stand-in as the holder of token, as another client or an earlier job would; the answer must succeed. */
	protected JSONObject postAs(String token, String path, String... params) throws Exception {
		StringBuilder body = new StringBuilder("authorityToken=" + token);
		for (int i = 0; i < params.length; i += 2)
			body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(backend.siteUrl() + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		JSONObject answer = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		assertTrue(path + ": " + answer.optString("msg"), answer.getBoolean("success"));
		return answer.getJSONObject("attributes");
	}

	/** A registered user whose token the app holds, as after a log in. */
	protected User loggedIn(String phone) {
		User user = backend.accounts.register(phone, "abc12345");
		user.token = "t" + phone + System.nanoTime();
		Storage.save(Constant.AUTHORITY_TOKEN, user.token);
		Storage.save(Constant.SESSION_USER, phone);
		return user;
	}
}
