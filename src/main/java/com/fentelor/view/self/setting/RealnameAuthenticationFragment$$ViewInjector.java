/*
 * Binds the real-name authentication fragment's views. inject looks up the ID number, name and
 * password inputs and the submit button inside the given source, and casts each into the matching
 * fragment field. It also routes clicks on the button to authAction through a debouncing listener.
 * reset clears the same four fields so the fragment drops its view references.
 */
package com.fentelor.view.self.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class RealnameAuthenticationFragment$$ViewInjector<T extends RealnameAuthenticationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every bound id
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.identify, "field 'identify'");
    target.identify = finder.castView(view, R.id.identify, "field 'identify'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.auth_action, "field 'authBtn' and method 'authAction'");
    target.authBtn = finder.castView(view, R.id.auth_action, "field 'authBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.authAction();
        }
      });
  }

  @Override public void reset(T target) {
    target.identify = null;
    target.username = null;
    target.password = null;
    target.authBtn = null;
  }
}
