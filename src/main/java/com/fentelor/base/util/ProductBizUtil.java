/*
 * Product helpers for the views. Two overloads compute expected earnings from a maturity date, an
 * annual yield percentage and an amount. The time helpers format epoch-millisecond strings. The
 * remaining methods inflate a product's title layout, set the circular progress bar and its text
 * size from the product state and screen density, and enable or disable the buy button. The state
 * checks search getPstate() for fixed Chinese markers, so getPstate() must not be null.
 */
package com.fentelor.base.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fentelor.R;
import com.fentelor.base.widget.CircleProgressBar;
import com.fentelor.bean.Product;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 产品业务计算工具类(根据业务需要添加相应处理)
 *
 */
public class ProductBizUtil {
	/** 
	 * 预期收益计算-1
	 */
	public static BigDecimal getEarningMoney(String maturityDateStr, String annualizedYield, BigDecimal investMoney) {
		Date maturityDate = DateUtil.str2Date(maturityDateStr, DateUtil.sdf_yyyy_mm_dd);
		// The day count is whatever dateDiff2 returns plus one. For example, 29 becomes 30, which
		// feeds the formula below.
		int days = DateUtil.dateDiff2('d', maturityDate, DateUtil.getDate()) + 1;
		
		int divideNum = 36000;
		// The yield must be a decimal string such as "7" or "6.5", or new BigDecimal throws
		// NumberFormatException.
		BigDecimal anualYelid = new BigDecimal(annualizedYield);
		
		// 36000 divides by 100 for the percent and by a 360-day year, to 4 decimals whatever the
		// scales of the yield and amount. Example: "7" × 10000 × 30 / 36000 gives 58.3333, then 58.33.
		return anualYelid.multiply(investMoney)
		.multiply(new BigDecimal(days))
		.divide(new BigDecimal(divideNum), 4, BigDecimal.ROUND_HALF_UP)
		.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	
	/** 
	 * 预期收益计算-2 (int 投资金额)
	 */
	public static BigDecimal getEarningMoney(String maturityDateStr, String annualizedYield, int investMoneyi) {
		Date maturityDate = DateUtil.str2Date(maturityDateStr, DateUtil.sdf_yyyy_mm_dd);
		int days = DateUtil.dateDiff2('d', maturityDate, DateUtil.getDate()) + 1;
		int divideNum = 36000;
		BigDecimal anualYelid = new BigDecimal(annualizedYield);
		// The int amount converts exactly, so this overload matches the BigDecimal one. For
		// example, 10000 gives the same 58.33 at 7% over 30 days.
		BigDecimal investMoney = new BigDecimal(investMoneyi);
		return anualYelid.multiply(investMoney)
		.multiply(new BigDecimal(days))
		.divide(new BigDecimal(divideNum), 4, BigDecimal.ROUND_HALF_UP)
		.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * 取得年月日和hh:mm(换行分隔)
	 */
	public static String getYmdhmString(String timeStr) {
		// timeStr must be epoch milliseconds in decimal. Null or any other text makes parseLong
		// throw NumberFormatException.
		long time = Long.parseLong(timeStr);
		Date date = new Date(time);
		StringBuilder str_build = new StringBuilder();
		str_build.append(DateUtil.date2Str(date, DateUtil.sdf_yyyy_mm_dd)).append("\n").append(DateUtil.date2Str(date, DateUtil.sdf_short_time_hm));
		return str_build.toString();
	}
	
	/**
	 * 取得年月日
	 */
	public static String getYmdString(String timeStr) {
		long time = Long.parseLong(timeStr);
		Date date = new Date(time);
		return DateUtil.date2Str(date, DateUtil.sdf_yyyy_mm_dd);
	}	


	/**
	 * 设置产品标题
	 */
	public static void setPrdName(LayoutInflater mInflater, ViewGroup vg, Product prd) {
		View titleView;
		// The layout is chosen in order: isCampaign "3" first, then ptDiv 9, then the general
		// layout with its two badges.
		if("3".equals(prd.getIsCampaign())){// 新手标
			titleView = mInflater.inflate(R.layout.item_xinshoubiao, null);
		}else if(prd.getPtDiv() != null &&  9 == prd.getPtDiv()){// 体验标
			titleView = mInflater.inflate(R.layout.item_tiyanbiao, null);
		}else{	// 其它众筹
			titleView = mInflater.inflate(R.layout.item_zhongchou, null);
			
			int compagin = 0;
			if(!StringUtil.isEmpty(prd.getIsCampaign())){
				// A non-numeric isCampaign throws NumberFormatException here. Empty stays 0, which
				// hides both badges.
				compagin= Integer.parseInt(prd.getIsCampaign());
			}
			if(compagin <= 0){	// 非参与活动
				titleView.findViewById(R.id.title_hd).setVisibility(View.GONE);
				titleView.findViewById(R.id.title_wf).setVisibility(View.GONE);
			}else if("1".equals(prd.getIsWxShare())){	// 微信分享
				titleView.findViewById(R.id.title_hd).setVisibility(View.GONE);
				titleView.findViewById(R.id.title_wf).setVisibility(View.VISIBLE);
			}else if(StringUtil.isNotEmpty(prd.getIsCampaign()) && !"3".equals(prd.getIsCampaign())){
				titleView.findViewById(R.id.title_hd).setVisibility(View.VISIBLE);
				titleView.findViewById(R.id.title_wf).setVisibility(View.GONE);
			}
		}
		// Clearing first makes repeated calls on the same container replace the title instead of
		// stacking a second one.
		vg.removeAllViews();
		vg.addView(titleView);
		// The lookup runs inside the inflated title, so each of the three layouts needs a
		// title_text view.
		TextView tv = (TextView)vg.findViewById(R.id.title_text);
		tv.setText(prd.getProductName());
	}

	/**
	 * 设置进度条
	 */
	public static void setPrdBuyedPrecent(CircleProgressBar product_bought_percent, Product prd, int densityDpis) {
		boolean isFull = false;
		if(isTiyanbiao(prd)){
			String selledPercent = prd.getSelledPercentStr();
			// For example, "45%" becomes progress 45 with no text. A value without "%" such as
			// "售罄" is shown as text with progress 1.
			if(selledPercent != null && selledPercent.endsWith("%")){
				product_bought_percent.setProgress(StringUtil.toInt(selledPercent.replace("%", "")));
				product_bought_percent.setText(null);
				setPercentTextSize( product_bought_percent, densityDpis, isFull);
			}else{
				product_bought_percent.setText(selledPercent);
				product_bought_percent.setProgress(1);
				setTextSize( product_bought_percent, densityDpis);
			}
		}else{
			// The branches run in order: a pending-sale state shows text at 0, a selling state not
			// coded "99" shows the percent, and anything else shows the cleaned state at 100.
			if (prd.getPstate().indexOf("待售中") >= 0) {
				product_bought_percent.setText("待售中");
				product_bought_percent.setProgress(0);

				setTextSize( product_bought_percent, densityDpis);
			} else if (!"99".equals(prd.getPstateCode())&& prd.getPstate().indexOf("抢购中") >= 0) {
				// intValue truncates, so a sold percentage of 99.9 shows as 99.
				int per = new BigDecimal(prd.getSelledPercent()).intValue();
				product_bought_percent.setText(null);
				product_bought_percent.setProgress(per);

				setPercentTextSize(  product_bought_percent, densityDpis, isFull);
			} else {
				// For example, a state "整单已售罄" is shown as "已售罄".
				String prdState = prd.getPstate().replace("整单", "");
				prdState = prdState.replace("众筹", "");
				product_bought_percent.setText(prdState);
				product_bought_percent.setProgress(100);

				setTextSize( product_bought_percent, densityDpis);
			}
		}
	}

	private static boolean isTiyanbiao(Product prd) {
		return prd.getPtDiv() != null && prd.getPtDiv() == 9;
	}

	/**
	 * 设置文字大小
	 */
	private static void setTextSize(CircleProgressBar product_bought_percent, int densityDpis) {
		// For example, density 160 gives 15, 240 gives 22, and 320 gives 28.
		if (densityDpis <= 160) { // 低分辨率屏：hdpi以下
			product_bought_percent.setTextSize(15F);
		} else if (densityDpis <= 240) { // 中分辨率屏：hdpi
			product_bought_percent.setTextSize(22F);
		} else { // 高分辨率屏
			product_bought_percent.setTextSize(28F);
		}
	}

	/**
	 * Percent text is drawn larger than state text, and isFull takes one point off each density
	 * tier.
	 */
	private static void setPercentTextSize(CircleProgressBar product_bought_percent, int densityDpis, boolean isFull) {
		if (densityDpis <= 160) { // 低分辨率屏：hdpi以下
			product_bought_percent.setTextSize(28F);
			if (isFull) {
				product_bought_percent.setTextSize(27F);
			}
		} else if (densityDpis <= 240) { // 中分辨率屏：hdpi
			product_bought_percent.setTextSize(36F);
			if (isFull) {
				product_bought_percent.setTextSize(35F);
			}
		} else { // 高分辨率屏
			product_bought_percent.setTextSize(50F);
			if (isFull) {
				product_bought_percent.setTextSize(49F);
			}
		}
	}

	/**
	 * 购买按钮的名称变更
	 */
	public static void setBuyButtonStatuas(Button btn, Product prd) {
		// The button is enabled only when the state contains "抢购中", does not contain "待售中", and
		// the code is not "99". Otherwise it shows the state text and is disabled.
		if (prd.getPstate().indexOf("待售中") >= 0
			|| "99".equals(prd.getPstateCode())
			|| !(prd.getPstate().indexOf("抢购中") >= 0)) {// 不是抢购中状态 都显示为不可购买状态
			btn.setText(prd.getPstate());
			btn.setEnabled(false);
		} else {
			btn.setEnabled(true);
		}
	}
}
