/*
 * View side of the industry picker. It shows one row per parent industry, each drawing its child
 * industries as checkable chips, above a header with the picked chips and an n/3 counter. Every
 * chip gets an IndustryCheckListener that edits the shared selected.children list, then calls
 * refreshSelectedViews and notifies the adapter. onActivityCreated must run before setIndustryList
 * or any chip is built, because it creates the row proxy and the empty selection list.
 */
package com.ellevex.app.ui.resume.select;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resume.text.ResumeTextUtils;

import cn.lankton.flowlayout.FlowLayout;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.domain.model.IndustryType;

import java.util.ArrayList;
import java.util.List;

public class IndustrySelectDelegate extends ListDelegate<DelegateHost<IndustrySelectDelegate.IndustryViewCallback>> {

    public interface IndustryViewCallback extends ListDelegate.ListCallback {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    /**
     * Row proxy created in onActivityCreated at item position 1 with editing off, so rows never
     * show their own counter.
     */
    IndustryItemAdapter adapter3;

    /**
     * The fragment posts this object as the result; its children are the picked industries, at
     * most three, kept up to date by IndustryCheckListener.
     */
    IndustryType selected = new IndustryType("已选行业");

    @Override
    public int getDataViewId() {
        return R.id.item_resume_industry_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_resume_industry;
    }

    public IndustryType getSelected() {
        return selected;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter3 = new IndustryItemAdapter(1, false);
        getAdapter().addProxies(adapter3);
        showContent();
        // The selection starts empty each time the activity is created; addIndustryChip and
        // IndustryCheckListener read children with no null check.
        selected.children = new ArrayList<>();
    }

    /**
     * Header views for the selection, looked up in attachPresenter; refreshSelectedViews needs all
     * three set.
     */
    private TextView countText;
    private FlowLayout flowLayout;
    private TextView emptyView;

