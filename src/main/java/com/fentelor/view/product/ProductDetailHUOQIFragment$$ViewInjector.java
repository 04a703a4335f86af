/*
 * Connects ProductDetailHUOQIFragment to its inflated layout for ButterKnife. inject finds each
 * view by id through the Finder and stores the expected-profit text view in the target's field. It
 * then attaches debounced click listeners that call the target's refresh, rule, unmask, intro and
 * buy handlers, and reset later drops the field reference.
 */
package com.fentelor.view.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class ProductDetailHUOQIFragment$$ViewInjector<T extends com.fentelor.view.product.ProductDetailHUOQIFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted description
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.expected_profit, "field 'expectedProfit'");
    target.expectedProfit = finder.castView(view, R.id.expected_profit, "field 'expectedProfit'");
    view = finder.findRequiredView(source, R.id.product_refresh_click_area, "method 'prdBuyInfoRefresh'");
    // DebouncingOnClickListener ignores clicks that follow the previous one too closely, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.prdBuyInfoRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.product_rule, "method 'productRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.productRule();
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_mask, "method 'unmask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.unmask();
      }
    });
    view = finder.findRequiredView(source, R.id.product_intro, "method 'productIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.productIntro();
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_buy, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.buy();
      }
    });
  }

  /**
   * Only the injected field is cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.expectedProfit = null;
  }
}
