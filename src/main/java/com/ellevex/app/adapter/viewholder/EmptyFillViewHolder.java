/*
 * Placeholder row whose initView and bindData do nothing, so it shows only its inflated layout.
 */
package com.ellevex.app.adapter.viewholder;

import android.view.View;

import com.ellevex.app.adapter.basic.MultiItemAdapter;

/**
 *  空项目
 *  占位用
 */
public class EmptyFillViewHolder extends MultiItemAdapter.MultiItemViewHolder<Object> {

    public EmptyFillViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindData(Object itemBean) {

    }
}
