/*
 * Dialog that shows the web page whose URL arrives in the "message" argument, stretched full
 * screen once started and closed by the ok button.
 */
package com.fentelor.view.comm;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.widget.helper.ViewUtil;

public class WebViewDialogFragment extends DialogFragment{

	@InjectView(R.id.message)
	WebView message;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title feature must be requested before content is added to the dialog, hence before
		// inflating.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.dialog_webview,container,false);
		ButterKnife.inject(this, v);
		message.loadUrl(getArguments().getString("message"));
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// super.onStart shows the dialog, so its window exists when it is resized here.
		ViewUtil.makeDialogFullScreen(getDialog());
	}
	
	@OnClick(R.id.ok)
	public void ok(){
		dismiss();
	}

}
