/*
 * Binds the authentication-result fragment's two text views, name and ID number, from the source
 * into the fragment's fields; reset nulls both so no view reference outlives the layout.
 */
package com.fentelor.view.self.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentelor.R;

public class RealnameAuthenticationOKFragment$$ViewInjector<T extends RealnameAuthenticationOKFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.identify, "field 'identify'");
    target.identify = finder.castView(view, R.id.identify, "field 'identify'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.identify = null;
    target.name = null;
  }
}
