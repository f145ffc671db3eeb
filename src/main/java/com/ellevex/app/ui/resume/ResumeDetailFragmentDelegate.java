/*
 * Shows one resume as a list of sections (head card, work, project and education history, job
 * intention, contact details and remarks), each drawn by its own nested adapter and view holder.
 * presentView creates the section adapters and registers them with the shared list adapter, then
 * shows the loading view. bindView wires the toolbar buttons, takes the callback from the
 * presenter and builds the phone/mail popup. addUser fills the sections from a ResumeModel and
 * stores it; clicks that edit, share, star or navigate are passed to
 * ResumeDetailFragmentDelegateCallBack. The model stored by addUser is read later by most click
 * handlers.
 */
package com.ellevex.app.ui.resume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.adapter.basic.MultiViewHolderAdapter;
import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.model.EduExp;
import com.ellevex.app.domain.model.Gender;
import com.ellevex.app.domain.model.ProjExp;
import com.ellevex.app.domain.model.Remark;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.model.WorkExp;
import com.ellevex.app.ui.base.delegate.MultiItemlistWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.ExpandTextView;
import com.ellevex.app.utils.StyleHelper;
import com.ellevex.app.utils.ViewHelper;

import java.util.List;

/**
 * Delegate that holds the section adapters and the current resume, and turns view clicks into
 * calls on ResumeDetailFragmentDelegateCallBack.
 */
public class ResumeDetailFragmentDelegate extends MultiItemlistWrapperDelegate<ViewPresenter<ResumeDetailFragmentDelegate.ResumeDetailFragmentDelegateCallBack>> {
    /**
     * Taken from the presenter in bindView; every handler checks it for null before calling it, so
     * clicks before binding do nothing.
     */
    private ResumeDetailFragmentDelegateCallBack resumeDetailFragmentDelegateCallBack;
    /**
     * Keeps the whole remark list passed to addRemarkList, even when the remark section shows only
     * its first three entries.
     */
    List<Remark> remarkDataList;
    /**
     * Set by addUser; the star toggle, the popup's phone action and the experience heading clicks
     * all read it.
     */
    protected ResumeModel resumeModel;
    protected ResumeHeadApater resumeHeadApater;

    protected RemarkAdapter remarkAdapter;
    protected ExpAdapter worExpAdapter;
    protected ExpAdapter projExpAdater;
    protected ExpAdapter edutExpAdater;
    protected JobIntensionApater jobIntensionApater;
    protected ContactorAdapter contactorAdapter;
    private ImageView favo;
    private ImageView flag;

    /**
     * Built once in initPop and reused each time the phone button is tapped.
     */
    private PopupWindow popupWindow;

    /**
     * Filled in initPop by measuring the popup content before it is shown; the height is used to
     * place the popup above its anchor.
     */
    private int measuredWidth;
    private int measuredHeight;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_resume_detail;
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

    @Override
    public int getDataViewId() {
        // The swipe-refresh container serves as the data view for the base delegate.
        return getSwipeRefreshId();
    }

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
        // The two numbers passed to each adapter go to the base adapter as item position and
        // heading position; the head adapter gets only an item position, and the remark adapter
        // gets -1 for its heading position.
        resumeHeadApater = new ResumeHeadApater(0);
        remarkAdapter = new RemarkAdapter(2, -1, "备注",false);
        contactorAdapter = new ContactorAdapter(4, 3, "联系方式",true);
        jobIntensionApater = new JobIntensionApater(6, 5, "求职意向",true);
        worExpAdapter = new ExpAdapter(8, 7, "工作经历",true);
        projExpAdater = new ExpAdapter(10, 9, "项目经历",true);
        edutExpAdater = new ExpAdapter(12, 11, "教育经历",true);

