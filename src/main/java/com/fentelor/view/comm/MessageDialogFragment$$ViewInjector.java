/*
 * Binds MessageDialogFragment through ButterKnife. inject fills the message field and routes the
 * cancel and ok views to the fragment's cancel and ok methods through debouncing listeners. reset
 * clears message only, leaving the click listeners on the views.
 */
package com.fentelor.view.comm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class MessageDialogFragment$$ViewInjector<T extends MessageDialogFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        // The buttons are required views too, so a layout without R.id.cancel or R.id.ok fails
        // inside inject.
        view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = finder.findRequiredView(source, R.id.ok, "method 'ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.ok();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.message = null;
    }
}
