/*
 * Binds a RegistFragment to its inflated view: each view is looked up by id in the source, cast to
 * the target field's type and stored. The three clickable views forward their clicks to the
 * fragment's action methods, and reset clears the stored fields so the fragment stops holding its
 * views.
 */
package com.fentelor.view.self;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class RegistFragment$$ViewInjector<T extends com.fentelor.view.self.RegistFragment>
	implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field or method when the id is absent,
    // so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.authcode, "field 'authcode'");
    target.authcode = finder.castView(view, R.id.authcode, "field 'authcode'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.regist_action, "field 'registBtn' and method 'registAction'");
    target.registBtn = finder.castView(view, R.id.regist_action, "field 'registBtn'");
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a fast double tap calls registAction once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.registAction();
        }
      });
    view = finder.findRequiredView(source, R.id.authcode_action, "field 'authcode_action' and method 'authcodeAction'");
    target.authcode_action = finder.castView(view, R.id.authcode_action, "field 'authcode_action'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.authcodeAction();
        }
      });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // The agreement link is bound only to a listener with no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.regist_agree, "method 'agreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.agreement();
        }
      });
  }

  @Override public void reset(T target) {
    target.authcode = null;
    target.username = null;
    target.registBtn = null;
    target.authcode_action = null;
    target.password = null;
  }
}