        // The remark adapter is left out here and is added only by addRemarkList once there are
        // remarks.
        getAdapter().addItemAdapter(resumeHeadApater,
                worExpAdapter, projExpAdater,edutExpAdater,
                jobIntensionApater, contactorAdapter);
        // Only a tap on the section heading opens the job-intention editor; taps on the body rows
        // are ignored.
        jobIntensionApater.setOnItemClikListener(new MultiViewHolderAdapter.OnItemClick<ResumeModel>() {
            @Override
            public void onItemClick(ResumeModel resumeModel, int posi, View view, MultiViewHolderAdapter.ViewHolderType type) {
                if(type == MultiViewHolderAdapter.ViewHolderType.HEAD){
                    if(resumeDetailFragmentDelegateCallBack != null){
                        resumeDetailFragmentDelegateCallBack.jumpToJobIntensionEdit(ResumeDetailFragmentDelegate.this.resumeModel);
                    }

                }
            }
        });
        contactorAdapter.setOnItemClikListener(new MultiViewHolderAdapter.OnItemClick<ResumeModel>() {
            @Override
            public void onItemClick(ResumeModel resumeModel, int posi, View view, MultiViewHolderAdapter.ViewHolderType type) {
                if(type == MultiViewHolderAdapter.ViewHolderType.HEAD){
                    if(resumeDetailFragmentDelegateCallBack!=null){
                        resumeDetailFragmentDelegateCallBack.jumpToContactEdit(ResumeDetailFragmentDelegate.this.resumeModel);
                    }

                }
            }
        });
        // The three experience sections share one listener, which tells them apart by the adapter
        // that owns the clicked position.
        edutExpAdater.setOnItemClikListener(expHeadListener);
        projExpAdater.setOnItemClikListener(expHeadListener);
        worExpAdapter.setOnItemClikListener(expHeadListener);
        // The loading view stays up until data arrives through addUser.
        showLoadingView();

    }
    /**
     * Heading-click handler for the experience sections. It looks up the adapter that owns the
     * clicked position and creates a blank WorkExp, ProjExp or EduExp tied to the current resume
     * id. It then passes that adapter's current list together with the blank item to
     * jumpToExpList. resumeModel must already be set by addUser, because its resumeId is read. If
     * the adapter matches none of the three, the blank item stays null.
     */
    MultiViewHolderAdapter.OnItemClick<ExpItem> expHeadListener = new MultiViewHolderAdapter.OnItemClick<ExpItem>() {
        @Override
        public void onItemClick(ExpItem expItem, int posi, View view, MultiViewHolderAdapter.ViewHolderType type) {
            if (type == MultiViewHolderAdapter.ViewHolderType.HEAD) {
                MultiViewHolderAdapter itemAdapterByPosi = (MultiViewHolderAdapter) getAdapter().getItemAdapterByPosi(posi);
                ExpItem emptyItem = null;
                if (itemAdapterByPosi == worExpAdapter) {
                    emptyItem = new WorkExp(resumeModel.resumeId);
                } else if (itemAdapterByPosi == projExpAdater) {
                    emptyItem = new ProjExp(resumeModel.resumeId);
                } else if (itemAdapterByPosi == edutExpAdater) {
                    emptyItem = new EduExp(resumeModel.resumeId);
                }
                if (resumeDetailFragmentDelegateCallBack != null) {
                    resumeDetailFragmentDelegateCallBack.jumpToExpList(itemAdapterByPosi.getListData(), emptyItem);
                }
            }
        }

    };


    @Override
    public void bindView(ViewPresenter<ResumeDetailFragmentDelegateCallBack> presenter) {
        super.bindView(presenter);
        // The bottom button's text is rendered through the helper's icon typeface, here with an
        // empty string.
        ViewHelper.setTypeface((TextView) getView(R.id.fragment_resume_but), "");
        // Both the surrounding row layouts and the two icon views are registered for clicks, so
        // onViewClick accepts either one for the star and flag actions.
        bindClickEvent(new int[]{R.id.item_resume_favo_rl, R.id.item_resume_flag_rl,R.id.item_resume_phone_rl,
                R.id.item_resume_other_rl,R.id.fragment_resume_but});
        favo = (ImageView) getView(R.id.item_resume_favo_cb);
        flag = (ImageView) getView(R.id.item_resume_flag_cb);
        bindClickEvent(new View[]{flag,favo});
        // The callback must be set before the popup is used, because the popup's mail action reads
        // it when tapped.
        resumeDetailFragmentDelegateCallBack = presenter.createViewCallback();
        initPop();
    }

    /**
     * Builds the popup with a call action and a mail action, and measures its content while it is
     * still detached so onViewClick can position it. Each action closes the popup. The call action
     * dials the mobile number of the current resume, so it needs addUser to have run first.
     */
    private void initPop() {
        View popView = LayoutInflater.from(getViewPresenter().getContext()).inflate(R.layout.pop_resume_detail, null);
        popView.findViewById(R.id.pop_resume_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                StyleHelper.callPhone(resumeModel.mobile,(Activity)getViewPresenter().getContext());
            }
        });
        popView.findViewById(R.id.pop_resume_postmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(resumeDetailFragmentDelegateCallBack!=null){
                    resumeDetailFragmentDelegateCallBack.postMail();
                }
                popupWindow.dismiss();
            }
        });
        // Measuring before the PopupWindow exists is the only way to know its height; the
        // wrap-content window would otherwise report zero until shown.
        ViewHelper.measureView(popView);
        measuredWidth = popView.getMeasuredWidth();
        measuredHeight = popView.getMeasuredHeight();
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so that focus and outside touch can close the popup; older platform
        // versions need a background for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }


    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        // Every action below needs the callback and a loaded resume, so clicks made before data
        // arrives are dropped.
        if (resumeDetailFragmentDelegateCallBack == null || resumeModel == null) {
            return;
        }
        // Starring flips the flag on the model first, updates the icon to match, and then hands
        // the changed model to collectResume. The callback therefore receives the new state, not
        // the old one.
        if (id == R.id.item_resume_favo_rl || v == favo) {
            resumeModel.stared = !resumeModel.stared;
            if (resumeModel.stared) {
                favo.setBackgroundDrawable(getViewPresenter().getContext().getResources().getDrawable(R.drawable.resume_detail_checked));
            } else {
                favo.setBackgroundDrawable(getViewPresenter().getContext().getResources().getDrawable(R.drawable.favorite_normal));
            }
            resumeDetailFragmentDelegateCallBack.collectResume(resumeModel);
            return;
        }
        if (id == R.id.item_resume_flag_rl || v == flag) {
            resumeDetailFragmentDelegateCallBack.addRemark(resumeModel.resumeId);
            return;
        }
        if (id == R.id.item_resume_phone_rl){
            // The popup is centred over the phone icon and placed above the row. showAsDropDown
            // anchors at the row's bottom-left corner. With a 200px-wide, 80px-tall row, a 40px
            // icon and a 120px popup, xoff is -100+20 = -80 and yoff is -120-80 = -200, so the
            // popup's bottom edge meets the row's top edge.
            int imgWidth = getView(R.id.item_resume_phone_cb).getMeasuredWidth();
            popupWindow.showAsDropDown(v, -v.getMeasuredWidth()/2+imgWidth/2, -measuredHeight-v.getMeasuredHeight());
            return;
        }

        if (id == R.id.item_resume_other_rl) {
            resumeDetailFragmentDelegateCallBack.shareResume();
            return;
        }
        if (id == R.id.fragment_resume_but) {
            resumeDetailFragmentDelegateCallBack.resumeEnclosure(resumeModel.rpId);
        }

    }

    /**
     * Shows at most the first three remarks. For example, 2 remarks show both, and 5 remarks show
     * entries 0 to 2 through subList(0, 3). The full list is kept in remarkDataList. With a null
     * or empty list the adapter is not added to the list and no refresh happens; otherwise the
     * remark adapter is attached and the whole list is redrawn.
     */
    public void addRemarkList(List<Remark> data) {
        remarkDataList = data;
        if (data != null && data.size() < 3) {
            remarkAdapter.refreshListData(data);
        } else if (data != null) {
            remarkAdapter.refreshListData(data.subList(0, 3));
        }
        if(data == null || data.isEmpty()) {
            return;
        }
        getAdapter().addItemAdapter(remarkAdapter);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Stores the model, then feeds the same object to the head, job-intention and contact
     * sections. The star icon is set from its stared flag, and the education, project, work and
     * remark lists are loaded from it. A full refresh runs at the end, so every section redraws
     * once the model is in place.
     */
    public void addUser(ResumeModel resumeModel) {
        this.resumeModel = resumeModel;
        resumeHeadApater.refreshListData(resumeModel);
        jobIntensionApater.refreshListData(resumeModel);
        contactorAdapter.refreshListData(resumeModel);

        // Uses the same two drawables as the star toggle in onViewClick, so the icon matches the
        // flag whether it came from the server or from a tap.
        if (resumeModel.stared) {
            favo.setBackgroundDrawable(getViewPresenter().getContext().getResources().getDrawable(R.drawable.resume_detail_checked));
        } else {
            favo.setBackgroundDrawable(getViewPresenter().getContext().getResources().getDrawable(R.drawable.favorite_normal));
        }

        addEdutList(resumeModel.eduExpList);
        addProjList(resumeModel.projExpList);
        addWorkList(resumeModel.workExpList);
        addRemarkList(resumeModel.remarkItems);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Marks the final entry as last so ExpItemViewHolder hides its connecting line for that row.
     * An empty list is passed through unchanged. The list must not be null, because size() is
     * called on it.
     */
    public void addWorkList(List<WorkExp> expItems) {
        if (expItems.size() > 0) {
            expItems.get(expItems.size() - 1).setLast(true);
        }

        worExpAdapter.refreshListData(expItems);
    }

    /**
     * Same last-entry marking as addWorkList, here for project history.
     */
    public void addProjList(List<ProjExp> expItems) {
        if (expItems.size() > 0) {
            expItems.get(expItems.size() - 1).setLast(true);
        }
        projExpAdater.refreshListData(expItems);
    }

    /**
     * Same last-entry marking as addWorkList, here for education history.
     */
    public void addEdutList(List<EduExp> expItems) {
        if (expItems.size() > 0) {
            expItems.get(expItems.size() - 1).setLast(true);
        }
        edutExpAdater.refreshListData(expItems);
    }

    /**
     * Adapter for the single head card bound to the whole ResumeModel.
     */
    class ResumeHeadApater extends MultiViewHolderAdapter<ResumeHeadViewHodlder, ResumeModel> {

        public ResumeHeadApater(int itemPosi) {
            super(itemPosi);
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.item_user_head_info;
        }

        @Override
        protected ResumeHeadViewHodlder getViewHolder(View view) {
            return new ResumeHeadViewHodlder(view);
        }

        /**
         * Returns -1 for the heading layout and null for the heading holder, so this section has
         * no heading row of its own.
         */
        @Override
        protected int getItemHeadViewLayoutId() {
            return -1;
        }

        @Override
        protected MultiItemAdapter.MultiItemViewHolderHead getViewHolderHead(View view) {
            return null;
        }

    }

    /**
     * Remark section; it reuses the shared heading view with the text and edit flag given at
     * construction.
     */
    class RemarkAdapter extends CommonResumeAdapter<RemarkViewHolder, RemarkItem> {


        public RemarkAdapter(int itemPosi, int itemHeadPosi,String head,boolean editAble) {
            super(itemPosi, itemHeadPosi,head,editAble);
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.item_remark;
        }

        @Override
        protected RemarkViewHolder getViewHolder(View view) {
            return new RemarkViewHolder(view);
        }

        @Override
        protected MultiItemAdapter.MultiItemViewHolderHead getViewHolderHead(View view) {
            return new ResumeHeadView(view,head,editAble);
        }

    }
    /**
     * Base for the titled sections. Each subclass draws its heading from item_resume_head through
     * ResumeHeadView, using the heading text and edit flag stored here.
     */
    abstract class CommonResumeAdapter<VH extends MultiItemAdapter.MultiItemViewHolder<D>,D> extends MultiViewHolderAdapter<VH,D> {
        protected String head;
        protected boolean editAble;
        /**
         * Delegates to the two-argument constructor for the positions, then stores the heading
         * text and edit flag that getViewHolderHead passes on.
         */
        public CommonResumeAdapter(int itemPosi, int itemHeadPosi,String head,boolean editAble) {
            this(itemPosi,itemHeadPosi);
            this.head = head;
            this.editAble = editAble;
        }

        protected int getItemHeadViewLayoutId(){
            return R.layout.item_resume_head;
        }
        public CommonResumeAdapter(int itemPosi, int itemHeadPosi) {
            super(itemPosi, itemHeadPosi);
        }
        @Override
        protected MultiItemAdapter.MultiItemViewHolderHead getViewHolderHead(View view) {
            return new ResumeHeadView(view, head,editAble);
        }
    }

    /**
     * Shared adapter for work, project and education entries; all three use the same row layout
     * and holder, and differ only in heading and positions.
     */
    class ExpAdapter extends CommonResumeAdapter<ExpItemViewHolder, ExpItem> {


        public ExpAdapter(int itemPosi, int itemHeadPosi,String head,boolean editAble) {
            super(itemPosi, itemHeadPosi,head,editAble);
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.item_work_exp;
        }

        @Override
        protected ExpItemViewHolder getViewHolder(View view) {
            return new ExpItemViewHolder(view);
        }
    }

    /**
     * Contact section; its single data item is the ResumeModel itself, read for phone and email.
     */
    class ContactorAdapter extends CommonResumeAdapter<ContactorViewHolder, ResumeModel> {

        public ContactorAdapter(int itemPosi, int itemHeadPosi,String head,boolean editAble) {
            super(itemPosi, itemHeadPosi,head,editAble);
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.item_resume_detail_contactor;
        }

        @Override
        protected ContactorViewHolder getViewHolder(View view) {
            return new ContactorViewHolder(view);
        }
    }
    /**
     * Job-intention section, also bound to the whole ResumeModel.
     */
    class JobIntensionApater extends CommonResumeAdapter<JobIntensionViewHolder, ResumeModel> {

        public JobIntensionApater(int itemPosi, int itemHeadPosi,String head,boolean editAble) {
            super(itemPosi, itemHeadPosi,head,editAble);
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.item_job_intension;
        }

        @Override
        protected JobIntensionViewHolder getViewHolder(View view) {
            return new JobIntensionViewHolder(view);
        }

    }





    /**
     * Holder for the head card: name, age with a gender glyph, seniority, education, location, job
     * title and a flow of tags. It also carries a remark summary row that opens the remark
     * details.
     */
    class ResumeHeadViewHodlder extends MultiItemAdapter.MultiItemViewHolder<ResumeModel> {
        TextView name;
        TextView gender;
        TextView year;
        TextView edu;
        TextView address;
        TextView job;
        ImageView headImg;
        /**
         * Remark summary row inside the head card; it is hidden when the resume has no remarks.
         */
        View remakrView;

        TextView head;
        TextView headIcon ;

        private FlowLayout flowLayout;

        public ResumeHeadViewHodlder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            name = ViewHelper.getView(itemView, R.id.fragment_profile_name);
            gender = ViewHelper.getView(itemView, R.id.item_user_head_age);
            year = ViewHelper.getView(itemView, R.id.item_user_head_year);
            edu = ViewHelper.getView(itemView, R.id.item_user_head_edu);
            address = ViewHelper.getView(itemView, R.id.item_user_head_address);
            job = ViewHelper.getView(itemView, R.id.item_user_head_job);
            headImg = ViewHelper.getView(itemView, R.id.fragment_profile_headimg);
            flowLayout = ViewHelper.getView(itemView, R.id.item_user_head_fl);
            remakrView = ViewHelper.getView(itemView, R.id.item_user_head_info_ll);

            head = (TextView)ViewHelper.getView(itemView,R.id.item_resume_head_title);
            headIcon =  (TextView) ViewHelper.getView(itemView,R.id.item_resume_head_icon);

            // The holder itself is the click listener, and its onClick tells the remark row apart
            // by id.
            remakrView.setOnClickListener(this);
        }


        @Override
        protected void bindData(ResumeModel userInfo) {
            name.setText(userInfo.chinesename );
            // The gender glyph is put in front of the age text and drawn by the helper's icon
            // typeface. For an unknown gender only the age is shown, with a neutral picture.
            if (userInfo.gender == Gender.MALE) {
                ViewHelper.setTypeface(gender, "\ue680"+userInfo.age);
                headImg.setImageDrawable(itemView.getResources().getDrawable(R.drawable.male));
            } else {
                if (userInfo.gender == Gender.FEAMLE) {
                    ViewHelper.setTypeface(gender, "\ue684"+userInfo.age);
                    headImg.setImageDrawable(itemView.getResources().getDrawable(R.drawable.female));
                } else {
                    ViewHelper.setTypeface(gender, userInfo.age);
                    headImg.setImageDrawable(itemView.getResources().getDrawable(R.drawable.sex_unknown));
                }
            }
            year.setText(userInfo.seniority);
            edu.setText(userInfo.educationdegree.getKey());
            address.setText(userInfo.adress.getKey());
            job.setText(userInfo.currentjobtitle);
            // Old tag views are cleared first so that binding again does not stack new tags on the
            // old ones.
            flowLayout.removeAllViews();
            List<ResumeTag> resumeTagList = userInfo.resumeTagList;
            if (resumeTagList != null && !resumeTagList.isEmpty()) {
                for (ResumeTag resumeTag : resumeTagList) {
                    addChildeView(resumeTag);
                }
            }
            // The flow layout re-aligns only after all tags are added, so it arranges the whole
            // set at once.
            flowLayout.relayoutToAlign();
            if (userInfo.remarkItems == null || userInfo.remarkItems.isEmpty()) {
                remakrView.setVisibility(View.GONE);
            } else {
                remakrView.setVisibility(View.VISIBLE);
            }
            // The model is stored on the row so onClick can read its remarks without holding a
            // separate field.
            remakrView.setTag(userInfo);

            head.setText("备注");
            // The remark count is shown in front of a glyph; for example, 4 remarks give "4"
            // followed by the glyph.
            ViewHelper.setTypeface(headIcon,userInfo.remarkItems.size()+"\ue607");
        }

        /**
         * Inflates one tag chip with the tag's key as its text, 3sp left and 5sp right margins
         * converted to pixels, and the tag object as its view tag.
         */
        private void addChildeView(ResumeTag resumeTag) {
            TextView inflate = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_profile_tag, null);
            inflate.setText(resumeTag.getKey());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) ViewHelper.spToPixels(itemView.getContext(), 3), 0, (int) ViewHelper.spToPixels(itemView.getContext(), 5), 0);
            inflate.setLayoutParams(params);
            inflate.setTag(resumeTag);
            flowLayout.addView(inflate);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v.getId() == R.id.item_user_head_info_ll) {
                if (resumeDetailFragmentDelegateCallBack != null) {
                    // The model comes from the view tag set in bindData, so the remarks opened are
                    // those of the model last bound.
                    ResumeModel resumeModel = (ResumeModel) v.getTag();
                    resumeDetailFragmentDelegateCallBack.jumpToRemarkDetail(resumeModel.remarkItems);
                }
            }
        }
    }

    class RemarkViewHolder extends MultiItemAdapter.MultiItemViewHolder<RemarkItem> {

        ImageView icon;
        TextView time;
        TextView content;

        public RemarkViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            icon = ViewHelper.getView(itemView, R.id.item_remark_icon);
            time = ViewHelper.getView(itemView, R.id.item_remark_time);
            content = ViewHelper.getView(itemView, R.id.item_remark_content);
        }

        /**
         * Remark rows show title and display time. Type 0 gets the flag icon and any other type
         * gets the bell.
         */
        @Override
        protected void bindData(RemarkItem remarkItem) {
            content.setText(remarkItem.getTitle());
            time.setText(remarkItem.getShowTime());
            if (remarkItem.getType() == 0) {
                icon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.flag_new));
            } else {
                icon.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.bell));
            }
        }
    }

    class JobIntensionViewHolder extends MultiItemAdapter.MultiItemViewHolder<ResumeModel> {
        TextView expectfunctions;
        TextView expectindustries;
        TextView expectlocations;
        TextView expectsalarydetail;
        TextView jobsearchstatus;
        TextView salary;

        public JobIntensionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            this.jobsearchstatus = ViewHelper.getView(this.itemView, R.id.item_job_jobsearchstatus);
            this.salary = ViewHelper.getView(this.itemView, R.id.item_job_salary);
            this.expectsalarydetail = ViewHelper.getView(this.itemView, R.id.item_job_expectsalarydetail);
            this.expectlocations = ViewHelper.getView(this.itemView, R.id.item_job_expectlocations);
            this.expectfunctions = ViewHelper.getView(this.itemView, R.id.item_job_expectfunctions);
            this.expectindustries = ViewHelper.getView(this.itemView, R.id.item_job_expectindustries);
        }

        /**
         * Each job-intention field goes through the base setText with "-" as its third argument.
         */
        @Override
        protected void bindData(ResumeModel resumeModel) {
            setText(this.jobsearchstatus, resumeModel.getJobsSearchStatus(),"-");
            setText(this.salary, resumeModel.salary,"-");
            setText(this.expectsalarydetail, resumeModel.expectsalarydetail,"-");
            setText(this.expectlocations, resumeModel.getExpectLoaction(),"-");
            setText(this.expectfunctions, resumeModel.getExpectfunctions(),"-");
            setText(this.expectindustries, resumeModel.getExpectindustries(),"-");

        }
    }

    /**
     * Contact rows show the mobile number and private email, with "-" passed as the third
     * argument, as in the job-intention rows.
     */
    class ContactorViewHolder extends MultiItemAdapter.MultiItemViewHolder<ResumeModel> {

        TextView phone;
        TextView mail;
        public ContactorViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        protected void initView() {
            this.phone = (TextView) ViewHelper.getView(this.itemView, R.id.item_resume_detail_phone);
            this.mail = (TextView) ViewHelper.getView(this.itemView, R.id.item_resume_detail_mail);
        }
        @Override
        protected void bindData(ResumeModel resumeModel) {
            setText(this.phone,resumeModel.mobile,"-");
            setText(this.mail,resumeModel.privateemail,"-");
        }
    }



    /**
     * Heading row for the titled sections. It shows the section name and, for an empty or null
     * list, the content view. The icon is an edit glyph when the section is editable, and
     * otherwise num followed by a count glyph.
     */
    class ResumeHeadView<D> extends MultiItemAdapter.MultiItemViewHolderHead<D> {
        View content;

        TextView head;
        TextView headIcon ;
        /**
         * Heading text and edit flag come from CommonResumeAdapter through the three-argument
         * constructor.
         */
        protected String headMsg;
        protected boolean editAble;

        protected int num;

        public ResumeHeadView(View itemView, String headMsg,boolean editAble) {
           this(itemView);
            this.headMsg = headMsg;
            this.editAble = editAble;

        }
        public ResumeHeadView(View itemView) {
           super(itemView);
        }

        @Override
        protected void bindTotalData(List<D> ds) {
           head.setText(headMsg);
           // The content view is shown when the section's list is null or empty and hidden
           // otherwise.
           if(ds == null || ds.isEmpty()){
               content.setVisibility(View.VISIBLE);
           } else{
               content.setVisibility(View.GONE);
           }
           if(editAble){
               ViewHelper.setTypeface(headIcon,"\ue64b");
           } else{
               ViewHelper.setTypeface(headIcon,num+"\ue607");
           }

        }
        @Override
        protected void initView() {

            head = (TextView)ViewHelper.getView(itemView,R.id.item_resume_head_title);
            headIcon =  (TextView) ViewHelper.getView(itemView,R.id.item_resume_head_icon);
            content = ViewHelper.getView(itemView,R.id.item_resume_head_content);
        }


    }


    /**
     * Experience row with date, title, optional subtitle and a collapsible description. The expand
     * label appears only when the description runs past its visible lines.
     */
    class ExpItemViewHolder extends MultiItemAdapter.MultiItemViewHolder<ExpItem> {
        TextView year;
        TextView mouth;
        TextView title;
        TextView subTitle;
        ExpandTextView content;
        TextView expand;
        /**
         * Toggle state for the description. A false value means the next tap lifts the line limit,
         * and a true value means the next tap restores three lines.
         */
        boolean isSingleLine = false;
        public ExpItemViewHolder(View itemView) {
            super(itemView);
        }
        @SuppressLint("NewApi")
        @Override
        protected void initView() {
            year = ViewHelper.getView(itemView,R.id.item_work_year_tv);
            mouth = ViewHelper.getView(itemView,R.id.item_work_mouth_tv);
            title = ViewHelper.getView(itemView,R.id.item_work_title);
            subTitle = ViewHelper.getView(itemView,R.id.item_work_subtitle);
            content = ViewHelper.getView(itemView,R.id.item_work_exp_content);
            expand = ViewHelper.getView(itemView,R.id.item_work_exp_expand);
            ViewHelper.setTypeface(expand,"展开\ue86d");
        }
        @Override
        protected void bindData(ExpItem expItem) {
            title.setText(expItem.getTitle());
            year.setText(expItem.getYear());
            mouth.setText(expItem.getMouth());
            // With no subtitle the title takes weight 4 so it fills the row; with one it takes
            // weight 3 and leaves room for the subtitle.
            if(TextUtils.isEmpty(expItem.getSubTitle())){
                ((LinearLayout.LayoutParams)title.getLayoutParams()).weight = 4;
                subTitle.setVisibility(View.GONE);
            } else{
                ((LinearLayout.LayoutParams)title.getLayoutParams()).weight = 3;
                subTitle.setVisibility(View.VISIBLE);
            }
            subTitle.setText(expItem.getSubTitle());
            // An empty description hides both the text and the expand label, so no empty toggle is
            // shown.
            if(TextUtils.isEmpty(expItem.getContent())){
                content.setVisibility(View.GONE);
                expand.setVisibility(View.GONE);
            } else{
                content.setVisibility(View.VISIBLE);
                content.setText(expItem.getContent());
                // The check waits for attach because the text layout, and with it the ellipsis
                // count, exists only after layout. If the third line (index 2) is ellipsized, the
                // label is shown. With fewer than three lines it is hidden. Otherwise the label
                // keeps its current visibility.
                content.setOnAttachListener(new ExpandTextView.OnAttachListener() {
                    @Override
                    public void onAttach() {
                        if(content.getLayout() != null){
                            int ellipsisCount = content.getLayout().getEllipsisCount(2);
                            if(ellipsisCount > 0){
                                expand.setVisibility(View.VISIBLE);
                            } else if(content.getLineCount() < 3){
                                expand.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
            // Works with the setLast marking in addWorkList and the other loaders: only the final
            // entry hides its connecting line.
            if(expItem.isLast()){
                ViewHelper.getView(itemView,R.id.item_work_line).setVisibility(View.GONE);
            } else{
                ViewHelper.getView(itemView,R.id.item_work_line).setVisibility(View.VISIBLE);
            }
        }



        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Only taps on the whole row toggle, and only while the label is visible, so short
            // descriptions never change. setSingleLine(false) lifts the line limit, and
            // setMaxLines(3) puts it back.
            if(itemView == v&&expand.getVisibility() == View.VISIBLE){
                if(isSingleLine){
                    content.setMaxLines(3);
                    ViewHelper.setTypeface(expand,"展开 \ue86d");
                } else{
                    content.setSingleLine(false);
                    ViewHelper.setTypeface(expand,"收起 \ue86d");
                }
                isSingleLine = !isSingleLine;
            }
        }
    }


    /**
     * Actions the delegate hands to its host: opening editors and lists, sharing, starring, adding
     * remarks, opening attachments and sending mail.
     */
    public interface ResumeDetailFragmentDelegateCallBack extends MultiItemlistWrapperDelegate.MultiItemlistWrapperDelegateCallback {
        void jumpToContactEdit(ResumeModel resumeModel);
        void jumpToJobIntensionEdit(ResumeModel resumeModel);

        void resumeEnclosure(String rpId);

        void shareResume();

        void collectResume(ResumeModel resumeModel);

        void addRemark(String resumeId);

        void jumpToRemarkDetail(List<Remark> remarkItems);

        /**
         * Receives the section's current list and a blank item already tied to the resume id; the
         * blank item can be null if no experience adapter matched.
         */
        void jumpToExpList(List<ExpItem> expItems,ExpItem newExpItem);


        void postMail();
    }
}
