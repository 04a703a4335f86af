/*
 * Binds the password-reset fragment. inject finds the code request trigger, the reset button and
 * the phone, code and password inputs, and stores each in its fragment field. It wires the two
 * clickable views to authcodeAction and resetAction through debouncing listeners. reset nulls all
 * five fields.
 */
package com.fentelor.view.self.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class ResetPasswordFragment$$ViewInjector<T extends ResetPasswordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.authcode_action, "field 'authcode_action' and method 'authcodeAction'");
    target.authcode_action = finder.castView(view, R.id.authcode_action, "field 'authcode_action'");
    // The listener captures target so the click reaches the fragment's method; debouncing drops
    // rapid repeat taps, keeping a double tap from sending two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.authcodeAction();
        }
      });
    // The same view variable is reused for each lookup, so each listener must be attached before
    // the next findRequiredView overwrites it.
    view = finder.findRequiredView(source, R.id.reset_password_action, "field 'resetPasswordBtn' and method 'resetAction'");
    target.resetPasswordBtn = finder.castView(view, R.id.reset_password_action, "field 'resetPasswordBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.resetAction();
        }
      });
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.authcode, "field 'authcode'");
    target.authcode = finder.castView(view, R.id.authcode, "field 'authcode'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
  }

  @Override public void reset(T target) {
    target.authcode_action = null;
    target.resetPasswordBtn = null;
    target.username = null;
    target.authcode = null;
    target.password = null;
  }
}
