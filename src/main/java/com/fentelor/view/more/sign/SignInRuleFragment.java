/*
 * Text page that shows the string signin_rule_contents.
 */
package com.fentelor.view.more.sign;

import com.fentelor.R;
import com.fentelor.view.comm.TextPageFragment;

/**
 * 签到规则
 */
public class SignInRuleFragment extends TextPageFragment {

	public SignInRuleFragment() {
		super(R.string.signin_rule_contents);
	}
}
