/*
 * Binds CrashDialog's errText field to the crash_dialog_text view on inject and sets it back to
 * null on reset. findRequiredView fails with a message naming the field if the layout lacks that
 * id.
 */
package com.fentelor.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentelor.R;

/**
 * Binds the views of {@link CrashDialog} without reflection.
 */
public class CrashDialog$$ViewInjector<T extends CrashDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crash_dialog_text, "field 'errText'");
    target.errText = finder.castView(view, R.id.crash_dialog_text, "field 'errText'");
  }

  @Override public void reset(T target) {
    target.errText = null;
  }
}
