package com.ellevex.app.utils;

import android.view.View;
import android.widget.TextView;

/**
 * View lookups and the icon font for view holders; the work is done by ViewUtils.
 */
public class ViewHelper {

    public static <T extends View> T getView(View parentView, int id) {
        return ViewUtils.findView(parentView, id);
    }

    /**
     * Applies the icon typeface; a null or empty text keeps the view's current text.
     */
    public static void setTypeface(TextView textView, CharSequence text) {
        ViewUtils.setTextWithFont(textView, text);
    }
}
