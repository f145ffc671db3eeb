/*
 * Shows remarks as swipeable rows in a header list, with an empty state and a look that depends on
 * each remark's type. setScrollCallbacks gets the RemarkActionListener from the host. Each
 * RemarkViewHolder forwards row clicks, delete-button clicks and swipe-menu clicks (through
 * RemarkSwipeListener) to that listener. bindData sets text, icon and swipe permission by type,
 * and pads the last row so a short list fills the screen. onRemarkDelete removes a row from the
 * adapter without sending any request.
 */
package com.ellevex.app.ui.remark;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.ui.base.delegate.HeaderListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.app.widget.SideSlipLayout;
import com.ellevex.data.util.DisplayUtils;
import app.resume.text.DateFormats;
import app.resume.text.DateUtil;
import com.ellevex.domain.model.Remark;

public class RemarkListDelegate
        extends HeaderListDelegate<DelegateHost<RemarkListDelegate.RemarkActionListener>, RemarkListDelegate.RemarkViewHolder, Remark> {

    /**
     * Null until setScrollCallbacks runs. Every click path checks for null, so clicks that arrive
     * earlier are ignored.
     */
    RemarkActionListener listener;

    @Override
    public void setScrollCallbacks(DelegateHost<RemarkActionListener> presenter) {
        super.setScrollCallbacks(presenter);
        // Comes from the host's createController. For RemarkFragment that is a RemarkItemListener.
        listener = presenter.createController();
        setViewBackground(R.id.logoImage, 2131034366);
    }

    @Override
    protected RemarkViewHolder createItemHolder(View view) {
        return new RemarkViewHolder(view);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.list_item_remark;
    }

    @Override
    protected int getEmptyImageId() {
        return 2131165469;
    }

    @Override
    protected int getEmptyTitleId() {
        return R.string.empty_title_remark_text;
    }

    @Override
    protected int getEmptyDescId() {
        return 2131624042;
    }

    /**
     * Holds one remark row. Each holder measures its own row height once and registers its own
     * swipe listener.
     */
    class RemarkViewHolder extends MultiTypeAdapter.ItemViewHolder<Remark> {

        private SideSlipLayout swipeLayout;
        TextView timeText;
        TextView titleText;
        View dividerView;
        private View bottomView;
        TextView nameText;
        private View containerView;
        private View deleteView;
        ImageView typeIcon;
        /**
         * Height of one row, measured in initView. bindData multiplies it by the data count to
         * size the padding below the last row.
         */
        private int measuredHeight;

        public RemarkViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected boolean isBackgroundEnabled() {
            return false;
        }

        @Override
        protected void initView() {
            swipeLayout = (SideSlipLayout) ViewUtils.findView(itemView, R.id.sideslip);
            timeText = (TextView) ViewUtils.findView(itemView, R.id.timeText);
            dividerView = ViewUtils.findView(itemView, R.id.dividerView);
            titleText = (TextView) ViewUtils.findView(itemView, R.id.contentText);
            typeIcon = (ImageView) ViewUtils.findView(itemView, R.id.typeIcon);
            containerView = ViewUtils.findView(itemView, android.support.design.R.id.container);
            deleteView = ViewUtils.findView(itemView, R.id.deleteView);
            nameText = (TextView) ViewUtils.findView(itemView, R.id.nameText);
            bottomView = ViewUtils.findView(itemView, R.id.bottomPlaceHolder);
            // Both views click through the holder, and onItemClicked tells them apart by identity.
            containerView.setOnClickListener(this);
            deleteView.setOnClickListener(this);

            deleteView.setBackgroundColor(itemView.getResources().getColor(R.color.s_900));
            // Measured once, with an empty title; bindData uses this single height for every row.
            ViewUtils.setTextWithFont(titleText, "");
            TextView deleteText = (TextView) ViewUtils.findView(itemView, R.id.deleteText);
            deleteText.setText("知道了");
            // measureView has to run before getMeasuredHeight, which reads zero on a view that has
            // never been measured.
            ViewUtils.measureView(itemView);
            measuredHeight = itemView.getMeasuredHeight();

            swipeLayout.setSwipOrientation(2);
            swipeLayout.setAllowDelete(true);
            // The listener keeps this holder and the outer delegate, so a swipe-menu click can
            // reach the current listener.
            swipeLayout.setOnSateChangedListener(new RemarkSwipeListener(this, RemarkListDelegate.this));
        }

        @Override
        protected void bindData(Remark remindItem) {
            ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
            if (remindItem.isLast()) {
                // Fills the rest of the screen below the data rows and the tab title. For example,
                // a 1920 px screen, 5 rows of 200 px and a 96 px title give 1920 − 1000 − 96 = 824
                // px. With 12 rows the result is negative, and Math.max clamps it to 0.
                layoutParams.height = Math.max(0, DisplayUtils.getScreenHeight((Activity)itemView.getContext()) - getDataCount() * measuredHeight - itemView.getResources().getDimensionPixelSize(R.dimen.tab_title_height));
                bottomView.setVisibility(View.VISIBLE);
            } else {
                // Holders are reused, so a row that was last in an earlier binding must have its
                // spacer reset and hidden here.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomView.setVisibility(View.GONE);
            }
            setText(titleText, Html.fromHtml(remindItem.getTitle()));
            setText(timeText, remindItem.getShowTime());
            setText(nameText, remindItem.getName());
            // Tip rows hide the divider and stay swipeable.
            if (remindItem.getType() == 2) {
                dividerView.setVisibility(View.GONE);
                typeIcon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.list_tips));
                swipeLayout.setAllowSwip(true);
            } else if (remindItem.getType() == 0) {
                dividerView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                typeIcon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.list_resume));
                swipeLayout.setAllowSwip(true);
            } else if (remindItem.getType() == 1) {
                // items put before today can no longer be swiped
                long putTime = DateUtil.parse(DateFormats.DATE_FORMAT_YYMMDDHH, remindItem.getPutTime()).getTime();
                // putTime is compared with the start of the current day.
                long today = DateUtil.startOfDay(Calendar.getInstance());
                // The comparison is strict. For example, an item put yesterday gets the old icon
                // and cannot be swiped, while one put earlier today can still be swiped.
                if (putTime < today) {
                    swipeLayout.setAllowSwip(false);
                    typeIcon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.list_dialog_old));
                } else {
                    typeIcon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.list_dialog));
                    swipeLayout.setAllowSwip(true);
                }
                dividerView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
            }
            // The tags let the click handlers read the bound remark back from the clicked view.
            swipeLayout.setTag(remindItem);
            deleteView.setTag(remindItem);
            containerView.setTag(remindItem);
        }

        @Override protected void onItemClicked(Remark item, View v) {
            // The remark is read from the view tag, not from the item argument. The adapter
            // position is passed along, and for RemarkItemListener position 0 means search.
            if (v == containerView) {
                if (listener != null) {
                    listener.onItemClick((Remark) v.getTag(), v, getAdapterPosition());
                }
            } else if (v == deleteView) {
                if (listener != null) {
                    listener.onRemarkDelete((Remark) v.getTag());
                }
            } else {
                // Any other clicked view falls back to the base holder handling.
                super.onItemClicked(item, v);
            }
        }
    }

    /**
     * Tip rows (type 2) exist only in the list, so deleting one just drops its row here.
     */
    public void onRemarkDelete(Remark remark) {
        // Scans the adapter positions for the proxy that holds this remark, removes the remark and
        // redraws the whole list. It stops at the first match and does nothing if no proxy holds
        // the remark.
        for (int i = 0; i < getAdapter().getItemCount(); i++) {
            ItemProxy proxy = getAdapter().getProxyByPosition(i);
            if (proxy != null && proxy.getItems().contains(remark)) {
                proxy.removeItem(remark);
                getAdapter().notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Adds a delete event to the click, refresh, retry and load-more callbacks inherited from the
     * header list.
     */
    public interface RemarkActionListener extends HeaderListDelegate.HeaderItemClickListener<Remark> {
        void onRemarkDelete(Remark remark);
    }
}
