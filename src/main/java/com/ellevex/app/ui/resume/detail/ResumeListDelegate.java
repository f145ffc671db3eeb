/*
 * Renders resume cards and turns taps on a card into calls on a ResumeActionListener. That
 * listener is the presenter's controller, fetched once in attachPresenter. In bindItem each view
 * holder stores the item, or the mobile number for the phone view, in view tags, and onClick reads
 * the tag back from the tapped view. Phone taps are handled locally. Reminder, star and whole-card
 * taps update the card where needed and then forward to the listener if one is set.
 */
package com.ellevex.app.ui.resume.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.adapter2.ClickableViewHolder;
import com.ellevex.app.adapter2.SimpleRecyclerAdapter;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.SimpleListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.domain.model.Gender;
import com.ellevex.domain.model.ResumeModel;

import java.util.Collection;
import java.util.List;

public class ResumeListDelegate extends SimpleListDelegate {
    ResumeActionListener actionListener;

    /**
     * The incoming data must be a List of ResumeModel. The getResumeCollection hook is called with
     * it, and the same list is returned whatever the hook returns.
     */
    @Override
    protected Collection toDataCollection(Object data) {

        List<ResumeModel> res = (List<ResumeModel>) data;

        getResumeCollection(res);
        return res;
    }

    protected Collection<ResumeModel> getResumeCollection(List<ResumeModel> res) {

        return res;
    }


    /**
     * The presenter's createController result must implement ResumeActionListener, or this cast
     * throws ClassCastException.
     */
    @Override
    public void attachPresenter(DelegateHost presenter) {
        super.attachPresenter(presenter);
        actionListener = (ResumeActionListener) presenter.createController();
    }


    @Override
    protected int getEmptyTitleId() {
        return R.string.no_resume;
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
        return R.string.empty;
    }

    @Override
    protected boolean isEmptyTitleVisible() {
        return false;
    }

    @Override
    protected int getEmptyImageId() {
        return R.drawable.empty_resume;
    }

    @Override
    protected ClickableViewHolder createViewHolder(ViewGroup parent, int viewType, SimpleRecyclerAdapter.OnItemEventListener eventListener) {
        ResumeViewHolder resumeViewHolder = new ResumeViewHolder(parent, eventListener);
        return resumeViewHolder;
    }

    /**
     * Adds two callbacks to the base list events: starring passes the whole model, while reminding
     * passes only the resume id.
     */
    public interface ResumeActionListener extends AbsCommonListWrapperDelegate.ListEventListener<ResumeModel> {
        void onStarResume(ResumeModel model);

        void onRemindResume(String resumeId);
    }

    private class ResumeViewHolder extends ClickableViewHolder<ResumeModel> {
        ImageView avatarImage = (ImageView) findView(R.id.avator);
        ImageView statusImage = (ImageView) findView(R.id.status);
        ImageView favoriteButton = (ImageView) findView(R.id.toolbox);
        ImageView starButton = (ImageView) findView(R.id.star);
        private TextView infoText = (TextView) findView(R.id.info2);
        View itemRoot = findView(R.id.card_element);

        /**
         * Three views take this holder as click listener directly and three more ids go through
         * setClickListeners, so onClick receives every id it branches on.
         */
        public ResumeViewHolder(ViewGroup itemView, SimpleRecyclerAdapter.OnItemEventListener eventListener) {
            super(itemView, R.layout.item_resume, null, eventListener);
            favoriteButton.setOnClickListener(this);
            starButton.setOnClickListener(this);
            setClickListeners(R.id.phone_element, R.id.call, R.id.collect);
            itemRoot.setOnClickListener(this);
        }

