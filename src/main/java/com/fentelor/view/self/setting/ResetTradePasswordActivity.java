/*
 * Hosts the trade password reset screen. onCreate sets the layout and, on first creation only,
 * adds the title fragment and a ResetTradePasswordFragment to their containers. titleInfo
 * describes the title bar with a back control, the reset-trade-password caption and no right-hand
 * control.
 */
package com.fentelor.view.self.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class ResetTradePasswordActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_reset_trade_password);

		// After recreation the fragment manager restores the fragments itself, so adding them
		// again would stack duplicates.
		if (savedInstanceState == null) {

			// Add the title fragment into the title region and the reset trade password fragment below it
			getSupportFragmentManager().beginTransaction().add(R.id.main_title, createTitleFragment()).add(R.id.reset_trade_password, createResetTradePasswordFragment()).commit();
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_reset_trade_password));
		t.setRightVisible(false);
		return t;
	}
	
	private Fragment createResetTradePasswordFragment() {
		return new ResetTradePasswordFragment();
	}
}
