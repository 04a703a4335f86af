/*
 * Binds the month-profit fragment's views. inject looks up the list and balance views by id in the
 * source and casts them onto the target's fields. It also wires a debounced click on the title
 * view to target.explain(), and reset nulls the two fields again.
 */
package com.fentelor.view.self;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class MonthProfitFragment$$ViewInjector<T extends MonthProfitFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month_profit, "field 'monthProfit'");
    target.monthProfit = finder.castView(view, R.id.month_profit, "field 'monthProfit'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    // The title view only gets a click listener and no field keeps it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.title, "method 'explain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.explain();
        }
      });
  }

  @Override public void reset(T target) {
    target.monthProfit = null;
    target.balance = null;
  }
}
