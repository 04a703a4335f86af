/*
 * Hosts a title bar, a bottom menu and one content area that holds four tab fragments, each tagged
 * with the string form of its menu item id. currentMenuId is the shared state. onCreate sets it
 * from saved state or from the launching intent, and onMenuChanged and the login callback change
 * it. toggleFragment then hides every tab fragment and shows, or lazily adds, the one for that id,
 * and refreshTitle sets the caption and title buttons for the same id. Picking the self tab first
 * asks the server for login info and switches only on a successful reply; otherwise it starts a
 * screen for result, and onActivityResult maps that result back to a tab id.
 */
package com.fentelor.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fentelor.R;
import com.fentelor.base.util.Logger;
import com.fentelor.base.util.SecurityUtil;
import com.fentelor.base.util.Storage;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.home.LoginLogic;
import com.fentelor.view.comm.BaseActivity;
import com.fentelor.view.comm.TitleRightClickListener;
import com.fentelor.view.comm.TitleSignInClickListener;
import com.fentelor.view.more.sign.SignInActivity;
import com.fentelor.view.self.LoginActivity;
import com.fentelor.view.self.MessageActivity;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements MenuFragment.MenuChangedListener {

	/**
	 * Bundle key under which onSaveInstanceState stores the selected tab id and onCreate reads it
	 * back after recreation.
	 */
	private static final String KEY_OF_CURRENT_MENU_ID = "KEY_OF_CURRENT_MENU_ID";
	/**
	 * Resource id of the selected menu item: menu_home, menu_products, menu_self or menu_more. Its
	 * String.valueOf form is also the tag of that tab's fragment.
	 */
	private int currentMenuId;
	/**
	 * Time in ms of the last back press that showed the exit prompt. It starts at 0, so the first
	 * press always shows the prompt.
	 */
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.inject(this);

		// The title and menu fragments are added only on a fresh start, because after recreation
		// the FragmentManager restores them and adding them again would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.main_menu, createMenuFragment()).commit();
			currentMenuId = R.id.menu_home;
		}

		// The "toFragment" extra can replace the default home tab with the self or more tab.
		Bundle paramBundle = getIntent().getExtras();
		if (paramBundle != null) {
			if ("self".equals(paramBundle.getString("toFragment"))) {
				currentMenuId = R.id.menu_self;
			}
			if ("more".equals(paramBundle.getString("toFragment"))) {
				currentMenuId = R.id.menu_more;
			}
		}
		// The saved id is applied last, so it wins over the intent extra. The restored
		// MenuFragment is a new instance whose listener field is null, so this activity registers
		// itself again.
		if (savedInstanceState != null) {
			currentMenuId = savedInstanceState.getInt(KEY_OF_CURRENT_MENU_ID);
			MenuFragment menu = findMenuFragment();
			if (menu != null) {
				menu.setMenuChangedListener(this);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_OF_CURRENT_MENU_ID, currentMenuId);
	}

	@Override
	public void onResume() {
		super.onResume();

		MenuFragment menu = findMenuFragment();

		int currentChecked = menu.getCheckedItem();
		// When the radio check differs, setChecked fires the group's listener, which calls
		// onMenuChanged to switch content. When it matches, the content fragment is shown directly
		// only if it is missing or hidden.
		if (currentChecked != currentMenuId) {
			menu.setChecked(currentMenuId);
		} else {
			FragmentManager fm = getSupportFragmentManager();
			Fragment fragment = fm.findFragmentByTag(String
					.valueOf(currentMenuId));
			if (fragment == null || fragment.isHidden()) {
				toggleFragment();
			}
		}

		refreshTitle();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public int getCurrentMenuId() {
		return currentMenuId;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Two back presses within 2000 ms finish the activity. For example, a press at t=10000
			// shows the prompt and records the time; a press at t=11500 gives 1500, which is not
			// above 2000, so the activity finishes; a press at t=12500 would give 2500 and show
			// the prompt again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	private Fragment createMenuFragment() {
		MenuFragment result = new MenuFragment();
		result.setMenuChangedListener(this);
		return result;
	}

	/**
	 * Copies the "showHelper" extra into the HomeFragment's arguments, defaulting to false when
	 * the intent has no extras or no such key.
	 */
	private Fragment createHomeFragment() {
		Bundle paramBundle = getIntent().getExtras();
		boolean isShowHelper = false;
		if (paramBundle != null) {
			isShowHelper = paramBundle.getBoolean("showHelper", false);
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("showHelper", isShowHelper);
		HomeFragment home = new HomeFragment();
		home.setArguments(bundle);
		return home;
	}

	private Fragment createProductsFragment() {
		return new ProductsFragment();
	}

	private Fragment createSelfInfoFragment() {
		return new SelfInfoFragment();
	}

	private Fragment createMoreInfoFragment() {
		return new MoreInfoFragment();
	}

	@Override
	public void onMenuChanged(int currentMenuId) {
		// The self tab is not selected here: currentMenuId keeps its old value until
		// CustomerLoginInfoCallBack succeeds. The request sends the stored "authorityToken", or ""
		// if none is stored.
		if (R.id.menu_self == currentMenuId) {
			LoginLogic loginLogic = new LoginLogic();
			loginLogic.getLoginInfo(new CustomerLoginInfoCallBack(),
					Storage.get("authorityToken", ""));
		} else {
			if (R.id.menu_home == currentMenuId) {
				this.currentMenuId = currentMenuId;
				HomeFragment home = (HomeFragment) getSupportFragmentManager()
						.findFragmentByTag(String.valueOf(this.currentMenuId));
				// Only an existing HomeFragment is refreshed; a newly created one is added by
				// toggleFragment without this call.
				if (home != null) {
					home.refreshData();
				}
				toggleFragment();
				refreshTitle();
				return;
			} else {
				this.currentMenuId = currentMenuId;
				toggleFragment();
				refreshTitle();
			}
		}

	}

	/**
	 * Hides each of the four tab fragments that exists, in one transaction.
	 * commitAllowingStateLoss lets this run after onSaveInstanceState without throwing.
	 */
	private void hideAll() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(String.valueOf(R.id.menu_home));

		if (fragment != null) {
			transaction.hide(fragment);
		}

		fragment = fm.findFragmentByTag(String.valueOf(R.id.menu_products));
		if (fragment != null) {
			transaction.hide(fragment);
		}

		fragment = fm.findFragmentByTag(String.valueOf(R.id.menu_self));
		if (fragment != null) {
			transaction.hide(fragment);
		}

		fragment = fm.findFragmentByTag(String.valueOf(R.id.menu_more));
		if (fragment != null) {
			transaction.hide(fragment);
		}

		transaction.commitAllowingStateLoss();
	}

	/**
	 * Hide must come before show. The two transactions run in commit order, so reversing them
	 * would hide the tab just shown.
	 */
	private void toggleFragment() {
		hideAll();
		showCurrent();
	}

	private void showCurrent() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Reuses the fragment found by tag. Otherwise it adds a new one under that tag, so later
		// lookups and hideAll find it.
		Fragment next = fm.findFragmentByTag(String.valueOf(currentMenuId));
		Logger.v("next:" + next);
		if (next == null) {
			next = getNewFragment();
			transaction.add(R.id.main_content, next,
					String.valueOf(currentMenuId));
		} else {
			transaction.show(next);
		}

		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from CustomerLoginInfoCallBack. Result 1 selects the self tab,
		// result 0 selects home, and any other result leaves the id unchanged. No switch happens
		// here; the following onResume syncs the menu check and the content.
		if (requestCode == 1) {
			if (resultCode == 1) {
				currentMenuId = R.id.menu_self;
			} else if (resultCode == 0) {
				currentMenuId = R.id.menu_home;
			}
		}
	}

	private Fragment getNewFragment() {
		Logger.v("onCreate:" + currentMenuId);

		Fragment result = null;

		// Returns null for any id other than the four menu ids.
		switch (currentMenuId) {
		case R.id.menu_home:
			result = createHomeFragment();
			break;
		case R.id.menu_products:
			result = createProductsFragment();
			break;
		case R.id.menu_more:
			result = createMoreInfoFragment();
			break;
		case R.id.menu_self:
			result = createSelfInfoFragment();
			break;
		}

		return result;
	}

	/**
	 * Gives the initial title: home caption, back hidden, sign-in hidden and login text on the
	 * right. The right button opens login on the home tab and messages on any other tab, where
	 * refreshTitle shows message text on the self tab.
	 */
	@Override
	protected TitleInfo titleInfo() {
		TitleInfo info = new TitleInfo();
		info.setBackVisible(false);
		info.setCaption(getString(R.string.title_home));
		info.setRightVisible(true);
		info.setSignInVisible(false);
		info.setRightText(getString(R.string.title_login));
		info.setRightClickListener(new TitleRightClickListener() {

			@Override
			public void onTitleRightClicked() {

				if (currentMenuId == R.id.menu_home) {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, MessageActivity.class);
					startActivity(intent);
				}
			}
		});

		info.setSignInClickListener(new TitleSignInClickListener() {

			@Override
			public void onTitleSignInClicked() {
				// The sign-in button goes to the sign-in screen for a logged-in user and to login
				// otherwise.
				if (SecurityUtil.isLoggedIn()) {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, SignInActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, LoginActivity.class);
					startActivity(intent);
				}

			}
		});

		return info;
	}

	private void refreshTitle() {
		// On the home tab, a logged-in user gets the sign-in button instead of the login button.
		// The self tab enables both buttons and does not touch the indicator, so it keeps its
		// earlier visibility.
		if (currentMenuId == R.id.menu_home) {
			setTitleText(R.string.title_home);
			if (SecurityUtil.isLoggedIn()) {
				setTitleRightEnabled(false);
				setTitleSignInEnabled(true);
			} else {
				setTitleRightEnabled(true);
				setTitleSignInEnabled(false);
				setTitleRightText(R.string.title_login);
			}
			setTitleRightIndicatorVisible(false);
		} else if (currentMenuId == R.id.menu_products) {
			setTitleText(R.string.title_products);
			setTitleRightEnabled(false);
			setTitleSignInEnabled(false);
			setTitleRightIndicatorVisible(false);
		} else if (currentMenuId == R.id.menu_self) {
			setTitleText(R.string.title_self);
			setTitleRightEnabled(true);
			setTitleSignInEnabled(true);
			setTitleRightText(R.string.title_message);
		} else if (currentMenuId == R.id.menu_more) {
			setTitleText(R.string.title_more);
			setTitleRightEnabled(false);
			setTitleSignInEnabled(false);
			setTitleRightIndicatorVisible(false);
		}
	}

	/**
	 * Looked up by container id, because the menu fragment is added without a tag.
	 */
	private MenuFragment findMenuFragment() {
		return (MenuFragment) getSupportFragmentManager().findFragmentById(
				R.id.main_menu);
	}

	private class CustomerLoginInfoCallBack extends AbstractCallbackHandler {

		public CustomerLoginInfoCallBack() {
			super(MainActivity.this, true, false);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			// On success it selects the self tab, refreshes an existing SelfInfoFragment and
			// switches content. Otherwise, when dealAuthority returns an intent, that intent is
			// started with request code 1 for onActivityResult; a null intent shows the server
			// message in a long toast.
			if (responseData.isSuccess()) {
				currentMenuId = R.id.menu_self;
				SelfInfoFragment self = (SelfInfoFragment) getSupportFragmentManager()
						.findFragmentByTag(String.valueOf(currentMenuId));
				if (self != null) {
					self.refreshData();
				}
				toggleFragment();
				refreshTitle();
			} else {
				Intent intent = dealAuthority(responseData, false);
				if (intent != null) {
					MainActivity.this.startActivityForResult(intent, 1);
				} else {
					Toast.makeText(MainActivity.this, responseData.getMsg(),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
