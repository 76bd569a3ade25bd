/*
 * Holds a bitmap cache keyed by string that evicts the least recently used entry past 10 entries.
 */
package ui.listeners;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCacheHolder implements com.android.volley.toolbox.b.b_2 {
    public final LruCache<String, Bitmap> cache = new LruCache<>(10);
}
