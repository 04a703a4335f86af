/*
 * Binds five views of the redemption confirmation layout to RedeemConfirmFragment's fields and
 * routes clicks on ok and forget_password to its ok() and forgetPassword() methods. Each lookup is
 * required, so a layout missing any of these ids fails at inject time.
 */
package com.fentelor.view.self.huoqi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class RedeemConfirmFragment$$ViewInjector<T extends RedeemConfirmFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redeem_principal, "field 'redeemPrincipal'");
    target.redeemPrincipal = finder.castView(view, R.id.redeem_principal, "field 'redeemPrincipal'");
    view = finder.findRequiredView(source, R.id.redeem_profit, "field 'redeemProfit'");
    target.redeemProfit = finder.castView(view, R.id.redeem_profit, "field 'redeemProfit'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    // DebouncingOnClickListener drops a click that comes too soon after one it already handled, so
    // a double tap sends one redeem request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok();
      }
    });
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.redeem_password, "field 'redeemPassword'");
    target.redeemPassword = finder.castView(view, R.id.redeem_password, "field 'redeemPassword'");
    view = finder.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  /**
   * forget_password has no field, so only five references are cleared; the click listeners stay on
   * the views.
   */
  @Override public void reset(T target) {
    target.redeemPrincipal = null;
    target.redeemProfit = null;
    target.ok = null;
    target.info = null;
    target.redeemPassword = null;
  }
}
