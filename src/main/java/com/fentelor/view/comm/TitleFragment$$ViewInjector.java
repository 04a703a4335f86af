/*
 * Binds the title bar views of a TitleFragment from an inflated layout and wires their clicks.
 * inject looks up each view by id, casts it to the field's declared type and stores it on the
 * target. For the back, right and sign-in views it also attaches a debounced listener that calls
 * the matching target method. reset clears all four fields.
 */
package com.fentelor.view.comm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class TitleFragment$$ViewInjector<T extends com.fentelor.view.comm.TitleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so the
    // inflated layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'rightClicked'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rightClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'backClicked'");
    // No cast is needed because the field is declared as a plain View.
    target.titleBack = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.title_signin, "field 'titleSignin' and method 'signinClicked'");
    target.titleSignin = finder.castView(view, R.id.title_signin, "field 'titleSignin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.signinClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
  }

  @Override public void reset(T target) {
    target.titleRight = null;
    target.titleBack = null;
    target.titleSignin = null;
    target.titleText = null;
  }
}
