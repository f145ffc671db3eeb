/*
 * Renders one resume as a sectioned list. onActivityCreated builds the section proxies and
 * registers them with the list adapter. attachPresenter wires the action buttons, takes the
 * controller and prepares a share popup. bindResume then pushes a ResumeModel into every section
 * and refreshes the adapter. Each section pairs a header holder (title, empty marker, arrow glyph)
 * with item holders that bind fields of the model or of its experience and remark entries. Clicks
 * handled in onViewClicked do nothing until both the controller and a resume are present. The
 * remark section is in the adapter only while setRemarks has a non-empty list.
 */
package com.ellevex.app.ui.resume;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lankton.tagview.Tag;
import cn.lankton.tagview.TagView;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.ExpandTextView;
import com.ellevex.app.utils.ListJoiner;
import com.ellevex.app.utils.ViewUtils;
import app.resume.model.ResumeExperience;
import app.resume.model.ResumeEvent;
import com.ellevex.domain.model.EduExp;
import com.ellevex.domain.model.Gender;
import com.ellevex.domain.model.ProjExp;
import com.ellevex.domain.model.Remark;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.WorkExp;

import java.util.List;

/**
 * The host's controller type is ResumePresenter, which attachPresenter obtains through
 * createController and stores in presenter7 for all click actions.
 */
