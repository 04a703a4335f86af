/*
 * Attaches PaymentFragment's view fields and click handlers to a layout that has already been
 * inflated. inject looks up each view by resource id through the Finder and casts it to the
 * field's declared type when that type is narrower than View. For five of the views it also
 * installs a click listener that calls the matching fragment method. reset clears every field that
 * inject assigned. PaymentFragment calls inject from onCreateView right after inflating, so the
 * fields are set before any of its code reads them.
 */
package com.fentelor.view.product;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;

/**
 * The bound type T is PaymentFragment or a subclass, so this injector can assign the fragment's
 * package-private fields directly.
 */
public class PaymentFragment$$ViewInjector<T extends PaymentFragment>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bank, "field 'bank'");
        target.bank = finder.castView(view, R.id.bank, "field 'bank'");
        view = finder.findRequiredView(source, R.id.current_balance, "field 'currentBalance'");
        target.currentBalance = finder.castView(view, R.id.current_balance, "field 'currentBalance'");
        view = finder.findRequiredView(source, R.id.coupon_select, "field 'couponSelect'");
        // couponSelect is declared as a plain View, so the found view is assigned without a
        // castView call. The same holds for buyAgree and coupon.
        target.couponSelect = view;
        view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
        target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
        view = finder.findRequiredView(source, R.id.buy_agree, "field 'buyAgree' and method 'buyAgree'");
        target.buyAgree = view;
        // The debouncing listener ignores repeat taps that arrive before the previous click has
        // been handled, so one quick double tap calls buyAgree only once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.buyAgree();
              }
            });
        view = finder.findRequiredView(source, R.id.rapid_payment, "field 'rapidPayment'");
        target.rapidPayment = finder.castView(view, R.id.rapid_payment, "field 'rapidPayment'");
        view = finder.findRequiredView(source, R.id.balance_payment, "field 'balancePayment'");
        target.balancePayment = finder.castView(view, R.id.balance_payment, "field 'balancePayment'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.relayout_open, "field 'openQuickPay'");
        target.openQuickPay = finder.castView(view, R.id.relayout_open, "field 'openQuickPay'");
        view = finder.findRequiredView(source, R.id.limit, "field 'limit'");
        target.limit = finder.castView(view, R.id.limit, "field 'limit'");
        view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponList'");
        target.couponList = finder.castView(view, R.id.coupon_list, "field 'couponList'");
        view = finder.findRequiredView(source, R.id.coupon_info, "field 'couponInfo'");
        target.couponInfo = finder.castView(view, R.id.coupon_info, "field 'couponInfo'");
        view = finder.findRequiredView(source, R.id.payment_action, "field 'paymentBtn' and method 'payment'");
        // paymentBtn gets both its field and the click listener below from the same view lookup,
        // so the button the fragment enables and disables is the one that triggers payment.
        target.paymentBtn = finder.castView(view, R.id.payment_action, "field 'paymentBtn'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.payment();
              }
            });
        view = finder.findRequiredView(source, R.id.order_amount, "field 'orderAmount'");
        target.orderAmount = finder.castView(view, R.id.order_amount, "field 'orderAmount'");
        view = finder.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'recharge'");
        // recharge is cast to the field type and also given a listener, so a tap calls recharge()
        // whenever the fragment makes the view visible.
        target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.recharge();
              }
            });
        view = finder.findRequiredView(source, R.id.expect_profit, "field 'expectProfit'");
        target.expectProfit = finder.castView(view, R.id.expect_profit, "field 'expectProfit'");
        view = finder.findRequiredView(source, R.id.inablePayMsg, "field 'inablePayMsg'");
        target.inablePayMsg = finder.castView(view, R.id.inablePayMsg, "field 'inablePayMsg'");
        view = finder.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'coupon'");
        target.coupon = view;
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.coupon();
              }
            });
        // bindNewCard and forget_password only have click methods and no fields, so nothing is
        // assigned for them here and reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.bindNewCard, "method 'bindNewCard'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.bindNewCard();
              }
            });
        view = finder.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.forgetPassword();
              }
            });
    }

    /**
     * Only the eighteen fields set by inject are set to null here. The click listeners stay on the
     * views, and each one still holds a reference to the target.
     */
    @Override
    public void reset(T target) {
        target.bank = null;
        target.currentBalance = null;
        target.couponSelect = null;
        target.agreement = null;
        target.buyAgree = null;
        target.rapidPayment = null;
        target.balancePayment = null;
        target.password = null;
        target.openQuickPay = null;
        target.limit = null;
        target.couponList = null;
        target.couponInfo = null;
        target.paymentBtn = null;
        target.orderAmount = null;
        target.recharge = null;
        target.expectProfit = null;
        target.inablePayMsg = null;
        target.coupon = null;
    }
}
