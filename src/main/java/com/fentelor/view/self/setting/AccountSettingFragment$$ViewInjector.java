/*
 * Connects an AccountSettingFragment to its inflated layout. inject looks up each required view by
 * id, casts it where the field is a specific widget type, and stores it in the fragment's field.
 * It also routes clicks on the gesture-update and logout views to the fragment's gesture and
 * logoutAction methods through debounced listeners. reset clears the same five fields, so the
 * fragment keeps no views once they are released.
 */
package com.fentelor.view.self.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentelor.R;

public class AccountSettingFragment$$ViewInjector<T extends com.fentelor.view.self.setting.AccountSettingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the member that needs the view, so a layout without this id
    // reports which field or method it was wanted for.
    view = finder.findRequiredView(source, R.id.account_menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.account_menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.use_gesture, "field 'useGesture'");
    target.useGesture = finder.castView(view, R.id.use_gesture, "field 'useGesture'");
    view = finder.findRequiredView(source, R.id.gesture_detail, "field 'gestureDetail'");
    target.gestureDetail = view;
    view = finder.findRequiredView(source, R.id.gesture_update, "field 'gestureUpdate' and method 'gesture'");
    target.gestureUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gesture();
      }
    });
    view = finder.findRequiredView(source, R.id.show_gesture_trace, "field 'showGestureTrace'");
    target.showGestureTrace = finder.castView(view, R.id.show_gesture_trace, "field 'showGestureTrace'");
    // The logout view is looked up only to take its click and is never stored, which is why reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.logout_action, "method 'logoutAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logoutAction();
      }
    });
  }

  @Override public void reset(T target) {
    target.menu = null;
    target.useGesture = null;
    target.gestureDetail = null;
    target.gestureUpdate = null;
    target.showGestureTrace = null;
  }
}
