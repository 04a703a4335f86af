/*
 * Binds the WebView of a WebViewDialogFragment and routes taps on the ok view to its ok method
 * through a debounced listener; reset clears the WebView field.
 */
package com.fentelor.view.comm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class WebViewDialogFragment$$ViewInjector<T extends com.fentelor.view.comm.WebViewDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    // The ok view is only wired for clicks and never stored, so reset has nothing else to clear.
    view = finder.findRequiredView(source, R.id.ok, "method 'ok'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ok();
        }
      });
  }

  @Override public void reset(T target) {
    target.message = null;
  }
}
