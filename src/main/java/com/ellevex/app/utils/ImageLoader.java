package com.ellevex.app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Requests are bound to the view's own context through Glide.with.
 */
public class ImageLoader {
    public static void load(ImageView view, String url) {
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a)).into(view);
    }

    public static void loadWithPlaceholder(ImageView view, String url, int res) {
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a).b().b(res).a(res)
                        .a(new Transformation[]{new com.bumptech.glide.c.d.a.i()}))
                .into(view);
    }
}
