/*
 * Binds the payment result fragment's five text views by id into its fields, and sends the
 * complete button's debounced clicks to the fragment's complete(). The button has no field, so
 * reset clears only the five text view references.
 */
package com.fentelor.view.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class PaymentResultFragment$$ViewInjector<T extends com.fentelor.view.product.PaymentResultFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.amount_info, "field 'amountInfo'");
      target.amountInfo = finder.castView(view, R.id.amount_info, "field 'amountInfo'");
      view = finder.findRequiredView(source, R.id.message_info, "field 'messageInfo'");
      target.messageInfo = finder.castView(view, R.id.message_info, "field 'messageInfo'");
      view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
      target.amount = finder.castView(view, R.id.amount, "field 'amount'");
      view = finder.findRequiredView(source, R.id.share_link, "field 'shareLink'");
      target.shareLink = finder.castView(view, R.id.share_link, "field 'shareLink'");
      view = finder.findRequiredView(source, R.id.message, "field 'message'");
      target.message = finder.castView(view, R.id.message, "field 'message'");
      // The complete view is required even though it is not stored, so a layout without it fails
      // injection.
      view = finder.findRequiredView(source, R.id.complete, "method 'complete'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.complete();
          }
        });
    }
    /**
     * Clears the references that inject set, so the fragment keeps no detached views once its view
     * is gone.
     */
    @Override public void reset(T target) {
      target.amountInfo = null;
      target.messageInfo = null;
      target.amount = null;
      target.shareLink = null;
      target.message = null;
    }
  }
