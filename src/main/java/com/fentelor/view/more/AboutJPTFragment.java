/*
 * Text page that shows the string about_jpt_contents.
 */
package com.fentelor.view.more;

import com.fentelor.R;
import com.fentelor.view.comm.TextPageFragment;

/**
 * 关于本应用
 */
public class AboutJPTFragment extends TextPageFragment {

	public AboutJPTFragment() {
		super(R.string.about_jpt_contents);
	}
}
