/*
 * Binds the layout's coupon list view into CouponFragment.couponList when ButterKnife.inject runs,
 * and nulls it again on reset; findRequiredView fails if the layout lacks that id.
 */
package com.fentelor.view.self.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;

public class CouponFragment$$ViewInjector<T extends com.fentelor.view.self.detail.CouponFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponList'");
        target.couponList =
                finder.castView(view, R.id.coupon_list, "field 'couponList'");
    }

    @Override
    public void reset(final T target) {
        target.couponList = null;
    }
}
