/*
 * Hosts the fund-flow screen. On first creation it adds a title fragment and a FundFlowFragment,
 * and it builds a category drop-down menu that the title's right-hand text opens. Picking a menu
 * entry sets the fragment's filter to that entry's label, resets its paging and reloads it. A
 * touch anywhere closes the menu. closedAt, set whenever the menu closes, and closedByTouch, set
 * on each down event, together keep a tap on the title button that closed the menu from opening it
 * again.
 */
package com.fentelor.view.self.detail;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;
import com.fentelor.view.comm.TitleRightClickListener;

/**
 * 资金流水
 */
public class FundFlowActivity extends BaseActivity {
    /**
     * Built once in initPopup before the fragments are added; onTitleRightClicked and onDestroy
     * use it without a null check.
     */
    private PopupWindow popup;
    /**
     * When the menu last closed, and whether the touch under way closed it: its tap on the title's
     * button must then not open it again.
     */
    private long closedAt;
    private boolean closedByTouch;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_flow);
        initPopup();
        // After a recreation the fragment manager restores the fragments it already had, so they
        // are added only on the first creation to avoid duplicates.
        if (savedInstanceState == null) {
            FragmentManager sfm =
                    getSupportFragmentManager();
            FragmentTransaction transaction = sfm.beginTransaction();
            transaction.add(R.id.main_title, createTitleFragment());
            transaction.add(R.id.fund_flow, createFundFlowFragment());
            transaction.commit();
        }
    }

    @Override
    protected TitleInfo titleInfo() {
        TitleInfo titleInfo = new TitleInfo();
        titleInfo.setBackVisible(true);
        titleInfo.setCaption(getString(R.string.title_fund_flow));
        titleInfo.setRightVisible(true);
        titleInfo.setRightText(getString(R.string.title_catagory));
        // The open menu closes as soon as the tap begins, in dispatchTouchEvent, so when the click
        // arrives the menu is already gone. closedByTouch then keeps the click from opening it
        // again and is cleared. A tap while the menu is closed leaves the flag false, and the menu
        // opens 7 px below the title's right-hand view.
        titleInfo.setRightClickListener(new TitleRightClickListener() {

            @Override
            public void onTitleRightClicked() {
                Fragment titleFragment = findTitleFragment();
                View right = titleFragment.getView().findViewById(R.id.title_right);
                if (popup.isShowing()) {
                    popup.dismiss();
                } else if (closedByTouch) {
                    closedByTouch = false;
                } else {
                    popup.showAsDropDown(right, 0, 7);
                }
            }
        });
        return titleInfo;

    }

    /**
     * The menu is closed before the activity is torn down so its window does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        popup.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Any touch anywhere in the activity closes an open category menu before the event is
        // dispatched normally. The menu may also have closed itself on this touch, just before.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Worked case: the menu is open and a tap starts with down time 5000. The menu is
            // dismissed above, or it closed itself on this touch, so closedAt becomes 5000 or
            // later and the flag is true. A tap while the menu is already closed has an earlier
            // closedAt, so the flag is false.
            closedByTouch = closedAt >= ev.getDownTime();
        }
        return super.dispatchTouchEvent(ev);
    }

    private FundFlowFragment findFundFlowFragment() {
        FragmentManager sfm =
                getSupportFragmentManager();
        return (FundFlowFragment) sfm.findFragmentById(R.id.fund_flow);
    }

    private Fragment createFundFlowFragment() {
        return new FundFlowFragment();
    }

    // Popup menu on the top-right
    private void initPopup() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.popup_fund_flow_catagory, null);
        popup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Touches outside the menu reach it, and it is given a transparent background drawable.
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Uses the same uptime clock as MotionEvent down times so that dispatchTouchEvent
                // can compare the two.
                closedAt = SystemClock.uptimeMillis();
            }
        });

        View all = popup.getContentView().findViewById(R.id.all);
        View recharge = popup.getContentView().findViewById(R.id.recharge);
        View withdraw = popup.getContentView().findViewById(R.id.withdraw);
        View buy = popup.getContentView().findViewById(R.id.buy);
        View payment = popup.getContentView().findViewById(R.id.payment);
        // One listener serves all five entries, because each entry's own label becomes the filter.
        View.OnClickListener listener = new OnPopupClicked();

        all.setOnClickListener(listener);
        recharge.setOnClickListener(listener);
        withdraw.setOnClickListener(listener);
        buy.setOnClickListener(listener);
        payment.setOnClickListener(listener);

    }

    private class OnPopupClicked implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            FundFlowFragment fundFlowFragment = findFundFlowFragment();
            // The tapped item's label becomes the filter, so every menu entry must be a TextView.
            // Paging is reset so the new filter starts from the first page and can page on.
            fundFlowFragment.type = ((TextView) v).getText().toString();
            fundFlowFragment.pageNo = 0;
            fundFlowFragment.isLastPage = false;
            fundFlowFragment.loadFundFlowData();
            popup.dismiss();
        }

    }
}
