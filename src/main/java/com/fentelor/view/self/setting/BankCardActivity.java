package com.fentelor.view.self.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.bean.Ccustomer;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.logic.customer.CustomerBankCardLogic;
import com.fentelor.view.comm.BaseActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * 银行卡列表界面
 */
public class BankCardActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bank_card);

		// The content fragment is chosen from the bank count, so both fragments are added only
		// when this query returns.
		getCustomerInfo();
	}

	// 获取用户信息
	private void getCustomerInfo() {

		CustomerBankCardLogic logic = new CustomerBankCardLogic();
		logic.queryCustomerLocalBankList(new GetCustomerBankCallBack(), Storage.get("authorityToken", ""));

	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_bank_card));
		t.setRightVisible(false);
		return t;
	}

	/**
	 * 创建附加内容Fragment
	 */
	private Fragment createBankCardFragment() {

		Ccustomer customerInfo = CustomInfo.get();
		
		// Any count above 0 shows the card list. A count of 0 shows the bind prompt.
		if(customerInfo.getBankCount() > 0)		//绑定银行卡列表
			return new BankCardFragment();
		else									//前往绑定银行卡
			return new BankCardBindFragment();

	}

	/***************************************************************************************************
	 * 异步通信回调
	 ****************************************************************************************************/

	public class GetCustomerBankCallBack extends AbstractCallbackHandler {
		public GetCustomerBankCallBack() {
			super(BankCardActivity.this);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);

			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);

			if (responseData.isSuccess()) {// 查询成功

				List<JSONObject> bankCardJsonList = ResponseData.getAttrDataList(jsonObject, "bankCardList");
				// A null list leaves the stored count unchanged.
				if (bankCardJsonList != null) {
					Ccustomer customerInfo = CustomInfo.get();
					if(customerInfo!=null)
						customerInfo.setBankCount(bankCardJsonList.size());
				}

				// A recreated screen has its content back and a title from BaseActivity, so it adds
				// nothing. The reply may arrive after the state is saved (the app in the
				// background); a restore without the content queries again and adds it.
				if (getSupportFragmentManager().findFragmentById(R.id.bank_card) == null)
					// 加载标题栏
					getSupportFragmentManager().beginTransaction().replace(R.id.main_title, createTitleFragment())
							// 附加内容
							.add(R.id.bank_card, createBankCardFragment()).commitAllowingStateLoss();

			} else {
				Toast.makeText(BankCardActivity.this, responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}

		}

		/**
		 * A network failure goes to the base handler, which opens the network error screen and
		 * closes this one.
		 */
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}
	}

}
