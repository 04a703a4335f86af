/*
 * Inflates the security page and picks its single image by Common.isShowHc(). It shows
 * more_helpcenter_security when that returns true and the no_hc variant otherwise, so the choice
 * is made again each time the view is created.
 */
package com.fentelor.view.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentelor.R;
import com.fentelor.base.util.Common;

public class SecurityGuardFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_security_guard,
				container, false);
		// The cast assumes the view with id image in fragment_security_guard is an ImageView.
		ImageView image = (ImageView) rootView.findViewById(R.id.image);
		if (Common.isShowHc()) {
			image.setImageResource(R.drawable.more_helpcenter_security);
		} else {
			image.setImageResource(R.drawable.more_helpcenter_security_no_hc);
		}
		return rootView;
	}
}
