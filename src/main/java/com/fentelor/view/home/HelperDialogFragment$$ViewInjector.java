/*
 * Binds the ImageView of a HelperDialogFragment and makes a tap on it call close through a
 * debounced listener, so the image itself is the dismiss control; reset clears the field.
 */
package com.fentelor.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class HelperDialogFragment$$ViewInjector<T extends com.fentelor.view.home.HelperDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'close'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.close();
        }
      });
  }

  @Override public void reset(T target) {
    target.image = null;
  }
}
