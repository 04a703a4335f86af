/*
 * Binds the fragment's view fields and click handlers to views found under a source root, and
 * clears those fields again on reset. inject looks up each required view by id, casts it into the
 * target's package-visible field, and attaches click listeners that forward to the target's open,
 * citySelect, bankrowclick and agreement methods. The target must already hold the inflated layout
 * when inject runs.
 */
package com.fentelor.view.self.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class OpenRapidPaymentFragment$$ViewInjector<T extends OpenRapidPaymentFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'userName'");
    target.userName = finder.castView(view, R.id.name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.provincecity, "field 'provincecity'");
    target.provincecity = finder.castView(view, R.id.provincecity, "field 'provincecity'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.card_number, "field 'cardNumber'");
    view = finder.findRequiredView(source, R.id.bank_list, "field 'bankDropList'");
    target.bankDropList = finder.castView(view, R.id.bank_list, "field 'bankDropList'");
    // One lookup of the open button serves both the openBtn field and its click listener.
    view = finder.findRequiredView(source, R.id.open, "field 'openBtn' and method 'open'");
    target.openBtn = finder.castView(view, R.id.open, "field 'openBtn'");
    // The debouncing listener drops a second tap that arrives right after the first, so open is
    // not fired twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.open();
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // These three views are looked up only to receive click listeners; no field keeps a reference
    // to them.
    view = finder.findRequiredView(source, R.id.citySelect, "method 'citySelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.citySelect();
      }
    });
    view = finder.findRequiredView(source, R.id.bankrow, "method 'bankrowclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bankrowclick();
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "method 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.agreement();
      }
    });
  }

  /**
   * Only the six fields are nulled; the click listeners set in inject remain on the views.
   */
  @Override public void reset(T target) {
    target.userName = null;
    target.provincecity = null;
    target.cardNumber = null;
    target.bankDropList = null;
    target.openBtn = null;
    target.phone = null;
  }
}
