/*
 * Binds MenuFragment's radio group and its four radio buttons to views found by id in the source.
 * Each lookup is required, so a layout missing any of these ids fails during inject instead of
 * later. reset nulls the same five fields, so the fragment keeps no view references afterwards.
 */
package com.fentelor.view.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.fentelor.R;

public class MenuFragment$$ViewInjector<T extends MenuFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_group, "field 'menuGroup'");
    target.menuGroup = finder.castView(view, R.id.menu_group, "field 'menuGroup'");
    view = finder.findRequiredView(source, R.id.menu_self, "field 'self'");
    target.self = finder.castView(view, R.id.menu_self, "field 'self'");
    view = finder.findRequiredView(source, R.id.menu_home, "field 'home'");
    target.home = finder.castView(view, R.id.menu_home, "field 'home'");
    view = finder.findRequiredView(source, R.id.menu_products, "field 'products'");
    target.products = finder.castView(view, R.id.menu_products, "field 'products'");
    view = finder.findRequiredView(source, R.id.menu_more, "field 'more'");
    target.more = finder.castView(view, R.id.menu_more, "field 'more'");
  }

  @Override public void reset(T target) {
    target.menuGroup = null;
    target.self = null;
    target.home = null;
    target.products = null;
    target.more = null;
  }
}
