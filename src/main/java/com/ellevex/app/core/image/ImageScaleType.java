package com.ellevex.app.core.image;

/** Defines type of image scale which will be used during loading bitmap to fit in
 * incoming target size (ImageView, image size, etc.).<br />
 * All scale types except {@link #NONE} will downscale loaded image if needed. <br />
 * If original image is smaller (or equal) than target size then none of scale types apply. */
enum ImageScaleType {
    /** Image won't be scaled if it's loaded from disk cache (without decoding). */
    NONE,

    /** Image won't be scaled if it's loaded from disk cache (without decoding) or from memory cache.<br />
     * The main difference from {@link #NONE} is that if image isn't loaded before then original image is decoded with order to consume less memory. */
    NONE_SAFE,

    /** @see #IN_SAMPLE_INT
     * @see #EXACTLY
     * @see #EXACTLY_STRETCHED */
    IN_SAMPLE_POWER_OF_2,

    /** <b>Subsampling</b> is a fast way to reduce the image size but quality won't be the best. <br />
     * This scale type uses subsampling (will get inSampleSize value) to decode image and after decoding it apply scale if needed.
     * <p/>
     * <b>Example #1</b><br />
     * Original image is 800x480 (WxH)<br />
     * Target size is 150x150<br />
     * Subsampling will calculate inSampleSize = 4 and will decode image to size 200x120. After it scale type will apply scaling to reach target size value. Final bitmap will have 150x90 size.
     * <p/>
     * <b>Example #2</b><br />
     * Original image is 1247x1000<br />
     * Target size is 200x100<br />
     * Subsampling will calculate inSampleSize = 8 and will decode image to size 155x125. After it scale type will apply scaling to reach target size value (approximately). Final bitmap will have size 200x161.
     *
     * @see #IN_SAMPLE_POWER_OF_2
     * @see #EXACTLY
     * @see #EXACTLY_STRETCHED */
    IN_SAMPLE_INT,

    /** Image is loaded and decoded with the order to get closer size to target size value (to min(image width, target width) x min(image height, target height) size).<br />
     * After that decoded bitmap will have exactly the same size as target size value. */
    EXACTLY,

    /** Image is loaded and decoded with the order to get closer size to target size value (to min(image width, target width) x min(image height, target height) size).<br />
     * After that decoded bitmap will be stretched to reach exact target size value. */
    EXACTLY_STRETCHED;


}
