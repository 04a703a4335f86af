/*
 * Disk-backed image cache for Volley's ImageLoader, stored in a named folder under the app cache
 * directory through DiskLruCache. Bitmaps are written compressed in the given format and quality,
 * and they are decoded back on read. Each URL is turned into a key by createKey. Read errors count
 * as a miss, and write errors are only logged.
 */
package com.fentelor.communicate.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.fentelor.base.util.Logger;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 磁盘图片缓存(缓存目录下的uniqueName)
 */
public class DiskLruImageCache implements ImageLoader.ImageCache {

	private DiskLruCache diskCache;
	private Bitmap.CompressFormat compressFormat;
	private int quality;

	public DiskLruImageCache(Context context, String uniqueName, int cacheSize,
			Bitmap.CompressFormat compressFormat, int quality) {
		try {
			// App version 1 and one value per entry, so every read and write uses stream index 0.
			// If the folder cannot be opened, the constructor fails with IllegalStateException.
			diskCache = DiskLruCache.open(new File(context.getCacheDir(), uniqueName), 1, 1, cacheSize);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		this.compressFormat = compressFormat;
		this.quality = quality;
	}

	@Override
	public Bitmap getBitmap(String url) {
		try {
			DiskLruCache.Snapshot snapshot = diskCache.get(createKey(url));
			// A null snapshot means there is no committed entry for this key.
			if (snapshot == null) {
				return null;
			}
			try {
				return BitmapFactory.decodeStream(snapshot.getInputStream(0));
			} finally {
				// Closing in finally releases the entry even when decoding throws.
				snapshot.close();
			}
		} catch (IOException e) {
			// An I/O error is reported to the ImageLoader as a cache miss.
			return null;
		}
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		try {
			// 同一个键正在写入时为null
			DiskLruCache.Editor editor = diskCache.edit(createKey(url));
			if (editor == null) {
				return;
			}
			OutputStream out = editor.newOutputStream(0);
			// compress returns false when the bitmap cannot be encoded, and that result alone
			// decides commit or abort.
			boolean ok = bitmap.compress(compressFormat, quality, out);
			out.close();
			if (ok) {
				editor.commit();
			} else {
				// Aborting discards the partly written file, so no broken entry stays in the
				// cache.
				editor.abort();
			}
		} catch (IOException e) {
			// A failed write is logged and skipped; the caller still has the bitmap in hand.
			Logger.e("disk cache put failed:", e);
		}
	}

	/**
	 * DiskLruCache的键只能是[a-z0-9_-]
	 */
	private String createKey(String url) {
		// The key is the decimal text of the URL's hashCode; a negative hash gives a key like
		// "-42", which stays within the allowed characters.
		return String.valueOf(url.hashCode());
	}
}
