/*
 * Binds a SelfInfoFragment's views and click handlers to an inflated view tree. inject looks up
 * each id in source through the Finder, casts four views into the target's fields, and gives six
 * other views debounced click listeners that each call one target method. reset later clears only
 * the four stored fields.
 */
package com.fentelor.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class SelfInfoFragment$$ViewInjector<T extends com.fentelor.view.home.SelfInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing from source, and
    // the quoted description is what that failure names.
    view = finder.findRequiredView(source, R.id.account_balance, "field 'accountBalance'");
    target.accountBalance = finder.castView(view, R.id.account_balance, "field 'accountBalance'");
    view = finder.findRequiredView(source, R.id.self_menu, "field 'selfMenu'");
    target.selfMenu = finder.castView(view, R.id.self_menu, "field 'selfMenu'");
    view = finder.findRequiredView(source, R.id.self_name, "field 'selfName'");
    target.selfName = finder.castView(view, R.id.self_name, "field 'selfName'");
    view = finder.findRequiredView(source, R.id.self_integral, "field 'selfintegral'");
    target.selfintegral = finder.castView(view, R.id.self_integral, "field 'selfintegral'");
    // The local view is reused for each lookup, and method-bound views are not stored on the
    // target, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.self_withdraw, "method 'withdraw'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap starts this action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.withdraw();
      }
    });
    view = finder.findRequiredView(source, R.id.dingqi, "method 'dingqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.dingqi();
      }
    });
    view = finder.findRequiredView(source, R.id.self_recharge, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.recharge();
      }
    });
    view = finder.findRequiredView(source, R.id.huoqi, "method 'huoqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.huoqi();
      }
    });
    view = finder.findRequiredView(source, R.id.self_info, "method 'showSelfInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showSelfInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.balance, "method 'balance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.balance();
      }
    });
  }

  /**
   * Nulls only the four view fields so the target stops holding views once its layout is gone; the
   * click listeners stay attached to those views.
   */
  @Override public void reset(T target) {
    target.accountBalance = null;
    target.selfMenu = null;
    target.selfName = null;
    target.selfintegral = null;
  }
}
