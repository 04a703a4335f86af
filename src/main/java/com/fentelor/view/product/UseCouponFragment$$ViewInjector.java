/*
 * Binds the fragment's coupon views to its fields and wires clicks on the confirm button, the two
 * select-all buttons and the three section titles to the matching fragment methods. reset nulls
 * those fields again.
 */
package com.fentelor.view.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class UseCouponFragment$$ViewInjector<T extends UseCouponFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids makes inject
   * fail rather than leave a field null. The quoted text names the field or method for that
   * failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rate_list, "field 'rateList'");
    // castView converts the found view to the type of the field it is assigned to, such as a
    // ListView for rateList.
    target.rateList = finder.castView(view, R.id.rate_list, "field 'rateList'");
    view = finder.findRequiredView(source, R.id.cash_list, "field 'cashList'");
    target.cashList = finder.castView(view, R.id.cash_list, "field 'cashList'");
    view = finder.findRequiredView(source, R.id.cash_arrow, "field 'cashArrow'");
    target.cashArrow = finder.castView(view, R.id.cash_arrow, "field 'cashArrow'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    // This id is both a field and a click target, so the same view is stored on the target and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.principal_select_all, "field 'principalSelectAll' and method 'principalSelectAll'");
    target.principalSelectAll = finder.castView(view, R.id.principal_select_all, "field 'principalSelectAll'");
    // The debouncing listener forwards a click to doClick. The clicked view parameter is ignored,
    // because the target method takes no arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.principalSelectAll();
        }
      });
    view = finder.findRequiredView(source, R.id.rate_arrow, "field 'rateArrow'");
    target.rateArrow = finder.castView(view, R.id.rate_arrow, "field 'rateArrow'");
    view = finder.findRequiredView(source, R.id.cash_select_all, "field 'cashSelectAll' and method 'cashSelectAll'");
    target.cashSelectAll = finder.castView(view, R.id.cash_select_all, "field 'cashSelectAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cashSelectAll();
        }
      });
    view = finder.findRequiredView(source, R.id.principal_arrow, "field 'principalArrow'");
    target.principalArrow = finder.castView(view, R.id.principal_arrow, "field 'principalArrow'");
    view = finder.findRequiredView(source, R.id.cash, "field 'cash'");
    target.cash = finder.castView(view, R.id.cash, "field 'cash'");
    view = finder.findRequiredView(source, R.id.principal_list, "field 'principalList'");
    target.principalList = finder.castView(view, R.id.principal_list, "field 'principalList'");
    view = finder.findRequiredView(source, R.id.principal, "field 'principal'");
    target.principal = finder.castView(view, R.id.principal, "field 'principal'");
    view = finder.findRequiredView(source, R.id.expect_profit, "field 'expectProfit'");
    target.expectProfit = finder.castView(view, R.id.expect_profit, "field 'expectProfit'");
    // The confirm button and the three title views are bound only for clicks and have no field on
    // the target.
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.confirm();
        }
      });
    view = finder.findRequiredView(source, R.id.cash_title, "method 'cash'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cash();
        }
      });
    view = finder.findRequiredView(source, R.id.principal_title, "method 'principal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.principal();
        }
      });
    view = finder.findRequiredView(source, R.id.rate_title, "method 'rate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rate();
        }
      });
  }

  /**
   * Clears all twelve injected fields so the fragment no longer holds its views. The click
   * listeners set in inject stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.rateList = null;
    target.cashList = null;
    target.cashArrow = null;
    target.rate = null;
    target.principalSelectAll = null;
    target.rateArrow = null;
    target.cashSelectAll = null;
    target.principalArrow = null;
    target.cash = null;
    target.principalList = null;
    target.principal = null;
    target.expectProfit = null;
  }
}
