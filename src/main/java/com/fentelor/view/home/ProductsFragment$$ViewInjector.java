package com.fentelor.view.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

/**
 * Binds each field and click handler by view id. findRequiredView throws when the layout lacks the
 * id, so every id here must exist in fragment_products.
 */
public class ProductsFragment$$ViewInjector<T extends ProductsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.products, "field 'products'");
    target.products = (ViewPager) finder.castView(view, R.id.products, "field 'products'");
    view = (View) finder.findRequiredView(source, R.id.hqzt, "field 'hqzt' and method 'hqzt'");
    target.hqzt = (TextView) finder.castView(view, R.id.hqzt, "field 'hqzt'");
    // DebouncingOnClickListener drops extra clicks that arrive before the next frame, so rapid
    // taps switch the page only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.hqzt();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.hyzt, "field 'hyzt' and method 'hyzt'");
    target.hyzt = (TextView) finder.castView(view, R.id.hyzt, "field 'hyzt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.hyzt();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.hczt, "field 'hczt' and method 'hczt'");
    target.hczt = (TextView) finder.castView(view, R.id.hczt, "field 'hczt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.hczt();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = (TextView) finder.castView(view, R.id.cursor, "field 'cursor'");
    view = (View) finder.findRequiredView(source, R.id.jrc, "field 'jrc' and method 'jrc'");
    target.jrc = (TextView) finder.castView(view, R.id.jrc, "field 'jrc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.jrc();
        }
      });
  }

  /**
   * Clears only the view references. The click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.products = null;
    target.hqzt = null;
    target.hyzt = null;
    target.hczt = null;
    target.cursor = null;
    target.jrc = null;
  }
}
