/*
 * Wires four views of a ProductDetailFragment's layout to its click handlers when ButterKnife
 * injects it. Each required view is looked up in source and given a DebouncingOnClickListener that
 * calls one target method. The quoted description names that method in the error raised when the
 * id is missing.
 */
package com.fentelor.view.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class ProductDetailFragment$$ViewInjector<T extends com.fentelor.view.product.ProductDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_safety, "method 'showPiaojuImage'");
    // DebouncingOnClickListener drops a click that comes before the previous one has been reset on
    // the main thread, so a double tap runs showPiaojuImage once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showPiaojuImage();
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_mask, "method 'unmask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.unmask();
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_buy, "method 'buy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buy();
        }
      });
    view = finder.findRequiredView(source, R.id.product_refresh_click_area, "method 'prdBuyInfoRefresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.prdBuyInfoRefresh();
        }
      });
  }

  /**
   * There is nothing to clear, because inject assigns no fields of the target and only sets
   * listeners.
   */
  @Override public void reset(T target) {
  }
}
