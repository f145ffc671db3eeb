/*
 * A retry hint that reuses the behaviour of CommonTitleAndImageLayout and only points its title,
 * subtitle and image at the retry_hint_text, retry_sub_text and retry_hint_image children.
 * CommonLoadingAndRetryLayout finds it by R.id.retry_hint and fills it through setTitles, so the
 * retry layout it sits in must provide children with these three ids.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ellevex.app.R;

public class CommonRetryHintLayout extends CommonTitleAndImageLayout {
    public CommonRetryHintLayout(Context context) {
        super(context);
    }

    public CommonRetryHintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRetryHintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonRetryHintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getTitleViewId() {
        return R.id.retry_hint_text;
    }

    @Override
    protected int getSubtitleViewId() {
        return R.id.retry_sub_text;
    }

    @Override
    protected int getImageViewId() {
        return R.id.retry_hint_image;
    }
}
