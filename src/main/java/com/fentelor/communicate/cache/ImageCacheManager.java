package com.fentelor.communicate.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fentelor.base.JptApplication;

/**
 * ------------------------------------------------ 图片缓冲管理类,用于获取各种图片缓存
 * ------------------------------------------------
 * 
 * 
 */
public class ImageCacheManager {
	/** 缓存类型 */
    public enum CacheType {
        DISK, //磁盘
        MEMORY //内存
    }
    
    /**
     * 缓存大小
     */
    private static  int DISK_IMAGECACHE_SIZE = 1024 * 1024 * 10;
    /**
     * 缓存图片压缩格式
     */
    private static  Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    /**
     * 缓存图片质量
     */
    private static  int DISK_IMAGECACHE_QUALITY = 100; //PNG is lossless so quality is ignored but must be       provided

    /**
     * 图形缓冲加载类引用
     */
    private ImageLoader mImageLoader;

    /**
     * 缓存类引用
     */
    private ImageLoader.ImageCache mImageCache;
    
    /**
     * Instance of the cache to be used.
     */
    private static ImageCacheManager mInstance;

    /**
     * 缓存实例 getter.
     */
    public static ImageCacheManager getInstance() {
        if (mInstance == null) {
            //No loaders initialised, new ImageCacheManager instance is set up
        	//with the default sizes defined above and a MEMORY cache
            mInstance = new ImageCacheManager();
            // Built on first use with the application context. The name "com.fentelor", the compress
            // format and the quality only matter for a DISK cache, and the type here is MEMORY.
            mInstance.init(JptApplication.ctx(), 
            		"com.fentelor", 
                    DISK_IMAGECACHE_SIZE, 
                    DISK_IMAGECACHE_COMPRESS_FORMAT, 
                    DISK_IMAGECACHE_QUALITY, 
                    CacheType.MEMORY);
        }

        return mInstance;
    }

    /**
     * 初始化缓存及图片加载器
     */
    public void init(Context context, String uniqueName, int cacheSize, Bitmap.CompressFormat compressFormat, int quality, CacheType type) {
        switch (type) {
            case DISK:
                mImageCache = new DiskLruImageCache(context, uniqueName , cacheSize, compressFormat, quality);
                break;
            // MEMORY has no break and falls into default, which assigns mImageCache again with the
            // same BitmapLruImageCache type.
            case MEMORY:
                mImageCache = new BitmapLruImageCache(cacheSize);
            default:
                mImageCache = new BitmapLruImageCache(cacheSize);
                break;
        }
        // Calling init again replaces both the cache and the loader; loaders already handed out by
        // getImageLoader keep the old ones.
        mImageLoader = new ImageLoader(Volley.newRequestQueue(context), mImageCache);
    }
    
    /**
	 * 获得缓存图片
	 * 
	 * @param url
	 * @return
	 */
    public Bitmap getBitmap(String url) {
        try {
            // A null mImageCache, when init has not run, surfaces as IllegalStateException. A null
            // url throws inside createKey and is reported the same way.
            return mImageCache.getBitmap(createKey(url));
        }
        catch (NullPointerException e) {
            throw new IllegalStateException("Disk Cache Not initialized");
        }
    }

    
    /**
	 * 将图片加入内存缓冲
	 * 
	 * @param url
	 */
    public void putBitmap(String url, Bitmap bitmap) {
        try {
            mImageCache.putBitmap(createKey(url), bitmap);
        }
        catch (NullPointerException e) {
            throw new IllegalStateException("Disk Cache Not initialized");
        }
    }

    /**
	 * 获得图片
	 * 
	 * @param url
	 */
    public void getImage(String url, ImageLoader.ImageListener listener) {
        mImageLoader.get(url, listener);
    }

    /**
     * 返回volley自带图形缓冲加载对象
     * @return mImageLoader
     */
    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * Creates a unique cache key based on a url value
     * @param url
     * @return cache key value
     */
    private String createKey(String url) {
        // The key is the url's hashCode as decimal text, e.g. a hash of -12345 gives "-12345". Two
        // urls with equal hashes share one entry.
        return String.valueOf(url.hashCode());
    }
}
