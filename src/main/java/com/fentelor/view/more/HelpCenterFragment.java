/*
 * Help-center list of help pages. Row labels come from string resources, and a tap opens the
 * activity at the same index in PAGES.
 */
package com.fentelor.view.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fentelor.R;
import com.fentelor.view.more.helpcenter.FundAccountActivity;
import com.fentelor.view.more.helpcenter.PhraseExplainActivity;
import com.fentelor.view.more.helpcenter.RiskHintActivity;

/**
 * 帮助中心: one row per help page, in the order of PAGES.
 */
public class HelpCenterFragment extends ListFragment {

	/**
	 * This order must match the labels in onActivityCreated: row 0 is the fund-account page, row 1
	 * the phrase page, row 2 the risk page.
	 */
	private static final Class<?>[] PAGES = { FundAccountActivity.class, PhraseExplainActivity.class,
			RiskHintActivity.class };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Adding or reordering a label here needs the same change in PAGES.
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new String[] {
				getString(R.string.title_fund_account), getString(R.string.title_phrase_explain),
				getString(R.string.title_risk_hint) }));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The list has no header rows, so position is used as a direct index into PAGES.
		startActivity(new Intent(getActivity(), PAGES[position]));
	}
}
