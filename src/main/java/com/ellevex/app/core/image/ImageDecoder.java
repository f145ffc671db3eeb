package com.ellevex.app.core.image;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Turns an ImageDecodingInfo into a Bitmap. Sampling and rotation are the implementation's job. As
 * the javadoc on decode says, the sample size is chosen to keep the decoded bitmap in memory, not
 * to reach the target size.
 */
public interface ImageDecoder {

    /**
     * Decodes image file into {@link Bitmap}, scaled and rotated according to incoming parameters.<br />
     * Original image size is the size of image file, not {@linkplain ImageDecodingInfo#getTargetSize() target size}. Do
     * not consider {@link ImageDecodingInfo#getTargetSize() target size} during determination of <b>sample size</b> (if
     * it is possible). It's not a purpose of this method. Method exists to avoid OutOfMemory errors coming from decoded
     * bitmap. Just try to decode image with sample size = 1 and catch OOM. In catch block try to decode image with
     * sample size > 1. Continue catch OOM, increase sample size and try to decode again...<br />
     * For more information see <a
     * href="http://developer.android.com/training/displaying-bitmaps/load-bitmap.html">http://developer.android
     * .com/training/displaying-bitmaps/load-bitmap.html</a><br />
     *
     * @param imageDecodingInfo Needed data for decoding image
     * @return Decoded image as {@link Bitmap}
     * @throws IOException         if some I/O exception occurs during image reading
     */
    Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException;
}
