/*
 * Binds SignInFragment's view fields by resource id from a root view and wires its two buttons to
 * the fragment's action methods. inject runs once the fragment's layout exists, and reset drops
 * the view references afterwards. Each lookup goes through the finder; its string argument names
 * the field and method for the error raised when a required view is absent.
 */
package com.fentelor.view.more.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class SignInFragment$$ViewInjector<T extends SignInFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared view variable is reassigned for each id, so each click listener must be attached
    // right after its cast, while view still points at that button.
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnsignin' and method 'signinAction'");
    target.btnsignin = finder.castView(view, R.id.btn_sign_in, "field 'btnsignin'");
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap calls
    // signinAction once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.signinAction();
        }
      });
    view = finder.findRequiredView(source, R.id.sign_backImg, "field 'signbackImg'");
    target.signbackImg = finder.castView(view, R.id.sign_backImg, "field 'signbackImg'");
    view = finder.findRequiredView(source, R.id.sign_warning, "field 'signwarning'");
    target.signwarning = finder.castView(view, R.id.sign_warning, "field 'signwarning'");
    view = finder.findRequiredView(source, R.id.sign_detail_below, "field 'signdetailbelow'");
    target.signdetailbelow = finder.castView(view, R.id.sign_detail_below, "field 'signdetailbelow'");
    view = finder.findRequiredView(source, R.id.sign_continuteSignDateCnt, "field 'continuteSignDateCnt'");
    target.continuteSignDateCnt = finder.castView(view, R.id.sign_continuteSignDateCnt, "field 'continuteSignDateCnt'");
    // This button's field and retroactiveAction are wired the same way as the sign-in button
    // above.
    view = finder.findRequiredView(source, R.id.btn_Retroactive, "field 'btnretroactive' and method 'retroactiveAction'");
    target.btnretroactive = finder.castView(view, R.id.btn_Retroactive, "field 'btnretroactive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.retroactiveAction();
        }
      });
    view = finder.findRequiredView(source, R.id.sign_detail_above, "field 'signdetailabove'");
    target.signdetailabove = finder.castView(view, R.id.sign_detail_above, "field 'signdetailabove'");
    view = finder.findRequiredView(source, R.id.sign_todatIntegration, "field 'todatIntegration'");
    target.todatIntegration = finder.castView(view, R.id.sign_todatIntegration, "field 'todatIntegration'");
  }

  /**
   * Clears only the field references; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.btnsignin = null;
    target.signbackImg = null;
    target.signwarning = null;
    target.signdetailbelow = null;
    target.continuteSignDateCnt = null;
    target.btnretroactive = null;
    target.signdetailabove = null;
    target.todatIntegration = null;
  }
}
