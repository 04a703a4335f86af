/*
 * Lets the user pick coupons from up to three lists (BJ, XJ and LL), carried in a
 * PaymentDcouponTransferDto passed as the "transferDto" argument, and returns that DTO to the host
 * activity on confirm. Each list has a MyAdapter that flags Dcoupon objects in place and adds or
 * subtracts each coupon's benefit from the DTO's benefit total, redrawing the expected profit
 * label. The fields curType, curLimit and isAll are shared by all adapters, so choosing a coupon
 * of another type first clears the old type's selections and resets the benefit to its default.
 * Selections are checked against the investment amount: BJ and XJ coupons sum their limits, while
 * an LL coupon's upper bound must not be below the investment.
 */
package com.fentelor.view.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.util.ProductBizUtil;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.bean.Dcoupon;
import com.fentelor.bean.PaymentDcouponTransferDto;

import java.math.BigDecimal;
import java.util.List;

public class UseCouponFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Result code passed to setResult in confirm, with the updated transfer DTO as the "Transfer"
	 * extra.
	 */
	public final static int COUPON_SELECTED = 1;
	private static final int MAX_VISIBLE_COUNT = 6;
	@InjectView(R.id.rate_list)
	ListView rateList;
	@InjectView(R.id.cash_list)
	ListView cashList;
	@InjectView(R.id.cash_arrow)
	ImageView cashArrow;
	@InjectView(R.id.rate)
	LinearLayout rate;
	@InjectView(R.id.principal_select_all)
	TextView principalSelectAll;
	@InjectView(R.id.rate_arrow)
	ImageView rateArrow;
	@InjectView(R.id.cash_select_all)
	TextView cashSelectAll;
	@InjectView(R.id.principal_arrow)
	ImageView principalArrow;
	@InjectView(R.id.cash)
	LinearLayout cash;
	@InjectView(R.id.principal_list)
	ListView principalList;
	@InjectView(R.id.principal)
	LinearLayout principal;
	@InjectView(R.id.expect_profit)
	TextView expectProfit;
	private Toast mToast;
	private List<Dcoupon> principalData;
	private List<Dcoupon> cashData;
	private List<Dcoupon> rateData;
	private PaymentDcouponTransferDto transferDto;
	private MyAdapter principalAdapter;
	private MyAdapter cashAdapter;
	private MyAdapter rateAdapter;
	/**
	 * For BJ or XJ this is the sum of the selected coupons' limits. For LL it is the selected
	 * coupon's upper bound. checkLimt compares this value plus a new coupon's limit against the
	 * investment amount.
	 */
	private double curLimit = 0;
	/**
	 * Type code of the list that currently holds selections; empty means none. Because all three
	 * adapters share it, selecting in one list can clear another.
	 */
	private String curType = "";
	/**
	 * Set by selectAll after it selects a whole list, so a second selectAll on the same type
	 * clears that list instead. Every toggle resets it.
	 */
	private boolean isAll = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_use_coupon,
				container, false);
		// Views must be injected before init, because init sets adapters and visibility on them.
		ButterKnife.inject(this, rootView);
		init();
		return rootView;
	}

	private void init() {
		// Every step of init reads this DTO, so the "transferDto" argument must be present.
		transferDto = (PaymentDcouponTransferDto) getArguments()
				.getSerializable("transferDto");
		// Runs before the profit text is drawn, so the default benefit and any earlier curType and
		// curLimit are in place first.
		setTransferDto();
		setExpectProfit(transferDto.getBenfitWithDcoup());
		// A null or empty list hides its whole section, and that section's adapter field stays
		// null.
		if (transferDto.getBjDcoups() != null
				&& transferDto.getBjDcoups().size() > 0) {
			// 显示可用的优惠券
			principalData = transferDto.getBjDcoups();
			principalAdapter = new MyAdapter(getActivity(), principalData);
			principalList.setAdapter(principalAdapter);
			principalList.setOnItemClickListener(this);
			ViewUtil.setListViewHeightBasedOnChildren(principalList,
					MAX_VISIBLE_COUNT);
		} else {
			// 隐藏可用的优惠券
			principal.setVisibility(View.GONE);
		}

		if (transferDto.getXjDcoups() != null
				&& transferDto.getXjDcoups().size() > 0) {
			// 显示可用的优惠券
			cashData = transferDto.getXjDcoups();
			cashAdapter = new MyAdapter(getActivity(), cashData);
			cashList.setAdapter(cashAdapter);
			cashList.setOnItemClickListener(this);
			ViewUtil.setListViewHeightBasedOnChildren(cashList,
					MAX_VISIBLE_COUNT);
		} else {
			// 隐藏可用的优惠券
			cash.setVisibility(View.GONE);
		}
		if (transferDto.getLlDcoups() != null
				&& transferDto.getLlDcoups().size() > 0) {
			// 显示可用的优惠券
			rateData = transferDto.getLlDcoups();
			rateAdapter = new MyAdapter(getActivity(), rateData);
			rateList.setAdapter(rateAdapter);
			rateList.setOnItemClickListener(this);
			ViewUtil.setListViewHeightBasedOnChildren(rateList,
					MAX_VISIBLE_COUNT);
		} else {
			// 隐藏可用的优惠券
			rate.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true only when the arguments contain "div" with the value "3". In that case
	 * setExpectProfit adds a prefix to the label.
	 */
	private boolean isHCZT() {
		Bundle bundle = getArguments();
		if (bundle.containsKey("div")) {
			if ("3".equals(bundle.getString("div"))) {
				return true;
			}
		}
		return false;
	}

	private void setExpectProfit(BigDecimal value) {
		String expectProfitStr = "";
		if (isHCZT()) {
			expectProfitStr = "最大";
		}
		// The value is formatted into a string resource and rendered as HTML. A null value would
		// print as "null".
		expectProfit.setText(Html.fromHtml(expectProfitStr
				+ getString(R.string.product_payment_expect_profit,
						String.valueOf(value))));
	}

	/**
	 * Renders one coupon list and applies the selection rules to it. It changes the Dcoupon
	 * objects themselves through isCurOrderUse, and it also changes the fragment's shared curType,
	 * curLimit, isAll and transferDto.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Dcoupon> data;

		public MyAdapter(Context context, List<Dcoupon> data) {
			this.mInflater = LayoutInflater.from(context);
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		/**
		 * Selection works by row position through toggle, so rows are read from data by index
		 * rather than through getItem.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is given. The holder stored as the
			// row's tag saves repeated findViewById calls on reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.listitem_use_coupon, null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.detail = (TextView) convertView
						.findViewById(R.id.detail);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.check = (CheckBox) convertView.findViewById(R.id.check);
				holder.newIcon = (TextView) convertView
						.findViewById(R.id.new_icon);
				holder.recommendIcon = (TextView) convertView
						.findViewById(R.id.recommend_icon);
				// The checkbox is made non-clickable so a tap reaches the row's item click, which
				// calls toggle. Its checked state is set only from isCurOrderUse below.
				holder.check.setClickable(false);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if ("1".equals(data.get(position).getIsCurOrderUse())) {
				holder.check.setChecked(true);
			} else {
				holder.check.setChecked(false);
			}
			// LL coupons show the denomination as a percentage plus an upper bound. Other types
			// show the denomination and limit cut to whole units by intValue, so 50.8 shows as 50.
			if ("LL".equals(data.get(position).getTypeAb())) {
				holder.detail.setText("投资满"
						+ data.get(position).getProductLimitDays() + "天,"
						+ data.get(position).getUpperStr() + "以下使用");
				holder.title.setText(data.get(position).getDenomination() + "%"
						+ "优惠券");
			} else {
				holder.title.setText(data.get(position).getDenomination()
						.intValue()
						+ "元优惠券");
				holder.detail.setText("投资满"
						+ data.get(position).getProductLimitDays() + "天,"
						+ data.get(position).getLimit().intValue()
						+ "元及以上可以使用");
			}
			holder.date.setText(data.get(position).getValidity() + "到期");
			// A noviceFlg of "1" shows the new badge and "2" shows the recommend badge; any other
			// value hides both.
			holder.newIcon.setVisibility(("1".equals(data.get(position)
					.getNoviceFlg())) ? View.VISIBLE : View.GONE);
			holder.recommendIcon.setVisibility(("2".equals(data.get(position)
					.getNoviceFlg())) ? View.VISIBLE : View.GONE);
			return convertView;
		}

		/**
		 * Adds each coupon's limit in list order and stops at the first running total the
		 * investment cannot cover. For example, limits 1000 and 2000 with an investment of 2500:
		 * 1000 passes, 3000 fails, so nothing is selected and the limit message shows.
		 */
		public void selectAll() {
			boolean flg = true;
			String type = "";
			int limit = 0;
			boolean hasUnSelectable = false;
			int tempAllLimit = 0;
			for (Dcoupon item : data) {
				// A select flag of "1" or "2" on any coupon blocks select-all, but only when the
				// list holds more than one coupon.
				if ("1".equals(item.getSelectFlg())
						|| "2".equals(item.getSelectFlg())) {
					hasUnSelectable = true;
				}
				limit = item.getLimit().intValue();
				tempAllLimit += limit;
				flg = checkAllLimt(tempAllLimit);
				if (flg == false) {
					break;
				}
				type = item.getTypeAb();
			}
			if (hasUnSelectable && data.size() > 1) {
				// 存在不可选的优惠券，提示信息
				dispInfoDlg("存在不可选择或者不可和其他优惠券同时选择的条目");
			} else {
				if (flg) {
					// Pressing select-all again on a fully selected list of the same type
					// deselects everything and restores the default benefit.
					if (isAll == true && type.equals(curType)) {
						isAll = false;
						for (Dcoupon item : data) {
							item.setIsCurOrderUse("0");
						}
						// 选择就全部清空了
						curLimit = 0;
						curType = "";
						// 计算完成后更新预期收益
						BigDecimal benfit = transferDto.getDefaultBenfit();
						transferDto.setBenfitWithDcoup(benfit);
						setExpectProfit(transferDto.getBenfitWithDcoup());
						notifyDataSetChanged();
						return;
					}
					isAll = true;
					// clear others
					clearSelectedStatus(type);
					// Set after the clearing, which zeroes curLimit when the type changes.
					curLimit = tempAllLimit;
					curType = type;
					// The benefit restarts from the default and every coupon's benefit is added
					// again, so coupons that were already selected are not counted twice.
					transferDto.setBenfitWithDcoup(transferDto
							.getDefaultBenfit());
					// 更新可以使用优惠券信息的状态，以及累加总额度
					for (Dcoupon item : data) {
						item.setIsCurOrderUse("1");
						BigDecimal benfit = countBenfits(item);
						updateBenfit(benfit, true);
					}
					notifyDataSetChanged();
				} else {
					// 投资金额不足，提示信息
					dispInfoDlg(getString(R.string.product_payment_dcoupon_limit));
				}
			}

			// Runs on every path, including the error dialogs, so the DTO's selected type always
			// follows curType.
			transferDto.setSelectedType(curType);
		}

		/**
		 * Example: curLimit 500, coupon limit 1000 and investment 1200 give a total of 1500, which
		 * is above 1200, so this returns false. An equal amount passes.
		 */
		private boolean checkLimt(int limit) {
			// 投资金额不小于已累计额度加本券额度时可以选择
			double tempLimt = (curLimit + limit);
			return (transferDto.getPaymentDispDto().getInverstAmount()
					.compareTo(new BigDecimal(tempLimt)) >= 0);
		}

		/**
		 * Unlike checkLimt, this ignores curLimit, because the caller passes the whole running
		 * total of the list.
		 */
		private boolean checkAllLimt(int tmpAllLimt) {
			return (transferDto.getPaymentDispDto().getInverstAmount()
					.compareTo(new BigDecimal(tmpAllLimt)) >= 0);
		}

		/**
		 * Unselects the first selected coupon, subtracts its benefit and resets curLimit. Returns
		 * that coupon's index, or -1 when nothing is selected.
		 */
		private int clearSelectedLLItem() {
			int index = -1;
			for (Dcoupon item : data) {
				index++;
				if ("1".equals(item.getIsCurOrderUse())) {
					curLimit = 0;
					item.setIsCurOrderUse("0");
					BigDecimal benfit = countBenfits(item);
					updateBenfit(benfit, false);
					return index;
				}
			}
			return -1;
		}

		/**
		 * An index of -1 does nothing. Otherwise it reselects the coupon, sets curLimit back to
		 * its upper bound and adds its benefit again.
		 */
		private void selectLLItem(int index) {
			if (index >= 0) {
				Dcoupon item = data.get(index);
				double upper = Double.parseDouble(item.getUpper());
				curLimit = upper;
				item.setIsCurOrderUse("1");
				BigDecimal benfit = countBenfits(item);
				updateBenfit(benfit, true);
			}
		}

		/**
		 * Called for a tapped row. It first clears selections of any other type. An LL tap
		 * switches the single selected LL coupon; a BJ or XJ tap adds or removes that coupon's
		 * limit and benefit.
		 */
		public void toggle(int position) {
			isAll = false;
			Dcoupon item = data.get(position);
			clearSelectedStatus(item.getTypeAb());
			curType = item.getTypeAb();
			transferDto.setSelectedType(curType);

			// 计算收益金额
			BigDecimal benfits = countBenfits(item);
			// 利率券
			if ("LL".equals(curType)) {
				if ("1".equals(item.getIsCurOrderUse())) {
					curLimit = 0;
					item.setIsCurOrderUse("0");
					updateBenfit(benfits, false);
				} else {
					// 选择利率券时，先清除已选中的利率券
					int oldSelectedLLIndex = clearSelectedLLItem();
					// 投资金额超过使用上限时不允许选中，并恢复之前的选择
					double upperVal = Double.parseDouble(item.getUpper());
					// Example: an investment of 5000 with an upper bound of "3000" is refused, and
					// the LL coupon found by clearSelectedLLItem is selected again. An investment
					// equal to the upper bound is accepted.
					if (transferDto.getPaymentDispDto().getInverstAmount()
							.compareTo(new BigDecimal(upperVal)) > 0) {
						dispInfoDlg(String.format(
								getString(R.string.product_payment_dcoupon_upper),
								item.getUpperStr()));
						selectLLItem(oldSelectedLLIndex);
						// Adding zero changes nothing and only redraws the profit label after the
						// restore.
						updateBenfit(new BigDecimal(0), true);
						return;
					}
					curLimit = upperVal;
					item.setIsCurOrderUse("1");
					updateBenfit(benfits, true);
				}
			} else {
				// 本金券、现金券
				if ("0".equals(item.getIsCurOrderUse())) {
					// 选择就累加总额，去掉就去除总额
					if ("1".equals(item.getSelectFlg()) && curLimit > 0) {
						dispInfoDlg("新手礼包或推荐返利优惠券不可与其他优惠券合并使用");
						return;
					} else if ("2".equals(item.getSelectFlg())) {
						dispInfoDlg("产品期限必须在" + item.getProductLimitDays()
								+ "天及以上才可使用");
						return;
					} else {
						// Any coupon already selected with flag "1" or "2" blocks adding another
						// coupon.
						for (Dcoupon d : data) {
							String selectedFlag = d.getSelectFlg();
							if ("1".equals(d.getIsCurOrderUse())
									&& ("1".equals(selectedFlag) || "2"
											.equals(selectedFlag))) {
								dispInfoDlg("新手礼包或推荐返利优惠券不可与其他优惠券合并使用");
								return;
							}
						}
						boolean flg = checkLimt(item.getLimit().intValue());
						if (flg) {
							// curLimit grows by the whole-unit limit, the same value checkLimt
							// tested.
							curLimit = curLimit + item.getLimit().intValue();
							item.setIsCurOrderUse("1");
							updateBenfit(benfits, true);
							notifyDataSetChanged();
						} else {
							// 投资金额不足，提示信息
							dispInfoDlg(getString(R.string.product_payment_dcoupon_limit));
						}
						return;
					}
				} else {
					// Deselecting subtracts the same whole-unit limit and the same benefit that
					// selecting added.
					curLimit = curLimit - item.getLimit().intValue();
					item.setIsCurOrderUse("0");
					updateBenfit(benfits, false);
				}
			}
			notifyDataSetChanged();
		}

	}

	/**
	 * Adds to or subtracts from benfitWithDcoup and redraws the label. Select and deselect must
	 * pass the same countBenfits value so the total returns to where it started.
	 */
	private void updateBenfit(BigDecimal benfits, boolean isAdd) {
		BigDecimal decimal = isAdd ? transferDto.getBenfitWithDcoup().add(
				benfits) : transferDto.getBenfitWithDcoup().subtract(benfits);
		transferDto.setBenfitWithDcoup(decimal);
		setExpectProfit(transferDto.getBenfitWithDcoup());
	}

	/**
	 * 计算收益
	 */
	private BigDecimal countBenfits(Dcoupon item) {
		// For BJ, earnings come from the denomination as principal, using the product's term and
		// annual yield. For LL, the denomination is used as the rate on the invested amount. For
		// XJ, the benefit is the denomination itself. Any other type returns null.
		BigDecimal benfits = null;
		// 本金券
		if ("BJ".equals(item.getTypeAb())) {
			benfits = ProductBizUtil.getEarningMoney(transferDto
					.getPaymentDispDto().getBillmulitaryDate(), transferDto
					.getPaymentDispDto().getAnnualYelid(), item
					.getDenomination());
		} else if ("LL".equals(item.getTypeAb())) {
			// 利率券
			benfits = ProductBizUtil.getEarningMoney(transferDto
					.getPaymentDispDto().getBillmulitaryDate(),
					String.valueOf(item.getDenomination()), transferDto
							.getPaymentDispDto().getInverstAmount());
		} else if ("XJ".equals(item.getTypeAb())) {
			// 现金券
			benfits = item.getDenomination();
		}
		return benfits;
	}

	/**
	 * When dcoupType differs from curType, unselects every coupon of curType, refreshes that list,
	 * and resets curType, curLimit and the benefit to the default. The same type changes nothing.
	 * When curType is empty there is no list to clear, so only curLimit is reset.
	 */
	private void clearSelectedStatus(String dcoupType) {
		List<Dcoupon> lst = null;
		// 如果之前选的不是同一类型，那么清空之前的选择
		if (!curType.equals(dcoupType)) {
			curLimit = 0;
			lst = getDcouponsByType(curType);
		}

		if (lst != null && lst.size() > 0) {
			for (Dcoupon d : lst) {
				d.setIsCurOrderUse("0");
			}
			if ("BJ".equals(curType)) {
				principalAdapter.notifyDataSetChanged();
			} else if ("XJ".equals(curType)) {
				cashAdapter.notifyDataSetChanged();
			} else if ("LL".equals(curType)) {
				rateAdapter.notifyDataSetChanged();
			}
			// 选择就全部清空了
			curLimit = 0;
			curType = "";
			transferDto.setSelectedType("");
			// 计算完成后更新预期收益
			BigDecimal benfit = transferDto.getDefaultBenfit();
			transferDto.setBenfitWithDcoup(benfit);
		}
	}

	/**
	 * 根据选择的类型，获取对应类型的优惠券信息
	 */
	private List<Dcoupon> getDcouponsByType(String type) {
		List<Dcoupon> lst = null;
		if (type.equals("BJ")) {
			lst = transferDto.getBjDcoups();
		} else if (curType.equals("LL")) {
			lst = transferDto.getLlDcoups();
		} else if (curType.equals("XJ")) {
			lst = transferDto.getXjDcoups();
		}
		return lst;
	}

	/**
	 * Row views cached once per inflated row and stored as that row's tag.
	 */
	public final class ViewHolder {
		public TextView title;
		public TextView detail;
		public TextView date;
		public CheckBox check;
		public TextView newIcon;
		public TextView recommendIcon;
	}

	/**
	 * One Toast is reused; while it is on screen, a new message is dropped rather than queued. A
	 * text toast has no view when the app targets API 30 or later, and is then always shown.
	 */
	private void dispInfoDlg(String info) {
		if (mToast == null) {
			mToast = Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT);
		}
		if (mToast.getView() == null || (!mToast.getView().isShown())) {
			mToast.setText(info);
			mToast.show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// All three lists use a MyAdapter, so the tapped list's own adapter toggles its own data.
		MyAdapter adapter = (MyAdapter) parent.getAdapter();
		adapter.toggle(position);
	}

	@OnClick(R.id.confirm)
	public void confirm() {
		// Rebuilds the selected ids and limit count in the DTO before it goes into the result
		// intent.
		setSelectedDcoups();
		Intent intent = new Intent();
		intent.putExtra("Transfer", transferDto);
		getActivity().setResult(COUPON_SELECTED, intent);
		getActivity().finish();
	}

	private void setTransferDto() {
		setSelectedDcoups();
		// With no type selected, the default benefit comes from the PaymentDispDto's benefits
		// amount, or zero when there is no PaymentDispDto.
		if (StringUtil.isEmpty(transferDto.getSelectedType())) {
			// 如果初始没有选择优惠券，那么设置未选择优惠券的默认选择
			BigDecimal benfit = new BigDecimal(0);
			if (transferDto.getPaymentDispDto() != null) {
				benfit = transferDto.getPaymentDispDto().getBenfitsAmount();
			}
			transferDto.setDefaultBenfit(benfit);
			transferDto.setBenfitWithDcoup(benfit);
		}

		// Otherwise curType and curLimit are restored from the DTO, so new toggles build on the
		// earlier selection.
		if (!StringUtil.isEmpty(transferDto.getSelectedType())) {
			curType = transferDto.getSelectedType();
			curLimit = transferDto.getLimitCnt();
		}
	}

	/**
	 * Joins the ids of the flagged coupons of the selected type with commas and sums their full
	 * limits. For example, ids 7 and 9 with limits 1000 and 500 build ",7,9", which is trimmed to
	 * "7,9", with limitCnt 1500.
	 */
	private void setSelectedDcoups() {
		if (StringUtil.isEmpty(transferDto.getSelectedType())) {
			transferDto.setSelectedDcoups("");
		} else {
			List<Dcoupon> lst = null;
			if ("BJ".equals(transferDto
					.getSelectedType())) {
				lst = transferDto.getBjDcoups();
			} else if ("XJ".equals(transferDto
					.getSelectedType())) {
				lst = transferDto.getXjDcoups();
			} else if ("LL".equals(transferDto
					.getSelectedType())) {
				lst = transferDto.getLlDcoups();
			}

			// A null or empty list for the selected type leaves selectedDcoups and limitCnt
			// unchanged.
			if (lst != null && lst.size() > 0) {
				StringBuilder sb = new StringBuilder();
				double tmpLimit = 0;
				for (Dcoupon d : lst) {
					if ("1".equals(d.getIsCurOrderUse())) {
						sb.append("," + d.getId());
						tmpLimit += d.getLimit().doubleValue();
					}
				}
				if (!StringUtil.isEmpty(sb.toString())) {
					transferDto.setSelectedDcoups(sb.toString().substring(1));
					transferDto.setLimitCnt(tmpLimit);
				} else {
					transferDto.setSelectedDcoups("");
					transferDto.setLimitCnt(0);
				}
			}
		}
	}

	public PaymentDcouponTransferDto getTransferDto() {
		return transferDto;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.principal_select_all)
	public void principalSelectAll() {
		principalAdapter.selectAll();
	}

	@OnClick(R.id.cash_select_all)
	public void cashSelectAll() {
		cashAdapter.selectAll();
	}

	@OnClick(R.id.principal_title)
	public void principal() {
		// Opening one section collapses the other two; tapping an open title collapses it. Only
		// the principal and cash sections have a select-all button.
		if (principalList.getVisibility() == View.GONE) {
			principalList.setVisibility(View.VISIBLE);
			principalSelectAll.setVisibility(View.VISIBLE);
			principalArrow.setImageResource(R.drawable.arrow_down_gray);

			rateList.setVisibility(View.GONE);
			rateArrow.setImageResource(R.drawable.arrow_right);
			cashList.setVisibility(View.GONE);
			cashSelectAll.setVisibility(View.GONE);
			cashArrow.setImageResource(R.drawable.arrow_right);
		} else {
			principalList.setVisibility(View.GONE);
			principalSelectAll.setVisibility(View.GONE);
			principalArrow.setImageResource(R.drawable.arrow_right);
		}
	}

	@OnClick(R.id.cash_title)
	public void cash() {
		if (cashList.getVisibility() == View.GONE) {
			cashList.setVisibility(View.VISIBLE);
			cashSelectAll.setVisibility(View.VISIBLE);
			cashArrow.setImageResource(R.drawable.arrow_down_gray);

			rateList.setVisibility(View.GONE);
			rateArrow.setImageResource(R.drawable.arrow_right);

			principalList.setVisibility(View.GONE);
			principalSelectAll.setVisibility(View.GONE);
			principalArrow.setImageResource(R.drawable.arrow_right);
		} else {
			cashList.setVisibility(View.GONE);
			cashSelectAll.setVisibility(View.GONE);
			cashArrow.setImageResource(R.drawable.arrow_right);
		}
	}

	@OnClick(R.id.rate_title)
	public void rate() {
		// The rate section has no select-all button, so only its arrow changes.
		if (rateList.getVisibility() == View.GONE) {
			rateList.setVisibility(View.VISIBLE);
			rateArrow.setImageResource(R.drawable.arrow_down_gray);

			cashList.setVisibility(View.GONE);
			cashSelectAll.setVisibility(View.GONE);
			cashArrow.setImageResource(R.drawable.arrow_right);

			principalList.setVisibility(View.GONE);
			principalSelectAll.setVisibility(View.GONE);
			principalArrow.setImageResource(R.drawable.arrow_right);
		} else {
			rateList.setVisibility(View.GONE);
			rateArrow.setImageResource(R.drawable.arrow_right);
		}
	}
}
