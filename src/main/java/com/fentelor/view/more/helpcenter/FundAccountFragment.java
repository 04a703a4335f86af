/*
 * Text page that shows the string fund_account_contents.
 */
package com.fentelor.view.more.helpcenter;

import com.fentelor.R;
import com.fentelor.view.comm.TextPageFragment;

/**
 * 资金账户安全
 */
public class FundAccountFragment extends TextPageFragment {

	public FundAccountFragment() {
		super(R.string.fund_account_contents);
	}
}
