/*
 * Binds the WebView with id event onto EventFragment.event, failing if the layout lacks it or it
 * has another type; reset clears the field.
 */
package com.fentelor.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;

public class EventFragment$$ViewInjector<T extends com.fentelor.view.home.EventFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event, "field 'event'");
    target.event = finder.castView(view, R.id.event, "field 'event'");
  }

  @Override public void reset(T target) {
    target.event = null;
  }
}
