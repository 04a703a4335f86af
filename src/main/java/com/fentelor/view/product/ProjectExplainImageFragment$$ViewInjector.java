/*
 * Binds the grid of ProjectExplainImageFragment: inject finds the required view with id detail in
 * the source and stores it in detailGrid, and reset sets that field back to null.
 */
package com.fentelor.view.product;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.fentelor.R;

public class ProjectExplainImageFragment$$ViewInjector<T extends ProjectExplainImageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail, "field 'detailGrid'");
    target.detailGrid = finder.castView(view, R.id.detail, "field 'detailGrid'");
  }

  @Override public void reset(T target) {
    target.detailGrid = null;
  }
}
