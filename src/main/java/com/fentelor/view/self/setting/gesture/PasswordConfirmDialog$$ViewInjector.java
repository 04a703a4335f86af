/*
 * Binds PasswordConfirmDialog's views: it looks up the title and password views in the source and
 * assigns them to the target's fields, then wires the ok and cancel views to call target.ok() and
 * target.cancel(). reset clears only the two fields and leaves the click listeners in place.
 */
package com.fentelor.view.self.setting.gesture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class PasswordConfirmDialog$$ViewInjector<T extends PasswordConfirmDialog> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.password, "field 'password'");
		target.password = finder.castView(view, R.id.password, "field 'password'");
		view = finder.findRequiredView(source, R.id.ok, "method 'ok'");
		// DebouncingOnClickListener drops a click that comes right after one it already handled,
		// so a double tap does not start ok() twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.ok();
			}
		});
		view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.cancel();
			}
		});
	}

	@Override
	public void reset(T target)
	{
		target.title = null;
		target.password = null;
	}
}
