/*
 * Binds a ProductsFragment's views to its fields and wires four of them to its click methods.
 * inject looks up each view by id in the given source, casts it onto the matching field, and for
 * hqzt, hyzt, hczt and jrc attaches a listener that calls the fragment method of the same name;
 * reset nulls all six fields again.
 */
package com.fentelor.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class ProductsFragment$$ViewInjector<T extends ProductsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.products, "field 'products'");
    target.products = finder.castView(view, R.id.products, "field 'products'");
    // The description names both the field and the method because this one view fills the field
    // and also carries the click handler; ButterKnife puts the description in the error it raises
    // when the id is absent.
    view = finder.findRequiredView(source, R.id.hqzt, "field 'hqzt' and method 'hqzt'");
    target.hqzt = finder.castView(view, R.id.hqzt, "field 'hqzt'");
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.hqzt();
        }
      });
    view = finder.findRequiredView(source, R.id.hyzt, "field 'hyzt' and method 'hyzt'");
    target.hyzt = finder.castView(view, R.id.hyzt, "field 'hyzt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.hyzt();
        }
      });
    view = finder.findRequiredView(source, R.id.hczt, "field 'hczt' and method 'hczt'");
    target.hczt = finder.castView(view, R.id.hczt, "field 'hczt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.hczt();
        }
      });
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.jrc, "field 'jrc' and method 'jrc'");
    target.jrc = finder.castView(view, R.id.jrc, "field 'jrc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.jrc();
        }
      });
  }

  /**
   * Clears every field that inject set, so the fragment keeps no references to views after they
   * are released.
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
