/*
 * Binds the withdrawal screen's views into a WithdrawFragment and wires two click handlers. It
 * uses the ButterKnife Finder to look up each view by id in the given source and cast it to the
 * field's type. inject must run before the fragment reads any bound field, and reset nulls the ten
 * view fields again. The withdraw button is both a field and a click target, while the
 * forgot-password view is only a click target.
 */
package com.fentelor.view.self;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class WithdrawFragment$$ViewInjector<T extends WithdrawFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is absent, so a layout missing
    // any of these ids breaks injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    view = finder.findRequiredView(source, R.id.withdraw_action, "field 'withdrawBtn' and method 'calculationFee'");
    target.withdrawBtn = finder.castView(view, R.id.withdraw_action, "field 'withdrawBtn'");
    // The listener extends ButterKnife's debouncing base, so rapid repeated taps fire the handler
    // once. target is final so the anonymous class can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.calculationFee();
        }
      });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.total_limit, "field 'totalLimit'");
    target.totalLimit = finder.castView(view, R.id.total_limit, "field 'totalLimit'");
    view = finder.findRequiredView(source, R.id.free_limit, "field 'freeLimit'");
    target.freeLimit = finder.castView(view, R.id.free_limit, "field 'freeLimit'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.account_balance, "field 'accountBalance'");
    target.accountBalance = finder.castView(view, R.id.account_balance, "field 'accountBalance'");
    view = finder.findRequiredView(source, R.id.card_no, "field 'cardNo'");
    target.cardNo = finder.castView(view, R.id.card_no, "field 'cardNo'");
    view = finder.findRequiredView(source, R.id.withdraw_amount, "field 'withdrawAmount'");
    target.withdrawAmount = finder.castView(view, R.id.withdraw_amount, "field 'withdrawAmount'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    // No field is kept for this view, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.forget_password, "method 'resetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resetPassword();
        }
      });
  }

  /**
   * Listeners set in inject stay on their views; only the field references are dropped.
   */
  @Override public void reset(T target) {
    target.bankIcon = null;
    target.withdrawBtn = null;
    target.password = null;
    target.totalLimit = null;
    target.freeLimit = null;
    target.userName = null;
    target.accountBalance = null;
    target.cardNo = null;
    target.withdrawAmount = null;
    target.bankName = null;
  }
}
