/*
 * Base RecyclerView holder that wraps its item view in a helper for view lookup and chained
 * setters, and picks the item background once at construction. The constructor consults three
 * overridable hooks, hasBackground, getItemClickId and getBackgroundRes, so a subclass changes the
 * background by overriding them. Because they run inside the super constructor, they must not rely
 * on the subclass's own fields.
 */
package com.ellevex.app.adapter2;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.utils.ViewHolder;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    public View view;

    /**
     * 帮助类
     */
    private ViewHolder helper;

    protected CommonViewHolder(View view) {
        super(view);
        this.helper = new ViewHolder(view);
        this.view = view;


        // When a click id is given and its view is found, the root is painted white and the
        // selector goes on that child, so only one view shows the press state. Otherwise the
        // selector goes on the root.
        if (hasBackground()) {
            View itemClickView = null;
            if (getItemClickId() != 0) {
                itemClickView = findView(getItemClickId());
            }
            if (itemClickView == null) {
                itemClickView = view;
            } else {
                //如果itemClickView不为空， 避免同时设置多个背景颜色
                view.setBackgroundColor(view.getResources().getColor(android.R.color.white));
            }
            // The selector is set only on API 21 and above. Older devices keep the default
            // background, or white when a click child was found.
            if (Build.VERSION.SDK_INT > 20) {
                itemClickView.setBackgroundResource(getBackgroundRes());
            }
        } else {
            view.setBackgroundColor(view.getResources().getColor(android.R.color.white));
        }
    }

    @DrawableRes
    protected int getBackgroundRes() {
        return R.drawable.selector_background_white_1;
    }

    @IdRes
    protected int getItemClickId() {
        return 0;
    }

    /**
     * 是否使用默认背景
     * 如果返回 false, 那么背景为白色
     */
    protected boolean hasBackground() {
        return true;
    }

    public <T extends View> T findView(int viewId) {
        return helper.getView(viewId);
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        helper.setText(viewId, text);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int imageResId) {
        helper.setImageResource(viewId, imageResId);
        return this;
    }

    public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
        helper.setImageDrawable(viewId, drawable);
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        helper.setVisible(viewId, visible);
        return this;
    }
}
