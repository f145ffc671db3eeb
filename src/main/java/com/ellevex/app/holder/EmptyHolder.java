package com.ellevex.app.holder;

import android.view.View;

import com.ellevex.app.adapter2.MultiTypeAdapter;

/**
 * Placeholder row: no views are looked up and nothing is bound.
 */
public class EmptyHolder extends MultiTypeAdapter.ItemViewHolder<Object> {
    public EmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindData(Object data) {

    }
}
