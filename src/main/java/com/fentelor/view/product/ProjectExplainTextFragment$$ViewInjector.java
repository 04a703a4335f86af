/*
 * Binds the WebView of ProjectExplainTextFragment: inject finds the required view with id detail
 * in the source and assigns it to the detail field, and reset clears that field.
 */
package com.fentelor.view.product;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.fentelor.R;

public class ProjectExplainTextFragment$$ViewInjector<T extends ProjectExplainTextFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
  }

  @Override public void reset(T target) {
    target.detail = null;
  }
}