    @Override
    public void attachPresenter(DelegateHost<IndustryViewCallback> presenter) {
        super.attachPresenter(presenter);
        flowLayout = (FlowLayout) findView(R.id.item_resume_flow);
        countText = (TextView) findView(R.id.item_resume_count);
        emptyView = (TextView) findView(R.id.item_resume_empty);
        // With nothing picked yet, the header chip row starts hidden.
        if (selected == null || selected.children == null || selected.children.isEmpty()) {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces every row with the given parent industries and redraws the list.
     */
    public void setIndustryList(List<IndustryType> list) {
        adapter3.clearData();
        adapter3.setData(list);
        getAdapter().notifyDataSetChanged();
        showEmpty();
    }

    /**
     * Turns each parent IndustryType into one row; it has no header, so the header layout id is 0
     * and no header holder is made.
     */
    class IndustryItemAdapter extends ItemProxy<IndustryItemHolder, IndustryType> {

        private boolean editable;

        public IndustryItemAdapter(int itemPosi, boolean editAble) {
            super(itemPosi);
            editable = editAble;
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_resume_industry;
        }

        @Override
        protected IndustryItemHolder createHolder(View view) {
            return new IndustryItemHolder(view, editable);
        }

        @Override
        protected int getHeaderLayoutRes() {
            return 0;
        }

        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(final View view) {
            return null;
        }
    }

    /**
     * Row holder for one parent industry; its count, chip and empty views come from the row
     * layout, not from the selection header.
     */
    class IndustryItemHolder extends MultiTypeAdapter.ItemViewHolder<IndustryType> {
        private boolean editable;

        public IndustryItemHolder(View itemView, boolean editAble) {
            super(itemView);
            editable = editAble;
        }

        TextView countText;
        FlowLayout flowLayout;
        TextView emptyView;

        @Override
        protected void initView() {
            flowLayout = (FlowLayout) ViewUtils.findView(itemView, R.id.item_resume_flow);
            countText = (TextView) ViewUtils.findView(itemView, R.id.item_resume_count);
            emptyView = (TextView) ViewUtils.findView(itemView, R.id.item_resume_empty);
        }

        @Override
        protected void bindData(final IndustryType indrustryType) {
            if (editable) {
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setVisibility(View.GONE);
            }
            flowLayout.removeAllViews();
            // A parent with no children shows the empty text instead of chips.
            if (indrustryType.children == null || indrustryType.children.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                flowLayout.setVisibility(View.GONE);
            } else {
                String count = indrustryType.children.size() + "";
                // The count goes through ResumeTextUtils.highlight and is shown as HTML followed
                // by /3, so two children read as a highlighted 2 then /3.
                String countStr = ResumeTextUtils.highlight(count, count, "FF6B6B");

                if (editable) {
                    countText.setText(Html.fromHtml(countStr + "/3"));
                }
                // Row chips are built non-editable, so they show the plain name with the
                // selectable colour state list.
                for (IndustryType indrustryType1 : indrustryType.children) {
                    addIndustryChip(itemView.getContext(), indrustryType1, false, flowLayout);
                }
                emptyView.setVisibility(View.GONE);
                flowLayout.setVisibility(View.VISIBLE);
            }
            setTextById(R.id.item_resume_parent, indrustryType.getKey(), "");
        }

    }

    /**
     * Rebuilds the header chips from selected.children and updates the counter, showing the empty
     * text and 0/3 when nothing is picked. IndustryCheckListener calls it after each change, and
     * attachPresenter must have run first so the header views exist.
     */
    final void refreshSelectedViews() {
        flowLayout.removeAllViews();
        if (selected.children == null || selected.children.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.GONE);
            countText.setText(Html.fromHtml(ResumeTextUtils.highlight("0", "0", "FF6B6B") + "/3"));
        } else {
            String count = selected.children.size() + "";
            String countStr = ResumeTextUtils.highlight(count, count, "FF6B6B");
            countText.setText(Html.fromHtml(countStr + "/3"));
            for (IndustryType indrustryType1 : selected.children) {
                // Header chips are built editable, so they use the fixed highlight style, and
                // unchecking one removes it from the selection.
                addIndustryChip(getView().getContext(), indrustryType1, true, flowLayout);
            }
            emptyView.setVisibility(View.GONE);
            flowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one chip, styles it, sets its checked state from selected and appends it to
     * rootView. The IndustryType is stored as the CheckBox's tag for the listener, and the
     * CheckBox as the wrapper's tag.
     */
    private void addIndustryChip(Context context, IndustryType indrustryType, boolean editAble, ViewGroup rootView) {
        View group = LayoutInflater.from(context).inflate(R.layout.item_industry_chip, null);
        CheckBox view = (CheckBox) group.findViewById(R.id.item_industry_chip);
        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Padding is 12 horizontally and 5 vertically, converted with sp2px.
        view.setPadding((int) ViewUtils.sp2px(context, 12), (int) ViewUtils.sp2px(context, 5),
                (int) ViewUtils.sp2px(context, 12), (int) ViewUtils.sp2px(context, 5));
        ViewUtils.setTextWithFont(view, "");
        if (editAble) {
            if (!view.getText().toString().contains("\ue656")) {
                view.setText(indrustryType.getKey() + "\ue656");
            }
            view.setTextColor(context.getResources().getColor(R.color.text_white));
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_industry_c2));
        } else {
            view.setText(indrustryType.getKey());
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_industry_c1_c2));
            view.setTextColor(context.getResources().getColorStateList(R.color.color_chip_c0_c2));
        }
        // The checked state is set before the listener is attached, so this initial state never
        // reaches IndustryCheckListener.
        if (selected.children.contains(indrustryType)) {
            view.setChecked(true);
        } else {
            view.setChecked(false);
        }
        view.setOnCheckedChangeListener(new IndustryCheckListener(this, context));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each chip gets a 3 left and 5 right margin, converted with sp2px, to space the chips in
        // the flow layout.
        params.setMargins((int) ViewUtils.sp2px(context, 3), 0, (int) ViewUtils.sp2px(context, 5), 0);
        group.setLayoutParams(params);
        group.setTag(view);
        view.setTag(indrustryType);
        rootView.addView(group);
    }
}
