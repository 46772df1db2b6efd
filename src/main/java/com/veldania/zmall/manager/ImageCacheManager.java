package com.veldania.zmall.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader on the app's request queue, with a memory cache of decoded bitmaps
 * (an eighth of the heap).
 */
public class ImageCacheManager {

    /**
     * Only read and written inside the synchronized getInstance.
     */
    private static ImageCacheManager mInstance;

    private final RequestQueue mQueue;
    private final ImageLoader mImageLoader;

    private ImageCacheManager(RequestQueue queue) {
        mQueue = queue;
        // Sizes are counted in KB. With a 256 MB heap, maxKb is 262144 and the cache holds up to
        // 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(maxKb / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Same unit as the cache's maximum size. A bitmap under 1024 bytes counts as 0 and
                // does not count towards the limit.
                return bitmap.getByteCount() / 1024;
            }
        };
        mImageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * A new request queue (made when the application starts again) gets a new loader.
     */
    public static synchronized ImageCacheManager getInstance() {
        RequestQueue queue = RequestManager.getRequestQueue();
        // Compared by identity. After RequestManager.init makes a new queue, a new instance with
        // an empty cache takes over.
        if (mInstance == null || mInstance.mQueue != queue) {
            mInstance = new ImageCacheManager(queue);
        }
        return mInstance;
    }

    /**
     * An empty or null url shows the listener's error image at once.
     */
    public ImageLoader.ImageContainer getImage(String url, ImageLoader.ImageListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onErrorResponse(new VolleyError("图片地址为空"));
            // The error is delivered before this returns, so callers must accept a null container.
            return null;
        }
        return mImageLoader.get(url, listener);
    }
}
