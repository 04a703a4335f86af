/*
 * Binds ConfirmDialogFragment's views through ButterKnife. inject looks up each required id in the
 * inflated layout, casts it into the matching field, and wires count_down, cancel and ok to
 * reCount, cancel and ok; reset clears the five view fields.
 */
package com.fentelor.view.comm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class ConfirmDialogFragment$$ViewInjector<T extends ConfirmDialogFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when an id is missing, so the
        // dialog layout must hold all seven ids used here.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.sub_title, "field 'subTitle'");
        target.subTitle = finder.castView(view, R.id.sub_title, "field 'subTitle'");
        view = finder.findRequiredView(source, R.id.count_down, "field 'countDown' and method 'reCount'");
        target.countDown = finder.castView(view, R.id.count_down, "field 'countDown'");
        // DebouncingOnClickListener ignores taps that follow too quickly, so a double tap does not
        // run reCount twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.reCount();
            }
        });
        view = finder.findRequiredView(source, R.id.authcode_input_area, "field 'authcodeInputArea'");
        // The input area is stored as a plain View, so no cast is needed.
        target.authcodeInputArea = view;
        view = finder.findRequiredView(source, R.id.authcode, "field 'authcode'");
        target.authcode = finder.castView(view, R.id.authcode, "field 'authcode'");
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
        target.title = null;
        target.subTitle = null;
        target.countDown = null;
        target.authcodeInputArea = null;
        target.authcode = null;
    }
}
