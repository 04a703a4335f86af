package com.fentelor.view.comm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentelor.R;

/**
 * A scrollable page showing one string resource; the text pages of help, rules and agreements.
 */
public class TextPageFragment extends Fragment {

	private final int textResId;

	protected TextPageFragment(int textResId) {
		this.textResId = textResId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_text_page, container, false);
		((TextView) rootView.findViewById(R.id.text_page_contents)).setText(textResId);
		return rootView;
	}
}
