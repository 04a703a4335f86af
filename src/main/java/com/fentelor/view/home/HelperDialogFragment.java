/*
 * Full-screen dialog showing the helper drawable; tapping the picture dismisses it.
 */
package com.fentelor.view.home;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.widget.helper.ViewUtil;

public class HelperDialogFragment extends DialogFragment{
	@InjectView(R.id.image)
	ImageView image;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both window changes come before inflating: the title bar is removed, and FLAG_FULLSCREEN
		// hides the status bar while the dialog is up.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View v = inflater.inflate(R.layout.dialog_helper,container,false);
		ButterKnife.inject(this, v);
		init();
		return v;
	}
	
	private void init() {
		image.setImageResource(R.drawable.helper);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after super.onStart has shown the dialog, so the window can be resized to fill the
		// screen.
		ViewUtil.makeDialogFullScreen(getDialog());
	}
	
	@OnClick(R.id.image)
	protected void close(){
		dismiss();
	}
}
