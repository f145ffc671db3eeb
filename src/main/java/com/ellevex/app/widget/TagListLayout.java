/*
 * LinearLayout hosting a RecyclerView with id recycler that shows ResumeTag items in a grid. The
 * span count and per-item span size come from styleable attributes and feed a TagGridLayoutManager
 * and a TagSpanSizeLookup. setData swaps the backing list, which TagAdapter reads directly on
 * every bind and count. Each item is a CheckBox with an edit mark, styled as an add-label entry
 * for sample tags and as a regular tag otherwise.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.domain.model.ResumeTag;

import java.util.ArrayList;
import java.util.List;

public class TagListLayout extends LinearLayout {
    protected int spanCount = 3;
    protected int spanSize = 1;
    /**
     * setData replaces this reference without copying it. A new list shows once the adapter
     * rebinds, for example after the next measure pass creates a fresh adapter.
     */
    protected List<ResumeTag> tagData = new ArrayList<>();
    RecyclerView recyclerView;
    TagAdapter adapter;
    protected GridLayoutManager.SpanSizeLookup spanSizeLookup = new TagSpanSizeLookup(this);

    public TagListLayout(Context context) {
        super(context);
        readAttributes(context,null);
    }

    public TagListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    public TagListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    public void setData(List<ResumeTag> tagData){
        this.tagData = tagData;
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagListLayout);
            // Index 1 is the span count (default 3) and index 0 the span size (default 1). Without
            // attributes, the field initialisers stay in effect.
            spanCount = array.getInteger(1, 3);
            spanSize = array.getInteger(0, 1);
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each measure pass rebuilds the layout manager and creates a new adapter, so the grid is
        // reset and rebound whenever the layout is measured. A child with id recycler must exist
        // by then.
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new TagGridLayoutManager(this,getContext(),spanCount);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new TagAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every position gets the same span by default; with spanCount 3 and spanSize 1, three tags
     * fit per row. Subclasses can vary this per position.
     */
    protected int getSpanSize(int position) {
        return spanSize;
    }

    protected class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_tag_list_item,parent,false);
            return new TagViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            holder.bind(tagData.get(position));
        }

        @Override
        public int getItemCount() {
            return tagData.size();
        }
    }

    protected class TagViewHolder extends RecyclerView.ViewHolder{
        private CheckBox checkBox;
        private TextView editMark;

        public TagViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.tag_item);
            editMark = (TextView) itemView.findViewById(R.id.tag_item_mark);
        }

        public void bind(ResumeTag userTag) {
            // Holders are recycled, so the font and mark state are reset before applying the state
            // for this tag.
            ViewUtils.setTextWithFont(checkBox,null);
            ViewUtils.setTextWithFont(editMark,null);
            editMark.setVisibility(GONE);
            // Sample tags become the enabled add-label entry. Editable tags are disabled,
            // unchecked and show the mark. All other tags stay enabled, and non-sample tags
            // display their key.
            if (userTag.isSample) {
                checkBox.setEnabled(true);
                checkBox.setText(itemView.getContext().getResources().getString(R.string.add_label));
                checkBox.setBackgroundResource(R.drawable.shape_label_single_bg01);
                checkBox.setTextColor(itemView.getResources().getColorStateList(R.color.selector_textcolor_white_to_087ce5));
            }else {
                if (userTag.editAble) {
                    checkBox.setEnabled(false);
                    checkBox.setChecked(false);
                    editMark.setVisibility(VISIBLE);
                }else {
                    checkBox.setEnabled(true);
                    editMark.setVisibility(GONE);
                }
                checkBox.setText(userTag.getKey());
                checkBox.setBackgroundResource(R.drawable.shape_label_single_bg04);
                checkBox.setTextColor(itemView.getResources().getColorStateList(R.color.selector_textcolor_write_to_63bae4));
            }
        }
    }

}
