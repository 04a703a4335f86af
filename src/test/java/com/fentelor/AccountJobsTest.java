/*
 * Robolectric end-to-end tests of the account features, run against the backend stub inherited
 * from AppTestBase. The tests also read that stub's users to check what reached the server.
 * Helpers start MainActivity on a chosen tab, open the account settings for a logged-in user, tap
 * its menu rows, draw lock patterns by touch and wait for SMS codes. Each test uses its own phone
 * number, which keeps the users in the shared backend apart. Replies arrive asynchronously, so the
 * tests poll with waitFor.
 */
package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentelor.base.util.Constant;
import com.fentelor.base.util.Storage;
import com.fentelor.base.widget.gesture.GestureSettings;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.stub.Handler;
import com.fentelor.stub.User;
import com.fentelor.view.WelcomeActivity;
import com.fentelor.view.home.MainActivity;
import com.fentelor.view.self.LoginActivity;
import com.fentelor.view.self.RegistActivity;
import com.fentelor.view.self.UserAgreementActivity;
import com.fentelor.view.self.setting.AccountSettingActivity;
import com.fentelor.view.self.setting.BankCardActivity;
import com.fentelor.view.self.setting.BankCardUnbindActivity;
import com.fentelor.view.self.setting.CitySelectActivity;
import com.fentelor.view.self.setting.OpenRapidPaymentActivity;
import com.fentelor.view.self.setting.RealnameAuthenticationActivity;
import com.fentelor.view.self.setting.ResetPasswordActivity;
import com.fentelor.view.self.setting.ResetTradePasswordActivity;
import com.fentelor.view.self.setting.agreement.SinaQuickPaymentAgreementActivity;
import com.fentelor.view.self.setting.gesture.CreateGesturePasswordActivity;
import com.fentelor.view.self.setting.gesture.UnlockGesturePasswordActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/** Log in, register, passwords, log out, account settings, real name, bank card, gesture lock. */
public class AccountJobsTest extends AppTestBase {

	/**
	 * Controller of the last MainActivity started by main(). Tests keep it to drive that
	 * activity's lifecycle with pause, resume, stop and restart.
	 */
	private ActivityController<MainActivity> main;

	/** Main started on the tab toFragment names ("self", "more", or null: home). */
	private MainActivity main(String toFragment) {
		main = controller(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("toFragment", toFragment));
		return main.get();
	}

	/** Logged in, the self tab loads the customer; its header opens the account settings, their bank count loaded. */
	private AccountSettingActivity settings(String phone) throws Exception {
		loggedIn(phone);
		MainActivity m = main("self");
		// Waits until CustomInfo holds the customer loaded by the self tab, and only then taps the
		// header.
		waitFor("the customer", () -> CustomInfo.get() != null);
		click(tab(m, R.id.menu_self).getView().findViewById(R.id.self_info));
		AccountSettingActivity s = follow(AccountSettingActivity.class);
		// answers counts backend replies for a request name. Tests that read the bank row
		// therefore see it only after the bank-list request has been answered.
		waitFor("the bank count", () -> answers("appQueryCustomerLocalBankList") > 0);
		return s;
	}

	private static void clickRow(Activity settings, int position) {
		// Row positions the tests rely on: 0 phone, 1 real name, 2 bank card, 3 login password, 4
		// trade password.
		tap((ListView) settings.findViewById(R.id.account_menu), position);
	}

	private static String info(Activity settings, int position) {
		return text(row((ListView) settings.findViewById(R.id.account_menu), position), R.id.info);
	}