public class ResumeDetailFragment2 extends
        ListDelegate<DelegateHost<ResumeDetailFragment2.ResumePresenter>> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume_detail;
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
        return R.string.error_retry;
    }

    @Override
    public int getDataViewId() {
        return getRefreshLayoutId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sections are built here, after the view exists; the two ints are passed unchanged to
        // ItemProxy, while the head string and the editAble flag end up in the HeadHolder that
        // draws each section title.
        basicInfoSection = new BasicInfoSection(0);
        remarkSection = new RemarkSection(2, 1, "备注", false);
        contactSection = new ContactSection(5, 4, "联系方式", true);
        jobIntentSection = new JobIntentSection(7, 6, "求职意向", true);
        eduSection = new ExpSection(9, 8, "教育经历", true);
        workSection = new ExpSection(11, 10, "工作经历", true);
        projectSection = new ExpSection(13, 12, "项目经历", true);
        skillSection = new SkillSection(15, 14,"语言/技能/证书");
        selfEvalSection = new SelfEvalSection(17, 16, "附加信息");

        // The remark section is deliberately not registered here; setRemarks adds or removes it
        // depending on whether any remarks exist.
        getAdapter().addProxies(basicInfoSection, workSection, projectSection,
                eduSection, jobIntentSection, contactSection, skillSection, selfEvalSection);
        // The job intent header opens the resume editor, the contact header shares. The three experience
        // sections share one listener.
        jobIntentSection.setOnItemClickListener(new ResumeHeadClickListener(this));
        contactSection.setOnItemClickListener(new ResumeHeadSecondClickListener(this));
        remarkSection.setOnItemClickListener(new RemarkHeadClickListener(this));
        eduSection.setOnItemClickListener(expListener);
        projectSection.setOnItemClickListener(expListener);
        workSection.setOnItemClickListener(expListener);
        // Content is shown at once, before any resume is bound; the data arrives later through
        // bindResume.
        showContent();
    }

    @Override
    public void attachPresenter(DelegateHost<ResumePresenter> presenter) {
        super.attachPresenter(presenter);
        ViewUtils.setTextWithFont((TextView) findView(R.id.chatBtn), "");

        // These ids are routed through the base click dispatch into onViewClicked.
        setOnClickListenersById(new int[]{
                R.id.collectBtn,
                R.id.fav2Btn, R.id.shareBtn, R.id.editBtn, R.id.chatBtn
        });
        starView = (ImageView) findView(R.id.collectBtn2);
        moreView = (ImageView) findView(R.id.fav2Image);
        // starView and moreView are registered by reference because onViewClicked matches them by
        // identity as alternates to collectBtn and fav2Btn.
        setOnClickListeners(new View[]{
                moreView,
                starView
        });

        // Until this assignment presenter7 is null, and onViewClicked returns early for every
        // click.
        presenter7 = presenter.createController();
        // The popup needs getPresenter().getContext(), so it can only be built once the presenter
        // is attached.
        checkLoadMore();
    }

    /**
     * Builds the share sheet once per attach: inflates it, attaches the call and email listeners,
     * and measures it up front so popupHeight is known before the first show; a WRAP_CONTENT popup
     * has no size until it is displayed.
     */
    private void checkLoadMore() {
        View popView = LayoutInflater.from(getPresenter().getContext()).inflate(R.layout.popup_resume_sheet,null);
        popView.findViewById(R.id.mobileBtn).setOnClickListener(new CallClickListener(this));
        popView.findViewById(R.id.emailBtn).setOnClickListener(new EmailClickListener(this));
        ViewUtils.measureView(popView);
        popupWidth = popView.getMeasuredWidth();
        popupHeight = popView.getMeasuredHeight();
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the sheet dismiss it on older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        int vid = v.getId();

        // Both the controller and a bound resume are required, because every branch below reads
        // presenter7 or resume.
        if (presenter7 == null || resume == null)
            return;
        if (vid == R.id.collectBtn || v == starView) {
            // The flag is flipped locally and the icon swapped before saveResume persists it;
            // bindResume applies the same icon rule when a resume is bound.
            resume.stared = !resume.stared;
            if (resume.stared) {
                starView.setBackgroundDrawable(getPresenter().getContext().getResources().getDrawable(R.drawable.icon_star));
            } else {
                starView.setBackgroundDrawable(getPresenter().getContext().getResources().getDrawable(R.drawable.icon_star_black));
            }
            presenter7.saveResume(resume);
        } else if (vid == R.id.fav2Btn || v == moreView) {
            presenter7.openResumeDetail(resume.resumeId);
        } else if (vid == R.id.shareBtn) {
            View bgView = findView(R.id.popupBgView);
            // show the popup above the clicked button
            int moveTop = -popupHeight - v.getMeasuredHeight();
            // The x offset moves left by half the button width and right by half of popupBgView's
            // width, e.g. 100 and 240 give -50 + 120 = 70 px.
            popupWindow.showAsDropDown(v,-v.getMeasuredWidth() / 2 + bgView.getMeasuredWidth() / 2,moveTop);
        } else if (vid == R.id.editBtn) {
            presenter7.openEditPage();
        } else if (vid == R.id.chatBtn) {
            presenter7.openRpDetail(resume.rpId);
        }
    }


    ResumePresenter presenter7;
    /**
     * Created as a field initializer, so the listener already exists when onActivityCreated hands
     * it to the three experience sections.
     */
    ItemProxy.OnItemClickListener expListener = new ExpHeadClickListener(this);
    /**
     * Set by bindResume; onViewClicked and RemarkHeadHolder read it.
     */
    protected ResumeModel resume;
    /**
     * Holds the full list from the last setRemarks call, while the section itself receives at most
     * three entries.
     */
    List<Remark> remarks;
    protected ResumeDetailFragment2.ExpSection eduSection;
    protected ResumeDetailFragment2.ExpSection projectSection;
    protected ResumeDetailFragment2.RemarkSection remarkSection;
    protected ResumeDetailFragment2.ExpSection workSection;
    protected JobIntentSection jobIntentSection;
    protected BasicInfoSection basicInfoSection;
    protected ContactSection contactSection;
    private SkillSection skillSection;
    private SelfEvalSection selfEvalSection;
    private ImageView starView;
    private ImageView moreView;

    PopupWindow popupWindow;
    private int popupWidth;
    /**
     * Measured in checkLoadMore and used for the vertical popup offset in onViewClicked.
     */
    private int popupHeight;

    /**
     * Shows at most three remarks: with 5 remarks subList(0, 3) is passed, which is a view backed
     * by the original list. A null list leaves the section's data untouched and removes the
     * section; an empty list sets empty data and also removes it.
     */
    public void setRemarks(List<Remark> remarkItems) {
        this.remarks = remarkItems;
        if (remarks != null && remarks.size() < 3) {
            remarkSection.setData(remarks);
        } else if (remarks != null) {
            remarkSection.setData(remarks.subList(0, 3));
        }

        // Each branch notifies the adapter itself, because setRemarks can be called on its own as
        // well as from bindResume.
        if (remarks != null && !remarks.isEmpty()) {
            getAdapter().addProxies(remarkSection);
            getAdapter().notifyDataSetChanged();
        } else {
            getAdapter().removeProxies(remarkSection);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Requires onActivityCreated (sections) and attachPresenter (starView, presenter context) to
     * have run. Single-model sections get the whole resume; the experience and remark lists are
     * then set, and a final notify redraws everything.
     */
    public void bindResume(ResumeModel rs) {
        this.resume = rs;
        basicInfoSection.setItem(rs);
        jobIntentSection.setItem(rs);
        contactSection.setItem(rs);
        skillSection.setItem(rs);
        selfEvalSection.setItem(rs);

        if (resume.stared) {
            starView.setBackgroundDrawable(getPresenter().getContext().getResources().getDrawable(R.drawable.icon_star));
        } else {
            starView.setBackgroundDrawable(getPresenter().getContext().getResources().getDrawable(R.drawable.icon_star_black));
        }
        // SkillSection and SelfEvalSection pass dataEmpty into a new HeadHolder inside
        // createHeaderHolder, so the flag only affects header holders created after this call.
        skillSection.setDataEmpty(rs.getSkillEmpty());
        selfEvalSection.setDataEmpty(rs.getOtherEmpty());

        // Each experience setter marks its list's last entry before handing the list to its
        // section.
        setEduExps(rs.eduExpList);
        setProjExps(rs.projExpList);
        setWorkExps(rs.workExpList);
        setRemarks(rs.remarkItems);
        getAdapter().notifyDataSetChanged();
    }

    

    /**
     * Marks only the final entry as last, e.g. index 2 of 3, so EduExpHolder hides the connecting
     * vertical line under it; flags on earlier entries are not reset. An empty list skips the
     * marking and still sets the data.
     */
    public void setWorkExps(List<WorkExp> expItems) {
        if (expItems.size() > 0) {
            expItems.get(expItems.size() - 1).setLast(true);
        }
        workSection.setData(expItems);
    }

    /**
     * Same last-entry marking as setWorkExps, for project entries.
     */
    public void setProjExps(List<ProjExp> expItems) {
        if (expItems.size() > 0) {
            expItems.get(expItems.size() - 1).setLast(true);
        }
        projectSection.setData(expItems);
    }

    /**
     * Same last-entry marking as setWorkExps, for education entries.
     */
    public void setEduExps(List<EduExp> expItems) {
        if (expItems.size() > 0) {
            expItems.get(expItems.size() - 1).setLast(true);
        }
        eduSection.setData(expItems);
    }

    /**
     * Shared base for titled sections: head and editAble are stored here and passed to the
     * HeadHolder built for the common header layout; dataEmpty is used only by sections that
     * override createHeaderHolder to use empty mode.
     */
    abstract class SectionBase<VH extends MultiTypeAdapter.ItemViewHolder<D>, D> extends
            ItemProxy<VH, D> {
        protected String head;
        protected boolean dataEmpty;

        /**
         * Chains to the two-int constructor, so every section passes exactly p and p2 to
         * ItemProxy.
         */
        public SectionBase(int p, int p2, String head, boolean editAble) {
            this(p, p2);
            this.head = head;
            this.editAble = editAble;
        }

        /**
         * The three-argument form always makes the section non-editable.
         */
        public SectionBase(int p, int p2, String head) {
            this(p, p2);
            this.head = head;
            this.editAble = false;
        }

        public void setDataEmpty(boolean v) {
            dataEmpty = v;
        }

        public SectionBase(int p, int p2) {
            super(p, p2);
        }

        protected boolean editAble;

        @Override
        protected int getHeaderLayoutRes() {
            return R.layout.item_line_list_header;
        }

        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
            // This constructor form leaves the holder in list mode: the empty marker follows the
            // bound list and the arrow is shown.
            return new HeadHolder<D>(view, head, editAble);
        }
    };

    // selfEval
    class SelfEvalSection extends SectionBase<SelfEvalHolder, ResumeModel> {

        public SelfEvalSection(int p, int p2, String head) {
            super(p, p2, head);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_line_resume_self_eval;
        }

        @Override
        protected SelfEvalHolder createHolder(View view) {
            return new SelfEvalHolder(view);
        }

        /**
         * Uses HeadHolder's empty mode: the arrow is hidden and the empty marker follows the
         * dataEmpty flag set by bindResume.
         */
        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
            return new HeadHolder(view, dataEmpty, head);
        }

    }

    class SelfEvalHolder extends MultiTypeAdapter.ItemViewHolder<ResumeModel> {

        public SelfEvalHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {

        }

        @Override
        protected void bindData(ResumeModel resume2) {
            // Each title is shown only when the field written under it (other, then
            // selfevaluation) is non-empty; the text views receive "无" as the fallback whenever
            // the field is empty.
            setVisibleById(R.id.selfDescTitleText, !TextUtils.isEmpty(resume2.other) );
            setVisibleById(R.id.otherTitleText, !TextUtils.isEmpty(resume2.selfevaluation) );
            setTextById(R.id.selfEvalText, resume2.other, "无");
            setTextById(R.id.otherEvalText, resume2.selfevaluation, "无");
        }
    }


    class SkillSection extends SectionBase<SkillHolder, ResumeModel> {

        public SkillSection(int p, int p2,String head) {
            super(p, p2,head);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_line_resume_skill;
        }

        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
            // Same empty-mode header as SelfEvalSection, driven by rs.getSkillEmpty().
            return new HeadHolder(view, dataEmpty, head);
        }

        @Override
        protected SkillHolder createHolder(View view) {
            return new SkillHolder(view);
        }

    }

    // skill HOLDER
    class SkillHolder extends MultiTypeAdapter.ItemViewHolder<ResumeModel> {

        public SkillHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void bindData(ResumeModel resume2) {
            // Each list is joined with "、"; an empty joined string hides its label, and the same
            // joined string is written to the matching text view below.
            setVisibleById(R.id.langText,!TextUtils.isEmpty(ListJoiner.INSTANCE.join(resume2.lang, "、")));
            setVisibleById(R.id.skillsText,!TextUtils.isEmpty(ListJoiner.INSTANCE.join(resume2.skills, "、")));
            setVisibleById(R.id.certText,!TextUtils.isEmpty(ListJoiner.INSTANCE.join(resume2.certifications, "、")));
            setTextById(R.id.langText2, ListJoiner.INSTANCE.join(resume2.lang, "、"));
            setTextById(R.id.skillsText2, ListJoiner.INSTANCE.join(resume2.skills, "、"));
            setTextById(R.id.certText2, ListJoiner.INSTANCE.join(resume2.certifications, "、"));
        }
    }

    // exp section
    class ExpSection extends
            SectionBase<EduExpHolder, ResumeExperience> {
        public ExpSection(int p, int p2, String head, boolean editAble) {
            super(p, p2, head, editAble);
        }

        @Override
        protected ResumeDetailFragment2.EduExpHolder createHolder(View view) {
            return new EduExpHolder(view);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_hor_container;
        }
    }

    // section
    class JobIntentSection extends SectionBase<JobIntentHolder, ResumeModel> {
        public JobIntentSection(int p, int p2, String head, boolean editAble) {
            super(p, p2, head, editAble);
        }

        @Override
        protected JobIntentHolder createHolder(View view) {
            return new JobIntentHolder(view);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_host_container;
        }
    }

    // basic
    class BasicInfoHolder extends
            MultiTypeAdapter.ItemViewHolder<ResumeModel> {

        TextView nameView;
        ImageView genderView;
        private TagView tagView;

        public BasicInfoHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            nameView = (TextView) ViewUtils.findView(itemView, R.id.usernameText);
            genderView = (ImageView) ViewUtils.findView(itemView, R.id.genderImage);
            tagView = (TagView) ViewUtils.findView(itemView, R.id.tagLayout);
        }

        @Override
        protected void bindData(ResumeModel userInfo) {
            nameView.setText(userInfo.getChinesename());
            Gender gender = userInfo.gender;

            // Any gender other than MALE or FEAMLE, including null, falls back to the screen_bg
            // drawable.
            if (gender == Gender.MALE) {
                genderView.setImageDrawable(itemView.getResources().getDrawable(
                        R.drawable.male));
            }else if (gender == Gender.FEAMLE){
                genderView.setImageDrawable(itemView.getResources().getDrawable(
                        R.drawable.female));
            }else {
                genderView.setImageDrawable(itemView.getResources().getDrawable(
                        R.drawable.screen_bg));
            }

            // Builds one line in the form "address key | age | degree key | seniority", each part
            // separated by " | ".
            String basicInfostr = userInfo.adress.getKey() + " | " + userInfo.getAge()
                    + " | " + userInfo.educationdegree.getKey() + " | "
                    + userInfo.getSeniority();

            setTextById(R.id.userBasicText, basicInfostr);
            setTextById(R.id.currJobText2, userInfo.getCurrentjobtitle() + " | "
                    + userInfo.getCurrentorg());

            // A new provider is set on every bind, so the tags always reflect the model currently
            // bound to this row.
            tagView.setTagProvider(new ResumeTagAdapter(userInfo));
        }

    }

    /**
     * Reads resumeTagList at call time, so tag count and tag data follow the model's current list.
     */
    class ResumeTagAdapter extends TagView.TagProvider<ResumeTag>{
        final ResumeModel model;
        ResumeTagAdapter(ResumeModel model){this.model = model;}
        @Override
        public int getTagCount() { //标签的数目
            return model.resumeTagList.size();
        }

        @Override
        protected Tag onCreateTag(@NonNull TagView parent, ResumeTag data, int index) { //根据数据对标签view进行设置
            Tag tag = new Tag(parent.getContext());
            tag.setText(data.getKey()); //设置标签内容
            tag.setTextSize(13); //标签内容字体大小
            tag.setTextColor(parent.getContext().getResources().getColor(R.color.resume_label_text_color)); //标签内容字体颜色
            tag.setBackground(parent.getContext().getResources().getDrawable(R.drawable.blue_tag_bg)); //标签背景

            LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Padding is half of rr_8dp on every side (e.g. 16 px gives 8 px), and each tag gets a
            // right margin of rr_10dp to space it from the next.
            int padding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.rr_8dp);
            tag.setPadding(padding/2,padding/2,padding/2,padding/2);//设置标签内边距。
            params.setMargins(0,0,parent.getContext().getResources().getDimensionPixelSize(R.dimen.rr_10dp),0);
            tag.setLayoutParams(params);                //设置标签参数
            return tag;
        }

        @Override
        public ResumeTag getData(int index) { //根据标签位置返回某标签对应数据
            return model.resumeTagList.get(index);
        }
    }

    class ContactSection extends SectionBase<ContactHolder, ResumeModel> {

        public ContactSection(int p, int p2, String head, boolean editAble) {
            super(p, p2, head, editAble);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_line_resume_contact;
        }

        @Override
        protected ContactHolder createHolder(View view) {
            return new ContactHolder(view);
        }

    }


    /**
     * Unlike other sections, uses its own header and footer layouts and a RemarkHeadHolder that
     * shows the full remark count.
     */
    class RemarkSection extends SectionBase<RemarkItemHolder, ResumeEvent> {

        public RemarkSection(int p, int p2, String head, boolean editAble) {
            super(p, p2, head, editAble);
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        protected int getHeaderLayoutRes() {
            return R.layout.item_line_resume_remark_header;
        }

        @Override
        protected int getFooterLayoutRes() {
            return R.layout.item_line_resume_remark_footer;
        }

        @Override
        public int getFooterPosition() {
            return position + 1;
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_line_resume_remark;
        }

        @Override
        protected RemarkItemHolder createHolder(View view) {
            return new RemarkItemHolder(view);
        }

        @Override
        protected MultiTypeAdapter.FooterViewHolder createFooterHolder(View inflate) {
            // The footer holder has its background disabled and binds nothing.
            return new RemarkEmptyHolder(inflate);
        }

        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
            return new RemarkHeadHolder(view, head, editAble);
        }
    }

    // holder
    class ContactHolder extends MultiTypeAdapter.ItemViewHolder<ResumeModel> {

        TextView mobileView;
        TextView emailView;

        public ContactHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            mobileView = (TextView) ViewUtils.findView(itemView, R.id.mobileText);
            emailView = (TextView) ViewUtils.findView(itemView, R.id.emailText);
        }

        @Override
        protected void bindData(ResumeModel resume2) {
            // "-" is passed as the fallback text for both fields.
            setText(mobileView, resume2.mobile, "-");
            setText(emailView, resume2.privateemail, "-");
        }
    }

    // holder
    class JobIntentHolder extends MultiTypeAdapter.ItemViewHolder<ResumeModel> {

        TextView statusView;
        TextView salaryView;
        TextView expectSalaryView;
        TextView locationView;
        TextView functionView;
        TextView industryView;

        public JobIntentHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            statusView = (TextView) ViewUtils.findView(itemView, R.id.currStatusText);
            salaryView = (TextView) ViewUtils.findView(itemView, R.id.currSalaryText);
            expectSalaryView = (TextView) ViewUtils.findView(itemView, R.id.expectSalaryText);
            locationView = (TextView) ViewUtils.findView(itemView, R.id.addressText);
            functionView = (TextView) ViewUtils.findView(itemView, R.id.expectFuncText);
            industryView = (TextView) ViewUtils.findView(itemView, R.id.industryText);
        }

        @Override
        protected void bindData(ResumeModel resume2) {
            setText(statusView, resume2.getJobsSearchStatus(), "-");
            // A null salary passes null so the "-" fallback applies; otherwise "K" is appended,
            // e.g. 15 becomes "15K". The expected salary is handled the same way.
            setText(salaryView, resume2.salary == null ? null : resume2.salary + "K", "-");
            setText(expectSalaryView, resume2.expectsalarydetail != null ? resume2.expectsalarydetail + "K" : null, "-");
            setText(locationView, resume2.getExpectLoaction(), "-");
            setText(functionView, resume2.getExpectfunctions(), "-");
            setText(industryView, resume2.getExpectindustries(), "-");
        }
    }

    /**
     * holder for remark item
     */
    class RemarkItemHolder extends MultiTypeAdapter.ItemViewHolder<ResumeEvent> {
        ImageView iconView;
        TextView titleView;
        TextView timeView;

        public RemarkItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            iconView = (ImageView) ViewUtils.findView(itemView, R.id.remarkImageView);
            timeView = (TextView) ViewUtils.findView(itemView, R.id.remarkMonthText);
            titleView = (TextView) ViewUtils.findView(itemView, R.id.remarkDescriptionText);
        }

        @Override
        protected void bindData(ResumeEvent remarkItem) {
            titleView.setText(remarkItem.getTitle());
            timeView.setText(remarkItem.getShowTime());
            // Type 0 gets the person icon; any other type gets icon_remark.
            if (remarkItem.getType() == 0) {
                iconView.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.person));
            }else{
                iconView.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.icon_remark));
            }
        }
    }

    // section for basic info
    class BasicInfoSection extends ItemProxy<BasicInfoHolder, ResumeModel> {
        public BasicInfoSection(int p) {
            super(p);
        }

        @Override
        protected BasicInfoHolder createHolder(View view) {
            return new BasicInfoHolder(view);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_resume_basic;
        }

        @Override
        protected int getHeaderLayoutRes() {
            return -1;
        }

        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(
                View view) {
            return null;
        }
    }

    /**
     * Header row with two modes. List mode (head and editAble constructor) toggles the empty
     * marker from the bound list and shows an arrow glyph. Empty mode (dataEmpty constructor)
     * hides the arrow and toggles the marker from the dataEmpty flag.
     */
    class HeadHolder<D> extends MultiTypeAdapter.HeaderViewHolder<D> {
        TextView titleView;
        TextView arrowView;
        View emptyView;

        protected int count;

        protected boolean emptyMode = false;
        protected String head;
        protected boolean editAble;
        protected boolean dataEmpty;

        public HeadHolder(View itemView) {
            super(itemView);
        }

        public HeadHolder(View itemView, String head, boolean editAble) {
            this(itemView);
            this.head = head;
            this.editAble = editAble;
        }

        public HeadHolder(View itemView, boolean dataEmpty, String head) {
            this(itemView);
            this.head = head;
            this.emptyMode = true;
            this.dataEmpty = dataEmpty;
        }

        @Override
        protected void initView() {
            titleView = (TextView) ViewUtils.findView(itemView, R.id.item_title);
            arrowView = (TextView) ViewUtils.findView(itemView, R.id.item_arrow);
            emptyView = ViewUtils.findView(itemView, R.id.item_empty);
        }

        /**
         * In list mode, a null or empty list shows the empty marker; editable sections get one
         * glyph, others get count followed by a different glyph. In empty mode the list is
         * ignored.
         */
        @Override
        protected void bindList(List<? extends D> list) {
            titleView.setText(head);
            if (!emptyMode) {
                if (list == null || list.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                if (editAble) {
                    ViewUtils.setTextWithFont(arrowView, "\ue64b");
                } else {
                    ViewUtils.setTextWithFont(arrowView, count + "\ue607");
                }
                arrowView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(dataEmpty?View.VISIBLE:View.GONE);
                arrowView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the base binding first and then overwrites the title and arrow text, so these two views
     * always end up with the values set here.
     */
    class RemarkHeadHolder extends ResumeDetailFragment2.HeadHolder {

        public RemarkHeadHolder(View itemView, String head, boolean editAble) {
            super(itemView, head, editAble);
        }

        @Override
        protected void bindList(List list) {
            super.bindList(list);
            setTextById(R.id.item_title, "备注");
            // The arrow shows the size of resume.remarkItems, not of the bound list: with 7
            // remarks the list holds 3 but the text starts with "7". A resume must already be
            // bound.
            setTextById(R.id.item_arrow, resume.remarkItems.size()+"\ue607");
        }
    }

    /**
     * Footer for the remark section; it has no background and nothing to bind.
     */
    class RemarkEmptyHolder extends MultiTypeAdapter.FooterViewHolder {

        public RemarkEmptyHolder(View inflate) {
            super(inflate);
        }

        @Override
        protected boolean isBackgroundEnabled() {
            return false;
        }

        @Override
        protected void initView() {

        }

        @Override
        protected void bindList(List list) {

        }
    }

    // EDU, PROJ, WORK
    class EduExpHolder extends MultiTypeAdapter.ItemViewHolder<ResumeExperience> {
        TextView yearView;
        TextView monthView;
        TextView titleText;
        TextView extraText;
        ExpandTextView contentView;
        TextView expandView;

        public EduExpHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("NewApi")
        @Override
        protected void initView() {
            yearView = (TextView) ViewUtils.findView(itemView, R.id.yearText);
            monthView = (TextView) ViewUtils.findView(itemView, R.id.monthText);
            titleText = (TextView) ViewUtils.findView(itemView, R.id.titleText);
            extraText = (TextView) ViewUtils.findView(itemView, R.id.extraText);
            contentView = (ExpandTextView) ViewUtils.findView(itemView, R.id.contentText);
            expandView = (TextView) ViewUtils.findView(itemView, R.id.expandView);
            ViewUtils.setTextWithFont(expandView, "展开\ue86d");
        }

        @Override
        protected void bindData(ResumeExperience expItem) {
            // The month is written but then hidden, and the title gets layout weight 1 to take up
            // the row's remaining width.
            yearView.setText(expItem.getYear());
            monthView.setText(expItem.getMouth());
            monthView.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams)titleText.getLayoutParams()).weight = 1f;

            extraText.setVisibility(View.GONE);
            String extStr="";
            // Only EduExp entries contribute the extra value; other experience types leave extStr
            // empty.
            if(expItem instanceof EduExp){
                extStr = expItem.getOtherValue().toString();
            }

            // Trace: ext "A", subtitle "B", title "C" gives "A | B | C". With ext empty the
            // subtitle is used as is. With ext "A" and an empty subtitle, retStr stays empty, so
            // only the title "C" is shown.
            String retStr ="";
            if(TextUtils.isEmpty(extStr)){
                retStr = expItem.getSubTitle();
            }else if (!expItem.getSubTitle().isEmpty()){
                retStr = extStr + " | " +expItem.getSubTitle();
            }

            if(TextUtils.isEmpty(retStr)){
                retStr = expItem.getTitle();
            }else if (!expItem.getTitle().isEmpty()){
                retStr = retStr + " | " +expItem.getTitle();
            }

            titleText.setText(retStr);
            // If every part was empty, the item's own empty string is shown instead.
            if (TextUtils.isEmpty(retStr)){
                titleText.setText(expItem.getEmptyString());
            }
            // 设置内容
            if (TextUtils.isEmpty(expItem.getContent())) {
                contentView.setVisibility(View.GONE);
            }else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(expItem.getContent());
            }
            // The last entry of a list (marked by the setXxxExps methods) hides the vertical line
            // that links it to the next entry.
            if(expItem.isLast()){
                ViewUtils.findView(itemView, R.id.vertical_line).setVisibility(View.GONE);
            }else {
                ViewUtils.findView(itemView, R.id.vertical_line).setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onItemClicked(ResumeExperience item, View view) {
            // Clicks reported for the row view itself are dropped; only clicks on its child views
            // reach the base handler.
            if (itemView != view)
                super.onItemClicked(item, view);
        }
    }


    /**
     * Callbacks the host controller implements; onViewClicked uses saveResume, openResumeDetail,
     * openEditPage and openRpDetail.
     */
    public interface ResumePresenter extends ListDelegate.ListCallback {
        public void showRemarks(List<Remark> remarks);

        public void showExpItem(List<ResumeExperience> items, ResumeExperience resumeExperience);

        public void editResume(ResumeModel resume);

        public void openRpDetail(String rpId);

        public void openEditPage();

        public void shareResume(ResumeModel resume);

        public void onRefresh2();

        public void saveResume(ResumeModel resume);

        public void openResumeDetail(String selectedId);
    }
}
