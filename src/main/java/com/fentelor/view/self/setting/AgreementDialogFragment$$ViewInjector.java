/*
 * Wires the five clickable views of an AgreementDialogFragment layout to its methods. inject looks
 * up each view by id and gives it a debounced listener that calls accountUpgrade, cancel,
 * sinaFund, sinaQuick or savingPot on the fragment. No view is kept in a field, so reset has
 * nothing to clear.
 */
package com.fentelor.view.self.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class AgreementDialogFragment$$ViewInjector<T extends com.fentelor.view.self.setting.AgreementDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; a layout lacking one of these ids fails injection, with the method
    // name in the description.
    view = finder.findRequiredView(source, R.id.account_upgrade, "method 'accountUpgrade'");
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.accountUpgrade();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.sina_fund, "method 'sinaFund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sinaFund();
      }
    });
    view = finder.findRequiredView(source, R.id.sina_quick, "method 'sinaQuick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sinaQuick();
      }
    });
    view = finder.findRequiredView(source, R.id.saving_pot, "method 'savingPot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.savingPot();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
