/*
 * A vertical LinearLayout holding the subclass's scrolling view and a footer, while the subclass
 * places the header itself. onInterceptTouchEvent feeds every event to onTouchEvent and takes over
 * the gesture once a pull starts; the direction is fixed on the first move past the touch slop,
 * and only if the subclass reports that edge as reached. Releasing past the threshold sets
 * refreshing and calls the listener until onRefreshComplete.
 */
package com.fentelor.base.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的基类：列表在顶端时下拉、在末端时上拉，拉过阈值松手即通知监听器，
 * onRefreshComplete 收起提示。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 拉动距离与提示高度之比 */
	private static final int FRICTION = 2;

	/** 顶部提示，由子类放进可刷新的控件 */
	protected TextView mHeader;
	/** 底部提示，位于可刷新的控件下方 */
	private TextView mFooter;
	private T mRefreshableView;
	private OnRefreshListener2<T> mListener;
	/** 刷新中提示的高度，也是触发刷新的拉动高度 */
	private int mThreshold;
	private int mTouchSlop;
	private float mDownY;
	/** 1 下拉，-1 上拉，0 未拉动 */
	private int mPull;
	private boolean mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mThreshold = (int) (40 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The header exists before createRefreshableView runs so the subclass can put it into its
		// view; only the footer is added here.
		mHeader = createIndicator(context);
		mFooter = createIndicator(context);
		mRefreshableView = createRefreshableView(context);
		// Weight 1 with zero height gives the content all the space the footer leaves.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooter);
	}

	private TextView createIndicator(Context context) {
		TextView indicator = new TextView(context);
		indicator.setGravity(Gravity.CENTER);
		indicator.setHeight(0);
		return indicator;
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	/**
	 * 结束刷新，收起提示
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setHeight(0);
		mFooter.setHeight(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Once a pull starts, the child gets a cancel and the rest of the gesture comes here.
		onTouchEvent(event);
		return mPull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// dy is measured from the down point, so it is the total drag rather than a single step.
		float dy = event.getY() - mDownY;
		TextView indicator = mPull > 0 ? mHeader : mFooter;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPull == 0 && !mRefreshing && Math.abs(dy) > mTouchSlop
					&& (dy > 0 ? isReadyForPullDown() : isReadyForPullUp())) {
				mPull = dy > 0 ? 1 : -1;
				// The indicator chosen before the switch used the old direction, so it is chosen
				// again once a pull starts.
				indicator = mPull > 0 ? mHeader : mFooter;
				indicator.setText(mPull > 0 ? "下拉刷新" : "上拉加载更多");
			}
			if (mPull != 0) {
				// The height is the drag divided by FRICTION and never negative, so 100px down
				// gives a 50px header, and dragging back past the start shrinks it to 0.
				indicator.setHeight((int) Math.max(dy * mPull / FRICTION, 0));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int pull = mPull;
			mPull = 0;
			if (pull == 0) {
				break;
			}
			// A cancel never refreshes; with the 40dp threshold, a release needs at least 80dp of
			// drag in the pull direction.
			if (event.getAction() == MotionEvent.ACTION_UP && dy * pull / FRICTION >= mThreshold) {
				mRefreshing = true;
				indicator.setText("正在刷新…");
				indicator.setHeight(mThreshold);
				if (pull > 0) {
					// The listener must be set before a pull can complete.
					mListener.onPullDownToRefresh(this);
				} else {
					mListener.onPullUpToRefresh(this);
				}
			} else {
				indicator.setHeight(0);
			}
			break;
		}
		return true;
	}

	/**
	 * 下拉刷新与上拉加载的监听器
	 */
	public static interface OnRefreshListener2<V extends View> {

		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}
}
