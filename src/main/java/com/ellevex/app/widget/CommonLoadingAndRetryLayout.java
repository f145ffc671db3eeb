/*
 * An overlay that holds a loading child (R.id.loading) and a retry hint child (R.id.retry_hint)
 * and switches between them. Both children are looked up through a ViewHolder created in
 * onFinishInflate, so every method, including setVisibility, needs that to have run. setVisibility
 * passes its value to both children, so showing the overlay shows both until showLoading hides the
 * retry hint. For that reason, call showLoading after making the overlay visible, not before.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellevex.app.R;
import com.ellevex.app.utils.ViewHolder;

/**
 * 悬浮在别人控件上方的，负责显示
 * 1.正在加载
 * 2.失败重试图
 */

public class CommonLoadingAndRetryLayout extends RelativeLayout {
    private ViewHolder viewFinder;

    public CommonLoadingAndRetryLayout(Context context) {
        super(context);
    }

    public CommonLoadingAndRetryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonLoadingAndRetryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonLoadingAndRetryLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewFinder = new ViewHolder(this);

    }

    /**
     * 显示重试的步骤。。
     */
    public void showRetryHint(int title, int subTitle, int image) {
        CommonRetryHintLayout hintLayout1 = getRetryHintLayout();
        // The resource ids pass straight through to the hint layout's setTitles.
        hintLayout1.setTitles(title, subTitle, image);
    }

    public CommonRetryHintLayout getRetryHintLayout() {
        CommonRetryHintLayout hintLayout1 = (CommonRetryHintLayout) viewFinder.getView(R.id.retry_hint);
        return hintLayout1;
    }

    public CommonLoadingLayout getLoadingView() {
        CommonLoadingLayout hintLayout1 = (CommonLoadingLayout) viewFinder.getView(R.id.loading);
        return hintLayout1;
    }

    /**
     * 设置加载中的文字和图片
     */
    public void setLoadingContent(int textId, int imageId) {
        CommonLoadingLayout layout = (CommonLoadingLayout) viewFinder.getView(R.id.loading);
        layout.setContent(textId, imageId);
    }

    /**
     * 传入布局 loading的 每一部分 是否显示
     *
     * @param imageVisible      图片是否显示
     * @param textVisible       文字是否显示
     * @param progressVisiable  进度条是否显示
     */
    public void setLoadingPartsVisible(boolean imageVisible, boolean textVisible, boolean progressVisiable) {
        // Each flag maps to one child of the loading layout, which skips a part whose id getter
        // returns 0.
        CommonLoadingLayout layout = getLoadingView();
        layout.setImageVisible(imageVisible);
        layout.setTitleVisible(textVisible);
        layout.setProgressVisiable(progressVisiable);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        CommonLoadingLayout layout = getLoadingView();
        CommonRetryHintLayout hintLayout = getRetryHintLayout();
        layout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // The parent is set first, then both children get the same value, overriding whatever
        // showLoading chose earlier.
        super.setVisibility(visibility);
        CommonLoadingLayout layout = getLoadingView();
        CommonRetryHintLayout hintLayout = getRetryHintLayout();
        layout.setVisibility(visibility);
        hintLayout.setVisibility(visibility);
    }
}
