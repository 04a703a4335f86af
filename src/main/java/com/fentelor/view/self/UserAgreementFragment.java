/*
 * A text page whose body is the user agreement string resource, handed to the base constructor.
 */
package com.fentelor.view.self;

import com.fentelor.R;
import com.fentelor.view.comm.TextPageFragment;

/**
 * 用户协议
 */
public class UserAgreementFragment extends TextPageFragment {

	public UserAgreementFragment() {
		super(R.string.user_agreement_contents);
	}
}
