/*
 * Binds BankCardUnbindFragment's views. The unbind button is stored and its clicks call the
 * fragment's unbind, then the password view is stored. reset nulls both fields.
 */
package com.fentelor.view.self.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class BankCardUnbindFragment$$ViewInjector<T extends BankCardUnbindFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One required view serves both the button field and the click binding, so its error text
    // names both.
    view = finder.findRequiredView(source, R.id.unbind, "field 'unbindBtn' and method 'unbind'");
    target.unbindBtn = finder.castView(view, R.id.unbind, "field 'unbindBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.unbind();
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
  }

  @Override public void reset(T target) {
    target.unbindBtn = null;
    target.password = null;
  }
}
