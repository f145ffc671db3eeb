/*
 * Shows resume records as list rows and turns taps on a row's controls into calls on a callback
 * supplied by the presenter. bindView gets the callback from the presenter, and every click path
 * checks it for null, so clicks before binding only update the row. onBindView puts the bound
 * ResumeModel, or for the phone row its mobile string, into the tag of each clickable view.
 * onClick reads that tag back from the tapped view, not from the holder. The remaining overrides
 * choose the empty-state and loading resources and turn off the loading progress indicator for the
 * list wrapper.
 */
package com.ellevex.app.ui.resume.list;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.AbsItemViewHolder;
import com.ellevex.app.adapter.basic.RecyclerViewArrayAdapter;
import com.ellevex.app.core.AppManager;
import com.ellevex.app.domain.model.Gender;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.DateType;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.CommonListWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.StyleHelper;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class ResumeListDelegate extends CommonListWrapperDelegate<ViewPresenter<ResumeListDelegate.ResumeListDelegateCallBack>, ResumeModel, List<ResumeModel>> {

    /**
     * Implemented by the presenter. collectResume receives the model after its stared flag has
     * already been flipped here, while addRemark receives only the resume id.
     */
    public interface ResumeListDelegateCallBack extends AbsCommonListWrapperDelegate.CommonListDelegateCallback<ResumeModel> {

        public void collectResume(ResumeModel resumeModel);

        public void addRemark(String resumeId);
    }

    @Override
    protected Collection<ResumeModel> extractInitialDataList(List<ResumeModel> resumeModels) {
        // The loaded list is handed back by reference as the initial adapter data, with no
        // filtering.
        return resumeModels;
    }

    /**
     * Null until bindView runs. Holders are inner instances and read this field at click time, so
     * holders created before binding still see the callback afterwards.
     */
    ResumeListDelegateCallBack resumeListDelegateCallBack;

    @Override
    public void bindView(ViewPresenter<ResumeListDelegateCallBack> presenter) {
        super.bindView(presenter);
        this.resumeListDelegateCallBack = presenter.createViewCallback();
    }

    @Override
    protected AbsItemViewHolder<ResumeModel> onCreateItemHolder(ViewGroup parent, int viewType, RecyclerViewArrayAdapter.OnItemEventListener<ResumeModel> onItemEventListener) {
        return new ViewHolder(parent, onItemEventListener);
    }

    @Override
    protected int getEmptyIcon() {
        return R.drawable.no_resumes;
    }

    @Override
    protected int getEmptyText() {
        return R.string.no_search_result;
    }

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

    /**
     * Row holder for item_resume_list. Field initializers run only after the super constructor
     * returns, so every getView lookup below sees the inflated layout.
     */
    private class ViewHolder extends AbsItemViewHolder<ResumeModel> {


        ImageView flag = (ImageView) getView(R.id.item_resume_flag_cb);

        ImageView favo = (ImageView) getView(R.id.item_resume_favo_cb);

        ImageView favoTv = (ImageView) getView(R.id.item_resume_like);

        ImageView flagTv = (ImageView) getView(R.id.item_resume_flag);

        private TextView ageTV = (TextView) getView(R.id.item_resume_old);

        View dateView = getView(R.id.item_resume_list_dataview);

        public ViewHolder(ViewGroup parent, RecyclerViewArrayAdapter.OnItemEventListener onItemEventListener) {
            super(parent, R.layout.item_resume_list, null, onItemEventListener);
            favoTv.setOnClickListener(this);
            flagTv.setOnClickListener(this);
            // The three container rows are sent to onClick and matched there by id, while dateView
            // is registered separately and matched by reference.
            bindEventId(R.id.item_resume_phone_rl,
                    R.id.item_resume_flag_rl,
                    R.id.item_resume_favo_rl);
            dateView.setOnClickListener(this);


        }

        @Override
        protected void onBindView(ResumeModel data) {
            // Age stays 0 when the birthday is empty or cannot be parsed, and a 0 age later hides
            // the age view.
            int age = 0;

            if (!TextUtils.isEmpty(data.birthday)) {

                Date date = DateHelper.parseDate(DateType.DATE_FORMAT_YYMM2,
                        data.birthday);

                // parseDate can return null for a birthday in an unexpected format, so only a
                // parsed date is passed to getAgeByBirth.
                if (date != null) {
                    age = DateHelper.getAgeByBirth(date);
                }
            }


            setText(R.id.item_resume_name, data.chinesename);


            // Stays null for an unknown gender, which clears the age view's left drawable instead
            // of keeping one from a recycled row.
            Drawable drawable = null;
            if (data.gender == Gender.MALE) {
                setImageResource(R.id.item_resume_head,
                        R.drawable.male);
                drawable = itemView.getResources().getDrawable(R.drawable.gendel_male);
            } else if (data.gender == Gender.FEAMLE) {
                setImageResource(R.id.item_resume_head,
                        R.drawable.female);
                drawable = itemView.getResources().getDrawable(R.drawable.gendel_female);
            } else {
                setImageResource(R.id.item_resume_head,
                        R.drawable.sex_unknown);
            }


            if (drawable != null) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set here from the intrinsic width and the minimum height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            }


            ageTV.setCompoundDrawables(drawable, null, null, null);

            // Visibility depends on the age computed from the birthday, but the text shown is the
            // model's own age field, so a row with an unparseable birthday hides it.
            if (age == 0) {
                ageTV.setVisibility(View.INVISIBLE);
            } else {
                ageTV.setVisibility(View.VISIBLE);
            }

            ageTV.setText(data.age);

            setInfod(data.infod);

            flagTv.setTag(data);

            setStared(data.stared);

            favoTv.setTag(data);

            setText(R.id.item_resume_seniority, data.getSeniority());
            // educationdegree and adress are dereferenced without checks, so the model must carry
            // both.
            setText(R.id.item_resume_educationdegree, data.educationdegree.getKey());
            setText(R.id.item_resume_location, data.adress.getKey());
            setText(R.id.item_resume_currentjobtitle, data.currentjobtitle);
            setText(R.id.item_resume_currentorg, data.currentorg);

            View phoneBg = getView(R.id.item_resume_phone_rl);
            // The phone container carries only the number, and onClick treats a null or empty tag
            // as no number.
            phoneBg.setTag(data.mobile);

            getView(R.id.item_resume_favo_rl).setTag(data);

            getView(R.id.item_resume_flag_rl).setTag(data);

            dateView.setTag(data);


        }

        /**
         * A row with a remark gets the full flag icon and a visible flagTv. A row without one gets
         * the mini icon, and flagTv is made INVISIBLE, so it keeps its space in the layout.
         */
        private void setInfod(boolean hasRemark) {
            if (hasRemark) {
                setImageResource(R.id.item_resume_flag, R.drawable.flag_new);
                setImageResource(R.id.item_resume_flag_cb, R.drawable.flag_new);
                flagTv.setVisibility(View.VISIBLE);
            } else {
                setImageResource(R.id.item_resume_flag, R.drawable.flag_new_mini);
                setImageResource(R.id.item_resume_flag_cb, R.drawable.flag_new_mini);
                flagTv.setVisibility(View.INVISIBLE);
            }
        }


        /**
         * Same pattern for the star: the checked icon with favoTv visible, or the normal icon with
         * favoTv invisible.
         */
        private void setStared(boolean check) {
            if (check) {
                setImageResource(R.id.item_resume_like, R.drawable.favorite_checked);
                setImageResource(R.id.item_resume_favo_cb, R.drawable.favorite_checked);
                favoTv.setVisibility(View.VISIBLE);
            } else {
                setImageResource(R.id.item_resume_like, R.drawable.favorite_normal);
                setImageResource(R.id.item_resume_favo_cb, R.drawable.favorite_normal);
                favoTv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {

            int view_id = v.getId();
            if (view_id == R.id.item_resume_phone_rl) {
                // the tag holds the mobile number, which may be missing
                String mb = v.getTag() == null ? null : v.getTag().toString();
                if (TextUtils.isEmpty(mb)) {
                    StyleHelper.showToast(itemView.getContext(), "未留有联系电话");
                } else {
                    // The cast requires the row to have been inflated with an Activity context.
                    StyleHelper.callPhone(mb, (Activity) itemView.getContext());
                }
            } else if (view_id == R.id.item_resume_flag_rl) {
                ResumeModel resumeModel = (ResumeModel) v.getTag();
                // The icon switches before the callback runs, but the model's infod is left
                // unchanged, so a later rebind shows the model's value again.
                setInfod(true);
                if (resumeListDelegateCallBack != null) {
                    resumeListDelegateCallBack.addRemark(resumeModel.resumeId);
                }
            } else if (view_id == R.id.item_resume_favo_rl) {

                // Guest users get a toast, and neither the model nor the icon changes.
                if (AppManager.getInstance().isGuestMode(itemView.getContext())) {
                    StyleHelper.showToast(itemView.getContext(),
                            "游客模式不支持该操作");
                    return;
                }

                ResumeModel resumeModel = (ResumeModel) v.getTag();
                // The flag is flipped on the shared model object itself, so the adapter data
                // already holds the new state when the fragment sends the collect request.
                resumeModel.stared = !resumeModel.stared;

                setStared(resumeModel.stared);

                if (resumeListDelegateCallBack != null) {
                    resumeListDelegateCallBack.collectResume(resumeModel);
                }
            } else if (v == dateView) {
                ResumeModel resumeModel = (ResumeModel) v.getTag();
                if (resumeListDelegateCallBack != null) {
                    resumeListDelegateCallBack.onListItemClick(getAdapterPosition(), resumeModel);
                }
            } else {
                // Any other view falls through to the base holder's click handling.
                super.onClick(v);
            }

        }
    }


}
