/*
 * Binds the fragment's fundflowList field to the view with id fundflow_list inside the source,
 * failing when that view is missing. reset sets the field back to null.
 */
package com.fentelor.view.self.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;

public class FundFlowFragment$$ViewInjector<T extends FundFlowFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fundflow_list, "field 'fundflowList'");
    target.fundflowList = finder.castView(view, R.id.fundflow_list, "field 'fundflowList'");
  }

  @Override public void reset(T target) {
    target.fundflowList = null;
  }
}
