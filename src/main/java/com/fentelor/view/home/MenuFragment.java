/*
 * Bottom tab bar: it inflates a radio group of four buttons whose ids double as the menu ids the
 * host uses, and it reports each checked change to one registered listener. setChecked and
 * getCheckedItem translate between those ids and the buttons. Checking a button from code also
 * reaches the listener through the group's change callback.
 */
package com.fentelor.view.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fentelor.R;

public class MenuFragment extends Fragment {

	public interface MenuChangedListener {
		public void onMenuChanged(int menuId);
	}

	@InjectView(R.id.menu_group)
	RadioGroup menuGroup;
	@InjectView(R.id.menu_self)
	RadioButton self;
	@InjectView(R.id.menu_home)
	RadioButton home;
	@InjectView(R.id.menu_products)
	RadioButton products;
	@InjectView(R.id.menu_more)
	RadioButton more;

	/**
	 * Holds a single listener. While it is null, as after recreation until the host registers
	 * again, checked changes are dropped.
	 */
	private MenuChangedListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_menu, container,
				false);
		ButterKnife.inject(this, rootView);
		menuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (listener != null) {
					listener.onMenuChanged(checkedId);
				}
			}
		});
		return rootView;
	}

	/**
	 * Any id other than the four menu ids is ignored, and the check stays where it was.
	 */
	public void setChecked(int resId) {
		if (resId == R.id.menu_home) {
			home.setChecked(true);
		} else if (resId == R.id.menu_products) {
			products.setChecked(true);
		} else if (resId == R.id.menu_self) {
			self.setChecked(true);
		} else if (resId == R.id.menu_more) {
			more.setChecked(true);
		}
	}

	/**
	 * Tests the buttons in the order home, products, self, more and returns the first checked
	 * one's id, or 0 when none is checked.
	 */
	public int getCheckedItem() {
		return (home.isChecked() ? R.id.menu_home : products.isChecked() ? R.id.menu_products
				: self.isChecked() ? R.id.menu_self : more.isChecked() ? R.id.menu_more
						: 0);
	}

	public void setMenuChangedListener(MenuChangedListener listener) {
		this.listener = listener;
	}
}
