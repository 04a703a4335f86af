/*
 * Hosts the unbind form. On a fresh start it adds the title fragment and a new
 * BankCardUnbindFragment to their containers. titleInfo supplies a title with a back button, a
 * fixed caption and a hidden right action.
 */
package com.fentelor.view.self.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class BankCardUnbindActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_unbind);

		// After a restore, the fragment manager re-creates both fragments itself, so adding them
		// again would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.bank_card_unbind, createBankCardUnbindFragment())
					.commit();
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_bank_card_unbind));
		t.setRightVisible(false);

		return t;
	}

	private Fragment createBankCardUnbindFragment() {
		return new BankCardUnbindFragment();
	}
}
