/*
 * Robolectric tests for the More tab's rows, daily sign-in, the network error screen and the
 * restart after a crash. Sign-in history is set up by adding ISO dates from `day` to the backend
 * user's `signDays` before any screen opens, so the screens read that state from the backend. Some
 * tests change global state (the stored global setting, the stopped backend, the default
 * uncaught-exception handler and the killed-process record), and the crash test puts the handler
 * back and clears the killed processes itself.
 */
package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;

import com.fentelor.base.ExceptionReporter;
import com.fentelor.base.util.Constant;
import com.fentelor.base.util.Storage;
import com.fentelor.stub.User;
import com.fentelor.view.NetworkErrorActivity;
import com.fentelor.view.home.MainActivity;
import com.fentelor.view.more.AboutJPTActivity;
import com.fentelor.view.more.FeedBackActivity;
import com.fentelor.view.more.HelpCenterActivity;
import com.fentelor.view.more.SecurityGuardActivity;
import com.fentelor.view.more.helpcenter.FundAccountActivity;
import com.fentelor.view.more.helpcenter.PhraseExplainActivity;
import com.fentelor.view.more.helpcenter.RiskHintActivity;
import com.fentelor.view.more.sign.SignInActivity;
import com.fentelor.view.more.sign.SignInRuleActivity;
import com.fentelor.view.self.LoginActivity;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The More tab's rows, daily sign-in, the network error screen and the crash restart. */
public class MoreJobsTest extends AppTestBase {

	static String day(int offset) {
		// `LocalDate.toString` gives an ISO date, so `day(-2)` is the date two days before today
		// by the system clock.
		return LocalDate.now().plusDays(offset).toString();
	}

	@Test
	public void signInFromTheTitleMakesUpYesterdayThenSignsToday() {
		User user = loggedIn("13800040001");
		// The last sign is two days old, so yesterday is missing; this shows the warning and
		// enables the make-up button.
		user.signDays.add(day(-2));
		MainActivity main = launch(MainActivity.class);
		assertEquals(View.VISIBLE, main.findViewById(R.id.title_signin).getVisibility());
		click(main, R.id.title_signin);
		SignInActivity sign = follow(SignInActivity.class);
		waitFor("the sign state", () -> text(sign, R.id.sign_todatIntegration).equals("100"));
		assertEquals(View.VISIBLE, sign.findViewById(R.id.sign_warning).getVisibility());
		click(sign, R.id.btn_Retroactive);
		// Making up yesterday joins it to the sign two days ago, a run of 2, and the points drop
		// from 100 to 80.
		waitFor("the made-up day", () -> text(sign, R.id.sign_continuteSignDateCnt).equals("2"));
		assertEquals("80", text(sign, R.id.sign_todatIntegration));
		assertFalse(sign.findViewById(R.id.btn_Retroactive).isEnabled());
		assertTrue(sign.findViewById(R.id.btn_sign_in).isEnabled());
		click(sign, R.id.btn_sign_in);
		// Signing today extends the run to 3 and the points go from 80 to 90, matching the 10
		// points in the message.
		waitFor("today's sign", () -> text(sign, R.id.sign_continuteSignDateCnt).equals("3"));
		assertEquals("90", text(sign, R.id.sign_todatIntegration));
		assertEquals("今日成功签到，已领取10金豆", text(sign, R.id.sign_detail_above));
		assertFalse(sign.findViewById(R.id.btn_sign_in).isEnabled());
	}

	@Test
	public void seventhDayInARowShowsTheBonusAndAReopenedScreenStaysSigned() {
		User user = loggedIn("13800040002");
		// Six signs from six days ago through yesterday, so signing today completes seven days in
		// a row.
		for (int d = -6; d < 0; d++)
			user.signDays.add(day(d));
		SignInActivity sign = launch(SignInActivity.class);
		waitFor("the sign state", () -> sign.findViewById(R.id.btn_sign_in).isEnabled());
		assertEquals(View.INVISIBLE, sign.findViewById(R.id.sign_warning).getVisibility());
		click(sign, R.id.btn_sign_in);
		waitFor("the bonus", () -> text(sign, R.id.sign_todatIntegration).equals("160"));
		assertEquals("亲，您已连续签到 7天", text(sign, R.id.sign_detail_above));
		assertEquals("特地送上60金豆奖励哦", text(sign, R.id.sign_detail_below));
		// A newly launched screen reads the state from the backend again, showing a run of 7 with
		// signing disabled.
		SignInActivity again = launch(SignInActivity.class);
		waitFor("the sign state", () -> text(again, R.id.sign_continuteSignDateCnt).equals("7"));
		assertFalse(again.findViewById(R.id.btn_sign_in).isEnabled());
	}

	@Test
	public void signInRulesFromTheTitle() {
		loggedIn("13800040003");
		SignInActivity sign = launch(SignInActivity.class);
		click(sign, R.id.title_right);
		SignInRuleActivity rules = follow(SignInRuleActivity.class);
		assertTrue(text(rules, R.id.text_page_contents).startsWith("签到规则"));
	}

