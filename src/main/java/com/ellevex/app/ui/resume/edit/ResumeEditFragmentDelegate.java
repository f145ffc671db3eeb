/*
 * Drives a resume edit screen: ten labelled field rows followed by one tag row, with pickers for
 * the fields that are chosen rather than typed. initData fills the rows from a UserResume. A row
 * click sets num and opens the shared time or options picker, whose listener writes the formatted
 * choice back into row num through updateListData. Taps on the tag row or its checkboxes ask the
 * callback to show the tag view, and saveResume checks required fields before handing the resume
 * to the callback. presentView creates the adapters and pickers and bindView obtains the callback,
 * so both must run before initData or any click.
 */
package com.ellevex.app.ui.resume.edit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.ellevex.app.R;
import com.ellevex.app.adapter.ProfileEditAdapter;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.adapter.basic.MultiViewHolderAdapter;
import com.ellevex.app.core.AppManager;
import com.ellevex.app.data.core.AreaData;
import com.ellevex.app.data.modle.EditItemInfo;
import com.ellevex.app.domain.model.AreaModel;
import com.ellevex.app.domain.model.EducationDregreeModel;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.model.UserResume;
import com.ellevex.app.ui.base.delegate.MultiItemlistWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.StyleHelper;
import com.ellevex.app.utils.ViewHelper;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.app.widget.FixedRecyclerView;
import com.ellevex.app.widget.addressSelector.AddressProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ResumeEditFragmentDelegate extends MultiItemlistWrapperDelegate<ViewPresenter<ResumeEditFragmentDelegate.ResumeEditFragmentDelegateCallBack>> {

    private TagAdapter tagAdapter;

    /**
     * Implemented by the host: showTagView is called from tag row clicks, and saveResume is called
     * only once validation in this delegate passes.
     */
    public interface ResumeEditFragmentDelegateCallBack extends MultiItemlistWrapperDelegateCallback {
        void showTagView();
        void saveResume(UserResume resume);
    }

    /**
     * Index of the row the open picker edits, also used directly as an index into the profile
     * rows, so it must match the row order built in initData (1 gender, 3 birth, 4 work start, 5
     * city, 6 education).
     */
    protected int num;

    private ResumeEditFragmentDelegateCallBack resumeEditFragmentDelegateCallBack;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_add_resmue;
    }

    @Override
    public int getDataViewId() {
        return R.id.fragment_add_resume_data;
    }

    /**
     * Set by initData; saveResume and the city branch of the options listener dereference it, so
     * neither may run before initData.
     */
    protected UserResume userResume;

    /**
     * Builds both pickers once; their listeners read num when the user confirms, so a row click
     * only has to set num before that confirmation.
     */
    protected void initDataPicker() {
        pvTime = new TimePickerView(this.getViewPresenter().getContext(), TimePickerView.Type.YEAR_MONTH);
        pvTime.setCancelable(true);
        pvTime.setCyclic(false);
        pvTime.setTime(new Date());
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Row 3 keeps the month and row 4 the year alone; a date in March of year Y
                // becomes "Y-03" for row 3 and "Y" for row 4.
                if (num == 3) {
                    updateListData(num, new SimpleDateFormat("yyyy-MM").format(date));
                } else {
                    updateListData(num, new SimpleDateFormat("yyyy").format(date));
                }
            }
        });

        pvOptions = new OptionsPickerView(this.getViewPresenter().getContext());
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if (num == 5) {
                    // options1 and option2 index the province list and its nested per-province
                    // list from AppManager, the same lists case 5 passes to setPicker, so the
                    // indexes line up.
                    AreaData areaData = AppManager.getInstance().getFirst().get(options1);
                    AreaData areaData1 = AppManager.getInstance().getSecond().get(options1).get(option2);
                    // A second-level entry with no name stands for the province itself, so the
                    // province is stored as the area instead.
                    if (TextUtils.isEmpty(areaData1.getName())) {
                        userResume.setAreaModel(new AreaModel(areaData.getName(),areaData.getId()));
                    } else {
                        userResume.setAreaModel(new AreaModel(areaData1.getName(),areaData1.getId()));
                    }
                    // Names are joined with no separator; an empty second-level name leaves just
                    // the province name as the label.
                    String tx = AppManager.getInstance().getFirst().get(options1).getName()
                            + areaData1.getName();
                    updateListData(num, tx);
                } else {
                    // Gender and education both land here; seniorityList still holds whichever
                    // list was last passed to setPicker, so options1 picks from the list that was
                    // shown.
                    updateListData(num, seniorityList.get(options1));
                }
            }
        });
        pvOptions.setCancelable(true);

        // opit1 is a flat area list; the provider rebuilds the tree from it by parentId, with -1
        // marking top-level entries and each lower level taken as the entries whose parentId
        // equals the given id.
        opit1 = AppManager.getInstance().getAreaData();
        mAddressProvider = new AddressProvider<AreaData, AreaData, AreaData, AreaData>() {
            @Override
            public void provideProvinces(AddressProvider.AddressReceiver<AreaData> addressReceiver) {
                List<AreaData> optionsItems = new ArrayList<>();
                for (AreaData areaModel : opit1) {
                    if (areaModel.getParentId() == -1) {
                        optionsItems.add(new AreaData(areaModel));
                    }
                }
                addressReceiver.receive(optionsItems);
            }

            @Override
            public void provideCitiesWith(int provinceId, AddressProvider.AddressReceiver<AreaData> addressReceiver) {
                addressReceiver.receive(getAreaList(provinceId,opit1));
            }

            @Override
            public void provideCountiesWith(int cityId, AddressProvider.AddressReceiver<AreaData> addressReceiver) {
                addressReceiver.receive(getAreaList(cityId,opit1));
            }

            @Override
            public void provideStreetsWith(int countyId, AddressProvider.AddressReceiver<AreaData> addressReceiver) {
                addressReceiver.receive(getAreaList(countyId,opit1));
            }

            // Scans the whole list on every request and wraps each match in a new AreaData; an id
            // with no children yields an empty list.
            private List<AreaData> getAreaList(int countyId,List<AreaData> data){
                List<AreaData> optionsItems = new ArrayList<>();

                for (AreaData areaModel : data) {
                    if (areaModel.getParentId() == countyId) {
                        optionsItems.add(new AreaData(areaModel));
                    }
                }
                return optionsItems;
            }
        };
    }

    protected TimePickerView pvTime;
    protected OptionsPickerView pvOptions;
    /**
     * Shared by the gender and education pickers and cleared before each refill.
     */
    protected ArrayList<String> seniorityList = new ArrayList<>();
    private AddressProvider<AreaData, AreaData, AreaData, AreaData> mAddressProvider;
    List<AreaData> opit1;

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
        // Starting with an empty row list makes the first initData call take its build branch.
        editItemInfoList = new ArrayList<>();
        // Profile rows take adapter position 0 and the tag row position 1, the same order
        // addItemAdapter receives them in below, which jumpToLast relies on.
        profileEditAdapter = new ProfileEditAdapter(0);
        tagAdapter = new TagAdapter(1);
        profileEditAdapter.setOnItemClikListener(new MultiViewHolderAdapter.OnItemClick<EditItemInfo>() {
            @Override
            public void onItemClick(EditItemInfo userResume, int posi, View view, MultiViewHolderAdapter.ViewHolderType viewHolderType) {
                // Only rows backed by a picker get past this check; the shared picker title is
                // then set from the clicked row's hint.
                if (posi != 1 && posi != 3 && posi != 4 && posi != 5 && posi != 6 && posi != 10)
                    return;
                pvOptions.setTitle(userResume.hint);
                switch (posi) {
                    case 1:
                        seniorityList.clear();
                        seniorityList.add("男");
                        seniorityList.add("女");
                        pvOptions.setPicker(seniorityList);
                        pvOptions.setCyclic(false);
                        ViewUtils.hideSoftKeyboard(view);
                        pvOptions.show();
                        // Setting num after show still works because the listener reads num only
                        // when the user confirms.
                        num = 1;
                        break;

                    case 3:
                        num = 3;
                        ViewUtils.hideSoftKeyboard(view);
                        // pvTime is shared with row 4, which switches it to YEAR, so the type is
                        // set back to YEAR_MONTH on every open.
                        pvTime.setType(TimePickerView.Type.YEAR_MONTH);
                        pvTime.setTitle(userResume.hint);
                        pvTime.setRange(Calendar.getInstance().get(Calendar.YEAR) - 67, 2017);
                        pvTime.setNeedNow(false);
                        pvTime.show();
                        break;

                    case 4:
                        pvTime.setType(TimePickerView.Type.YEAR);
                        pvTime.setTitle(userResume.hint);
                        // Like the birth picker but 47 years back, up to the current year. pvTime
                        // is shared with row 3, so type, title and range are reset on every open.
                        pvTime.setRange(Calendar.getInstance().get(Calendar.YEAR) - 47, Calendar.getInstance().get(Calendar.YEAR));
                        pvTime.setNeedNow(false);
                        ViewUtils.hideSoftKeyboard(view);
                        pvTime.show();
                        num = 4;
                        break;
                    case 5:
                        ViewUtils.hideSoftKeyboard(view);
                        // Without area data a toast is shown and the click returns before num
                        // changes, so no city picker opens for row 5.
                        if (!AppManager.getInstance().areaDataReady()) {
                            StyleHelper.showToast(getViewPresenter().getContext(), "初始化中...");
                            return;
                        }
                        pvOptions.setPicker(AppManager.getInstance().getFirst(),
                                AppManager.getInstance().getSecond(), true);
                        pvOptions.setCyclic(false);
                        pvOptions.show();
                        num = 5;
                        break;
                    case 6:
                        seniorityList.clear();
                        for (EducationDregreeModel educationDregreeModel : EducationDregreeModel.values()) {
                            // Degrees with an empty key are skipped, so a picker index is a
                            // position among the non-empty keys, not an enum ordinal.
                            if (!TextUtils.isEmpty(educationDregreeModel.getKey())) {
                                seniorityList.add(educationDregreeModel.getKey());
                            }
                        }
                        pvOptions.setPicker(seniorityList);
                        pvOptions.setCyclic(false);
                        ViewUtils.hideSoftKeyboard(view);
                        pvOptions.show();
                        num = 6;
                        break;

                }
            }
        });

        // A tap anywhere on the tag row opens the tag view.
        tagAdapter.setOnItemClikListener(new MultiViewHolderAdapter.OnItemClick<UserResume>() {
            @Override
            public void onItemClick(UserResume userResume, int position, View view, MultiViewHolderAdapter.ViewHolderType viewHolderType) {
                resumeEditFragmentDelegateCallBack.showTagView();
            }
        });

        getAdapter().addItemAdapter(profileEditAdapter,tagAdapter);

        initDataPicker();
        getView(R.id.fragment_add_resume_button).setVisibility(View.GONE);
        bindClickEvent(R.id.fragment_add_resume_button);
    }

    @Override
    public void bindView(ViewPresenter<ResumeEditFragmentDelegateCallBack> viewPresenter) {
        super.bindView(viewPresenter);
        // The callback comes from the presenter here; the click listeners and saveResume use it,
        // so none of them may run before bindView.
        resumeEditFragmentDelegateCallBack = viewPresenter.createViewCallback();
    }

    /**
     * Checks name, mobile and gender in that order and shows a toast only for the first empty one;
     * with name and mobile both empty, only the name prompt appears. toString is called on each
     * field, so all three must be non-null.
     */
    public void saveResume(){
        if (TextUtils.isEmpty(userResume.chinesename.toString())) {
            StyleHelper.showToast(getViewPresenter().getContext(), "请填写姓名");
        } else if (TextUtils.isEmpty(userResume.mobile.toString())) {
            StyleHelper.showToast(getViewPresenter().getContext(), "请填写联系方式");
        } else if (TextUtils.isEmpty(userResume.gender.toString())) {
            StyleHelper.showToast(getViewPresenter().getContext(), "请填写性别");
        } else {
            resumeEditFragmentDelegateCallBack.saveResume(userResume);
        }
    }

    /**
     * Looks up the row by index num and overwrites its text in place over its whole length rather
     * than reassigning value, so the object the row holds keeps its identity; after initData's
     * refresh branch that object is the resume's own field. A full notify then redraws the list.
     */
    protected void updateListData(int num, String data) {
        EditItemInfo editItemInfo = profileEditAdapter.getListData().get(num);
        editItemInfo.value.replace(0, editItemInfo.value.length(), data);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * The last adapter position is the tag row because tagAdapter is added after the profile rows;
     * the cast requires the list view to be a FixedRecyclerView.
     */
    public void jumpToLast() {
        FixedRecyclerView recyclerView = (FixedRecyclerView) getRecyclerView();
        recyclerView.moveToPosition(getAdapter().getItemCount() - 1);
    }

    public void initData(@NonNull UserResume userResume) {
        this.userResume = userResume;
        // The first call builds rows 0 to 9 in a fixed order that the click positions and num
        // values depend on; later calls only re-point each row's value, so the adapter keeps the
        // same EditItemInfo objects.
        if (editItemInfoList.isEmpty()) {
            // initTags runs only while the rows are first built, not on later refreshes.
            userResume.initTags();
            editItemInfoList.add(new EditItemInfo(getStringChar(R.string.edit_name),
                    userResume.chinesename, true, "输入姓名(必填)", 30));
            editItemInfoList.add(new EditItemInfo(getStringChar(R.string.edit_gender),
                    userResume.gender, false, "性别"));
            editItemInfoList.add(new EditItemInfo(
                    getStringChar(R.string.edit_contact), userResume.mobile, true, "输入手机号(必填)", true, 11));
            editItemInfoList.add(new EditItemInfo(
                    "出生年月", userResume.birthday, false, "选择出生年月"));
            editItemInfoList.add(new EditItemInfo(
                    "开始工作年份", userResume.seniority, false, "选择开始工作年份"));
            editItemInfoList.add(new EditItemInfo(
                    "所在城市", userResume.ancestors, false, "选择所在地区"));
            editItemInfoList.add(new EditItemInfo(
                    "学历", userResume.educationdegree, false, "选择学历"));
            editItemInfoList.add(new EditItemInfo(
                    "所在公司", userResume.currentorg, true, "输入公司名称"));
            editItemInfoList.add(new EditItemInfo(
                    "职位", userResume.currentjobtitle, true, "输入职位名称"));
            editItemInfoList.add(new EditItemInfo(
                    "邮箱", userResume.privateemail, true, "输入邮箱"));
        } else {
            // Each row's value becomes the resume's field object itself, so in-place writes from
            // updateListData change that field of the resume directly.
            editItemInfoList.get(0).value = userResume.chinesename;
            editItemInfoList.get(1).value = userResume.gender;
            editItemInfoList.get(2).value = userResume.mobile;
            editItemInfoList.get(3).value = userResume.birthday;
            editItemInfoList.get(4).value = userResume.seniority;
            editItemInfoList.get(5).value = userResume.ancestors;
            editItemInfoList.get(6).value = userResume.educationdegree;
            editItemInfoList.get(7).value = userResume.currentorg;
            editItemInfoList.get(8).value = userResume.currentjobtitle;
            editItemInfoList.get(9).value = userResume.privateemail;
        }
        // Both child adapters receive their data first, then one notify redraws the combined list.
        profileEditAdapter.refreshListData(editItemInfoList);
        tagAdapter.refreshListData(userResume);
        getAdapter().notifyDataSetChanged();
    }

    protected ProfileEditAdapter profileEditAdapter;
    protected List<EditItemInfo> editItemInfoList;

    /**
     * Resource strings are parsed as HTML, so row labels can carry markup.
     */
    private CharSequence getStringChar(int id) {
        return Html.fromHtml(this.getViewPresenter().getContext().getString(id));
    }

    /**
     * View holder for the single tag row, showing each resume tag as a checkbox in a flow layout,
     * or a hint when there are none.
     */
    class TagViewHolder extends MultiItemAdapter.MultiItemViewHolder<UserResume> {

        private FlowLayout flowLayout;

        private TextView tagArrow;

        private View hintView;

        private TextView tagHintView;

        private View contentView;

        public TagViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView() {
            flowLayout = ViewHelper.getView(itemView, R.id.item_reusme_eidt_tags);
            tagArrow = ViewHelper.getView(itemView, R.id.item_resume_edit_tag_arrow);
            hintView = ViewHelper.getView(itemView, R.id.item_resume_edit_tag_hint);
            tagHintView = ViewHelper.getView(itemView, R.id.item_resume_edit_tag_hint_arrow);
            contentView = ViewHelper.getView(itemView, R.id.item_resume_edit_tag_content);

            ViewHelper.setTypeface(tagArrow, "");
            ViewHelper.setTypeface(tagHintView, "");
        }

        @Override
        protected void bindData(UserResume userResume) {
            // Cleared on every bind so a rebind does not stack duplicate checkboxes.
            flowLayout.removeAllViews();
            // A null or empty tag list shows the hint and hides the content area.
            if (userResume.tagList == null || userResume.tagList.isEmpty()) {
                hintView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            } else {
                hintView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                for (ResumeTag resumeTag : userResume.tagList) {
                    addChildeView(resumeTag);
                }
            }

        }

        private void addChildeView(ResumeTag resumeTag) {
            // Inflated with a null root, so the layout params are built and set explicitly below.
            CheckBox chide = (CheckBox) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_tag, null);
            chide.setText(resumeTag.getKey());
            chide.setChecked(true);
            chide.setOnClickListener(TagViewHolder.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are given in sp and converted to pixels: 3 on the left and 5 on the right,
            // none above or below.
            layoutParams.setMargins((int) ViewHelper.spToPixels(itemView.getContext(), 3), 0, (int) ViewHelper.spToPixels(itemView.getContext(), 5), 0);
            chide.setLayoutParams(layoutParams);
            flowLayout.addView(chide);
        }

        @Override
        public void onClick(View v) {
            // Tags here act only as display and shortcut: a tap toggles the CheckBox, so it is
            // checked again before the tag view is opened; clicks on other views take the default
            // handling.
            if (v instanceof CheckBox) {
                ((CheckBox) v).setChecked(true);
                resumeEditFragmentDelegateCallBack.showTagView();
            } else {
                super.onClick(v);
            }
        }
    }

    /**
     * Adapter for the tag row at position 1; it has no header, so the header layout id is 0 and no
     * header holder is made.
     */
    class TagAdapter extends MultiViewHolderAdapter<TagViewHolder,UserResume>{

        public TagAdapter(int itemPosi) {
            super(itemPosi);
        }

        @Override
        protected int getItemHeadViewLayoutId() {
            return 0;
        }

        @Override
        protected MultiItemAdapter.MultiItemViewHolderHead getViewHolderHead(View view) {
            return null;
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.item_resume_edit_tag;
        }

        @Override
        protected TagViewHolder getViewHolder(View view) {
            return new TagViewHolder(view);
        }
    }
}
