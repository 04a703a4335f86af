/*
 * Binds the reset-trade-password fragment's views to its fields and wires its two click actions.
 * inject looks up each view by id in source, casts it into the matching field, and attaches
 * debouncing listeners to the reset button and the code button. reset clears those same five
 * fields.
 */
package com.fentelor.view.self.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

/** A class calling methods to inject the Views in a class. */
public class ResetTradePasswordFragment$$ViewInjector<T extends com.fentelor.view.self.setting.ResetTradePasswordFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails on a missing id, and the quoted text names the field or method for that
   * error. The view variable is reused, so each listener is attached to the view that was just
   * bound.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.authcode, "field 'authcode'");
    target.authcode = finder.castView(view, R.id.authcode, "field 'authcode'");
    view = finder.findRequiredView(source, R.id.reset_password_action, "field 'resetPayPasswordBtn' and method 'resetAction'");
    target.resetPayPasswordBtn = finder.castView(view, R.id.reset_password_action, "field 'resetPayPasswordBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.resetAction();
        }
      });
    view = finder.findRequiredView(source, R.id.authcode_action, "field 'authcode_action' and method 'authcodeAction'");
    target.authcode_action = finder.castView(view, R.id.authcode_action, "field 'authcode_action'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.authcodeAction();
        }
      });
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no references to views after
   * teardown.
   */
  @Override public void reset(T target) {
    target.password = null;
    target.username = null;
    target.authcode = null;
    target.resetPayPasswordBtn = null;
    target.authcode_action = null;
  }
}
