/*
 * Binds the order_list view from the inflated layout into OrderRecordFragment's orderList field
 * through ButterKnife's finder, which requires the view to be present, and sets that field back to
 * null on reset.
 */
package com.fentelor.view.self.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;

public class OrderRecordFragment$$ViewInjector<T extends OrderRecordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
  }

  @Override public void reset(T target) {
    target.orderList = null;
  }
}
