/*
 * Binds FeedBackFragment's views for ButterKnife. inject finds the submit button and the contents
 * field in source, stores them in the target's fields and routes clicks on the button to
 * addFeedBack. reset clears both fields so the views are no longer held.
 */
package com.fentelor.view.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class FeedBackFragment$$ViewInjector<T extends com.fentelor.view.more.FeedBackFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.commit_feedback, "field 'feedBackBtn' and method 'addFeedBack'");
    target.feedBackBtn = finder.castView(view, R.id.commit_feedback, "field 'feedBackBtn'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one burst
    // of taps submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addFeedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_contents, "field 'feedbackContents'");
    target.feedbackContents = finder.castView(view, R.id.feedback_contents, "field 'feedbackContents'");
  }

  @Override public void reset(T target) {
    target.feedBackBtn = null;
    target.feedbackContents = null;
  }
}
