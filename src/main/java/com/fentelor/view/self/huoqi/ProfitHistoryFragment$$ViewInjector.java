/*
 * Binds the pull-to-refresh list from layout id profit_history_list to the fragment's
 * profitHistoryList field on inject, failing if the view is absent, and clears that reference
 * again on reset.
 */
package com.fentelor.view.self.huoqi;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;

public class ProfitHistoryFragment$$ViewInjector<T extends ProfitHistoryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profit_history_list, "field 'profitHistoryList'");
    target.profitHistoryList = finder.castView(view, R.id.profit_history_list, "field 'profitHistoryList'");
  }

  @Override public void reset(T target) {
    target.profitHistoryList = null;
  }
}
