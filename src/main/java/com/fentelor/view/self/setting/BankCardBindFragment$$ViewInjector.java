/*
 * Attaches a debounced click listener to the required bind view that calls the fragment's bind
 * method; nothing is stored in a field, so reset clears nothing.
 */
package com.fentelor.view.self.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class BankCardBindFragment$$ViewInjector<T extends com.fentelor.view.self.setting.BankCardBindFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind, "method 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
