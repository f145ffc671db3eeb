/*
 * Shows grouped tags as a vertical list. Each row holds a group's key as its title and a
 * FlowLayout of checkboxes, one for each option in the group's opts. setInitialData keeps the
 * fragment's list by reference, and notifyDataList rebinds every row from the tags' current
 * fields. Tapping a checkbox writes the new state into that option and posts a resume event on the
 * application event bus. UserTagOtherFragment and any other registered fragment then update their
 * equal tags in response.
 */
package com.ellevex.app.ui.tag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.ellevex.app.R;
import com.ellevex.app.core.ApplicationModule;
import com.ellevex.app.data.event.EventHelper;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.ui.base.delegate.CommonViewDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class UserTagOtherDelegate extends CommonViewDelegate<ViewPresenter<UserTagOtherDelegate.UserTagOtherDelegateCallBack>, List<ResumeTag>> {
    RecyclerView recyclerView;
    /**
     * Replaced by reference in setInitialData, so the fragment and this adapter read the same
     * ResumeTag objects.
     */
    List<ResumeTag> tagList = new ArrayList<ResumeTag>();
    private OtherTagListAdapter tagListAdapter;

    @Override
    public void setInitialData(List<ResumeTag> data) {
        tagList = data;
        showDataView();
    }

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
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
        recyclerView = (RecyclerView) getView(R.id.layout_tag_list_view);
        // One row per group, stacked vertically; the wrapping of options within a row is left to
        // FlowLayout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getViewPresenter().getContext()));
        tagListAdapter = new OtherTagListAdapter();
        recyclerView.setAdapter(tagListAdapter);
    }

    public void notifyDataList() {
        tagListAdapter.notifyDataSetChanged();
    }

    public interface UserTagOtherDelegateCallBack extends CommonViewDelegateCallback {
    }

    private class OtherTagListAdapter extends RecyclerView.Adapter<TagViewHolder> {
        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_tag, parent, false);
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
            // A null or empty list yields no rows.
            return tagList != null && !tagList.isEmpty() ? tagList.size() : 0;
        }


    }

    /**
     * The holder is the click listener for every option checkbox it creates. Each checkbox carries
     * its own ResumeTag, so one listener serves them all.
     */
    protected class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;
        private FlowLayout flowLayout;


        public TagViewHolder(View itemView) {
            super(itemView);
            title = (TextView) ViewHelper.getView(itemView, R.id.item_other_tag_title);
            flowLayout = (FlowLayout) ViewHelper.getView(itemView, R.id.flowlayout);

        }

        public void bindData(ResumeTag userTag) {
            title.setText(userTag.getKey());
            // Recycled rows keep their old children, so the flow layout is emptied before
            // refilling; without this, checkboxes from earlier binds would pile up.
            flowLayout.removeAllViews();
            // A group with null or empty opts shows only its title.
            if (userTag.opts != null && !userTag.opts.isEmpty()) {
                for (ResumeTag resumeTag : userTag.opts) {
                    addChildeView(resumeTag, flowLayout);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Guards the cast, so only checkbox clicks reach the model and the bus.
            if (v instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) v;
                ResumeTag tempTag = (ResumeTag) checkBox.getTag();
                // The checkbox has already toggled, so this stores the new state before the event
                // is posted.
                tempTag.isChecked = checkBox.isChecked();
                if (checkBox.isChecked()) {
                    ApplicationModule.getEventBus().postEvent(EventHelper.createResumeEvent(tempTag, true));
                } else {
                    ApplicationModule.getEventBus().postEvent(EventHelper.createResumeEvent(tempTag, false));
                }
            }
        }

        /**
         * Inflates the item layout with no parent and then finds the checkbox inside it. It gives
         * the checkbox wrap-content RelativeLayout params with horizontal margins, attaches the
         * listener and the tag, and adds the inflated view to the flow layout.
         */
        private void addChildeView(ResumeTag resumeTag, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_checkbox, null);
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.item_checkbox_checkbox);
            checkBox.setText(resumeTag.getKey());
            // A checkbox is drawn checked when isChecked is true, and otherwise exactly when
            // isCustomer is true. So a tag with isChecked false and isCustomer true still appears
            // checked.
            if (resumeTag.isChecked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(resumeTag.isCustomer);
            }
            checkBox.setOnClickListener(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left margin is 3 and the right margin is 5, each converted from sp to pixels for
            // this context; the vertical margins are 0.
            layoutParams.setMargins((int) ViewHelper.spToPixels(itemView.getContext(), 3), 0, (int) ViewHelper
                    .spToPixels(itemView.getContext(), 5), 0);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setTag(resumeTag);
            viewGroup.addView(inflate);
        }

    }
}
