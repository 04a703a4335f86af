/*
 * Backs the product detail screens: it binds shared views, fills them from a Product, checks the
 * typed purchase copies as they change, shows the investment amount and expected earnings,
 * refreshes buy info from the server, and places an order that leads to payment. getFragmentItems
 * must run first, since every other method writes to the views it looks up. initBasicPrdInfo then
 * stores _product, which refresh, makePrdBuyInfo and the copies watcher read. mayBuyCopies is
 * shared state: it is set from the product, replaced by each server refresh, and read by
 * checkBuyCopies and setBuyButton.
 */
package com.fentelor.view.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.ProductBizUtil;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.CircleProgressBar;
import com.fentelor.bean.Product;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.product.GenOrderLogic;
import com.fentelor.logic.product.ProductLogic;
import com.fentelor.view.comm.MessageDialogFragment;
import com.fentelor.view.self.detail.OrderRecordActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class ProductDetailBaseFragment extends Fragment{
		
	
	/**
	 * Copies still open to purchase, kept as integer text because setBuyButton and the refresh
	 * callback parse it with Integer.parseInt. While it stays "0", checkBuyCopies refuses every
	 * positive entry.
	 */
	protected String mayBuyCopies = "0";
	/**
	 * limitTop turns on the per-person cap when it parses above zero, and limitCnt is the count
	 * still left under that cap. checkBuyCopies parses both on every call, even for empty input,
	 * so both must always hold integer text.
	 */
	protected String limitTop = "0";
	protected String limitCnt = "0";
	/**
	 * Read from the fragment arguments in getFragmentItems. They stay null when the fragment has
	 * no arguments.
	 */
	protected String prdId;
	protected String prdNo;
	/**
	 * Set by initBasicPrdInfo. refresh does nothing while it is null, but makePrdBuyInfo,
	 * calculateProfit and the copies watcher dereference it directly.
	 */
	protected Product _product;
	
	/**
	 * 产品详细页面公共元素
	 */
	ViewGroup titleViewGroup;
	CircleProgressBar productBoughtPercent;
	View buyInfo;
	TextView buyableNumber;
	TextView financeAmount;
	ScrollView detailInfo;
	Button buyButton;
	View mask;
	
	/**
	 * 标书页面公共元素
	 */
	ImageView showImageIcon;

	/**
	 * 活期、定期详情页面公共元素
	 */
	TextView income_ratio_left;
	TextView income_ratio_right;
	TextView order_day;
	TextView invest_unit;
	TextView issue_day;
	
	
	/**
	 * 应用产品公共元素
	 */
	TextView prdStartSellDay;
	TextView prdEndSellDay;
	TextView prdBillMutarlityDay;
	TextView prdRebackDay;
	
	TextView prdInvestMoney;
	TextView prdBenfit;
	
	
	EditText prdBuyCopies;
	ImageView prdInfoRefresh;
	TextView buyableMax;
	
	Toast mToast;
	private MessageDialogFragment messageDialog;
	
	protected ProductLogic prdLogic = null;
	
	/**
	 * Screen density from getDpi, passed on so the progress circle can be drawn for it.
	 */
	private int densityDpis = 0;
	
	/**
	 * 公共方法
	 */
	protected void getFragmentItems(View view){
		this.titleViewGroup=(ViewGroup)view.findViewById(R.id.product_title);
		this.productBoughtPercent=(CircleProgressBar)view.findViewById(R.id.product_bought_percent);
		this.buyInfo=view.findViewById(R.id.product_detail_buy_info);
		this.buyableNumber = (TextView)view.findViewById(R.id.product_detail_buyable_number);
		this.financeAmount = (TextView)view.findViewById(R.id.product_detail_finance_amount);
		this.detailInfo=(ScrollView)view.findViewById(R.id.product_detail_info);
		this.buyButton=(Button)view.findViewById(R.id.product_detail_buy);
		this.mask=view.findViewById(R.id.product_detail_mask);
		
		this.showImageIcon = (ImageView)view.findViewById(R.id.product_detail_show_image_piaoju);
		
		this.income_ratio_left = (TextView)view.findViewById(R.id.product_income_ratio_left);
		this.income_ratio_right = (TextView)view.findViewById(R.id.product_income_ratio_right);
		this.order_day = (TextView)view.findViewById(R.id.order_day);
		this.invest_unit = (TextView)view.findViewById(R.id.invest_unit);
		this.issue_day = (TextView)view.findViewById(R.id.issue_day);
		
		this.prdStartSellDay = (TextView)view.findViewById(R.id.prd_start_sell_day);
		this.prdEndSellDay = (TextView)view.findViewById(R.id.prd_end_sell_day);
		this.prdBillMutarlityDay = (TextView)view.findViewById(R.id.prd_bill_mutarlity_day);
		this.prdRebackDay = (TextView)view.findViewById(R.id.prd_reback_day);

		this.prdInvestMoney = (TextView)view.findViewById(R.id.prd_invest_money);
		this.prdBenfit = (TextView)view.findViewById(R.id.prd_benfit);
		this.prdBuyCopies = (EditText)view.findViewById(R.id.product_buy_copies);
		this.prdInfoRefresh = (ImageView)view.findViewById(R.id.product_refresh);
		this.buyableMax=(TextView)view.findViewById(R.id.product_detail_buyable_max);
		
		Bundle args = getArguments();
		if(args!=null){
			this.prdId = args.getString("prdId");
			this.prdNo = args.getString("prdNo");
		}
	}
	
	/**
	 * Created on first use and then reused for later queries. There is no locking, so it is meant
	 * to be called from one thread.
	 */
	public ProductLogic getProductLogic(){
		if(this.prdLogic == null){
			this.prdLogic = new ProductLogic();
		}
		return this.prdLogic;
	}
	
	
	/**
	 * Returns an empty string when the entry is valid, otherwise the first failing message,
	 * checked in this order: empty, pattern, over mayBuyCopies, over the personal cap. Example
	 * with mayBuyCopies "10", limitTop "5", limitCnt "2": "11" fails the stock check, and "3"
	 * passes it but fails the cap because 3 > 2.
	 */
	protected String checkBuyCopies(String sCopies){
		String msg = "";
		// Accepts only positive integers without sign or leading zero, so "0", "012" and "-1"
		// fail. The copies are compared as BigDecimal, so a number too large for int is refused
		// as more than can be bought.
		Pattern pattern = Pattern.compile("[1-9]{1}[0-9]*");
		int nCopies_max = Integer.parseInt(limitTop);
		int nCopies_cnt = Integer.parseInt(limitCnt);
		if(StringUtil.isEmpty(sCopies)){
			msg = "购买份数必须输入";
		}else{
			Matcher matcher = pattern.matcher(sCopies);
			if(!matcher.matches()){
				msg = "购买份数必须为正数";
			}else if(new BigDecimal(sCopies).compareTo(new BigDecimal(mayBuyCopies))>0){
				msg = "您输入的购买份数不正确";
			}else if(nCopies_max>0 && (Integer.parseInt(sCopies)>nCopies_cnt)){
				msg ="本活动产品，个人最多可购买"+limitTop+"份,您还剩"+limitCnt+"份。";
			}
		}
		return msg;
	}
	
	/**
	 * Fills the whole detail screen from prd and records it as _product. The repayment text
	 * depends on ptDiv: 3 gets a fixed memo, and any other non-4 kind gets the repayment date plus
	 * the T+3 note. Kind 4 skips all sale and repayment dates.
	 */
	protected void initBasicPrdInfo(Product prd){
		
		getDpi();
		
		_product = prd;
	
		setPrdTopInfo(prd);
		
		ProductBizUtil.setBuyButtonStatuas(buyButton, prd);

		// The issue amount must be plain int text. It is shown with comma grouping inside the
		// format string.
		this.financeAmount.setText(String.format(getString(R.string.product_detail_issue_amount), StringUtil.formatAmountAddCommaSplit(Integer.parseInt(prd.getIssueAmount()))));
		
		if(!(prd.getPtDiv()==4)){
			this.prdStartSellDay.setText(ProductBizUtil.getYmdhmString(prd.getSaleStartTimeStr()));
			this.prdEndSellDay.setText(ProductBizUtil.getYmdhmString(prd.getSaleEndTimeStr()));
			this.prdBillMutarlityDay.setText(prd.getBillsMaturityDate());
			if(2==_product.getPtDiv().intValue()){
				prdRebackDay.setText(ProductBizUtil.getYmdString(prd.getBillRepaymentDate())+"\nT+3个工作日");
			}else if(_product.getPtDiv().intValue()==3){
				prdRebackDay.setText(getString(R.string.product_detail_sale_payment_date_memo_hc));
			}else{
				prdRebackDay.setText(ProductBizUtil.getYmdString(prd.getBillRepaymentDate())+"\nT+3个工作日");
			}
		}

		// This is assigned before the buyable text and setBuyButton, because both read the new
		// value. Campaign products ("3") use the alternate buyable-number string.
		this.mayBuyCopies = prd.getMayBuyCopiesInt();
		
		this.buyableNumber.setText(String.format(getString("3".equals(prd.getIsCampaign())? 
				R.string.product_detail_buyable_number_new:R.string.product_detail_buyable_number), this.mayBuyCopies));
		setBuyButton(prd.getPstate(), this.mayBuyCopies);
	}
	
	
	/**
	 * The yield text is split at its first dot, so it must contain one. For example, "5.25" shows
	 * "5" on the left and ".25%" on the right. The order-day text depends on ptDiv: kind 4 shows a
	 * memo, kind 3 shows a "within N days" form, and others show plain days.
	 */
	protected void setPrdTopInfo(Product prd){
		
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		getDpi();
		
		ProductBizUtil.setPrdName(inflater, titleViewGroup, prd);

		buyableMax.setVisibility("3".equals(prd.getIsCampaign())?View.VISIBLE:View.GONE);
		int index = prd.getAnnualizedYield().indexOf(".");
		this.income_ratio_left.setText(prd.getAnnualizedYield().substring(0, index));
		this.income_ratio_right.setText(prd.getAnnualizedYield().substring(index)+"%");
		Integer type = prd.getPtDiv();
		if(type==4){  //如果是活期
			this.order_day.setText(R.string.product_detail_huoqi_memo);
		}else if(type==3){
			this.order_day.setText(prd.getOrderDay() + "天内");
		}else{
			this.order_day.setText(prd.getOrderDay() + "天");
		}
		this.invest_unit.setText(String.format(getString(R.string.product_detail_investunit), prd.getInvestmentUnit()));
		this.issue_day.setText(String.format(getString(R.string.product_detail_publishtime), prd.getPublishTime()));
		
		ProductBizUtil.setPrdBuyedPrecent(this.productBoughtPercent,prd, densityDpis);
		
	}
	
	/**
	 * Needs an attached activity, because it reads the default display's metrics through the
	 * activity's window manager.
	 */
	private void getDpi(){
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		densityDpis = dm.densityDpi;
	}

	/**
	 * Sends the fields built by makePrdBuyInfo. GenOrderCallBack then handles navigation or
	 * messages once the server replies.
	 */
	protected void genOrder(Activity activity){
		GenOrderLogic genOrdLogic  =new GenOrderLogic();
		genOrdLogic.genOrder(new GenOrderCallBack(activity), makePrdBuyInfo());
	}

	/**
	 * investAmount is the investment unit times the copies, for example 100 × 3 gives "300". Both
	 * values must parse as int. The token falls back to an empty string when none is stored.
	 */
	public Map<String, String> makePrdBuyInfo(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("authorityToken", Storage.get("authorityToken", ""));
		String buyCopies = this.prdBuyCopies.getText().toString();
		map.put("buyCopies", buyCopies);
		map.put("prdId", _product.getId());
		map.put("prdNo", _product.getProductNo());
		
		int investUnit = Integer.parseInt(_product.getInvestmentUnit());
		map.put("investAmount", String.valueOf(investUnit*Integer.parseInt(buyCopies)));
		
		return map;
	}
	
	/**
	 * 开始刷新图标动画的时刻。
	 */
	private long animStartInMs = 0;
	protected void startRefreshIconAnim(){
		final AnimationDrawable refreshIcon = (AnimationDrawable)this.prdInfoRefresh.getBackground();
		animStartInMs = System.currentTimeMillis();
		refreshIcon.start();
	}
	/**
	 * Keeps the animation running for at least 840 ms after it started. If it started at t and the
	 * reply arrives at t+500, the stop is posted 340 ms later; a late reply gets delay 0. The
	 * Handler uses the calling thread's looper, and nothing happens if the animation is not
	 * running.
	 */
	protected void stopRefreshIconAnim(){
		final AnimationDrawable refreshIcon = (AnimationDrawable)this.prdInfoRefresh.getBackground();
		if(refreshIcon.isRunning()){
			long delay = animStartInMs + 840 - System.currentTimeMillis();
			if(delay < 0){
				delay = 0;
			}
			Handler handler = new Handler();
			handler.postDelayed(new Runnable(){
				public void run() {
					refreshIcon.stop();
				}
			}, delay);
		}
	}
	
	/**
	 * For kind 4 the result is yield × money × 30 / 36500, rounded half-up to 2 places. For
	 * example, "3.65" and 1000 give 109500 / 36500 = 3.00. Other kinds pass the maturity date on
	 * to the utility.
	 */
	private BigDecimal calculateProfit(String maturityDateStr,String annualizedYield,int investMoney){
		BigDecimal benfit=null;		
		if(_product.getPtDiv()==4){  //如果是活期
			benfit=new BigDecimal(annualizedYield).multiply(new BigDecimal(investMoney)).multiply(new BigDecimal(30)).divide(new BigDecimal(36500),2,BigDecimal.ROUND_HALF_UP);
		}else{
			benfit= ProductBizUtil.getEarningMoney(maturityDateStr, annualizedYield, investMoney);
		}
		return benfit;
	}
	
	public void showToast(Context cont,String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(cont, msg, Toast.LENGTH_SHORT);
		}
		// One toast is reused. New text is shown only when the previous toast is not on screen, so
		// messages arriving while it is visible are dropped. A text toast has no view when the app
		// targets API 30 or later, and is then always shown.
		if ((mToast.getView() == null) || (mToast.getView().isShown() == false)) {
			mToast.setText(msg);
			mToast.show();
		}
	}
	
	
	/**
	 *监听购买份数,如果份数没有输入，则buyButton不可点击
	 */
	public void setBuyBtnByBuyCopies(){
		if(StringUtil.isEmpty(this.prdBuyCopies.getText().toString())){
			this.buyButton.setEnabled(false);
		}else{
			this.buyButton.setEnabled(true);
		}
	}
	
	/**
	 * Queries the server only for a known, non-9 product kind. RefreshPrdBuyInfos then applies the
	 * reply.
	 */
	public void refresh(Activity activity, boolean isTitleRefresh) {
		if(_product!=null && _product.getPtDiv()!=null && !(_product.getPtDiv()==9)){
    		getProductLogic().queryProductBuyInfo(new RefreshPrdBuyInfos(activity, isTitleRefresh), _product.getId());
    	}
	}
	
	/**
	 * The button can be enabled only when pStatus contains the flash-sale marker and sBuyCopies
	 * parses above zero. While the mask is visible, the label is never changed. In the positive
	 * case with the mask visible, the button is left exactly as it was.
	 */
	public void setBuyButton(String pStatus,String sBuyCopies){
		boolean isShowMask = (this.mask.getVisibility() != View.GONE);
		if(!TextUtils.isEmpty(pStatus)&&pStatus.indexOf("抢购")>=0){
			//如果可购买份数大于0,则button可点击,显示"购买",否则不可点击
			if(Integer.parseInt(sBuyCopies)>0){
				if(!isShowMask){
					this.buyButton.setEnabled(true);
					this.buyButton.setText(getString(R.string.product_detail_buy));
				}
			}else{
				this.buyButton.setEnabled(false);
				if(!isShowMask){
					this.buyButton.setText(getString(R.string.product_detail_refresh_may_has_chance));
				}
			}
		}else{
			this.buyButton.setEnabled(false);
			if(!isShowMask){
				this.buyButton.setText(getString(R.string.product_detail_buy));
			}
		}
	}
	
	/**
	 * Watches the copies field and, on each change, either resets the results, trims invalid
	 * input, or recomputes the amount and earnings. The context is only used for toasts.
	 */
	class BuyCopiesChange implements TextWatcher{

		private Context _ctx;
		
		public BuyCopiesChange(Context ctx){
			this._ctx=ctx;
		}
		
		public void afterTextChanged(Editable s) {}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}

		/*
		 * s.toString(): 改变后的字符串
		 * s.length(): 改变后字符串的长度
		 */
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty input shows zero amount and earnings and disables buying, without running the
			// checks.
			if(StringUtil.isEmpty(s.toString())){
				prdInvestMoney.setText("0");
				prdBenfit.setText("0");
				ProductDetailBaseFragment.this.setBuyBtnByBuyCopies();
				return ;
			}
			String check_value = checkBuyCopies(s.toString());
			if(!StringUtil.isEmpty(check_value)){
				// The last character is removed. Calling setText here fires this watcher again, so
				// the shorter text is checked again, and trimming repeats until the text passes or
				// is empty. The cursor goes to the end of what is left after that trimming.
				int i = s.length()-1;
				CharSequence s1 = s.subSequence(0, i);
				ProductDetailBaseFragment.this.prdBuyCopies.setText(s1.toString());
				ProductDetailBaseFragment.this.prdBuyCopies.setSelection(ProductDetailBaseFragment.this.prdBuyCopies.length());
				ProductDetailBaseFragment.this.setBuyBtnByBuyCopies();
				showToast(_ctx, check_value);
			}else{
				// For valid input, an investment unit of 1000 and 2 copies give an amount of 2000.
				// The earnings come from calculateProfit.
				ProductDetailBaseFragment.this.setBuyBtnByBuyCopies();
				int investUnit = Integer.parseInt(_product.getInvestmentUnit());
				int investMoney = investUnit * Integer.parseInt(s.toString());
				prdInvestMoney.setText(String.valueOf(investMoney));
				BigDecimal benfitsMoney=calculateProfit(_product.getBillsMaturityDate(), _product.getAnnualizedYield(), investMoney);
				prdBenfit.setText(String.valueOf(benfitsMoney));
			}
		}
		
	}
	
	/**
	 * Applies the server's buy info to the screen. The title-refresh flag is passed to the base
	 * handler and also decides whether the button state is recomputed.
	 */
	class RefreshPrdBuyInfos extends AbstractCallbackHandler{
		
		Activity _activity;
		boolean _istTitleRefresh = false;
		
		public RefreshPrdBuyInfos(Activity activity, boolean istTitleRefresh){
			super(activity, istTitleRefresh, false);
			this._activity = activity;
			this._istTitleRefresh = istTitleRefresh;
		}
		
		@Override
		public void onSuccess(JSONObject resMsgs) {
			super.onSuccess(resMsgs);
			ResponseCommInfo responseData = ResponseData.getCommData(resMsgs);
			// The screen and _product are updated only when the reply reports success.
			// selledPercent and mayBuyCopies must be integer text because both are parsed.
			if(responseData.isSuccess() && resMsgs != null){
				String selledPercentStr = ResponseData.getAttrDataString(resMsgs, "selledPercent");
				productBoughtPercent.setProgress(Integer.parseInt(selledPercentStr));
				
				String pstate = ResponseData.getAttrDataString(resMsgs, "pstate");
				_product.setPstate(pstate);
				
				mayBuyCopies = ResponseData.getAttrDataString(resMsgs, "mayBuyCopies");
				_product.setMayBuyCopiesInt(mayBuyCopies);
				// A zero or negative stock is shown as "0".
				if(Integer.parseInt(mayBuyCopies)<=0){
					buyableNumber.setText(String.format(getString(!"3".equals(_product.getIsCampaign())? 
							R.string.product_detail_buyable_number:R.string.product_detail_buyable_number_new), "0"));
				}else{
					buyableNumber.setText(String.format(getString(!"3".equals(_product.getIsCampaign())? 
							R.string.product_detail_buyable_number:R.string.product_detail_buyable_number_new), mayBuyCopies));
				}
				
	            // A title refresh recomputes the button. Otherwise the typed copies are cleared
	            // when nothing is left, and the watcher then zeroes the results and disables
	            // buying.
	            if (this._istTitleRefresh) {
	            	setBuyButton(pstate, mayBuyCopies);
	            } else {
	            	if(Integer.parseInt(mayBuyCopies)<=0){
	            		prdBuyCopies.setText("");
	            	}
	            }
				
			}
			
			// Runs after success and non-success replies alike, and onFailed does the same, so the
			// icon stops on every outcome.
			stopRefreshIconAnim();
		}
		
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
			stopRefreshIconAnim();
		}
		
	}
	
	/**
	 * Handles the order reply: success opens payment, and a failure shows an auth screen, a toast,
	 * or a repeat-order dialog.
	 */
	class GenOrderCallBack extends AbstractCallbackHandler{
		Activity _activity;
		
		public GenOrderCallBack(Activity activity){
			super(activity);
			_activity = activity;
		}
		
		@Override
		public void onSuccess(JSONObject resMsgs) {
			super.onSuccess(resMsgs);
			ResponseCommInfo responseData = ResponseData.getCommData(resMsgs);
			
			String orderNo = ResponseData.getAttrDataString(resMsgs, "orderNo");
			// The payment screen gets ptDiv from this fragment's arguments and the new order
			// number.
			if(responseData.isSuccess()){
				Intent intent = new Intent();
				intent.setClass(_activity, PaymentActivity.class);
				intent.putExtra("div", ProductDetailBaseFragment.this.getArguments().getString("ptDiv"));
				intent.putExtra("orderNo", orderNo);
				startActivity(intent);
			}else{
				// When a message is present, dealAuthority may return a screen to open, and the
				// message is toasted only when it returns null. When there is no message, the
				// repeat-order dialog is shown.
				if(!StringUtil.isEmpty(responseData.getMsg())){
					Intent intent=dealAuthority(responseData,false);
					if(intent!=null){
						startActivity(intent);
					}else{
						Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_LONG).show();
					}
				}else{
					createMessageDialogIfCannotGenOrder();
					Bundle args = new Bundle();
					args.putString("message", getString(R.string.product_detail_repeat_order, _product.getProductName()));
					messageDialog.setArguments(args);
					messageDialog.show(getActivity().getSupportFragmentManager(), "df");
				}
			}
		}
		/**
		 * The dialog is built once and kept in messageDialog, so later failures reuse it with new
		 * arguments. Confirming opens the order record screen.
		 */
		private void createMessageDialogIfCannotGenOrder(){
			if(messageDialog==null){
				messageDialog = new MessageDialogFragment();
				messageDialog.setConfirmCallback(new MessageDialogFragment.ConfirmCallback() {
					@Override
					public void onConfirmOk() {
						Intent intent = new Intent();
						intent.setClass(_activity, getOrderRecordActivity());
						startActivity(intent);
					}
				});
			}
		}
		
		/**
		 * Subclasses of this callback can override this to send confirm to another record screen.
		 */
		protected Class<?> getOrderRecordActivity(){
			return OrderRecordActivity.class;
		}
		
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}
	}

}
