/*
 * Binds six view fields of a RedeemFragment from a view source and routes taps on the next button
 * to the fragment's next method; reset clears those same fields. Each lookup uses
 * findRequiredView, so a missing id fails during inject with the quoted field description, and
 * castView then gives the field's declared type.
 */
package com.fentelor.view.self.huoqi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class RedeemFragment$$ViewInjector<T extends RedeemFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redeem_total_principal, "field 'redeemTotalPrincipal'");
    target.redeemTotalPrincipal = finder.castView(view, R.id.redeem_total_principal, "field 'redeemTotalPrincipal'");
    view = finder.findRequiredView(source, R.id.redeem_profit, "field 'redeemProfit'");
    target.redeemProfit = finder.castView(view, R.id.redeem_profit, "field 'redeemProfit'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.redeem_principal, "field 'redeemPrincipal'");
    target.redeemPrincipal = finder.castView(view, R.id.redeem_principal, "field 'redeemPrincipal'");
    view = finder.findRequiredView(source, R.id.redeem_total_profit, "field 'redeemTotalProfit'");
    target.redeemTotalProfit = finder.castView(view, R.id.redeem_total_profit, "field 'redeemTotalProfit'");
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    // The listener goes on the looked-up view itself, and the click is passed through a
    // DebouncingOnClickListener before it calls target.next().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.next();
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the target no longer holds references to these
   * views.
   */
  @Override public void reset(T target) {
    target.redeemTotalPrincipal = null;
    target.redeemProfit = null;
    target.info = null;
    target.redeemPrincipal = null;
    target.redeemTotalProfit = null;
    target.next = null;
  }
}
