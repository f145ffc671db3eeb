/*
 * Base layout that fills a title, a subtitle and an image, with each view id supplied by a
 * subclass. Views are found through a ViewHolder created in onFinishInflate, so every setter works
 * only after inflation has finished. The resource setters all funnel into updateViews, where a
 * resource id of 0 leaves that view alone unless clear is set, in which case the view is emptied.
 * Images are loaded through Glide instead of being set directly.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevex.app.utils.ViewHolder;

public abstract class CommonTitleAndImageLayout extends RelativeLayout {

    public CommonTitleAndImageLayout(Context context) {
        super(context);
    }

    public CommonTitleAndImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleAndImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonTitleAndImageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stays null until onFinishInflate, so any setter called before inflation finishes would
     * dereference null.
     */
    private ViewHolder viewFinder;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewFinder = new ViewHolder(this);
    }

    protected abstract int getTitleViewId();

    protected abstract int getSubtitleViewId();

    protected abstract int getImageViewId();


    /**
     * Passes clear as false, so any zero argument keeps what that view already shows.
     */
    public void setTitles(@StringRes int title, @StringRes int subtitle, @DrawableRes int image) {
        updateViews(title, subtitle, image, false);
    }

    /**
     * All three parts follow one rule: a non-zero id sets the view, zero with clear empties it,
     * and zero without clear keeps its content. Example: updateViews(0, someString, 0, true)
     * blanks the title and the image and sets only the subtitle.
     */
    public void updateViews(@StringRes int title, @StringRes int subtitle, @DrawableRes int image, boolean clear) {
        TextView titleView = (TextView) viewFinder.getView(getTitleViewId());

        if (title != 0) {
            titleView.setText(title);
        } else {
            if (clear) {
                titleView.setText(null);
            }
        }
        TextView subTitleView = (TextView) viewFinder.getView(getSubtitleViewId());

        if (subtitle != 0) {
            subTitleView.setText(subtitle);
        } else {
            if (clear) {
                subTitleView.setText(null);
            }
        }
        ImageView iv = (ImageView) viewFinder.getView(getImageViewId());

        if (image != 0) {
            Glide.with(iv.getContext())
                    .load(image)
                    .into(iv);
        } else {
            if (clear) {
                iv.setImageDrawable(null);
            }
        }
    }

    public void setTitleViewResource(@StringRes int title) {
        setTitles(title, 0, 0);
    }

    /**
     * Sets plain text straight through the ViewHolder, bypassing the resource path in updateViews.
     */
    public void setTitle(CharSequence title) {
        viewFinder.setText(getTitleViewId(), title);
    }

    public void setSubtitleViewResource(int subtitle) {
        setTitles(0, subtitle, 0);
    }

    public void setImageViewResource(int image) {
        setTitles(0, 0, image);
    }


    /**
     * A view id of 0 from the subclass marks that view as absent, so the visibility call is
     * ignored for it.
     */
    public void setTitleVisible(boolean visible) {
        if (getTitleViewId() != 0) {
            viewFinder.setVisible(getTitleViewId(), visible);
        }
    }

    public void setSubtitleVisible(boolean visible) {
        if (getSubtitleViewId() != 0) {
            viewFinder.setVisible(getSubtitleViewId(), visible);
        }
    }

    public void setImageVisible(boolean visible) {
        if (getImageViewId() != 0) {
            viewFinder.setVisible(getImageViewId(), visible);
        }
    }


}
