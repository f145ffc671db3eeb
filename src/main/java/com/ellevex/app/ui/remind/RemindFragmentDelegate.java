/*
 * Supplies the reminder list's row layout, its empty-state icon and texts, and the row view
 * holder. Row clicks, delete-button taps and completed swipe deletions are routed to the
 * presenter's callback. bindView stores the callback that the presenter creates; until then the
 * null checks drop all row events. Each row is a SideSlipLayout whose swipe permission, icon and
 * visible sections depend on the remark type. The last item's row stretches a spacer so that the
 * list reaches the bottom of the screen.
 */
package com.ellevex.app.ui.remind;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.domain.model.Remark;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.DateType;
import com.ellevex.app.ui.base.delegate.ScrollAbleBaseFramentDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.ViewHelper;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.app.widget.SideSlipLayout;

public class RemindFragmentDelegate extends ScrollAbleBaseFramentDelegate<ViewPresenter<RemindFragmentDelegate.RemindFragmentDelegateCallBack>, RemindFragmentDelegate.RemindItemViewHolder, Remark> {
    public interface RemindFragmentDelegateCallBack extends ScrollAbleBaseFramentDelegate.ScrollAbleFramentDelegateCallBack<Remark> {
        void onitemDelete(Remark item);
    }

    private RemindFragmentDelegateCallBack remindFragmentDelegateCallBack;

    @Override
    public void bindView(ViewPresenter<RemindFragmentDelegateCallBack> presenter) {
        super.bindView(presenter);
        // Kept so that the row view holders can reach the presenter's click and delete handlers.
        remindFragmentDelegateCallBack = presenter.createViewCallback();
    }

    @Override
    protected RemindItemViewHolder getItemViewHolder(View view) {
        return new RemindItemViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_remind;
    }

    @Override
    protected int getEmptyIcon() {
        return R.drawable.no_alert;
    }

    @Override
    protected int getEmptyText() {
        return R.string.empty_remind_title;
    }

    @Override
    protected int getEmptySubTitle() {
        return R.string.empty_remind_subtitle;
    }

    class RemindItemViewHolder extends MultiItemAdapter.MultiItemViewHolder<Remark> {
        TextView title;
        TextView content;
        TextView usename;
        ImageView icon;
        private View container;
        private View delete;
        private SideSlipLayout slidingTabLayout;
        private int height;
        private View emptyView;
        View contentll;

        @Override
        protected boolean haveItemClickBg() {
            return false;
        }

        public RemindItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            slidingTabLayout = ViewHelper.getView(itemView, R.id.item_remind_root);
            content = ViewHelper.getView(itemView, R.id.item_remind_content);
            contentll = ViewHelper.getView(itemView, R.id.item_remind_content_ll);
            title = ViewHelper.getView(itemView, R.id.item_remind_title);
            icon = ViewHelper.getView(itemView, R.id.item_remind_icon);
            container = ViewHelper.getView(itemView, R.id.container);
            delete = ViewHelper.getView(itemView, R.id.item_remind_delete);
            usename = ViewHelper.getView(itemView, R.id.item_remind_usename);
            emptyView = ViewHelper.getView(itemView, R.id.item_remind_list_empty_view);
            container.setOnClickListener(this);
            delete.setOnClickListener(this);
            delete.setBackgroundColor(itemView.getResources().getColor(R.color.colorPrimary));
            ViewHelper.setTypeface(title, "");
            TextView deleteText = ViewHelper.getView(itemView, R.id.item_remind_delete_text);
            deleteText.setText("知道了");
            // Each row is measured once when it is created. bindData uses this height for every
            // row when it sizes the last row's spacer.
            ViewHelper.measureView(itemView);
            height = itemView.getMeasuredHeight();
            slidingTabLayout.setSwipOrientation(2);
            slidingTabLayout.setAllowDelete(true);
            // A completed swipe deletion reports through onitemDelete, the same handler the delete
            // button uses.
            slidingTabLayout.setOnSateChangedListener(new SideSlipLayout.OnDeleteListener() {
                @Override
                public void onDeleta() {
                    if (remindFragmentDelegateCallBack != null)
                        remindFragmentDelegateCallBack.onitemDelete((Remark) itemView.getTag());
                }
            });
        }

        @Override
        protected void bindData(Remark remindItem) {
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            if (remindItem.isLast()) {
                // Example: a 1920 px screen, 5 rows of 200 px and a 150 px tab give 1920 − 1000 −
                // 150 = 770 px of spacer. When the rows already overflow the screen, the negative
                // result is clamped to 0.
                layoutParams.height = Math.max(0, ViewUtils.getScreenHeight((Activity) itemView.getContext()) - getDataSize() * height - itemView.getResources().getDimensionPixelSize(R.dimen.tab_height));
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Holders are recycled between last and non-last items, so the spacer has to be
                // collapsed again here.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                emptyView.setVisibility(View.GONE);
            }
            setText(title, Html.fromHtml(remindItem.getTitle()));
            setText(content, remindItem.getShowTime());
            setText(usename, remindItem.getName());
            if (remindItem.getType() == 2) {//通知
                contentll.setVisibility(View.GONE);
                icon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.system_icon));
                slidingTabLayout.setAllowSwip(true);
            } else if (remindItem.getType() == 0) {//人才提醒
                contentll.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                icon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.remind_flag));
                slidingTabLayout.setAllowSwip(true);
            } else if (remindItem.getType() == 1) {//系统提醒
                // For type 1, a remark whose put time is before the start of today gets the
                // bell_over icon and cannot be swiped. Later ones get the plain bell icon and stay
                // swipeable.
                long putTime = DateHelper.parseDate(DateType.DATE_FORMAT_YYMMDDHH, remindItem.getPutTime()).getTime();
                long today = DateHelper.today().getTime();
                if (putTime < today) {
                    slidingTabLayout.setAllowSwip(false);
                    icon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.bell_over));
                } else {
                    icon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.bell));
                    slidingTabLayout.setAllowSwip(true);
                }
                contentll.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }

            // The tags carry the remark to onClick, which casts getTag() back to Remark before
            // calling the callback.
            slidingTabLayout.setTag(remindItem);
            delete.setTag(remindItem);
            container.setTag(remindItem);
        }

        @Override
        public void onClick(View v) {
            if (v == container) {
                if (remindFragmentDelegateCallBack != null) {
                    remindFragmentDelegateCallBack.onListItemClick((Remark) v.getTag(), v, getItemViewLayoutId());
                }
            } else if (v == delete) {
                if (remindFragmentDelegateCallBack != null) {
                    remindFragmentDelegateCallBack.onitemDelete((Remark) v.getTag());
                }
            }
        }
    }
}
