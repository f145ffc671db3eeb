/*
 * Renders a scrollable list of ResumeModel rows in the item_resume_list layout and configures its
 * empty state and loading state. bindView obtains the callback from the presenter. Each row's view
 * holder shows the resume fields, stores the model or phone number as tags on its clickable views,
 * and sends phone, remark-flag, favourite and row clicks to that callback. Clicks that arrive
 * before bindView are ignored, because every callback use is null-checked. A favourite click flips
 * the model's stared flag and redraws the icons before it forwards the model, so the row changes
 * before any server reply.
 */
package com.ellevex.app.ui.footprint;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.core.AppManager;
import com.ellevex.app.domain.model.Gender;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.DateType;
import com.ellevex.app.ui.base.delegate.ScrollAbleBaseFramentDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.StyleHelper;
import com.ellevex.app.utils.ViewHelper;
import com.ellevex.app.utils.ViewUtils;

import java.util.Date;

public class FootPrintDelegate extends ScrollAbleBaseFramentDelegate<ViewPresenter<FootPrintDelegate.FootPrintDelegateCallBack>,FootPrintDelegate.FootPrintViewHolder,ResumeModel> {

    /**
     * Null until bindView runs. onClick checks it before each use.
     */
    private FootPrintDelegateCallBack footPrintDelegateCallBack;

    @Override
    public void bindView(ViewPresenter<FootPrintDelegateCallBack> presenter) {
        super.bindView(presenter);
        // Each bindView asks the presenter for a new callback. In FootPrintFragment that is a
        // fresh anonymous instance that forwards to the data proxies.
        footPrintDelegateCallBack = presenter.createViewCallback();
    }

    @Override
    protected int getEmptyIcon() {
        return R.drawable.footprints;
    }

    @Override
    protected int getEmptyText() {
        return R.string.empty_footprint_title;
    }

    @Override
    protected int getEmptySubTitle() {
        return R.string.empty_footprint_subtitle;
    }


    /**
     * Loading state shows an image and the resume_detail_loading_text string but no progress
     * indicator.
     */
    @Override
    protected boolean showLoadingProcess() {
        return false;
    }

    @Override
    protected boolean showLoadingImag() {
        return true;
    }

    @Override
    protected boolean showLoaingText() {
        return true;
    }

    @Override
    protected int getLoadingText() {
        return R.string.resume_detail_loading_text;
    }

    @Override
    protected FootPrintViewHolder getItemViewHolder(View itemView) {
        return new FootPrintViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_resume_list;
    }

    /**
     * Row holder for one ResumeModel. It also sizes a filler view under the last row so the list
     * reaches the bottom of the screen.
     */
    class FootPrintViewHolder extends MultiItemAdapter.MultiItemViewHolder<ResumeModel> {

        ImageView flag;
        ImageView favo;
        ImageView favoTv;
        ImageView flagTv;

        private View emptyView;
        private TextView ageTV;
        private int height;
        View dataView;
        View container;


        public FootPrintViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Resolves the row's views, then measures the unbound item view once. bindData uses that
         * height to size the filler.
         */
        @Override
        protected void initView() {
            flag = ViewHelper.getView(itemView, R.id.item_resume_flag_cb);
            favo = ViewHelper.getView(itemView, R.id.item_resume_favo_cb);
            favoTv = ViewHelper.getView(itemView, R.id.item_resume_like);
            flagTv = ViewHelper.getView(itemView, R.id.item_resume_flag);
            ageTV = ViewHelper.getView(itemView, R.id.item_resume_old);
            dataView = ViewHelper.getView(itemView, R.id.item_resume_list_dataview);
            emptyView = ViewHelper.getView(itemView, R.id.item_resume_list_empty_view);
            container = ViewHelper.getView(itemView, R.id.item_resume_list_slide);
            ViewHelper.measureView(itemView);
            // Measured before any data is bound, so every row is assumed to have this same height
            // in the filler calculation.
            height = itemView.getMeasuredHeight();

            // The favourite and flag icons use this holder's onClick. onClick tells them apart by
            // view identity.
            favoTv.setOnClickListener(this);
            flagTv.setOnClickListener(this);
        }

        @Override
        protected boolean haveItemClickBg() {
            return false;
        }

