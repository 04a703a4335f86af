/*
 * Generated ButterKnife binding that finds the required view with id lottery_list, casts it to the
 * field's type and stores it in lotteryList; reset clears it.
 */
package com.fentelor.view.self.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;

public class LotteryRecordFragment$$ViewInjector<T extends LotteryRecordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lottery_list, "field 'lotteryList'");
    target.lotteryList = finder.castView(view, R.id.lottery_list, "field 'lotteryList'");
  }

  /**
   * Drops the view reference so the fragment no longer holds the inflated view.
   */
  @Override public void reset(T target) {
    target.lotteryList = null;
  }
}
