/*
 * Binds logoutBtn to the logout_action view and makes a click on it call logoutAction through a
 * debouncing listener, which drops rapid repeat clicks. reset clears only the field.
 */
package com.fentelor.view.home;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class MoreInfoFragment$$ViewInjector<T extends MoreInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logout_action, "field 'logoutBtn' and method 'logoutAction'");
    target.logoutBtn = finder.castView(view, R.id.logout_action, "field 'logoutBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.logoutAction();
        }
      });
  }

  @Override public void reset(T target) {
    target.logoutBtn = null;
  }
}