        @Override
        protected void bindData(ResumeModel my) {
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            // For the last row the filler takes the screen height minus all rows minus the tab
            // bar, floored at 0. Example: screen 1920, 5 rows of 300 and a tab of 150 give
            // 1920-1500-150=270. With 7 rows the result is negative, so the filler height is 0.
            if (my.isLast()) {
                layoutParams.height = Math.max(0, ViewUtils.getScreenHeight((Activity) itemView.getContext())
                        - getDataSize() * height
                        - itemView.getResources().getDimensionPixelSize(R.dimen.tab_height));
                emptyView.setVisibility(View.VISIBLE);

            } else {
                // Holders are recycled, so non-last rows must reset the filler height and hide it
                // again.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                emptyView.setVisibility(View.GONE);

            }

            // The computed age only decides visibility. It stays 0 when the birthday is empty or
            // does not parse.
            int age = 0;
            // 计算年龄
            if (!TextUtils.isEmpty(my.birthday)) {
                Date date = DateHelper.parseDate(DateType.DATE_FORMAT_YYMM2, my.birthday);
                if (date != null) {
                    age = DateHelper.getAgeByBirth(date);
                }
            }
            setText(R.id.item_resume_name, my.chinesename);

            Drawable drawable;
            // Gender picks both the head image and the drawable shown left of the age. An unknown
            // gender gets no drawable.
            if (my.gender == Gender.MALE) {
                setImageResource(R.id.item_resume_head, R.drawable.male);
                drawable = itemView.getResources().getDrawable(R.drawable.gendel_male);

            } else if (my.gender == Gender.FEAMLE) {
                setImageResource(R.id.item_resume_head, R.drawable.female);
                drawable = itemView.getResources().getDrawable(R.drawable.gendel_female);
            } else {
                setImageResource(R.id.item_resume_head, R.drawable.sex_unknown);
                drawable = null;
            }
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds. The height comes from
                // getMinimumHeight, not the intrinsic height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            }
            // Passing null also clears a drawable left over from a recycled row.
            ageTV.setCompoundDrawables(drawable, null, null, null);

            if (age == 0) {
                // INVISIBLE keeps the age view's space in the layout, unlike GONE.
                ageTV.setVisibility(View.INVISIBLE);
            } else {
                ageTV.setVisibility(View.VISIBLE);

            }
            // The displayed text is the model's age field, not the age computed from the birthday.
            ageTV.setText(my.age);
            setInfod(my.infod);
            // onClick reads the model back from these tags, so each clickable view must be
            // re-tagged on every bind.
            flagTv.setTag(my);

            setStared(my.stared);
            favoTv.setTag(my);

            setText(R.id.item_resume_seniority, my.getSeniority());
            setText(R.id.item_resume_educationdegree, my.educationdegree.getKey());
            setText(R.id.item_resume_location, my.adress.getKey());
            setText(R.id.item_resume_currentjobtitle, my.currentjobtitle);
            setText(R.id.item_resume_currentorg, my.currentorg);
            View phoneBg = ViewHelper.getView(itemView, R.id.item_resume_phone_rl);
            // The phone container carries the mobile string rather than the model.
            phoneBg.setTag(my.mobile);
            ViewHelper.getView(itemView, R.id.item_resume_favo_rl).setTag(my);
            dataView.setTag(my);
            dataView.setOnClickListener(this);
            ViewHelper.getView(itemView, R.id.item_resume_flag_rl).setTag(my);

            bindClick(R.id.item_resume_phone_rl, R.id.item_resume_flag_rl, R.id.item_resume_favo_rl);
        }

        /**
         * When infod is true the flag image is the mini one and flagTv is visible. Otherwise the
         * full flag shows and flagTv is hidden.
         */
        private void setInfod(boolean infod) {
            if (infod) {
                setImageResource(R.id.item_resume_flag, R.drawable.flag_new_mini);
                flagTv.setVisibility(View.VISIBLE);

            } else {
                setImageResource(R.id.item_resume_flag, R.drawable.flag_new);
                flagTv.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Keeps the like icon and the favourite checkbox image in step with the stared flag.
         * favoTv is only visible when stared.
         */
        private void setStared(boolean stared) {
            if (stared) {
                setImageResource(R.id.item_resume_like, R.drawable.favorite_checked);
                setImageResource(R.id.item_resume_favo_cb, R.drawable.favorite_checked);
                favoTv.setVisibility(View.VISIBLE);
            } else {
                setImageResource(R.id.item_resume_like, R.drawable.favorite_normal);
                setImageResource(R.id.item_resume_favo_cb, R.drawable.favorite_normal);
                favoTv.setVisibility(View.INVISIBLE);

            }
        }

        /**
         * Chooses the action by view id, or by view identity for the flag, favourite and data
         * views. Views that match none of these are ignored.
         */
        @Override
        public void onClick(View v) {

            int i = v.getId();
            if (i == R.id.item_resume_phone_rl) {
                Object phoneTag = v.getTag();
                // A null tag is treated like an empty number and shows a toast instead of dialing.
                String phone = phoneTag == null ? null : phoneTag.toString();

                if (TextUtils.isEmpty(phone)) {
                    StyleHelper.showToast(itemView.getContext(), "未留有联系电话");

                } else {
                    // The item's context is cast to Activity, so the list must be hosted in an
                    // Activity context.
                    StyleHelper.callPhone(phone, (Activity) itemView.getContext());
                }

            } else if (i == R.id.item_resume_flag_rl || v == flagTv) {
                ResumeModel my = (ResumeModel) v.getTag();
                if (footPrintDelegateCallBack != null) {
                    footPrintDelegateCallBack.addRemark(my.resumeId);
                }
            } else if (i == R.id.item_resume_favo_rl || v == favoTv) {
                // The guest-mode check returns before the model is touched, so the stared flag
                // stays unchanged for guests.
                if (AppManager.getInstance().isGuestMode(itemView.getContext())) {
                    StyleHelper.showToast(itemView.getContext(), "游客模式不支持该操作");
                    return;
                }

                ResumeModel tag = (ResumeModel) v.getTag();
                // The flag is flipped on the shared model before the request. FootPrintFragment
                // reloads the list if collecting fails.
                tag.stared = !tag.stared;
                setStared(tag.stared);
                if (footPrintDelegateCallBack != null) {
                    footPrintDelegateCallBack.collectResume(tag);
                }
            } else if (v == dataView) {
                ResumeModel my = (ResumeModel) v.getTag();
                if (footPrintDelegateCallBack != null) {
                    // The adapter position goes to the callback. FootPrintFragment treats position
                    // 0 differently from the other rows.
                    footPrintDelegateCallBack.onListItemClick(my, v, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Adds the favourite and remark actions to the base list callbacks.
     */
    public interface FootPrintDelegateCallBack extends ScrollAbleFramentDelegateCallBack<ResumeModel> {
        void collectResume(ResumeModel my);

        void addRemark(String resumeId);
    }
}
