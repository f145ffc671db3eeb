/*
 * Delegate view that shows a list of ResumeTag as a two-column grid of checkboxes. It does not
 * load data itself. Its host pushes a list through onDataReceived and asks for redraws through
 * refreshList. The adapter reads the shared tags field directly, so a flag that the host changes
 * appears on the next redraw. Tapping a checkbox writes the new state into the bound tag and posts
 * a ResumeTagEvent on the app event bus.
 */
package com.ellevex.app.ui.resumetag;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.domain.model.ResumeTag;

import java.util.ArrayList;
import java.util.List;

public class TagGridFragment extends BaseLoadingDelegate<DelegateHost<TagGridFragment.TagGridView>, List<ResumeTag>> {
    RecyclerView recyclerView;
    /**
     * Replaced by reference in onDataReceived, so it is the same list the host fragment keeps.
     */
    List<ResumeTag> tags = new ArrayList<>();
    private TagAdapter adapter;
    /**
     * Every position spans one column.
     */
    protected GridLayoutManager.SpanSizeLookup spanSizeLookup = new TagSpanSizeLookup(this);

    @Override
    public boolean shouldLoadOnStart() {
        // Returns false; data arrives through onDataReceived instead.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tag_grid;
    }

    @Override
    public int getDataViewId() {
        return R.id.recycler_view;
    }

    @Override
    public void onDataReceived(List<ResumeTag> data) {
        tags = data;
        // The host can call this before onActivityCreated creates the adapter. The list is still
        // stored, and the new adapter reads it when it is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showEmpty();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Two columns, so with the span lookup above, each row holds two tags.
        GridLayoutManager layoutManager = new TagGridLayoutManager(this, getView().getContext(), 2);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TagAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void refreshList() {
        // Requires onActivityCreated to have run, because adapter is null until then.
        adapter.notifyDataSetChanged();
    }

    public interface TagGridView extends LoadingListener {

    }

    private class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {



        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_item, parent, false);
            // Forces each item to fill its grid cell, whatever the inflated layout declares.
            itemView.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
            return new TagViewHolder(itemView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            holder.bind(tags.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list shows no items.
            if (tags == null || tags.isEmpty()) {
                return 0;
            }
            return tags.size();
        }
    }

    private class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private TextView label;

        public TagViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_bg);
            label = (TextView) itemView.findViewById(R.id.label_text);
            // Only the checkbox takes clicks, not the whole row.
            checkBox.setOnClickListener(this);
        }

        public void bind(ResumeTag userTag) {
            ViewUtils.setTextWithFont(checkBox, null);
            ViewUtils.setTextWithFont(label, null);
            // Holders are reused, so the label is hidden first and shown again only for editable
            // tags.
            label.setVisibility(View.GONE);
            // Sample tags are drawn as an "add tag" button in their own style.
            if (userTag.isSample) {
                checkBox.setEnabled(true);
                checkBox.setText(itemView.getContext().getResources().getString(R.string.text_add_tag));
                checkBox.setBackgroundResource(R.drawable.custome_tag_btn_bg);
                checkBox.setTextColor(itemView.getResources().getColorStateList(R.color.recommend_tag_color));
            } else {
                // Editable tags show the label and a disabled checkbox.
                if (userTag.editAble) {
                    checkBox.setEnabled(false);
                    checkBox.setChecked(false);
                    label.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setEnabled(true);
                    label.setVisibility(View.GONE);
                }
                checkBox.setText(userTag.getKey());
                checkBox.setBackgroundResource(R.drawable.tag_button_bg_selector);
                checkBox.setTextColor(itemView.getResources().getColorStateList(R.color.tag_color_selector));

            }
            // Runs for every kind of tag, so a reused holder never keeps the previous item's
            // state.
            checkBox.setChecked(userTag.isChecked);

            // The model is stored on the view, so onClick can find the tag without knowing the
            // position.
            checkBox.setTag(userTag);
        }

        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            ResumeTag tempTag = (ResumeTag) checkBox.getTag();
            // The CheckBox has already toggled when this runs, so isChecked reflects the new
            // state.
            tempTag.isChecked = checkBox.isChecked();
            // A checked box posts the tag with true, and an unchecked box posts it with false.
            if (checkBox.isChecked()) {
                ApiRepositories.getEventBus().post(ResumeTagEvent.create(tempTag, true));
            } else {
                ApiRepositories.getEventBus().post(ResumeTagEvent.create(tempTag, false));
            }

        }
    }
}
