/*
 * Text page that shows the string risk_hint_contents.
 */
package com.fentelor.view.more.helpcenter;

import com.fentelor.R;
import com.fentelor.view.comm.TextPageFragment;

/**
 * 风险提示
 */
public class RiskHintFragment extends TextPageFragment {

	public RiskHintFragment() {
		super(R.string.risk_hint_contents);
	}
}
