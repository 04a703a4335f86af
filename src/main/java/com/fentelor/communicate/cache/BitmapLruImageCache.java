/*
 * In-memory image cache for Volley's ImageLoader, keyed by URL, whose size limit counts bitmap
 * bytes rather than entries.
 */
package com.fentelor.communicate.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 内存图片缓存(大小按字节计算)
 */
public class BitmapLruImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	/**
	 * maxSize is a byte budget because sizeOf below reports bytes.
	 */
	public BitmapLruImageCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Row bytes times height: a 100x100 ARGB_8888 bitmap has 400-byte rows and counts as
		// 40,000 toward maxSize, and the least recently used entries are evicted past the limit.
		return value.getRowBytes() * value.getHeight();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
