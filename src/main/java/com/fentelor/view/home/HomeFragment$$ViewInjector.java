/*
 * Binds the two views HomeFragment needs from its inflated layout: inject looks up each required
 * view by id and casts it into the target's field, and reset sets both fields back to null.
 */
package com.fentelor.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment>
		implements ButterKnife.Injector<T> {
	
	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.carouse_photos, "field 'photos'");
		target.photos = finder.castView(view, R.id.carouse_photos, "field 'photos'");
		
		view = finder.findRequiredView(source, R.id.main_products, "field 'mainProductsView'");
		target.mainProductsView = finder.castView(view, R.id.main_products, "field 'mainProductsView'");

		
	}

	@Override public void reset(T target) {
		target.photos = null;
		target.mainProductsView = null;

	}
}