	/** Drags a finger over the dots of the lock pattern, e.g. "0124". */
	private static void draw(Activity a, String dots) {
		View v = a.findViewById(R.id.lock_pattern);
		// Treats the pattern view as a 3x3 grid of equal cells. A zero width means the view was
		// not laid out, and every touch would land at the origin.
		float cell = v.getWidth() / 3f;
		assertTrue(cell > 0);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < dots.length(); i++) {
			// Dot d sits in column d % 3 and row d / 3 and is touched at its cell's centre. For
			// example, with cell 100, dot 5 is touched at (250, 150).
			int d = dots.charAt(i) - '0';
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					(d % 3 + .5f) * cell, (d / 3 + .5f) * cell, 0));
		}
		// The up event ends the drag. idle then runs the main looper, so the listener's work is
		// done before the caller checks the result.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	private static String code(User u) {
		// The stub user's smsCode is filled once the backend answers the code request, so this
		// wait covers the asynchronous reply.
		waitFor("the SMS code", () -> u.smsCode != null);
		return u.smsCode;
	}

	@Test
	public void logInFromTheSelfTab() throws Exception {
		User u = backend.accounts.register("13800010001", PASSWORD);
		MainActivity m = main(null);
		click(m, R.id.menu_self);
		// Tapping the self tab while logged out starts the login screen. The test launches that
		// screen itself from the captured intent.
		Intent toLogin = nextStarted();
		LoginActivity login = launch(LoginActivity.class, toLogin);
		type(login, R.id.username, u.phone);
		type(login, R.id.password, "abc999");
		click(login, R.id.login_action);
		// A wrong password must show the server's message and keep the screen open for a second
		// try.
		waitFor("the server's message", () -> "登录密码错误".equals(toast()));
		type(login, R.id.password, PASSWORD);
		click(login, R.id.login_action);
		waitFor("the log in", login::isFinishing);
		assertEquals(u.token, Storage.get(Constant.AUTHORITY_TOKEN));
		// Delivers the login's result code to MainActivity for the intent it started. A pause and
		// resume then let the activity show the self tab.
		shadowOf(m).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
		main.pause().resume();
		waitFor("the self tab", () -> tab(m, R.id.menu_self) != null && tab(m, R.id.menu_self).isVisible());
		assertEquals(R.id.menu_self, m.getCurrentMenuId());
		assertTrue(tab(m, R.id.menu_self).isVisible());
	}

	@Test
	public void selfTabCheckedWhileTheAppWasAwayShowsOnReturn() throws Exception {
		loggedIn("13800019001");
		CountDownLatch away = new CountDownLatch(1);
		// check holds what backend.on returned for this request. The wrapper delegates to it once
		// the latch opens, and the finally block puts it back.
		Handler check = backend.on("getLoginInfo.app", null);
		backend.on("getLoginInfo.app", c -> {
			// The log-in check is held here until the activity has been paused, saved and stopped,
			// so its reply arrives while the app is away.
			away.await();
			return check.handle(c);
		});
		try {
			MainActivity m = main(null);
			click(m, R.id.menu_self);
			main.pause().saveInstanceState(new Bundle()).stop();
			away.countDown();
			// The menu switch must happen even though the activity is stopped. The restart below
			// then checks that the tab is actually shown.
			waitFor("the log in check", () -> m.getCurrentMenuId() == R.id.menu_self);
			main.restart().resume();
			// After the restart the self tab must be visible and its name field must contain the
			// stored session user.
			waitFor("the self tab", () -> tab(m, R.id.menu_self) != null && tab(m, R.id.menu_self).isVisible()
					&& text(m, R.id.self_name).contains(Storage.get(Constant.SESSION_USER)));
		} finally {
			backend.on("getLoginInfo.app", check);
		}
	}

	@Test
	public void registerWithTheSmsCode() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.to_regist);
		RegistActivity regist = follow(RegistActivity.class);
		click(regist, R.id.regist_agree);
		UserAgreementActivity agreement = follow(UserAgreementActivity.class);
		// The agreement page must have text, which comes from the user agreement string resource.
		assertFalse(((TextView) agreement.findViewById(R.id.text_page_contents)).getText().toString().isEmpty());
		type(regist, R.id.username, "13800010002");
		click(regist, R.id.authcode_action);
		// The code button turns into a countdown in seconds with this suffix and stays disabled
		// while it runs.
		waitFor("the countdown", () -> text(regist, R.id.authcode_action).endsWith("s后重新获取"));
		assertFalse(regist.findViewById(R.id.authcode_action).isEnabled());
		// Reads the code straight from the backend stub instead of waiting for an SMS.
		type(regist, R.id.authcode, backend.accounts.smsCode("13800010002"));
		type(regist, R.id.password, "abc123");
		click(regist, R.id.regist_action);
		// Registering leads straight to MainActivity and stores the new user's token and phone.
		started(MainActivity.class);
		assertEquals(backend.accounts.byPhone("13800010002").token, Storage.get(Constant.AUTHORITY_TOKEN));
		assertEquals("13800010002", Storage.get(Constant.SESSION_USER));
	}

	@Test
	public void resetTheLoginPassword() throws Exception {
		AccountSettingActivity s = settings("13800010003");
		clickRow(s, 3);
		ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
		type(reset, R.id.username, "13800010003");
		click(reset, R.id.authcode_action);
		type(reset, R.id.authcode, code(backend.accounts.byPhone("13800010003")));
		type(reset, R.id.password, "new123");
		click(reset, R.id.reset_password_action);
		waitFor("the reset", reset::isFinishing);
		// A fresh login screen checks that the old password is refused and the new one accepted.
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.username, "13800010003");
		type(login, R.id.password, PASSWORD);
		click(login, R.id.login_action);
		waitFor("the old password refused", () -> "登录密码错误".equals(toast()));
		type(login, R.id.password, "new123");
		click(login, R.id.login_action);
		waitFor("the log in", login::isFinishing);
	}

	@Test
	public void logOutFromTheMoreTab() throws Exception {
		User u = loggedIn("13800010004");
		MainActivity m = main("more");
		click(m, R.id.logout_action);
		// Logging out clears the stored token and the backend's token. It also returns to the home
		// tab and shows a login button on the right of the title.
		waitFor("the log out", () -> Storage.get(Constant.AUTHORITY_TOKEN, "").isEmpty());
		assertNull(u.token);
		assertEquals(R.id.menu_home, m.getCurrentMenuId());
		assertEquals("登录", text(m, R.id.title_right));
		assertEquals(View.VISIBLE, m.findViewById(R.id.title_right).getVisibility());
		click(m, R.id.title_right);
		follow(LoginActivity.class);
	}

	@Test
	public void accountSettingsShowPhoneAndRealName() throws Exception {
		certified("13800010005");
		AccountSettingActivity s = settings("13800010005");
		// For a certified user without a card, row 0 shows the phone, row 1 shows 已认证 and row 2 is
		// empty.
		assertEquals("13800010005", info(s, 0));
		assertEquals("已认证", info(s, 1));
		assertEquals("", info(s, 2));
		clickRow(s, 4);
		follow(ResetTradePasswordActivity.class);
	}

	@Test
	public void realNameAuthenticationThenTheOkPage() throws Exception {
		AccountSettingActivity s = settings("13800010006");
		clickRow(s, 1);
		RealnameAuthenticationActivity auth = follow(RealnameAuthenticationActivity.class);
		type(auth, R.id.username, "李小明");
		// An 18-character id number. TRADE, the valid trade password, comes from the base class.
		type(auth, R.id.identify, "110101199001011234");
		type(auth, R.id.password, TRADE);
		click(auth, R.id.auth_action);
		waitFor("the authentication", auth::isFinishing);
		assertEquals("实名认证成功", toast());
		// After a successful authentication the screen finishes with result code 1.
		assertEquals(1, shadowOf(auth).getResultCode());
		main.pause().resume();
		// After a pause and resume of main, the test waits for the customer's certification flag
		// to read "1".
		waitFor("the certified customer", () -> "1".equals(CustomInfo.get().getIsCertification()));
		clickRow(s, 1);
		RealnameAuthenticationActivity ok = follow(RealnameAuthenticationActivity.class);
		// Once certified, the same screen shows masked details. Only the last name character is
		// visible, and only the first 4 and last 4 id digits, with 10 stars between them.
		assertEquals("**明", text(ok, R.id.name));
		assertEquals("1101**********1234", text(ok, R.id.identify));
	}

	@Test
	public void resetTheTradePassword() throws Exception {
		User u = certified("13800010007");
		AccountSettingActivity s = settings(u.phone);
		clickRow(s, 4);
		ResetTradePasswordActivity reset = follow(ResetTradePasswordActivity.class);
		// The phone is filled in from the logged-in user, not typed.
		assertEquals(u.phone, text(reset, R.id.username));
		click(reset, R.id.authcode_action);
		type(reset, R.id.authcode, code(u));
		type(reset, R.id.password, "newTrade99");
		click(reset, R.id.reset_password_action);
		waitFor("the reset", reset::isFinishing);
		// The backend's user record confirms that the new trade password arrived.
		assertEquals("newTrade99", u.tradePassword);
	}

	@Test
	public void bindABankCardWithTheSmsCode() throws Exception {
		User u = certified("13800010008");
		AccountSettingActivity s = settings(u.phone);
		clickRow(s, 2);
		BankCardActivity cards = follow(BankCardActivity.class);
		waitFor("the bank cards", () -> cards.findViewById(R.id.bind) != null);
		click(cards, R.id.bind);
		OpenRapidPaymentActivity open = follow(OpenRapidPaymentActivity.class);
		final Spinner banks = (Spinner) open.findViewById(R.id.bank_list);
		waitFor("the banks", () -> banks.getAdapter() != null);
		assertEquals("张三", text(open, R.id.name));
		click(open, R.id.agreement);
		// The agreement button shows a dialog fragment. Choosing an entry must open that
		// agreement's page and dismiss the dialog.
		DialogFragment agreements = dialog(open);
		click(agreements.getView().findViewById(R.id.sina_quick));
		follow(SinaQuickPaymentAgreementActivity.class);
		assertFalse(agreements.isAdded());
		type(open, R.id.card_number, "6222020200112233445");
		// Position 1 of the bank spinner; the assertions at the end expect bank code CCB for it.
		banks.setSelection(1);
		click(open, R.id.citySelect);
		Intent toCity = nextStarted();
		CitySelectActivity city = launch(CitySelectActivity.class, toCity);
		click(city, R.id.selectbtn);
		shadowOf(open).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		idle();
		// The field must hold two space-separated parts, a province and a city.
		assertEquals(2, text(open, R.id.provincecity).split(" ").length);
		type(open, R.id.phone, "13900010008");
		click(open, R.id.open);
		dialog(open).getDialog().onBackPressed(); // closed while its countdown runs: no tick may reach it
		// settle is called twice so that pending work, such as countdown ticks, gets a chance to
		// run after the dialog has closed.
		settle();
		settle();
		click(open, R.id.open);
		// Types the code sent to the card's phone into the code dialog.
		enterCode(open, "13900010008", true);
		follow(AccountSettingActivity.class);
		assertEquals("银行卡绑定成功", toast());
		// The card stored on the backend user keeps the bank code and 3445, the last 4 digits of
		// the typed card number.
		assertEquals("CCB", u.card.getString("bankCode"));
		assertEquals("3445", u.card.getString("bankAccountNoNumber"));
	}

	@Test
	public void seeAndUnbindTheBankCard() throws Exception {
		User u = certified("13800010009");
		// A card already bound on the backend, so the settings row and the card screen have
		// something to show.
		u.card = new JSONObject().put("cardId", "c9").put("bankCode", "ICBC").put("bankName", "工商银行").put("bankIcon", "bank_icbc.png")
				.put("bankAccountNo", "6222020200110009").put("bankAccountNoNumber", "0009").put("customerName", "张三");
		AccountSettingActivity s = settings(u.phone);
		assertEquals("已绑定", info(s, 2));
		clickRow(s, 2);
		BankCardActivity cards = follow(BankCardActivity.class);
		// The card number is shown as 尾号 followed by its last 4 digits.
		waitFor("the card", () -> cards.findViewById(R.id.card_no) != null && text(cards, R.id.card_no).equals("尾号0009"));
		assertEquals("工商银行", text(cards, R.id.bank_name));
		assertNotNull(cards.findViewById(R.id.bank_icon).getBackground());
		click(cards, R.id.unbind);
		BankCardUnbindActivity unbind = follow(BankCardUnbindActivity.class);
		type(unbind, R.id.password, "wrong1234");
		click(unbind, R.id.unbind);
		// A wrong trade password keeps the card. The right one unbinds it and returns to the
		// settings.
		waitFor("the server's message", () -> "交易密码错误".equals(toast()));
		type(unbind, R.id.password, TRADE);
		click(unbind, R.id.unbind);
		follow(AccountSettingActivity.class);
		assertNull(u.card);
	}

	@Test
	public void bankCardsArrivingInTheBackgroundShowOnReturn() throws Exception {
		settings("13800010019");
		// Records how many bank-list replies came so far, so the wait below sees only the one this
		// card screen triggers.
		int asked = answers("appQueryCustomerLocalBankList");
		ActivityController<BankCardActivity> cards = Robolectric.buildActivity(BankCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class)).create().start().postCreate(null).resume();
		cards.pause().stop().saveInstanceState(new Bundle()); // home pressed before the list arrives
		waitFor("the bank list", () -> answers("appQueryCustomerLocalBankList") > asked);
		// The reply landed while the screen was stopped. The bind button must be present right
		// after the restart, with no further wait.
		cards.restart().resume();
		assertNotNull(cards.get().findViewById(R.id.bind));
		cards.pause().stop().destroy();
	}

	@Test
	public void setShowAndTurnOffTheGestureLock() throws Exception {
		AccountSettingActivity s = settings("13800010010");
		click(s, R.id.use_gesture);
		Intent toCreate = nextStarted();
		// The settings screen asks for creation mode through the createGesture extra.
		assertTrue(toCreate.getBooleanExtra("createGesture", false));
		CreateGesturePasswordActivity create = launch(CreateGesturePasswordActivity.class, toCreate);
		// Drawing the same pattern twice saves it and finishes the screen. The test then passes
		// its result code back to the settings screen.
		draw(create, "0124");
		draw(create, "0124");
		assertTrue(create.isFinishing());
		shadowOf(s).receiveResult(toCreate, shadowOf(create).getResultCode(), null);
		assertTrue(GestureSettings.isUseGesture());
		assertEquals(View.VISIBLE, s.findViewById(R.id.gesture_detail).getVisibility());
		// Tapping the trace switch must turn trace display off.
		click(s, R.id.show_gesture_trace);
		assertFalse(GestureSettings.isShowGestureTrace());
		click(s, R.id.use_gesture);
		// Turning the lock off asks for the login password in a dialog. A wrong password leaves
		// the lock on.
		Dialog confirm = ShadowDialog.getLatestDialog();
		((TextView) confirm.findViewById(R.id.password)).setText("abc999");
		click(confirm.findViewById(R.id.ok));
		waitFor("the server's message", () -> "登录密码错误".equals(toast()));
		assertTrue(GestureSettings.isUseGesture());
		((TextView) confirm.findViewById(R.id.password)).setText(PASSWORD);
		click(confirm.findViewById(R.id.ok));
		waitFor("the gesture off", () -> !GestureSettings.isUseGesture());
		// The correct password turns the lock off, closes the dialog and hides the gesture
		// details.
		assertFalse(confirm.isShowing());
		assertEquals(View.GONE, s.findViewById(R.id.gesture_detail).getVisibility());
	}

	/** A user with the gesture "0124" set and in use. */
	private void gestureSet(String phone) {
		loggedIn(phone);
		GestureSettings.setGesturePassword("0124");
		GestureSettings.setUseGesture(true);
	}

	@Test
	public void unlockAtStart() throws Exception {
		gestureSet("13800010011");
		launch(WelcomeActivity.class);
		// With the lock on, the welcome screen leads to the unlock screen. A wrong pattern keeps
		// it open with the retry tip, and the right one moves on to MainActivity.
		UnlockGesturePasswordActivity unlock = follow(UnlockGesturePasswordActivity.class);
		draw(unlock, "0125");
		assertFalse(unlock.isFinishing());
		assertEquals("密码错误，请重新绘制", text(unlock, R.id.gesture_tip));
		draw(unlock, "0124");
		assertTrue(unlock.isFinishing());
		follow(MainActivity.class);
	}

	@Test
	public void unlockAfterALongSleep() throws Exception {
		gestureSet("13800010012");
		main(null);
		main.pause();
		// Main stays paused for 61 seconds. On resume it must start the unlock screen with
		// fromWakeUp set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		main.resume();
		Intent toUnlock = nextStarted();
		assertTrue(toUnlock.getBooleanExtra("fromWakeUp", false));
		UnlockGesturePasswordActivity unlock = launch(UnlockGesturePasswordActivity.class, toUnlock);
		draw(unlock, "4210");
		assertFalse(unlock.isFinishing());
		draw(unlock, "0124");
		assertTrue(unlock.isFinishing());
		// With fromWakeUp set, the unlock screen only finishes and starts nothing, so the screen
		// below shows again.
		noneStarted();
	}

	// ---- rules and error paths the jobs rest on ----

	@Test
	public void loginAndRegisterChecksComeBeforeTheServer() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		// An empty phone and a 5-character password are each refused locally with their own toast,
		// and the screen stays open.
		click(login, R.id.login_action);
		assertEquals("请输入手机号码", toast());
		type(login, R.id.username, "13800010013");
		type(login, R.id.password, "abc12");
		click(login, R.id.login_action);
		assertEquals("登录密码应为6位", toast());
		settle();
		assertFalse(login.isFinishing());
		backend.accounts.register("13800010014", "abc123");
		RegistActivity regist = launch(RegistActivity.class);
		type(regist, R.id.username, "13800010014");
		// Register stays disabled while only the phone has been typed.
		assertFalse(regist.findViewById(R.id.regist_action).isEnabled());
		click(regist, R.id.authcode_action);
		// An already registered phone gets the server's message, and the code button keeps its
		// label, so no countdown started.
		waitFor("the server's message", () -> "该手机号已注册".equals(toast()));
		assertEquals("获取验证码", text(regist, R.id.authcode_action));
		type(regist, R.id.username, "13800010015");
		type(regist, R.id.authcode, "000000");
		type(regist, R.id.password, "abc123");
		click(regist, R.id.regist_action);
		waitFor("the server's message", () -> "验证码错误".equals(toast()));
		// A wrong code registers nothing on the backend.
		assertNull(backend.accounts.byPhone("13800010015"));
	}

	@Test
	public void aCodeAskedForTwiceCountsDownOnce() throws Exception {
		RegistActivity regist = launch(RegistActivity.class);
		type(regist, R.id.username, "13800010018");
		click(regist, R.id.authcode_action);
		// Two taps send two code requests, yet the countdown must still drop about one a second,
		// not two. Falling 4 below the first value seen has to take at least 3 seconds, since part
		// of the first second may already be gone.
		click(regist, R.id.authcode_action);
		waitFor("both codes", () -> answers("getPhoneCode") == 2);
		waitFor("the countdown", () -> text(regist, R.id.authcode_action).endsWith("s后重新获取"));
		int first = secondsLeft(regist);
		long start = System.currentTimeMillis();
		waitFor("four seconds counted", () -> secondsLeft(regist) <= first - 4);
		assertTrue("one second a tick", System.currentTimeMillis() - start >= 3000);
	}

	private static int secondsLeft(Activity a) {
		// Strips the suffix: "57s后重新获取" gives 57.
		return Integer.parseInt(text(a, R.id.authcode_action).replace("s后重新获取", ""));
	}

	@Test
	public void realNameChecksTradePasswordThenServerChecksId() throws Exception {
		AccountSettingActivity s = settings("13800010016");
		clickRow(s, 1);
		RealnameAuthenticationActivity auth = follow(RealnameAuthenticationActivity.class);
		// The action starts disabled while the fields are empty.
		assertFalse(auth.findViewById(R.id.auth_action).isEnabled());
		type(auth, R.id.username, "李小明");
		type(auth, R.id.identify, "12345");
		// A 7-character trade password is refused locally before the 5-digit id reaches the
		// server. With 8 characters the server rejects the id, and no name is saved.
		type(auth, R.id.password, "trade12");
		click(auth, R.id.auth_action);
		assertEquals("交易密码应为8~20位数字字母的组合", toast());
		type(auth, R.id.password, "trade123");
		click(auth, R.id.auth_action);
		waitFor("the server's message", () -> "身份证号码有误".equals(toast()));
		assertFalse(auth.isFinishing());
		assertNull(backend.accounts.byPhone("13800010016").fullName);
	}

	@Test
	public void bindCardRefusesACancelledCityAndTheGestureAMismatch() throws Exception {
		User u = certified("13800010017");
		settings(u.phone);
		OpenRapidPaymentActivity open = launch(OpenRapidPaymentActivity.class);
		waitFor("the banks", () -> ((Spinner) open.findViewById(R.id.bank_list)).getAdapter() != null);
		type(open, R.id.card_number, "6222020200112233445");
		type(open, R.id.phone, "13900010017");
		click(open, R.id.citySelect);
		Intent toCity = nextStarted();
		CitySelectActivity city = launch(CitySelectActivity.class, toCity);
		// Backing out of the city screen returns a result without a city, so the province stays
		// empty.
		city.onBackPressed();
		shadowOf(open).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		click(open, R.id.open);
		// Opening is refused locally with the province toast. The button stays usable and no card
		// is bound.
		assertEquals("请输入省份", toast());
		assertTrue(open.findViewById(R.id.open).isEnabled());
		assertNull(u.card);

		CreateGesturePasswordActivity create = launch(CreateGesturePasswordActivity.class);
		// Three dots are refused, then 0124 followed by 0125 is a mismatch. Nothing is saved, so
		// the gesture still counts as never set.
		draw(create, "012");
		assertEquals("至少连接4个点，请重新绘制", text(create, R.id.gesture_tip));
		draw(create, "0124");
		draw(create, "0125");
		assertEquals("两次绘制不一致，请重新绘制", text(create, R.id.gesture_tip));
		assertFalse(create.isFinishing());
		assertTrue(GestureSettings.isFirstTimeGesturePasswordSet());
	}
}
