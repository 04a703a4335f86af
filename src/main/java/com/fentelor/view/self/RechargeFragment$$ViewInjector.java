/*
 * Binds RechargeFragment's views. inject looks up each required view by id in the source and casts
 * it onto the matching target field. It also attaches a debounced click listener to the recharge
 * button that calls target.recharge(), and reset sets every bound field back to null. The
 * description string passed to findRequiredView names the field or method in the error raised when
 * an id is missing.
 */
package com.fentelor.view.self;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class RechargeFragment$$ViewInjector<T extends RechargeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_balance, "field 'accountBalance'");
    target.accountBalance = finder.castView(view, R.id.account_balance, "field 'accountBalance'");
    // One lookup serves both the rechargeBtn field and the click binding, so the listener sits on
    // the same view stored in the field.
    view = finder.findRequiredView(source, R.id.recharge_action, "field 'rechargeBtn' and method 'recharge'");
    target.rechargeBtn = finder.castView(view, R.id.recharge_action, "field 'rechargeBtn'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick burst of taps gives one
    // recharge() call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.recharge();
        }
      });
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    view = finder.findRequiredView(source, R.id.card_no, "field 'cardNo'");
    target.cardNo = finder.castView(view, R.id.card_no, "field 'cardNo'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.recharge_amount, "field 'rechargeAmount'");
    target.rechargeAmount = finder.castView(view, R.id.recharge_amount, "field 'rechargeAmount'");
  }

  /**
   * Clears all eight fields that inject set; the click listener stays on the view itself.
   */
  @Override public void reset(T target) {
    target.accountBalance = null;
    target.rechargeBtn = null;
    target.bankName = null;
    target.bankIcon = null;
    target.cardNo = null;
    target.userName = null;
    target.info = null;
    target.rechargeAmount = null;
  }
}
