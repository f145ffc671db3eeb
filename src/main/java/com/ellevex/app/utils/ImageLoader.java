/*
 * Static Glide helpers that load a URL into an ImageView. With DiskCacheStrategy.ALL, both the
 * source and the transformed images are cached on disk.
 */
package com.ellevex.app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    /**
     * The request is bound to the view's context, so it follows that context's lifecycle.
     */
    public static void load(ImageView view, String url) {
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(view);
    }

    // Used for avatars, hence the circle crop.
    public static void loadWithPlaceholder(ImageView view, String url, int res) {
        // Shows res while loading and on failure, skips the fade animation, and circle-crops the
        // image before it is displayed.
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate().placeholder(res).error(res)
                        .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CircleCrop()}))
                .into(view);
    }
}
