package com.ellevex.app.core.image;

import android.widget.ImageView;

/**
 * Defines scale type of {@link ImageView} which is used for incoming
 * bitmap displaying.
 */
enum ViewScaleType {

	/** Bitmap is resized to fit within image view preserving aspect ratio */
	FIT_INSIDE,

	/**
	 * Bitmap is resized and cropped (if needed) to fill image view preserving
	 * aspect ratio
	 */
	CROP;

	/**
	 * Defines scale type for passed image view from its
	 * {@link ImageView.ScaleType}: fit and center-inside types map to
	 * {@link #FIT_INSIDE}, all others to {@link #CROP}.
	 */
	public static ViewScaleType fromImageView(ImageView imageView) {
		ViewScaleType viewScaleType;

		switch (imageView.getScaleType()) {
		case FIT_CENTER:
		case FIT_XY:
		case FIT_START:
		case FIT_END:
        case CENTER_INSIDE:{
            viewScaleType=FIT_INSIDE;
            break;
        }
		// Every other ImageView.ScaleType, such as CENTER, CENTER_CROP and MATRIX, maps to CROP,
		// so a newly handled fit type must be listed above.
		default:
			viewScaleType=CROP;
			break;
		}

		return viewScaleType;
	}

}
