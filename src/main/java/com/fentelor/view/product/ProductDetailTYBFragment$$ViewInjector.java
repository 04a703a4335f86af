/*
 * Connects ProductDetailTYBFragment to its inflated layout for ButterKnife. inject stores five
 * views in the target's fields and attaches debounced click listeners for unmask, buy and the two
 * expand toggles, and reset nulls all five fields. Every lookup is required, so a layout lacking
 * any of these ids makes inject fail, with the quoted text naming the missing field or method.
 */
package com.fentelor.view.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class ProductDetailTYBFragment$$ViewInjector<T extends com.fentelor.view.product.ProductDetailTYBFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_image_piaoju, "field 'piaojuImage'");
    // piaojuImage and explainDetail are declared as plain View in the fragment, so the found view
    // is stored without a cast.
    target.piaojuImage = view;
    view = finder.findRequiredView(source, R.id.issuer, "field 'issuer'");
    target.issuer = finder.castView(view, R.id.issuer, "field 'issuer'");
    view = finder.findRequiredView(source, R.id.product_detail_product_explain_detail, "field 'explainDetail'");
    target.explainDetail = view;
    view = finder.findRequiredView(source, R.id.product_detail_show_image_piaoju, "field 'arrow2'");
    // castView checks that the view fits the field's type, here ImageView, and fails with the same
    // description if it does not.
    target.arrow2 = finder.castView(view, R.id.product_detail_show_image_piaoju, "field 'arrow2'");
    view = finder.findRequiredView(source, R.id.product_detail_show_product_explain, "field 'arrow1'");
    target.arrow1 = finder.castView(view, R.id.product_detail_show_product_explain, "field 'arrow1'");
    view = finder.findRequiredView(source, R.id.product_detail_mask, "method 'unmask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.unmask();
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_buy, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.buy();
      }
    });
    // The clicks are taken by separate click-area views, while the arrow views bound above are
    // only images that the fragment swaps.
    view = finder.findRequiredView(source, R.id.product_detail_show_product_explain_clickarea, "method 'showExplainDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showExplainDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_show_image_piaoju_clickarea, "method 'showPiaojuImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showPiaojuImage();
      }
    });
  }

  @Override public void reset(T target) {
    target.piaojuImage = null;
    target.issuer = null;
    target.explainDetail = null;
    target.arrow2 = null;
    target.arrow1 = null;
  }
}
