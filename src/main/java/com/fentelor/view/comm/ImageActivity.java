/*
 * Full-screen view of one network image, whose URL and title both come from the launching intent.
 */
package com.fentelor.view.comm;

import android.os.Bundle;

import com.android.volley.toolbox.NetworkImageView;
import com.fentelor.R;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.bean.comm.TitleInfo;

/**
 * Shows the network image of extra "image" under the caption of extra "title".
 */
public class ImageActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		// The title fragment is added only on first creation, because after recreation the
		// fragment manager restores the one already added.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main_title, createTitleFragment()).commit();
		}
		// The URL is read again on every creation, so after recreation the image is loaded from
		// the same intent extra.
		ViewUtil.displayNetworkImage((NetworkImageView) findViewById(R.id.image), getIntent().getStringExtra("image"));
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		// A missing "title" extra gives a null caption.
		t.setCaption(getIntent().getStringExtra("title"));
		t.setRightVisible(false);
		return t;
	}
}
