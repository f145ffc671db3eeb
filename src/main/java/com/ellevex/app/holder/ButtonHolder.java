/*
 * Shows any item as a button whose label is the item's toString text, set through the shared font
 * helper; a null item throws when bound.
 */
package com.ellevex.app.holder;

import android.view.View;
import android.widget.Button;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.utils.ViewUtils;

public class ButtonHolder extends MultiTypeAdapter.ItemViewHolder<Object> {
    public ButtonHolder(View itemView) {
        super(itemView);
    }

    Button button;

    @Override
    protected void initView() {
        button = (Button) ViewUtils.findView(itemView, R.id.button);
    }

    @Override
    protected void bindData(Object data) {
        ViewUtils.setTextWithFont(button, data.toString());
        // The holder itself is the click listener, so clicks go through the click handling it
        // inherits from MultiTypeAdapter.ItemViewHolder.
        button.setOnClickListener(this);
    }
}
