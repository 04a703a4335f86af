/*
 * Shows the bind prompt that BankCardActivity picks when the cached bank card count is 0; tapping
 * the bind button opens OpenRapidPaymentActivity.
 */
package com.fentelor.view.self.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.R;

/**
 * 绑定银行卡
 */
public class BankCardBindFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 调用inject方法初始化注解
		View rootView = inflater.inflate(R.layout.fragment_bank_card_bind, container, false);
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@OnClick(R.id.bind)
	public void bind() {
		Intent intent = new Intent();
		// A plain launch with no request code, so no result comes back to this fragment.
		intent.setClass(getActivity(), OpenRapidPaymentActivity.class);
		startActivity(intent);
	}
	
}
