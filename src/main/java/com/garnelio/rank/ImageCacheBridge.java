/*
 * Adapts RankAdapter's LruCache to Volley's ImageLoader.ImageCache, so the ImageLoader reads and
 * stores bitmaps there under the keys it passes.
 */
package com.garnelio.rank;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class ImageCacheBridge implements ImageLoader.ImageCache {
    final RankAdapter adapter;

    ImageCacheBridge(RankAdapter rankAdapter) {
        adapter = rankAdapter;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return this.adapter.bitmapCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.adapter.bitmapCache.put(url, bitmap);
    }
}
