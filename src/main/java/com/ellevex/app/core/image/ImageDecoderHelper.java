/*
 * Decodes a local image file into a Bitmap and shows it in an ImageView, all in one synchronous
 * call on the calling thread. displayImage turns the path into a file URI and chooses a target
 * size: the caller's size, or one derived from the view with the screen size from getMaxImageSize
 * passed as the maximum. It packs these with a fit-inside scale type and default options into an
 * ImageDecodingInfo and hands that to a BaseImageDecoder. If decoding throws an IOException, the
 * error is logged and the view keeps whatever it showed before.
 */
package com.ellevex.app.core.image;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.ellevex.app.data.downloader.BaseImageDownloader;
import com.ellevex.app.data.downloader.ImageDownloader;

import java.io.File;
import java.io.IOException;

public class ImageDecoderHelper {
    private static final String TAG = "ImageDecoderHelper";

    /**
     * Returns the display's width and height in pixels, which serve as the upper bound when the
     * target size is derived from the view.
     */
    private static ImageSize getMaxImageSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int width = 0;
        if (width <= 0) width = displayMetrics.widthPixels;
        int height = 0;
        if (height <= 0) height = displayMetrics.heightPixels;

        return new ImageSize(width, height);
    }


    /**
     * Decodes the image file at the given path, sized for the image view
     * unless a target size is passed.
     */
    public static void displayImage(ImageView originImageView,
                                    String path, ImageSize imageSize) {

        Context context = originImageView.getContext().getApplicationContext();
        String uri = Uri.fromFile(new File(path)).toString();

        ImageViewAware imageAware = new ImageViewAware(originImageView);

        ViewScaleType viewScaleType = ViewScaleType.FIT_INSIDE;
        DisplayImageOptions defaultImageOption = DisplayImageOptions.createSimple();
        // A null imageSize means the size comes from the view; any non-null size is used exactly
        // as given.
        ImageSize targetSize = null == imageSize
                ? ImageSizeUtils.defineTargetSizeForView(imageAware, getMaxImageSize(context)) : imageSize;

        ImageDownloader imageBaseImageDownloader = new BaseImageDownloader();
        ImageDecodingInfo imageDecodingInfo = new ImageDecodingInfo(uri, null, targetSize, viewScaleType,
                imageBaseImageDownloader, defaultImageOption);

        ImageDecoder decoder = new BaseImageDecoder(false);
        try {
            originImageView.setImageBitmap(decoder.decode(imageDecodingInfo));
        } catch (IOException e) {
            Log.e(TAG, "decode error", e);
        }
    }
}
