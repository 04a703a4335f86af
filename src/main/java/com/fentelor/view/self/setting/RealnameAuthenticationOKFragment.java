/*
 * Displays the current customer's name and ID number after real-name authentication. onCreateView
 * inflates and binds the layout, then reads the customer from CustomInfo and writes both values
 * through StringUtil's formatters.
 */
package com.fentelor.view.self.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fentelor.R;
import com.fentelor.base.util.StringUtil;
import com.fentelor.bean.Ccustomer;
import com.fentelor.logic.comm.CustomInfo;

/**
 * 实名认证成功
 * 
 */
public class RealnameAuthenticationOKFragment extends Fragment {

	@InjectView(R.id.identify)
	TextView identify;
	@InjectView(R.id.name)
	TextView name;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_realname_authentication_ok,
				container, false);
		ButterKnife.inject(this, rootView);
		
		Ccustomer customer = CustomInfo.get();
		
		// With no customer available, the two views keep whatever text the layout gives them.
		if(customer != null){
			name.setText(StringUtil.formatCustName(customer.getFullName()));
			identify.setText(StringUtil.formatIdNumber(customer.getIdNumber()));
		}

		return rootView;
	}

}
