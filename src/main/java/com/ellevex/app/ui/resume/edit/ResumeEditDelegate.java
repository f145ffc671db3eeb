/*
 * Drives the resume editing list. It builds form rows from a UserResume's StringBuffer fields,
 * shows them in two adapter sections, and opens pickers whose listeners write the chosen text back
 * into the rows. onActivityCreated creates the item lists and sections, and bindResume must run
 * after it to fill them; attachPresenter supplies the view that saving and tag changes use. Picker
 * rows route through editType, which EditItemClickListener sets and DatePickListener and
 * AreaPickListener read; the footer button calls validateAndSave.
 */
package com.ellevex.app.ui.resume.edit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.ellevex.app.R;
import com.ellevex.app.adapter.DataItem;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.app.widget.FixedRecyclerView;
import com.ellevex.app.widget.address.AddressSelector;
import com.ellevex.data.entity.AreaData;
import com.ellevex.data.common.Alignment;
import com.ellevex.data.common.FormField;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.UserResume;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResumeEditDelegate extends ListDelegate<DelegateHost<ResumeEditDelegate.ResumeEditView>> {
    /**
     * Shows the resume's tags; bindResume hands it the resume on every bind.
     */
    private TagSection tagSection;
    /**
     * Controller created by the host in attachPresenter; validateAndSave and tag clicks call into
     * it.
     */
    ResumeEditView view;


    /**
     * 个人简历实体
     */
    protected UserResume resume;
    /**
     * 基本信息
     */
    protected List<FormField> basicItems;
    /**
     * 个人信息
     */
    protected List<FormField> infoItems;

    private AddressSelector<AreaData, AreaData, AreaData, AreaData> areaCallback;
    /**
     * Shared by the gender, education and area rows. Its single select listener, AreaPickListener,
     * branches on editType.
     */
    protected com.bigkoo.pickerview.OptionsPickerView optionPicker;
    /**
     * Shared by the birthday and work-start rows; EditItemClickListener resets its type and range
     * each time it opens.
     */
    protected com.bigkoo.pickerview.TimePickerView datePicker;
    /**
     * Labels for the option list currently shown; refilled on each open and read by index in
     * AreaPickListener.
     */
    protected ArrayList<String> pickerOptions = new ArrayList<>();

    /**
     * Section for the name, phone and email rows, built as a SpacerItem at position 1.
     */
    protected DataItem basicSection;
    /**
     * Section for the info rows, with the title header and the save footer.
     */
    protected DataItem infoSection;

    List<AreaData> areas;
    /**
     * Row position of the picker opened last: 5 to 9, or 12. setItemValue subtracts 5 from it to
     * index into infoSection.
     */
    protected int editType;

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_refreash_view_rv;
    }

    @Override
    public int getDataViewId() {
        return R.id.rv_content;
    }

    /**
     * Both pickers need the presenter's context; their listeners are attached here once, and the
     * date picker starts at the current date.
     */
    protected void initPickers() {
        datePicker = new com.bigkoo.pickerview.TimePickerView(getPresenter().getContext(), com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH);
        datePicker.setCancelable(true);
        datePicker.setCyclic(false);
        datePicker.setTime(new Date());
        datePicker.setOnTimeSelectListener(new DatePickListener(this));
        optionPicker = new com.bigkoo.pickerview.OptionsPickerView(getPresenter().getContext());
        optionPicker.setOnoptionsSelectListener(new AreaPickListener(this));
        optionPicker.setCancelable(true);
        areas = UserSession.getInstance().getAreaList();
        areaCallback = new AreaSelectCallback(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists start empty. bindResume builds the rows on its first call and later only swaps
        // their values.
        this.basicItems = new ArrayList();
        this.infoItems = new ArrayList();
        this.basicSection = new SpacerItem(this, 1);
        this.infoSection = new CompleteProfileItem(this, 3);
        this.tagSection = new TagSection(1);
        // Only the info section gets the picker click listener; the basic section is given no
        // listener.
        this.infoSection.setOnItemClickListener(new EditItemClickListener(this));
        this.tagSection.setOnItemClickListener(new TagClickListener(this));
        this.getAdapter().addProxies(basicSection, infoSection);
        this.initPickers();
    }

    @Override
    public void attachPresenter(DelegateHost<ResumeEditView> presenter) {
        super.attachPresenter(presenter);
        // view stays null until this runs, and validateAndSave and tag clicks depend on it.
        this.view = presenter.createController();
    }

    /**
     * 数据校验并保存
     */
    public void validateAndSave() {
        // bindResume must have run first, because resume is read directly. Checks go in the order
        // name, phone, gender and stop at the first empty field with a toast, so one tap shows at
        // most one message; the other fields may be left empty.
        if (TextUtils.isEmpty(resume.chinesename.toString())) {
            DialogUtils.showToast(getPresenter().getContext(), "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(resume.mobile.toString())) {
            DialogUtils.showToast(getPresenter().getContext(), "请填写联系方式");
            return;
        }
        if (TextUtils.isEmpty(resume.gender.toString())) {
            DialogUtils.showToast(getPresenter().getContext(), "请填写性别");
            return;
        }

        view.saveResume(resume);
    }

    protected void setItemValue(int num, String data) {
        // Info items start at list position 5
        FormField itemInfo = (FormField) infoSection.getItems().get(num - 5);
        // For example, editType 8 maps to index 3, the area row. Its buffer is overwritten in
        // place, and then the whole list is redrawn.
        itemInfo.value.replace(0, itemInfo.value.length(), data);
        getAdapter().notifyDataSetChanged();
    }


    public void scrollToBottom() {
        FixedRecyclerView recyclerView = (FixedRecyclerView) this.getRecyclerView();
        // Targets the last adapter position; with an empty adapter this is -1.
        recyclerView.moveToPosition(this.getAdapter().getItemCount() - 1);
    }

    /**
     * Every row built here gets LEFT_LEFT alignment.
     */
    protected FormField createItem(CharSequence name, StringBuffer value, boolean editAble, String hint, int valueSize, int inputType, boolean useVerticalEdit) {

        FormField itemInfo = new FormField(name, value, editAble, hint, valueSize, inputType, useVerticalEdit);
        itemInfo.alignment = Alignment.LEFT_LEFT;

        return itemInfo;
    }

    /**
     * 填充数据
     */
    public void bindResume(@NonNull UserResume userResume) {
        this.resume = userResume;

        // The first bind creates the rows in the fixed order that EditItemClickListener's
        // positions assume. Later binds only point the existing rows at the new resume's buffers,
        // so the row objects and their order stay the same.
        if (this.basicItems.isEmpty()) {
            this.basicItems.add(this.createItem(getHtmlText(R.string.title_name), userResume.chinesename, true, "输入姓名(必填)", 30, 131073, false));
            // The phone row caps its length at 11 and uses a different input type from the other
            // rows.
            this.basicItems.add(this.createItem(getHtmlText(R.string.title_phone_number), userResume.mobile, true, "输入手机号(必填)", 11, 3, false));
            this.basicItems.add(this.createItem("邮箱", userResume.privateemail, true, "输入邮箱", -1, 131073, false));
        } else {
            this.basicItems.get(0).value = userResume.chinesename;
            this.basicItems.get(1).value = userResume.mobile;
            this.basicItems.get(2).value = userResume.privateemail;
        }

        if (this.infoItems.isEmpty()) {
            // initTags runs only on the first bind, before the tags row is built from
            // userResume.tags.
            userResume.initTags();
            this.infoItems.add(this.createItem(getHtmlText(R.string.title_gender), userResume.gender, false, "性别", -1, 131073, false));
            this.infoItems.add(this.createItem("出生年月", userResume.birthday, false, "选择出生年月", -1, 131073, false));
            this.infoItems.add(this.createItem("开始工作年份", userResume.seniority, false, "选择开始工作年份", -1, 131073, false));
            this.infoItems.add(this.createItem("所在城市", userResume.ancestors, false, "选择所在地区", -1, 131073, false));
            this.infoItems.add(this.createItem("学历", userResume.educationdegree, false, "选择学历", -1, 131073, false));
            this.infoItems.add(this.createItem("所在公司", userResume.currentorg, true, "输入公司名称", -1, 131073, false));
            this.infoItems.add(this.createItem("当前职位", userResume.currentjobtitle, true, "输入职位名称", -1, 131073, false));
            FormField formField = this.createItem("标签", userResume.tags, false, "请选择标签", -1, 131073, false);
            formField.lines = R.drawable.shape_profile_tag;
            this.infoItems.add(formField);
        } else {
            this.infoItems.get(0).value = userResume.gender;
            this.infoItems.get(1).value = userResume.birthday;
            this.infoItems.get(2).value = userResume.seniority;
            this.infoItems.get(3).value = userResume.ancestors;
            this.infoItems.get(4).value = userResume.educationdegree;
            this.infoItems.get(5).value = userResume.currentorg;
            this.infoItems.get(6).value = userResume.currentjobtitle;
            this.infoItems.get(7).value = userResume.tags;
        }

        // Both sections get their lists again on every bind, and then the whole adapter is
        // redrawn.
        this.basicSection.setData(this.basicItems);
        this.infoSection.setData(this.infoItems);
        this.tagSection.setItem(userResume);
        this.getAdapter().notifyDataSetChanged();
    }

    /**
     * Titles from string resources are parsed as HTML, so any markup in them renders in the label.
     */
    private CharSequence getHtmlText(int id) {
        return Html.fromHtml(getPresenter().getContext().getString(id));
    }

    /**
     * Host-side controller: saveResume receives the resume once it passes validation, and
     * onTagsChanged is called from the tags row and from tag taps.
     */
    public static interface ResumeEditView extends ListDelegate.ListCallback {

        void saveResume(UserResume resume);

        void onTagsChanged();
    }

    /**
     * Single-item section that shows the resume's tags. It has no header: the header layout is 0
     * and the header holder is null.
     */
    class TagSection extends ItemProxy<TagHolder, UserResume> {
        public TagSection(int itemPosi) {
            super(itemPosi);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_profile_tag;
        }

        @Override
        protected TagHolder createHolder(View view) {
            return new TagHolder(view);
        }


        @Override
        protected int getHeaderLayoutRes() {
            return 0;
        }

        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
            return null;
        }

    }

    /**
     * Shows each resume tag as a checked checkbox in a flow layout, or an empty-state view when
     * the resume has no tags.
     */
    class TagHolder extends MultiTypeAdapter.ItemViewHolder<UserResume> {
        private TextView titleText;
        private TextView hintText;
        private View tagsView;
        private View emptyView;
        private FlowLayout tagFlow;

        public TagHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            this.tagFlow = (FlowLayout) ViewUtils.findView(this.itemView, R.id.flow_profile_tags);
            this.titleText = (TextView) ViewUtils.findView(this.itemView, R.id.tv_title);
            this.emptyView = ViewUtils.findView(this.itemView, R.id.tv_title_hint);
            this.hintText = (TextView) ViewUtils.findView(this.itemView, R.id.title_hint);
            this.tagsView = ViewUtils.findView(this.itemView, R.id.tv_profile_tags_title);
            ViewUtils.setTextWithFont(this.titleText, "");
            ViewUtils.setTextWithFont(this.hintText, "");
        }

        @Override
        protected void bindData(UserResume userResume) {
            // Old chips are removed first because holders are reused; without this, tags from an
            // earlier bind would appear again.
            this.tagFlow.removeAllViews();
            List<ResumeTag> list = userResume.tagList;
            if (list != null && !list.isEmpty()) {
                this.emptyView.setVisibility(View.GONE);
                this.tagsView.setVisibility(View.VISIBLE);
                for (ResumeTag tag : userResume.tagList) {
                    this.addTagView(tag);
                }
            } else {
                this.emptyView.setVisibility(View.VISIBLE);
                this.tagsView.setVisibility(View.GONE);
            }

        }

        private void addTagView(ResumeTag resumeTag) {
            // The checkbox is inflated without a parent, so its layout params are set by hand
            // before it is added, with 3 sp and 5 sp side margins converted to pixels.
            CheckBox tagCb = (CheckBox) LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.item_profile_tag_cb, null);
            tagCb.setText(resumeTag.getKey());
            tagCb.setChecked(true);
            // The holder itself is the click listener, so taps on a chip arrive at onItemClicked
            // below.
            tagCb.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins((int) ViewUtils.sp2px(this.itemView.getContext(), 3.0F), 0, (int) ViewUtils.sp2px(this.itemView.getContext(), 5.0F), 0);
            tagCb.setLayoutParams(params);
            this.tagFlow.addView(tagCb);
        }

        @Override
        protected void onItemClicked(UserResume userResume, View v) {
            if (v instanceof CheckBox) {
                CheckBox tagCb = (CheckBox) v;
                // A tap checks the box again, so a tag cannot be unchecked here; the change is
                // handed to the view's onTagsChanged instead.
                tagCb.setChecked(true);
                ResumeEditDelegate.this.view.onTagsChanged();
            } else {
                super.onItemClicked(userResume, v);
            }

        }


    }
}
