/*
 * Text page that shows the string project_intro_contents.
 */
package com.fentelor.view.product;

import com.fentelor.R;
import com.fentelor.view.comm.TextPageFragment;

/**
 * 活期产品介绍
 */
public class ProjectIntroFragment extends TextPageFragment {

	public ProjectIntroFragment() {
		super(R.string.project_intro_contents);
	}
}