        /**
         * Each bind resets the reminder state to off, so a recycled holder does not keep an
         * earlier item's reminder icon. The info line needs non-null adress and educationdegree
         * and reads as address key | age | degree key | seniority.
         */
        @Override
        protected void bindItem(ResumeModel item) {
            setText(R.id.name, item.getChinesename());
            Gender gender = item.gender;
            if (gender == Gender.MALE) {
                setImageResource(R.id.portrait, R.drawable.avatar_male);

                itemView.getResources().getDrawable(R.drawable.male_icon);
            } else if (gender == Gender.FEAMLE) {
                setImageResource(R.id.portrait, R.drawable.avatar_feamle);

                itemView.getResources().getDrawable(R.drawable.female_icon);
            } else {
                setImageResource(R.id.portrait, R.drawable.unknown_icon);
            }
            starButton.setTag(item);
            setStarState(item.stared);
            setFavoriteState(false);
            favoriteButton.setTag(item);
            infoText.setText(item.adress.getKey() + " | " + item.getAge()
                    + " | " + item.educationdegree.getKey() + " | " + item.getSeniority());
            setText(R.id.job_info, item.getCurrentjobtitle() + " | " + item.getCurrentorg());
            View call = findView(R.id.phone_element);
            // The phone view is tagged with the mobile number instead of the model, and onClick
            // turns that tag back into text with toString.
            call.setTag(item.mobile);
            findView(R.id.collect).setTag(item);

            findView(R.id.call).setTag(item);
            itemRoot.setTag(item);

        }

        /**
         * true shows the star view with the reminder drawable; false hides it as INVISIBLE, which
         * keeps its space in the layout.
         */
        private void setFavoriteState(boolean flag) {
            if (flag) {
                setImageResource(R.id.star, R.drawable.ic_remind);
                starButton.setVisibility(View.VISIBLE);
            } else {
                setImageResource(R.id.star, R.drawable.ic_unstar);
                setImageResource(R.id.avator, R.drawable.ic_unstar);

                starButton.setVisibility(View.INVISIBLE);
            }
        }

        private void setStarState(boolean flag) {
            if (flag) {
                setImageResource(R.id.status, R.drawable.status_favorite);
            } else {
                setImageResource(R.id.status, R.drawable.status_unfavorite);
            }
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // A null or empty number shows a toast instead of dialing. Dialing casts the item
            // view's context to Activity, so the list must be inflated with an Activity context.
            if (i == R.id.phone_element) {
                Object tag = v.getTag();
                String mobile = tag == null ? null : tag.toString();
                if (TextUtils.isEmpty(mobile)) {
                    DialogUtils.showToast(itemView.getContext(), "未留有联系电话");
                } else {
                    DialogUtils.callPhone(mobile, (Activity) itemView.getContext());
                }
            } else if (i == R.id.call) {   // remind resume
                ResumeModel item = (ResumeModel) v.getTag();
                // The reminder icon shows on this card at once, before the listener is told.
                setFavoriteState(true);

                if (actionListener != null) {
                    actionListener.onRemindResume(item.resumeId);
                }
            } else if (i == R.id.collect) {   // star
                //游客模式不支持收藏操作
                if (UserSession.getInstance().isGuest(itemView.getContext())) {
                    DialogUtils.showToast(itemView.getContext(), "游客模式不支持该操作");
                    return;
                }
                // Guests return above before anything changes. Otherwise stared is flipped on the
                // bound model object itself, so both the status icon and the object handed to
                // onStarResume carry the new value.
                ResumeModel item = (ResumeModel) v.getTag();
                item.stared = !item.stared;
                setStarState(item.stared);

                if (actionListener != null) {
                    actionListener.onStarResume(item);
                }
            } else if (v == itemRoot) {
                // The position is read when the card is tapped, not stored at bind time.
                ResumeModel item = (ResumeModel) v.getTag();
                AbsCommonListWrapperDelegate.ListEventListener<ResumeModel> ac =
                        actionListener;
                if (ac != null) {
                    ac.onItemAction(getAdapterPosition(), item);
                }
            } else {
                // Any other id falls back to the base holder's click handling.
                super.onClick(v);
            }
        }
    }
}
