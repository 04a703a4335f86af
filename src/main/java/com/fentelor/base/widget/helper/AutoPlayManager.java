/*
 * Pages an ImageCarouselView on the main thread by posting one Runnable that reposts itself. A run
 * stops when paging is disabled or broadcastTimes reaches zero, so the setters must be called
 * before start.
 */
package com.fentelor.base.widget.helper;

import android.os.Handler;
import android.os.Looper;

import com.fentelor.base.widget.ImageCarouselView;

/**
 * 轮播图自动播放：首次延时后每隔一段时间翻到下一页，最后一页之后回到第一页。
 */
public class AutoPlayManager {

	private ImageCarouselView carouselView;
	private boolean broadcastEnable;
	/** 剩余翻页次数，-1 为无限循环 */
	private int broadcastTimes;
	private int firstDelay;
	private int interval;
	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable play = new Runnable() {
		@Override
		public void run() {
			// Returning here ends the chain, since nothing reposts until start is called again.
			if (!broadcastEnable || broadcastTimes == 0) {
				return;
			}
			if (broadcastTimes > 0) {
				broadcastTimes--;
			}
			// The carousel must already have an adapter; with 3 pages, item 2 advances to (2+1)%3
			// = 0.
			carouselView.setCurrentItem((carouselView.getCurrentItem() + 1)
					% carouselView.getAdapter().getCount());
			handler.postDelayed(this, interval);
		}
	};

	public AutoPlayManager(ImageCarouselView carouselView) {
		this.carouselView = carouselView;
	}

	public void setBroadcastEnable(boolean broadcastEnable) {
		this.broadcastEnable = broadcastEnable;
	}

	public void setBroadCastTimes(int broadcastTimes) {
		this.broadcastTimes = broadcastTimes;
	}

	/**
	 * @param firstDelay 第一次翻页前的毫秒数
	 * @param interval 之后每次翻页间隔的毫秒数
	 */
	public void setBroadcastTimeIntevel(int firstDelay, int interval) {
		this.firstDelay = firstDelay;
		this.interval = interval;
	}

	public void start() {
		handler.postDelayed(play, firstDelay);
	}
}
