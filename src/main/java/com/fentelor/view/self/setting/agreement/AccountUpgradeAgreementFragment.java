/*
 * Inflates the account-upgrade agreement layout, binds its text view with ButterKnife, and fills
 * it with the agreement string.
 */
package com.fentelor.view.self.setting.agreement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fentelor.R;

public class AccountUpgradeAgreementFragment extends Fragment {
	@InjectView(R.id.account_upgrade_agreement_contents)
	TextView agreement;

	public AccountUpgradeAgreementFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_account_upgrade_agreement, container, false);
		ButterKnife.inject(this, rootView);
		// The string resource holds HTML markup, which Html.fromHtml turns into styled text
		// instead of raw tags. Injection has to run first, or agreement is still null here.
		agreement.setText(Html.fromHtml(getString(R.string.account_upgrade_agreement_contents)));
		return rootView;
	}
}
