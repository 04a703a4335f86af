/*
 * Shows the user's daily sign-in state and lets them sign in or make up a missed day. onCreateView
 * binds the views and calls init, which asks CustomerSignLogic for the current sign info using the
 * stored authorityToken. InitSignDataCallBack then fills in the score, streak, buttons, text and
 * background from the reply. The sign-in and make-up buttons each send their own request, and on a
 * successful reply their callbacks call init again, so the screen reloads from the server. Each
 * callback object is created lazily and reused for later requests.
 */
package com.fentelor.view.more.sign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.bean.CustomerSign;
import com.fentelor.bean.SignInfo;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.CustomerSignLogic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到fragment
 */
public class SignInFragment extends Fragment {

	@InjectView(R.id.btn_sign_in)
	Button btnsignin;
	@InjectView(R.id.sign_backImg)
	ImageView signbackImg;
	@InjectView(R.id.sign_warning)
	TextView signwarning;
	@InjectView(R.id.sign_detail_below)
	TextView signdetailbelow;
	@InjectView(R.id.sign_continuteSignDateCnt)
	TextView continuteSignDateCnt;
	@InjectView(R.id.btn_Retroactive)
	Button btnretroactive;
	@InjectView(R.id.sign_detail_above)
	TextView signdetailabove;
	@InjectView(R.id.sign_todatIntegration)
	TextView todatIntegration;
	/**
	 * Built by the getters below on first use and kept for the fragment's lifetime, so repeat taps
	 * reuse one handler each.
	 */
	private InitSignDataCallBack  initSignDataCallBack = null;
	private SignInCallBack  signInCallBack = null;
	private RetroactiveCallBack retroactiveCallBack=null;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_signin, container, false);
		// Views must be injected before init, because the info callback writes into these fields.
		ButterKnife.inject(this,rootView);
		
		init();
		return rootView;
	}
	
	protected void init(){
		getInitSignInData();
	}
	
	/**
	 * 初始化签到信息
	 */
	private void getInitSignInData(){
		CustomerSignLogic customerSignLogic=new CustomerSignLogic();
		customerSignLogic.initSignInfo(getInitSignDataCallBack(), Storage.get("authorityToken"));
	}
	
	/**
	 * 补签
	 */
	@OnClick(R.id.btn_Retroactive)
	public void retroactiveAction(){
		CustomerSignLogic customerSignLogic=new CustomerSignLogic();
		customerSignLogic.replenishableSign(getRetroactiveCallBack(),Storage.get("authorityToken"));
	}
	/**
	 *签到
	 */
	@OnClick(R.id.btn_sign_in)
	public void signinAction(){
		CustomerSignLogic customerSignLogic=new CustomerSignLogic();
		// Only a successful reply refreshes the screen, through SignInCallBack calling init.
		customerSignLogic.signIn(getSignInCallBack(), Storage.get("authorityToken"));
	}
	
	/**
	 * The constructor captures getActivity() when this is first called, and that same activity
	 * reference is passed for every later sign-in.
	 */
	private SignInCallBack getSignInCallBack(){
	    if(signInCallBack==null){
	    	signInCallBack= new SignInCallBack();
	    }
	    return signInCallBack;
	}
	
	private RetroactiveCallBack getRetroactiveCallBack(){
		if(retroactiveCallBack==null){
			retroactiveCallBack=new RetroactiveCallBack();
		}
		return retroactiveCallBack;
	}
	
    public InitSignDataCallBack getInitSignDataCallBack(){
    	if(initSignDataCallBack==null){
    		initSignDataCallBack=new InitSignDataCallBack();
    	}
    	return  initSignDataCallBack;
    }
    
    
    public class SignInCallBack extends AbstractCallbackHandler{

		public SignInCallBack() {
			super(SignInFragment.this.getActivity(), false, false);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			// A successful sign-in re-runs init rather than updating views directly, so the counts
			// and button states come from the server's fresh sign info.
			if(responseData.isSuccess()){
			 SignInFragment.this.init();
			}
		}

		@Override
		public void onFailed(VolleyError error) {
			
		}
    	
    }
    
    public class RetroactiveCallBack extends AbstractCallbackHandler{

		public RetroactiveCallBack() {
			super(SignInFragment.this.getActivity(), false, false);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if(responseData.isSuccess()){
			 SignInFragment.this.init();
			}
		}

		@Override
		public void onFailed(VolleyError error) {
			
		}
    	
    }
    
    
    /**
     * 初始化签到数据回调类
     */
    public class InitSignDataCallBack extends AbstractCallbackHandler{

		public InitSignDataCallBack() {
			super(SignInFragment.this.getActivity(), false, false);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if(responseData.isSuccess()){
				JSONObject signInfoJson=ResponseData.getAttrDataObject(jsonObject, "signInfo");
				JSONObject todaySignJson=null;
				// A missing todaySign key throws a JSONException that is swallowed, leaving
				// todaySignJson null; the screen then treats today as not yet signed.
				try {
					todaySignJson=signInfoJson.getJSONObject("todaySign");
				} catch (JSONException e) {
					
				}
				//获取Json中的SignInfo对象
				SignInfo signInfo=JsonHelper.jsonToBean(signInfoJson, SignInfo.class);
				if(todaySignJson!=null){
					//获取Json中的CustomerSign(今日签到信息)对象放入SignInfo中
					signInfo.setTodaySign(JsonHelper.jsonToBean(todaySignJson, CustomerSign.class));
				}
				//获取用户总积分
				todatIntegration.setText(String.valueOf(signInfo.getCustomerIntegration()));
				//获取客户连续签到天数
				continuteSignDateCnt.setText(String.valueOf(signInfo.getContinuteSignDateCnt()));
				
				//有可补签次数
				if(!"".equals(signInfo.getCanReplenishableSignDays()) && signInfo.getCanReplenishableSignDays()!=null){
					// The make-up button is enabled only when canReplenishableSignDays is neither
					// null nor empty. Because "".equals(null) is false, a null value still reaches
					// the second test and falls to the else branch.
					btnretroactive.setEnabled(true);
					signwarning.setVisibility(View.VISIBLE);
				}else{
					//不可补签
					btnretroactive.setEnabled(false);
					signwarning.setVisibility(View.INVISIBLE);
				}
				
				// A non-null todaySign means the user has signed today, so the sign button is
				// disabled and the message depends on the record's type. Otherwise the button
				// stays enabled and sign_bg1 is shown.
				if(signInfo.getTodaySign()==null){
					//今天未签到
					btnsignin.setEnabled(true);
					signbackImg.setImageResource(R.drawable.sign_bg1);
					// For example, signIntegration 5 and continuteSignDays 7 produce a reward line
					// ending in 5金豆 and a streak line naming 7 days.
					signdetailabove.setText(Html.fromHtml("每天签到稳赚"+signInfo.getSignIntegration()+"金豆"));
					signdetailbelow.setText("连续"+signInfo.getContinuteSignDays()+"天签到，拿大奖");
				}else{
					//今天已签到
					btnsignin.setEnabled(false);
					//连续签到
					if(signInfo.getTodaySign().getType().equals("3")){
						// Type "3" marks a streak-bonus sign: continuteSignDays and
						// todayIntegration appear in red, so 7 and 20 show as 7天 and 20金豆. Any
						// other type shows the plain success text with signIntegration.
						signdetailabove.setText(Html.fromHtml("亲，您已连续<font color='red'>签到 "+String.valueOf(signInfo.getContinuteSignDays())+"天</font>"));
						signdetailbelow.setText(Html.fromHtml("特地送上<font color='red'>"+signInfo.getTodayIntegration()+"金豆</font>奖励哦"));
						signbackImg.setImageResource(R.drawable.sign_bg3);
					}else{
						signdetailabove.setText(Html.fromHtml("今日<font color='red'>成功签到</font>，已领取"+signInfo.getSignIntegration()+"金豆"));
						signdetailbelow.setText("连续签到会有大奖，加油哦");
						signbackImg.setImageResource(R.drawable.sign_bg2);
					}
				}
			}
		}

		/**
		 * Network failures leave the views as they were.
		 */
		@Override
		public void onFailed(VolleyError error) {
			
		}
    	
    }

}
