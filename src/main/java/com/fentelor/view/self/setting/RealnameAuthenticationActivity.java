/*
 * Hosts the real-name authentication screen. On first creation it adds a title fragment and, based
 * on cached customer info, either the authenticated-result fragment or the entry form. A fromPage
 * extra of "self" makes the title's back button set result 0 and finish.
 */
package com.fentelor.view.self.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.base.util.StringUtil;
import com.fentelor.bean.Ccustomer;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.view.comm.BaseActivity;
import com.fentelor.view.comm.TitleBackClickListener;

public class RealnameAuthenticationActivity extends BaseActivity {

	String fromPage = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realname_authentication);

		// Added only on first creation; after recreation the fragment manager restores the
		// existing fragments, so adding again would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.realname_authentication,
							createRealnameAuthenticationFragment()).commit();
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getString yields null when the key is absent; titleInfo compares with "self".equals,
			// so null simply skips the custom back handler.
			fromPage = bundle.getString("fromPage");
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo titleInfo = new TitleInfo();
		titleInfo.setBackVisible(true);
		titleInfo.setCaption(getString(R.string.title_realname_authentication));
		titleInfo.setRightVisible(false);

		// 当从个人页面进入时，在”返回“的时候，返回个人页面
		if ("self".equals(fromPage)) {
			titleInfo.setBackClickListener(new TitleBackClickListener() {

				@Override
				public void onTitleBackClicked() {
					// 设置返回的值
					setResult(0);
					finish();
				}
			});
		}

		return titleInfo;
	}

	private Fragment createRealnameAuthenticationFragment() {
		Ccustomer customer = CustomInfo.get();
        // All four checks must pass: e.g. certification "1" with an empty phone still shows the
        // entry form.
        boolean isAuthentication = customer != null && StringUtil.isNotEmpty(customer.getFullName())
                && StringUtil.isNotEmpty(customer.getPhone()) && StringUtil.isNotEmpty(customer.getIdNumber())
                && "1".equals(customer.getIsCertification());
        return isAuthentication ? new RealnameAuthenticationOKFragment()
                : new RealnameAuthenticationFragment();
	}
}
