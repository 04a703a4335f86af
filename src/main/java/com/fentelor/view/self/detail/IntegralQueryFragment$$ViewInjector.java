/*
 * Generated ButterKnife binding that finds the required view with id integral_list in the source,
 * casts it to the field's type and stores it in the fragment's integralList field; reset clears
 * it.
 */
package com.fentelor.view.self.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;

public class IntegralQueryFragment$$ViewInjector<T extends IntegralQueryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_list, "field 'integralList'");
    target.integralList = finder.castView(view, R.id.integral_list, "field 'integralList'");
  }

  /**
   * Drops the view reference so the fragment no longer holds the inflated view.
   */
  @Override public void reset(T target) {
    target.integralList = null;
  }
}
