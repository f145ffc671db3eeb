/*
 * Shows groups of tags as a RecyclerView, each row a title over a flow of checkable options, and
 * turns every option tap into a ResumeTagEvent on the app event bus. The delegate never loads the
 * list itself: the host pushes it through onDataReceived and calls refresh to redraw. A tap writes
 * the checked state into the option's ResumeTag object and posts the event, and rows read that
 * same flag when rebound. The model objects are therefore the state shared between taps, host
 * updates and redraws.
 */
package com.ellevex.app.ui.resumetag;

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
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.domain.model.ResumeTag;

import java.util.ArrayList;
import java.util.List;

public class ResumeTagDelegate extends BaseLoadingDelegate<DelegateHost<ResumeTagDelegate.TagListContract>, List<ResumeTag>> {

    RecyclerView tagList;
    private TagAdapter adapter;
    /**
     * Replaced wholesale by onDataReceived, possibly with null; the adapter reads it on every bind
     * and every count.
     */
    List<ResumeTag> tags = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.user_tag_fragment;
    }

    @Override
    public int getDataViewId() {
        return R.id.jobList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tagList = (RecyclerView) findView(R.id.jobList);
        tagList.setLayoutManager(new LinearLayoutManager(this.getPresenter().getContext()));
        adapter = new TagAdapter();
        tagList.setAdapter(adapter);
    }

    @Override
    public boolean shouldLoadOnStart() {
        return false;
    }


    @Override
    public void onDataReceived(List<ResumeTag> data) {
        // The list object is kept, not copied, so later in-place changes to its tags by the host
        // show on the next refresh.
        tags = data;
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    public interface TagListContract extends LoadingListener {
    }


    protected class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView tagTitle;
        private FlowLayout tagFlow;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagTitle = ViewUtils.findView(itemView, R.id.tagTitle);
            tagFlow = ViewUtils.findView(itemView, R.id.flow);
        }

        public void bind(ResumeTag userTag) {
            tagTitle.setText(userTag.getKey());
            // Rows are recycled, so the option views of the previously bound group are cleared
            // before new ones are added; a null or empty opts leaves the flow empty.
            tagFlow.removeAllViews();
            List<ResumeTag> opts = userTag.opts;

            if (opts == null || opts.isEmpty()) {
                return;
            }
            for (ResumeTag resumeTag : userTag.opts) {
                addOption(resumeTag, tagFlow);

            }
        }

        @Override
        public void onClick(View v) {
            if (!(v instanceof CheckBox))
                return;
            CheckBox checkBox = (CheckBox) v;
            // This is the ResumeTag stored on the box in addOption. Writing isChecked into it
            // keeps the box's state across a rebind, and the event then carries the tag with its
            // new state; for example, unchecking posts create(tag, false).
            ResumeTag tempTag = (ResumeTag) checkBox.getTag();
            tempTag.isChecked = checkBox.isChecked();
            if (checkBox.isChecked()) {
                ApiRepositories.getEventBus().post(ResumeTagEvent.create(tempTag, true));
            } else {
                ApiRepositories.getEventBus().post(ResumeTagEvent.create(tempTag, false));
            }

        }


        private void addOption(ResumeTag resumeTag, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.filter_item, null);
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.title);
            checkBox.setText(resumeTag.getKey());
            // A tag not marked checked falls back to isCustomer, so isChecked false with
            // isCustomer true still shows a ticked box.
            if (resumeTag.isChecked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(resumeTag.isCustomer);
            }
            // The holder is the click listener for every option in its row and tells them apart by
            // the tag set below.
            checkBox.setOnClickListener(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are 3 sp on the left and 5 sp on the right, converted to pixels for this
            // context, with none on top or bottom.
            layoutParams.setMargins((int) ViewUtils.sp2px(itemView.getContext(), 3), 0, (int) ViewUtils.sp2px(itemView.getContext(), 5), 0);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setTag(resumeTag);
            viewGroup.addView(inflate);
        }
    }

    private class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {

        @Override
        public
        TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_tag_item, parent, false);
            return new TagViewHolder(view);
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
            // Guards against the null that onDataReceived may store, so a missing or empty list
            // shows no rows.
            if (tags == null || tags.isEmpty()) {
                return 0;
            }
            return tags.size();
        }
    }

    /**
     * Redraws from the current list without replacing it; this is used after the host has changed
     * checked flags in place.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
