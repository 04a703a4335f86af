/*
 * Callback the title bar fragment invokes when its right button is tapped.
 */
package com.fentelor.view.comm;

public interface TitleRightClickListener {
	void onTitleRightClicked();
}
