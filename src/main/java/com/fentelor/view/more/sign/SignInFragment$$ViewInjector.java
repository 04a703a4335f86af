package com.fentelor.view.more.sign;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

/**
 * Binds each layout view to its field and wires up the two buttons. A view id missing from the
 * layout makes inject throw instead of leaving a field null.
 */
public class SignInFragment$$ViewInjector<T extends SignInFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnsignin' and method 'signinAction'");
    target.btnsignin = (Button) finder.castView(view, R.id.btn_sign_in, "field 'btnsignin'");
    // This listener is debounced, so a rapid second tap is dropped while the first is being
    // handled and only one sign-in request is sent.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.signinAction();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.sign_backImg, "field 'signbackImg'");
    target.signbackImg = (ImageView) finder.castView(view, R.id.sign_backImg, "field 'signbackImg'");
    view = (View) finder.findRequiredView(source, R.id.sign_warning, "field 'signwarning'");
    target.signwarning = (TextView) finder.castView(view, R.id.sign_warning, "field 'signwarning'");
    view = (View) finder.findRequiredView(source, R.id.sign_detail_below, "field 'signdetailbelow'");
    target.signdetailbelow = (TextView) finder.castView(view, R.id.sign_detail_below, "field 'signdetailbelow'");
    view = (View) finder.findRequiredView(source, R.id.sign_continuteSignDateCnt, "field 'continuteSignDateCnt'");
    target.continuteSignDateCnt = (TextView) finder.castView(view, R.id.sign_continuteSignDateCnt, "field 'continuteSignDateCnt'");
    view = (View) finder.findRequiredView(source, R.id.btn_Retroactive, "field 'btnretroactive' and method 'retroactiveAction'");
    target.btnretroactive = (Button) finder.castView(view, R.id.btn_Retroactive, "field 'btnretroactive'");
    // The make-up sign button uses the same debouncing.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.retroactiveAction();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.sign_detail_above, "field 'signdetailabove'");
    target.signdetailabove = (TextView) finder.castView(view, R.id.sign_detail_above, "field 'signdetailabove'");
    view = (View) finder.findRequiredView(source, R.id.sign_todatIntegration, "field 'todatIntegration'");
    target.todatIntegration = (TextView) finder.castView(view, R.id.sign_todatIntegration, "field 'todatIntegration'");
  }

  /**
   * Clears every bound field; they must not be used again until inject runs.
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
