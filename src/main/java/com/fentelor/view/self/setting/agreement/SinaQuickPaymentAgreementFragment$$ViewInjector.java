/*
 * Binds the quick-payment agreement fragment's text view, found by the
 * sina_quick_payment_agreement id, into the agreement field, and clears that field on reset.
 */
package com.fentelor.view.self.setting.agreement;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;

/** A class calling methods to inject the Views in a class. */
public class SinaQuickPaymentAgreementFragment$$ViewInjector<T extends com.fentelor.view.self.setting.agreement.SinaQuickPaymentAgreementFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the inflated layout lacks this id.
    view = finder.findRequiredView(source, R.id.sina_quick_payment_agreement, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.sina_quick_payment_agreement, "field 'agreement'");
  }

  @Override public void reset(T target) {
    target.agreement = null;
  }
}
