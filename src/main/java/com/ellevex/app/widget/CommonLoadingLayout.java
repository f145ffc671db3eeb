/*
 * A loading view made of a text, an image and a progress child, looked up by id through a
 * ViewHolder created in onFinishInflate. setContent and setContentAndClear fill the text and
 * image, and the visibility setters show or hide each part. Subclasses can return other ids from
 * the three id getters, and a getter returning 0 makes the matching visibility setter do nothing.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevex.app.R;
import com.ellevex.app.utils.ViewHolder;

/**
 * 通用等待界面 自身布局（title + image + progress）
 */

public class CommonLoadingLayout extends RelativeLayout {

    private ViewHolder viewFinder;

    public CommonLoadingLayout(Context context) {
        super(context);
    }

    public CommonLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewFinder = new ViewHolder(this);
    }

    //设置加载文字和图片，不清空原有文字
    public void setContent(int text, int image) {
        setContentAndClear(text, image, false);
    }

    public void setContentAndClear(int text, int image, boolean isRemoveBackground) {
        TextView msgTxt = (TextView) viewFinder.getView(getTitleViewId());
        // A zero text id keeps the current text unless isRemoveBackground is set, in which case
        // the text is cleared.
        if (text != 0) {
            msgTxt.setText(text);
        } else if (isRemoveBackground) {
            msgTxt.setText(null);//清空文字
        }

        ImageView imageView = (ImageView) viewFinder.getView(getImageViewId());
        // A non-zero image id is loaded with Glide. With 0, the drawable already in the view is
        // kept and, if it is an AnimationDrawable, started and set to loop.
        if (image != 0) {
            //通过图片显示
            Glide.with(imageView.getContext()).load(image).into(imageView);
        } else {
            //通过动态动画显示
            AnimationDrawable animationDrawable = imageView.getDrawable() instanceof AnimationDrawable
                    ? (AnimationDrawable) imageView.getDrawable() : null;
            if (animationDrawable != null) {
                animationDrawable.start();
                animationDrawable.setOneShot(false);//设置是否播放模式 否：可播放多次
            }
            if (isRemoveBackground && text == 0) {
                msgTxt.setText(null);
            }
        }
    }


    public void setProgressVisiable(boolean visibility) {
        if (getProgressViewId() != 0)
            viewFinder.setVisible(getProgressViewId(), visibility);
    }

    public void setTitleVisible(boolean visibility) {
        if (getTitleViewId() != 0)
            viewFinder.setVisible(getTitleViewId(), visibility);
    }

    public void setImageVisible(boolean visibility) {
        if (getImageViewId() != 0)
            viewFinder.setVisible(getImageViewId(), visibility);
    }

    /**
     * These are the default child ids; overriding them is how a subclass points the same logic at
     * its own layout.
     */
    protected int getTitleViewId() {
        return R.id.loading_text;
    }

    protected int getImageViewId() {
        return R.id.loading_image;
    }

    protected int getProgressViewId() {
        return R.id.loading_progress;
    }

}
