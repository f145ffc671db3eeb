/*
 * Header row for a multi-item list that shows a fixed title, and optionally a left icon, both
 * passed to the constructor rather than taken from the bound data. initView finds the title view,
 * and bindTotalData fills it when the adapter binds the header.
 */
package com.ellevex.app.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.utils.ViewHelper;

import java.util.List;

/**
 *  通用头部标题holder
 */
public class CommomHeadViewHolder<DATA> extends MultiItemAdapter.MultiItemViewHolderHead<DATA> {
    TextView itemTitle;
    private int icon;
    private String title;
   public CommomHeadViewHolder(View itemView) {
       super(itemView);
   }
    public CommomHeadViewHolder(View itemView,String title,int icon){
        this(itemView);
        this.title=title;
        this.icon=icon;
    }
    @Override
    protected void bindTotalData(List<DATA> totalData) {
        itemTitle.setText(title);
        // An icon of -1 means no drawable is attached.
        if(this.icon!=-1){
            Drawable drawable= itemView.getContext().getResources().getDrawable(icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemTitle.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void initView() {
        itemTitle=ViewHelper.getView(itemView, R.id.item_feed_back_head_text);

    }
}
