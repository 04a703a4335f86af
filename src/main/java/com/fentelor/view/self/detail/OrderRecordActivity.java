/*
 * Hosts the order record screen, whose title's right button opens a category popup. A tap on one
 * of the popup's three entries passes its text as the type to the OrderRecordFragment in the
 * order_record container, resets it to page 0 and reloads it. A touch closes the popup before the
 * title button's click arrives. For that reason, the dismiss listener and dispatchTouchEvent
 * record when the popup closed, and the title handler uses that record to keep the same tap from
 * reopening it.
 */
package com.fentelor.view.self.detail;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;
import com.fentelor.view.comm.TitleRightClickListener;

public class OrderRecordActivity extends BaseActivity {

	private PopupWindow popup;
	/**
	 * When the popup last closed, and whether the touch under way closed it: its tap on the title
	 * button must then not reopen it.
	 */
	private long closedAt;
	private boolean closedByTouch;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_record);
		
		// The popup is built on every create, including after recreation, because it is not part
		// of the saved state.
		initPopup();
		
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.order_record, createOrderRecordFragment())
                    .commit();
        }
	}

    private Fragment createOrderRecordFragment() {
    	return new OrderRecordFragment();
	}
    
    private void initPopup(){
        View v = LayoutInflater.from(this).inflate(R.layout.popup_order_record_catagory, null);
        popup = new PopupWindow(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        // Outside touches close the popup; a transparent background is set because PopupWindow
        // needs a background to handle them.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses the same uptime clock as MotionEvent down times, so the two can be compared
                // in dispatchTouchEvent.
                closedAt = SystemClock.uptimeMillis();
            }
        });
        
        View all = popup.getContentView().findViewById(R.id.all);
        View wait = popup.getContentView().findViewById(R.id.pay_wait);
        View success = popup.getContentView().findViewById(R.id.trade_success);
        // One listener serves all three entries; each entry must be a TextView, since onClick
        // reads its text.
        OnClickListener l = new OnPopupClicked();
        all.setOnClickListener(l);
        wait.setOnClickListener(l);
        success.setOnClickListener(l);
    }
    
    @Override
    protected TitleInfo titleInfo() {
        TitleInfo t = new TitleInfo();
        t.setBackVisible(true);
        t.setCaption(getString(R.string.title_order_record));
        t.setRightVisible(true);
        t.setRightText(getString(R.string.title_catagory));
        t.setRightClickListener(new TitleRightClickListener() {
            @Override
            public void onTitleRightClicked() {
                // The title fragment's view is looked up on each tap to anchor the popup below its
                // right button.
                Fragment title = findTitleFragment();
                View button = title.getView().findViewById(R.id.title_right);
                // Trace with the popup open: the down event of a tap on the button closes it, and
                // closedAt is not earlier than the down time, so closedByTouch becomes true. The
                // click then sees the popup closed and only clears the flag, so the popup stays
                // closed. On the next tap the flag is false and the popup shows.
                if(popup.isShowing()){ // hide
                    popup.dismiss();
                }else if(closedByTouch){ // this tap's touch hid it
                    closedByTouch = false;
                }else{ // show
                    // Drops down below the button, shifted 7 pixels lower.
                    popup.showAsDropDown(button, 0, 7);
                }
            }
        });
        return t;
    }
	
    @Override
    protected void onDestroy() {
        // Closes the popup so that its window is not left attached after the activity ends.
        popup.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch on the activity closes an open popup before normal dispatch continues. The
        // popup may also have closed itself on this touch, just before.
        if(popup != null && popup.isShowing()){
            popup.dismiss();
        }
        // Only the down event sets the flag, so the move and up events of the same gesture keep
        // it. The flag is true when the popup closed at or after this gesture began.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            closedByTouch = closedAt >= event.getDownTime();
        }
        return super.dispatchTouchEvent(event);
    }
    
    private OrderRecordFragment findOrderRecordFragment(){
        // Finds the fragment added in onCreate by its container id.
        return (OrderRecordFragment) getSupportFragmentManager().findFragmentById(R.id.order_record);
    }
    
    private class OnPopupClicked implements OnClickListener{

        @Override
        public void onClick(View v) {
        	OrderRecordFragment f = findOrderRecordFragment();
            // Resets to the first page so the reload starts over for the new type.
            f.pageNo = 0;
            f.type = ((TextView)v).getText().toString();
            f.loadOrderListData();
        	
            popup.dismiss();
        }
        
    }
}
