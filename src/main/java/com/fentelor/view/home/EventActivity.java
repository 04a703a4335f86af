/*
 * Hosts a title bar and an EventFragment web page, passes the launching intent's extras on to the
 * page, and routes the back key into the page's history.
 */
package com.fentelor.view.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class EventActivity extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);
		// On recreation the fragment manager restores both fragments itself, so they are added
		// only on first creation.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.event, createEventFragment())
					.commit();
		}
	}
	
	private Fragment createEventFragment() {
		EventFragment f = new EventFragment();
		Bundle bundle = getIntent().getExtras();
		f.setArguments(bundle);
		return f;
	}
	
	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_event));
		t.setRightVisible(false);
		return t;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While an EventFragment is attached, the back key is always consumed, even when its
		// WebView has no history, so it never closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EventFragment t = (EventFragment) getSupportFragmentManager().findFragmentById(R.id.event); 
			if (t != null){
				t.back();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
