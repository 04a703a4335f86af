package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fentelor.base.JptApplication;
import com.fentelor.base.widget.IndicatorButton;
import com.fentelor.view.WelcomeActivity;
import com.fentelor.view.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 7: the version check's branches through WelcomeActivity, and the More tab's version row. */
public class StartVersionTest extends AppTestBase {

	@Before
	public void freshProcess() {
		JptApplication.setHasNewVersion(false);
		JptApplication.setUpdateUrl(null);
	}

	@After
	public void resetVersion() {
		backend.setNewestVersion(2, false);
		freshProcess();
	}

	/** Start through Welcome into Main, then the More tab's version row. */
	private static IndicatorButton versionRow() {
		launch(WelcomeActivity.class);
		MainActivity main = follow(MainActivity.class);
		click(main, R.id.menu_more);
		return (IndicatorButton) MoreJobsTest.moreRow(main, 3).findViewById(R.id.more_info);
	}

	@Test
	public void upToDateGoesOnWithoutANewVersionMark() {
		backend.setNewestVersion(1, false);
		IndicatorButton info = versionRow();
		assertEquals("当前版本v1.0", info.getText().toString());
		assertFalse(info.isShowIndicator());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void newerVersionMarksTheVersionRowWhoseTapDownloadsTheUpdate() {
		backend.setNewestVersion(3, false);
		IndicatorButton info = versionRow();
		assertTrue(info.isShowIndicator());
		Intent download = nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(backend.siteUrl() + "download/app-1.2.apk", download.getDataString());
	}

	@Test
	public void forcedUpdateClosesTheApp() {
		backend.setNewestVersion(3, true);
		WelcomeActivity welcome = launch(WelcomeActivity.class);
		waitFor("the app to close", welcome::isFinishing);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
