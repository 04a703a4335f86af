/*
 * Text page that shows the string phrase_explain_contents.
 */
package com.fentelor.view.more.helpcenter;

import com.fentelor.R;
import com.fentelor.view.comm.TextPageFragment;

/**
 * 相关术语解释
 */
public class PhraseExplainFragment extends TextPageFragment {

	public PhraseExplainFragment() {
		super(R.string.phrase_explain_contents);
	}
}
