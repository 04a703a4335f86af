package com.fentelor.view.self;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class WithdrawFragment$$ViewInjector<T extends WithdrawFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // has another type. The layout must keep every id below with a matching widget type.
    view = (View) finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = (ImageView) finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    // withdraw_action backs both the withdrawBtn field and the calculationFee click handler.
    view = (View) finder.findRequiredView(source, R.id.withdraw_action, "field 'withdrawBtn' and method 'calculationFee'");
    target.withdrawBtn = (Button) finder.castView(view, R.id.withdraw_action, "field 'withdrawBtn'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // again, so a quick double tap calls calculationFee once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.calculationFee();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (TextView) finder.castView(view, R.id.password, "field 'password'");
    view = (View) finder.findRequiredView(source, R.id.total_limit, "field 'totalLimit'");
    target.totalLimit = (TextView) finder.castView(view, R.id.total_limit, "field 'totalLimit'");
    view = (View) finder.findRequiredView(source, R.id.free_limit, "field 'freeLimit'");
    target.freeLimit = (TextView) finder.castView(view, R.id.free_limit, "field 'freeLimit'");
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = (View) finder.findRequiredView(source, R.id.account_balance, "field 'accountBalance'");
    target.accountBalance = (TextView) finder.castView(view, R.id.account_balance, "field 'accountBalance'");
    view = (View) finder.findRequiredView(source, R.id.card_no, "field 'cardNo'");
    target.cardNo = (TextView) finder.castView(view, R.id.card_no, "field 'cardNo'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_amount, "field 'withdrawAmount'");
    target.withdrawAmount = (EditText) finder.castView(view, R.id.withdraw_amount, "field 'withdrawAmount'");
    view = (View) finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = (TextView) finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = (View) finder.findRequiredView(source, R.id.forget_password, "method 'resetPassword'");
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
   * Nulls every bound view field so the fragment no longer references the view hierarchy. Code
   * reading these fields afterwards sees null.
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
