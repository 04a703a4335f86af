/*
 * Binds OperationRecordFragment's operationRecordList to the view with id operation_record in the
 * given source. findRequiredView fails if that view is absent, and reset sets the field back to
 * null.
 */
package com.fentelor.view.self.huoqi;

import android.view.View;

import butterknife.ButterKnife;

import com.fentelor.R;

public class OperationRecordFragment$$ViewInjector<T extends com.fentelor.view.self.huoqi.OperationRecordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.operation_record, "field 'operationRecordList'");
    target.operationRecordList = finder.castView(view, R.id.operation_record, "field 'operationRecordList'");
  }

  @Override public void reset(T target) {
    target.operationRecordList = null;
  }
}
