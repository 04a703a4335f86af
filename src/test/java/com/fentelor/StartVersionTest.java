/*
 * Checks what the app does for each newest version the backend reports: up to date, newer, or
 * newer and forced. setNewestVersion changes the shared backend data, so the version entry is
 * copied before each test and put back after it, which keeps one test's setting from reaching the
 * next. The first two tests go through Welcome into Main and read the More tab's version row. The
 * forced case only launches Welcome.
 */
package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentelor.base.widget.IndicatorButton;
import com.fentelor.view.WelcomeActivity;
import com.fentelor.view.home.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The version check's branches through WelcomeActivity, and the More tab's version row. */
public class StartVersionTest extends AppTestBase {
	private JSONObject version;

	@Before
	public void saveVersion() throws Exception {
		// Round-tripping through toString makes a separate copy, so later edits to the backend's
		// object do not change the saved one.
		version = new JSONObject(backend.data.getJSONObject("version").toString());
	}

	@After
	public void restoreVersion() throws Exception {
		backend.data.put("version", version);
	}

	/** Start through Welcome into Main, then the More tab's version row. */
	private static IndicatorButton versionRow() {
		MainActivity main = start();
		click(main, R.id.menu_more);
		// Position 3 of the More tab's rows is the version row, whose more_info button shows the
		// version text and the new-version mark.
		return (IndicatorButton) moreRow(main, 3).findViewById(R.id.more_info);
	}

	@Test
	public void upToDateGoesOnWithoutANewVersionMark() {
		backend.setNewestVersion(1, false);
		IndicatorButton info = versionRow();
		assertEquals("当前版本v1.0", info.getText().toString());
		assertFalse(info.isShowIndicator());
		noneStarted();
	}

	@Test
	public void newerVersionMarksTheVersionRowWhoseTapDownloadsTheUpdate() {
		backend.setNewestVersion(3, false);
		IndicatorButton info = versionRow();
		assertTrue(info.isShowIndicator());
		// A newer version opens its download as a VIEW intent on the site's apk address.
		Intent download = nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(backend.siteUrl() + "download/app-1.2.apk", download.getDataString());
	}

	@Test
	public void forcedUpdateClosesTheApp() {
		backend.setNewestVersion(3, true);
		WelcomeActivity welcome = launch(WelcomeActivity.class);
		waitFor("the app to close", welcome::isFinishing);
		// The app finishes without starting any other screen.
		noneStarted();
	}
}
