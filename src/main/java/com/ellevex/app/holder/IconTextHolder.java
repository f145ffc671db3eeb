/*
 * Header row showing a fixed title, with an optional icon drawn to its left, both given at
 * construction; the bound list itself is not read.
 */
package com.ellevex.app.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.utils.ViewUtils;

import java.util.List;

public class IconTextHolder<DATA> extends MultiTypeAdapter.HeaderViewHolder<DATA> {
    TextView label;

    private String title;
    /**
     * A drawable resource id; -1 means no icon.
     */
    private int icon;

    public IconTextHolder(View itemView) {
        super(itemView);
    }

    public IconTextHolder(View itemView, String title, int icon) {
        this(itemView);
        this.title = title;
        this.icon = icon;
    }

    @Override
    protected void bindList(List<? extends DATA> data) {
        label.setText(title);
        // With -1 the left drawable is left as it was rather than cleared.
        if (icon != -1) {
            Drawable drawable = itemView.getContext().getResources().getDrawable(icon);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            label.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void initView() {
        label = (TextView) ViewUtils.findView(itemView, R.id.label);
    }

}
