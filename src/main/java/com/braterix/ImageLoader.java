package com.braterix;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * Loads images off the main thread into views, through Picasso with a memory cache that
 * clearCache empties.
 */
public class ImageLoader {

	private static LruCache cache;

	private static Picasso picasso;

	public ImageLoader(Context context) {
		// Picasso and its cache are shared by every instance. Only the first constructor builds
		// them, and the class lock stops two screens from each building one.
		synchronized (ImageLoader.class) {
			if (picasso == null) {
				// The application context keeps these static fields from holding on to an
				// activity.
				cache = new LruCache(context.getApplicationContext());
				picasso = new Picasso.Builder(context.getApplicationContext())
						.memoryCache(cache).build();
			}
		}
	}

	public void DisplayImage(String url, ImageView imageView) {
		picasso.load(url).into(imageView);
	}

	public void clearCache() {
		cache.clear();
	}
}
