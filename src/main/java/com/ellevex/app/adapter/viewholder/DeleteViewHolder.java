/*
 * Single-button row: initView finds the button, and bindData passes the item's string form to
 * ViewHelper.setTypeface for that button and makes the holder its click listener.
 */
package com.ellevex.app.adapter.viewholder;

import android.view.View;
import android.widget.Button;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.utils.ViewHelper;

/**
 * 删除
 */
public class DeleteViewHolder extends MultiItemAdapter.MultiItemViewHolder<Object> {
    Button button;

    public DeleteViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        button = ViewHelper.getView(itemView, R.id.item_delete_button);
    }

    @Override
    protected void bindData(Object data) {
        ViewHelper.setTypeface(button, data.toString());
        button.setOnClickListener(this);
    }
}
