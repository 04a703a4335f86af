/*
 * Shows a title-less, full-screen dialog of agreement links. Each link starts the matching
 * agreement activity and then dismisses the dialog, while cancel only dismisses it.
 */
package com.fentelor.view.self.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.view.self.setting.agreement.AccountUpgradeAgreementActivity;
import com.fentelor.view.self.setting.agreement.SavingPotAgreementActivity;
import com.fentelor.view.self.setting.agreement.SinaFundAgreementActivity;
import com.fentelor.view.self.setting.agreement.SinaQuickPaymentAgreementActivity;

/**
 * 协议弹出层
 */
public class AgreementDialogFragment extends DialogFragment {

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // The title feature must be requested before the dialog's content is set, which
	    // DialogFragment does after onCreateView returns, so it is requested here first.
	    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.dialog_agreement, container, false);
        ButterKnife.inject(this, v);

        return v;
    }
    
	@Override
    public void onStart() {
        super.onStart();
        // Done in onStart, after DialogFragment has set the dialog's content, rather than while
        // the view is still being built.
        ViewUtil.makeDialogFullScreen(getDialog());
	}

	@OnClick(R.id.cancel)
    public void cancel() {
		dismiss();
	}
	
	@OnClick(R.id.sina_quick)
	public void sinaQuick() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), SinaQuickPaymentAgreementActivity.class);
		// Every link starts its screen before dismissing, so the dialog's host activity is used to
		// launch it.
		startActivity(intent);
		dismiss();
	}
	
	@OnClick(R.id.sina_fund)
	public void sinaFund() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), SinaFundAgreementActivity.class);
		startActivity(intent);
		dismiss();
	}
	
	@OnClick(R.id.saving_pot)
	public void savingPot() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), SavingPotAgreementActivity.class);
		startActivity(intent);
		dismiss();
	}
	
	@OnClick(R.id.account_upgrade)
	public void accountUpgrade() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), AccountUpgradeAgreementActivity.class);
		startActivity(intent);
		dismiss();
	}
	
}
