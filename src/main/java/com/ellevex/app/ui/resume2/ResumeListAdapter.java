/*
 * Renders resume rows inside a header-list delegate, with the empty, loading and retry states set
 * by the overrides. The listener comes from the host's createController and receives collect,
 * remark and "more" clicks. Each ResumeViewHolder caches its views and its measured height in
 * initView. bindData then fills text and icons and tags the clickable views with the model, or
 * with the mobile number for the phone view. onItemClicked reads these tags back to route each
 * click.
 */
package com.ellevex.app.ui.resume2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.base.delegate.HeaderListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.Gender;
import com.ellevex.domain.model.ResumeModel;

public class ResumeListAdapter extends HeaderListDelegate<DelegateHost<ResumeListAdapter.ResumeActionListener>,
        ResumeListAdapter.ResumeViewHolder, ResumeModel> {

    /**
     * Assigned in setScrollCallbacks; it stays null until then, which is why every click path
     * checks it.
     */
    private ResumeActionListener listener2;

    @Override
    public void setScrollCallbacks(DelegateHost<ResumeActionListener> presenter) {
        super.setScrollCallbacks(presenter);
        // For ResumeListFragment this is a new ResumeActionHandler.
        listener2 = presenter.createController();
        setViewBackground(R.id.top_empty_container, R.color.resume_top_color);
    }

    @Override
    protected int getEmptyImageId() {
        return R.drawable.empty_resume;
    }

    @Override
    protected int getEmptyTitleId() {
        return R.string.cover_loading_frame;
    }

    @Override
    protected int getEmptyDescId() {
        return R.string.toobar_cover_empty;
    }

    @Override
    protected boolean isEmptyTitleVisible() {
        return false;
    }

    @Override
    protected boolean isLoadingTitleVisible() {
        return true;
    }

    @Override
    protected boolean isRetryImageVisible() {
        return true;
    }

    @Override
    protected int getLoadingTitleId() {
        return R.string.cover_loading_title;
    }

    @Override
    protected ResumeListAdapter.ResumeViewHolder createItemHolder(View view) {
        return new ResumeViewHolder(view);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_resume_new;
    }

    class ResumeViewHolder extends MultiTypeAdapter.ItemViewHolder<ResumeModel> {

        ImageView photoIcon;
        ImageView statusIcon;
        ImageView collectIcon;
        ImageView remarkIcon;
        private TextView summaryText;
        View moreButton;
        View actionRow;

        private View footerContainer;
        /**
         * Measured once per holder before any data is bound, then used as the height of every row
         * when the footer is sized.
         */
        private int itemMeasuredHeight;

        @Override
        protected boolean isBackgroundEnabled() {
            return false;
        }

        public ResumeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            photoIcon = (ImageView) ViewUtils.findView(itemView, R.id.avatar_photo);
            statusIcon = (ImageView) ViewUtils.findView(itemView, R.id.icon_collect);
            collectIcon = (ImageView) ViewUtils.findView(itemView, R.id.collect_icon);
            remarkIcon = (ImageView) ViewUtils.findView(itemView, R.id.remark_icon);
            summaryText = (TextView) ViewUtils.findView(itemView, R.id.summary_text);
            moreButton = ViewUtils.findView(itemView, R.id.item_more_icon);
            footerContainer = ViewUtils.findView(itemView, R.id.footer_container);
            actionRow = ViewUtils.findView(itemView, R.id.action_row);
            // Measuring here, before binding, gives the height of the layout as inflated rather
            // than of any one resume.
            ViewUtils.measureView(itemView);
            itemMeasuredHeight = itemView.getMeasuredHeight();

            // These two icons send their clicks to this holder's onItemClicked; the circle views
            // are registered on each bind through setClickIds.
            collectIcon.setOnClickListener(this);
            remarkIcon.setOnClickListener(this);

        }

        @Override
        protected void bindData(ResumeModel item) {

            ViewGroup.LayoutParams layoutParams = footerContainer.getLayoutParams();
            // The last row gets a filler footer: screen height minus data count times row height
            // minus the tab layout height. For example, 1920 − 3 × 300 − 150 = 870 px.
            if (item.isLast()) {
                layoutParams.height = DisplayUtils.getScreenHeight((Activity) itemView.getContext()) -
                        (getDataCount() * itemMeasuredHeight) - itemView.getResources()
                        .getDimensionPixelSize(R.dimen.tab_layout_height);
                footerContainer.setVisibility(View.VISIBLE);
            } else {
                // Holders are recycled, so a row that once showed the last item must reset its
                // footer, or it would keep the filler.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                footerContainer.setVisibility(View.GONE);
            }
            setTextById(R.id.name_text, item.getChinesename());
            Gender gender = item.gender;
            // Any other gender value, null included, gets the unknown icon.
            if (gender == Gender.MALE) {
                setImageById(R.id.gender_icon, R.drawable.ico_nan);
                itemView.getResources().getDrawable(R.drawable.ico_male);
            } else if (gender == Gender.FEAMLE) {
                setImageById(R.id.gender_icon, R.drawable.ico_nv);
                itemView.getResources().getDrawable(R.drawable.ico_female);
            } else {
                setImageById(R.id.gender_icon, R.drawable.gender_unknown);
            }
            // The model rides on the views as tags so that click handling can act on the bound
            // item.
            remarkIcon.setTag(item);
            collectIcon.setTag(item);
            updateCollectState(item.stared);
            // Joins address key, age, education key and seniority with " | "; adress and
            // educationdegree must be non-null here.
            summaryText.setText(item.adress.getKey() + " | " + item.getAge() + " | " + item.educationdegree.getKey() +
                    " | " + item.getSeniority());
            setTextById(R.id.position_text, item.getCurrentjobtitle() + " | " + item.getCurrentorg());
            View phoneBg = ViewUtils.findView(itemView, R.id.icon_circle_phone);
            // The phone view carries the mobile number rather than the model, and onItemClicked
            // reads it back as the number to dial.
            phoneBg.setTag(item.mobile);
            ViewUtils.findView(itemView, R.id.icon_circle_collect).setTag(item);
            moreButton.setTag(item);
            moreButton.setOnClickListener(this);
            ViewUtils.findView(itemView, R.id.icon_circle_remark).setTag(item);
            setClickIds(R.id.icon_circle_phone, R.id.icon_circle_remark, R.id.icon_circle_collect);
        }

        /**
         * True shows the collected image and makes collectIcon visible. False swaps the image and
         * makes collectIcon INVISIBLE, so it keeps its layout space.
         */
        private void updateCollectState(boolean flag) {
            if (flag) {
                setImageById(R.id.icon_collect, R.drawable.has_collected);
                collectIcon.setVisibility(View.VISIBLE);
            } else {
                setImageById(R.id.icon_collect, R.drawable.ico_not_collect);
                collectIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void onItemClicked(ResumeModel resumeModel, View v) {
            int i = v.getId();
            if (i == R.id.icon_circle_phone) {
                // A null or empty tag shows a toast and dials nothing.
                String tag = v.getTag() != null ? v.getTag().toString() : null;
                if (TextUtils.isEmpty(tag)) {
                    DialogUtils.showToast(itemView.getContext(), "未留有联系电话");
                    return;
                }
                EventTracker.trackEvent(v.getContext(), EventType.RESUME_LIST_CALL);
                DialogUtils.callPhone(tag, (Activity) itemView.getContext());
            } else if (i == R.id.icon_circle_remark || v == remarkIcon) {
                if (listener2 != null) {
                    listener2.onRemark(resumeModel.resumeId);
                }
            } else if (i == R.id.icon_circle_collect || v == collectIcon) {
                // Guests get a toast and the method returns before anything is toggled, so the row
                // state stays unchanged.
                if (UserSession.getInstance().isGuest(itemView.getContext())) {
                    DialogUtils.showToast(itemView.getContext(), "游客模式不支持该操作");
                    return;
                }
                // The state is flipped and redrawn locally before the request, so onCollect
                // receives the new value; ResumeActionHandler picks its tracking event from it.
                resumeModel.stared = !resumeModel.stared;
                updateCollectState(resumeModel.stared);
                if (listener2 != null) {
                    listener2.onCollect(resumeModel);
                }
            } else {
                // The adapter position is passed on, and ResumeActionHandler treats position 0
                // differently from other rows.
                if (v == moreButton) {
                    if (listener2 != null) {
                        listener2.onItemClick(resumeModel, v, getAdapterPosition());
                    }
                } else {
                    super.onItemClicked(resumeModel, v);
                }
            }
        }
    }

    /**
     * The other callbacks that ResumeActionHandler overrides, such as onItemClick and onRefresh,
     * come from the parent interface.
     */
    public interface ResumeActionListener extends HeaderListDelegate.HeaderItemClickListener<ResumeModel> {

        void onCollect(ResumeModel model);

        void onRemark(String resumeId);
    }
}
