/*
 * Binds the images ViewPager of ImageDialogFragment through ButterKnife, failing if R.id.images is
 * absent, and clears it in reset.
 */
package com.fentelor.view.comm;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;

public class ImageDialogFragment$$ViewInjector<T extends ImageDialogFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.images, "field 'images'");
        target.images = finder.castView(view, R.id.images, "field 'images'");
    }

    @Override
    public void reset(T target) {
        target.images = null;
    }
}