	@Test
	public void helpCenterOpensItsThreePages() {
		MainActivity main = mainOn(R.id.menu_more);
		moreRow(main, 0);
		HelpCenterActivity help = follow(HelpCenterActivity.class);
		ListFragment list = (ListFragment) help.getSupportFragmentManager().findFragmentById(R.id.helpcenter);
		// The pages and the head texts are in the same order as the help list's rows 0 to 2.
		Class<?>[] pages = { FundAccountActivity.class, PhraseExplainActivity.class, RiskHintActivity.class };
		String[] heads = { "资金账户安全", "相关术语解释", "风险提示" };
		for (int i = 0; i < 3; i++) {
			tap(list.getListView(), i);
			// `asSubclass` turns the stored class into an `Activity` subtype for `follow`.
			android.app.Activity page = follow(pages[i].asSubclass(android.app.Activity.class));
			assertTrue(text(page, R.id.text_page_contents).startsWith(heads[i]));
		}
	}

	@Test
	public void securityPageImageFollowsTheGlobalSetting() {
		MainActivity main = mainOn(R.id.menu_more);
		for (String flag : new String[] { "1", "0" }) {
			// The setting is saved as a JSON object with the flag before each opening, and a new
			// page is followed on each pass; flag "1" gives one drawable and "0" the other.
			Storage.save(Constant.GLOBAL_SETTING, "{\"" + Constant.GLOBAL_SETTING_CAR_ENABLE_FLG + "\":\"" + flag + "\"}");
			moreRow(main, 1);
			SecurityGuardActivity page = follow(SecurityGuardActivity.class);
			ImageView image = (ImageView) page.findViewById(R.id.image);
			assertEquals(flag.equals("1") ? R.drawable.more_helpcenter_security : R.drawable.more_helpcenter_security_no_hc,
					shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void aboutPage() {
		moreRow(mainOn(R.id.menu_more), 5);
		AboutJPTActivity about = follow(AboutJPTActivity.class);
		assertTrue(text(about, R.id.text_page_contents).startsWith("关于"));
	}

	@Test
	public void feedbackReachesTheBackendAndReturnsToTheMoreTab() {
		loggedIn("13800040004");
		moreRow(mainOn(R.id.menu_more), 2);
		FeedBackActivity feedback = follow(FeedBackActivity.class);
		type(feedback, R.id.feedback_contents, "希望增加夜间模式 13800040004");
		click(feedback, R.id.commit_feedback);
		MainActivity back = follow(MainActivity.class);
		// After a successful send the main screen returns on the More tab.
		assertEquals(R.id.menu_more, back.getCurrentMenuId());
		assertEquals("感谢您的反馈", toast());
		assertTrue(backend.accounts.suggestions().contains("希望增加夜间模式 13800040004"));
	}

	@Test
	public void feedbackRefusesEmptyTextAndSendsALoggedOutUserToLogin() throws Exception {
		FeedBackActivity feedback = launch(FeedBackActivity.class);
		int sent = backend.accounts.suggestions().size();
		// The button stays disabled while the text is empty, and the toast shows that the click
		// still gets a prompt.
		assertFalse(feedback.findViewById(R.id.commit_feedback).isEnabled());
		click(feedback, R.id.commit_feedback);
		assertEquals("请输入反馈内容", toast());
		type(feedback, R.id.feedback_contents, "未登录的反馈");
		assertTrue(feedback.findViewById(R.id.commit_feedback).isEnabled());
		click(feedback, R.id.commit_feedback);
		// A logged-out user is sent to the login screen, and no suggestion reaches the backend.
		started(LoginActivity.class);
		assertEquals(sent, backend.accounts.suggestions().size());
	}

	@Test
	public void customerServiceCallsTheHotline() throws Exception {
		// Row 4 shows the hotline, and `moreRow` returns the row whose click starts the call.
		View row = moreRow(mainOn(R.id.menu_more), 4);
		assertEquals("4000-000-000", text(row, R.id.more_info));
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call URI holds the digits only, without the dashes shown.
		assertEquals("tel:4000000000", call.getDataString());
		String[] asked = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.fentelor", PackageManager.GET_PERMISSIONS).requestedPermissions;
		// The manifest must request `CALL_PHONE` for the direct call action.
		assertTrue(Arrays.asList(asked).contains(Manifest.permission.CALL_PHONE));
	}

	@Test
	public void aRequestWithTheBackendDownOpensTheNetworkErrorScreenATapCloses() {
		loggedIn("13800040005");
		FeedBackActivity feedback = launch(FeedBackActivity.class);
		type(feedback, R.id.feedback_contents, "断网时的反馈");
		// With the backend stopped, the submit request fails and the error screen replaces the
		// feedback screen.
		backend.stop();
		click(feedback, R.id.commit_feedback);
		NetworkErrorActivity error = follow(NetworkErrorActivity.class);
		assertTrue(feedback.isFinishing());
		click(error.findViewById(android.R.id.content));
		assertTrue(error.isFinishing());
	}

	@Test
	public void aCrashEndsAScreenRecreatedRightAfterItUntilAStartThroughWelcome() throws Exception {
		// A no-op default handler keeps the crashing thread from failing the run; the handler used
		// before is restored in `finally`.
		Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
		});
		try {
			// The catcher is started after the no-op handler is in place, and the thread is joined
			// so the crash has been handled before any screen is launched.
			ExceptionReporter.startCatcher();
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("crash");
			});
			crashing.start();
			crashing.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(platform);
		}
		FeedBackActivity recreated = launch(FeedBackActivity.class);
		// A screen created after the crash finishes at once and the process is recorded as killed.
		assertTrue(recreated.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The killed record is cleared so that the next check sees only what a start through the
		// welcome path does.
		ShadowProcess.clearKilledProcesses();
		MainActivity main = start();
		assertFalse(main.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
