/*
 * A ViewPager whose pages are NetworkImageViews loaded through the shared ImageCacheManager
 * loader. Callers set the image URLs, the link URLs and a click listener, then call show, which
 * installs an adapter that reads carouseImages each time it is asked. A click passes the page
 * position back, and getLinkUrl maps that position into linkUrls.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.fentelor.communicate.cache.ImageCacheManager;

import java.util.List;

/**
 * 图片轮播：每页一张网络图片，点击时把页码交给 OnItemClickListener。
 */
public class ImageCarouselView extends ViewPager {

	/**
	 * The adapter reads this list on demand, so it must be set before show; its size is the page
	 * count.
	 */
	private List<String> carouseImages;
	private List<String> linkUrls;
	private OnItemClickListener onItemClickListener;

	public ImageCarouselView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCarouseImages(List<String> carouseImages) {
		this.carouseImages = carouseImages;
	}

	public void setLinkUrls(List<String> linkUrls) {
		this.linkUrls = linkUrls;
	}

	public String getLinkUrl(int position) {
		return linkUrls.get(position);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * 按 setCarouseImages 的图片建立各页
	 */
	public void show() {
		setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return carouseImages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is the view itself that instantiateItem returned.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				NetworkImageView image = new NetworkImageView(getContext());
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageUrl(carouseImages.get(position),
						ImageCacheManager.getInstance().getImageLoader());
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is read at click time, so it must be set before a page is
						// tapped.
						onItemClickListener.OnItemClick(v, position);
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	/**
	 * 轮播图片的点击监听器
	 */
	public interface OnItemClickListener {
		void OnItemClick(View view, int position);
	}
}
