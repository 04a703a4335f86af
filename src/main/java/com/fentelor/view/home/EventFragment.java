/*
 * Shows the page at the "url" argument in a WebView that keeps navigation in place, and offers
 * back() so the host can step through the page history.
 */
package com.fentelor.view.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fentelor.R;

public class EventFragment extends Fragment{

	@InjectView(R.id.event)
	WebView event;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_event, container, false);
		ButterKnife.inject(this, rootView);
		event.setWebViewClient(new Client());
		event.loadUrl(getArguments().getString("url"));
		return rootView;
	}
	
	/**
	 * With no history left, this does nothing.
	 */
	protected void back() {
		if (event.canGoBack()) {
		    event.goBack();
		} 
	}

	// Keeps link navigation inside this WebView.
	private class Client extends WebViewClient {

		/**
		 * Returning false lets the WebView load the link itself instead of handing it to another
		 * app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		} 
	}
		
}
