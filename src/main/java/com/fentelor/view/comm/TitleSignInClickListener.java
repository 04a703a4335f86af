/*
 * Callback the title bar fragment invokes when its sign-in icon is tapped.
 */
package com.fentelor.view.comm;

public interface TitleSignInClickListener {
	void onTitleSignInClicked();
}
