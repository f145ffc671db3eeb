/*
 * Shows one filter's tags as a two-column grid of checkboxes. setInitialData takes the fragment's
 * tag list by reference, so the ResumeTag objects the fragment edits are the ones drawn here, and
 * notifyDataList redraws them. A user click writes the new checked state into the tag and posts a
 * resume event on the application event bus. Every registered fragment, including the one that
 * owns this list, then receives that event.
 */
package com.ellevex.app.ui.tag;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.core.ApplicationModule;
import com.ellevex.app.data.event.EventHelper;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.ui.base.delegate.CommonViewDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class UserTagDelegate extends CommonViewDelegate<ViewPresenter<UserTagDelegate.UserTagDelegateCallBack>, List<ResumeTag>> {
    RecyclerView recyclerView;
    List<ResumeTag> tagList = new ArrayList<ResumeTag>();
    private TagListAdapter tagListAdapter;

    /**
     * Returns 1 for every position, so each tag fills one of the grid's two columns.
     */
    protected GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

        @Override
        public int getSpanSize(int position) {
            int span = 1;

            return span;
        }
    };


    @Override
    public boolean isRetryViewClickable() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_tag_list;
    }

    @Override
    public int getDataViewId() {
        return R.id.layout_tag_list_view;
    }

    @Override
    public void setInitialData(List<ResumeTag> data) {
        // Keeps the caller's list, not a copy. Changes the fragment makes to its elements appear
        // on the next notifyDataList.
        tagList = data;
        showDataView();
    }

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
        recyclerView = (RecyclerView) getView(R.id.layout_tag_list_view);
        // This layout manager catches and drops any exception thrown while laying out children, so
        // a layout pass that throws ends silently instead of propagating.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getViewPresenter().getContext(), 2) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    // nothing to do in here.
                }
            }
        };
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(gridLayoutManager);
        tagListAdapter = new TagListAdapter();
        recyclerView.setAdapter(tagListAdapter);
    }


    /**
     * Needs presentView to have created tagListAdapter. The whole grid rebinds from the tags'
     * current fields.
     */
    public void notifyDataList() {
        tagListAdapter.notifyDataSetChanged();
    }


    private class TagListAdapter extends RecyclerView.Adapter<TagViewHolder> {
        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkbox, parent, false);
            TagViewHolder tagViewHolder = new TagViewHolder(inflate);
            return tagViewHolder;
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            holder.bindData(tagList.get(position));
        }

        @Override
        public int getItemCount() {
            // A null or empty list yields zero cells, so binding never indexes into a null list.
            return tagList != null && !tagList.isEmpty() ? tagList.size() : 0;
        }


    }

    /**
     * Only the checkbox gets a click listener. The delete label is just shown or hidden here.
     */
    private class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CheckBox checkBox;
        private TextView delete;


        public TagViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_checkbox_checkbox);
            delete = (TextView) itemView.findViewById(R.id.item_checkbox_delete);
            checkBox.setOnClickListener(this);
        }

        /**
         * Holders are recycled, so every view property is reset on each bind. A sample tag shows
         * the "add" label with the press style. An editable tag gets a disabled checkbox and a
         * visible delete label. Any other tag gets an enabled checkbox with the tag's key. The
         * final checked state always comes from isChecked, because that line runs after both
         * branches, overriding the setChecked(false) of the editable case.
         */
        public void bindData(ResumeTag userTag) {
            ViewHelper.setTypeface(checkBox, null);
            ViewHelper.setTypeface(delete, null);
            delete.setVisibility(View.GONE);
            if (userTag.isSample) {
                checkBox.setEnabled(true);
                checkBox.setText(itemView.getContext().getResources().getString(R.string.item_tag_add));
                checkBox.setBackgroundResource(R.drawable.bg_checkbox_press_selector);
                checkBox.setTextColor(itemView.getResources().getColorStateList(R.color
                        .press_checkbox_text_color));
            } else {
                if (userTag.editAble) {
                    checkBox.setEnabled(false);
                    checkBox.setChecked(false);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setEnabled(true);
                    delete.setVisibility(View.GONE);
                }
                checkBox.setText(userTag.getKey());
                checkBox.setBackgroundResource(R.drawable.bg_checkbox_selector);
                checkBox.setTextColor(itemView.getResources().getColorStateList(R.color.selector_checkbox_text_color));
            }
            checkBox.setChecked(userTag.isChecked);
            // The bound tag rides on the view, so a click on a recycled holder updates the tag it
            // currently shows.
            checkBox.setTag(userTag);
        }

        @Override
        public void onClick(View v) {
            // A CheckBox has already toggled when its click listener runs, so isChecked() is the
            // new state. That state is copied into the model before the event is posted, so
            // listeners see a tag that is already updated.
            CheckBox checkBox = (CheckBox) v;
            ResumeTag tempTag = (ResumeTag) checkBox.getTag();
            tempTag.isChecked = checkBox.isChecked();
            if (checkBox.isChecked()) {
                ApplicationModule.getEventBus().postEvent(EventHelper.createResumeEvent(tempTag, true));
            } else {
                ApplicationModule.getEventBus().postEvent(EventHelper.createResumeEvent(tempTag, false));
            }
        }
    }

    public interface UserTagDelegateCallBack extends CommonViewDelegateCallback {
    }

}
