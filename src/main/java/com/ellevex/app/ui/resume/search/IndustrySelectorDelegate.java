/*
 * Shows a two-section list for picking at most three industries. The top section is bound to
 * targetType, whose children hold the current picks. The lower section holds the loaded groups,
 * and each group's children appear as checkable tags. Both sections share one view holder, which
 * builds one checkbox per child inside a flow layout. Toggling any checkbox edits
 * targetType.children and then rebinds the whole adapter, so the header and the group tags stay in
 * step. presentView must run before initData, because it creates the adapters that initData fills.
 * The hosting presenter reads the picks through getPostData.
 */
package com.ellevex.app.ui.resume.search;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.adapter.basic.MultiViewHolderAdapter;
import com.ellevex.app.domain.model.IndustryType;
import com.ellevex.app.domain.utils.StringHelper;
import com.ellevex.app.ui.base.delegate.MultiItemlistWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class IndustrySelectorDelegate extends

        MultiItemlistWrapperDelegate<ViewPresenter<IndustrySelectorDelegate.IndustrySelectorDelegateCallBack>> {
    /**
     * Shared selection state. Its children list is created in presentView and changed by every
     * checkbox listener. getPostData returns this same object, so later edits show through any
     * reference already handed out.
     */
    IndustryType targetType = new IndustryType("已选行业");
    IndustryAdapter headAdapter;
    IndustryAdapter industryAdapter;

    @Override
    public boolean canFresh() {
        return false;
    }

    @Override
    public int getDataViewId() {
        return R.id.list_view;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_list_without_fresh;
    }

    public IndustryType getPostData() {
        return targetType;
    }

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
        // Position 0 is the editable header that lists the picks with an x/3 counter. Position 1
        // holds the read-only groups that arrive later through initData.
        headAdapter = new IndustryAdapter(0, true);
        industryAdapter = new IndustryAdapter(1, false);
        getAdapter().addItemAdapter(headAdapter, industryAdapter);
        // The loading view stays up until initData calls showDataView.
        showLoadingView();

        // The selection is reset whenever the view is presented. headAdapter binds this one
        // object, so edits to children appear on the next notify without refreshing it again.
        targetType.children = new ArrayList<>();
        headAdapter.refreshListData(targetType);

    }

    /**
     * Clearing first stops repeated calls from stacking old groups under new ones. The whole
     * adapter is then notified, and the loading view is swapped for the data.
     */
    public void initData(List<IndustryType> industries) {
        industryAdapter.cleanData();
        industryAdapter.refreshListData(industries);
        getAdapter().notifyDataSetChanged();
        showDataView();
    }


    /**
     * editAble is handed to every holder it creates. It picks header styling, with a counter and
     * glyph-marked tags, or plain selectable tags.
     */
    class IndustryAdapter extends MultiViewHolderAdapter<IndustryViewHolder, IndustryType> {
        private boolean editAble;

        public IndustryAdapter(int itemPosi, boolean editAble) {
            super(itemPosi);
            this.editAble = editAble;
        }

        /**
         * These sections have no head view, so no head holder is returned and the head layout id
         * is 0.
         */
        @Override
        protected MultiItemAdapter.MultiItemViewHolderHead getViewHolderHead(View view) {
            return null;
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.item_industry;
        }

        @Override
        protected int getItemHeadViewLayoutId() {
            return 0;
        }

        @Override
        protected IndustryViewHolder getViewHolder(View view) {
            return new IndustryViewHolder(view, editAble);
        }
    }

    class IndustryViewHolder extends MultiItemAdapter.MultiItemViewHolder<IndustryType> {
        TextView rightText;
        TextView emptyText;
        FlowLayout flowLayout;
        private boolean editAble;

        public IndustryViewHolder(View itemView, boolean editAble) {
            super(itemView);
            this.editAble = editAble;
        }

        @Override
        protected void initView() {
            flowLayout = (FlowLayout) ViewHelper.getView(itemView, R.id.item_industry_flowlayout);
            rightText = (TextView) ViewHelper.getView(itemView, R.id.item_industry_head_rtv);
            emptyText = (TextView) ViewHelper.getView(itemView, R.id.item_industry_empty_text);
        }

        /**
         * Rebinds from scratch. Old tags are removed before new ones are added, so a reused holder
         * never shows tags twice. Null and empty children are treated alike: the empty text shows
         * and the flow layout hides. Only the editable header sets the counter, which shows the
         * child count before "/3".
         */
        @Override
        protected void bindData(IndustryType indrustryType) {
            if (editAble) {
                rightText.setVisibility(View.VISIBLE);
            } else {
                rightText.setVisibility(View.GONE);
            }
            flowLayout.removeAllViews();
            if (indrustryType.children == null || indrustryType.children.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                flowLayout.setVisibility(View.GONE);
                if (editAble) {
                    rightText.setText(Html.fromHtml(StringHelper.decodeColorString("0", "0", "FF6B6B") + "/3"));
                }
            } else {
                // The count as text, for example "2" for two picks. It goes through
                // StringHelper.decodeColorString and is parsed as HTML before "/3" is appended.
                String target = "" + indrustryType.children.size();
                String num = StringHelper.decodeColorString(target, target, "FF6B6B");
                if (editAble) {
                    rightText.setText(Html.fromHtml(num + "/3"));
                }
                for (IndustryType indrustryType1 : indrustryType.children) {
                    addChildeView(indrustryType1, editAble);
                }
                emptyText.setVisibility(View.GONE);
                flowLayout.setVisibility(View.VISIBLE);
            }
            // The left header label is the group's key. For the header, this is the fixed key
            // given to targetType.
            setText(R.id.item_industry_head_ltv, indrustryType.getKey(), "");
        }

        /**
         * Inflates a fresh checkbox for one child on each bind. Editable tags append a glyph and
         * use a fixed background. Read-only tags use selector drawables and text colours, so their
         * checked state is visible. Checked state comes from targetType.children.contains, so it
         * depends on IndustryType equality.
         */
        private void addChildeView(IndustryType indrustryType, boolean editAble) {
            View view = LayoutInflater.from(itemView.getContext()
            ).inflate(R.layout.item_checkbox, null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_checkbox_checkbox);
            checkBox.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewHelper.setTypeface(checkBox, "");
            if (editAble) {
                // The guard tests the newly inflated checkbox's text, so the glyph is added once,
                // after the key.
                if (!checkBox.getText().toString().contains("\ue656"))
                    checkBox.setText(indrustryType.getKey() + "\ue656");
                checkBox.setTextColor(itemView.getResources().getColor(R.color.text_common_black));

                checkBox.setBackgroundDrawable((itemView.getContext().getResources().getDrawable(R.drawable.bg_item_tag_normal)));
            } else {
                checkBox.setText(indrustryType.getKey());
                checkBox.setBackgroundDrawable((itemView.getContext().getResources().getDrawable(R.drawable.bg_checkbox_selector)));
                checkBox.setTextColor(itemView.getResources().getColorStateList(R.color.selector_checkbox_text_color));
            }
            // Checked state is set before the listener is attached below. Otherwise setChecked
            // would fire the listener and change the selection during binding.
            if (targetType.children.contains(indrustryType)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The industry is read from the checkbox tag set further down. That tag is in
                    // place before the view is added and can be clicked.
                    IndustryType temp = (IndustryType) (buttonView.getTag());
                    if (isChecked) {
                        if (!targetType.children.contains(temp)) {
                            // Enforces the cap of three. When the list is full, the pick at index
                            // 2 is dropped before the new one is appended, so [A, B, C] plus D
                            // becomes [A, B, D].
                            if (targetType.children.size() == 3) {
                                targetType.children.remove(2);
                            }
                            targetType.children.add(temp);
                        } else {
                            // A check event for an industry already in the list removes it instead
                            // of adding it twice.
                            targetType.children.remove(temp);
                        }
                    } else {
                        if (targetType.children.contains(temp)) {
                            targetType.children.remove(temp);
                        }
                    }
                    // Rebinding everything recounts the header and recreates all tags. This keeps
                    // the same industry's state matching in both sections.
                    getAdapter().notifyDataSetChanged();
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 3sp left and 5sp right margins, converted to pixels, space the tags apart in the
            // flow layout.
            layoutParams.setMargins((int) ViewHelper.spToPixels(itemView.getContext(), 3), 0, (int) ViewHelper.spToPixels(itemView.getContext(), 5), 0);
            view.setLayoutParams(layoutParams);
            // The row's tag holds its checkbox, and the checkbox's tag holds the industry that the
            // listener reads.
            view.setTag(checkBox);
            checkBox.setTag(indrustryType);
            flowLayout.addView(view);
        }
    }

    public interface IndustrySelectorDelegateCallBack extends MultiItemlistWrapperDelegateCallback {
    }
}
