/*
 * Shows the job-intention part of a resume as a six-row form and collects the user's choices.
 * bindResume builds the rows in a fixed order that EditItemClickListener2 and AreaPickListener2
 * rely on by index. Taps open a shared options picker or hand off to the controller, and picked
 * values are written back through updateItem. The controller is created from the host on attach
 * and receives save clicks.
 */
package com.ellevex.app.ui.resume.edit;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.data.common.FormField;
import com.ellevex.domain.model.UserResume;

import java.util.ArrayList;
import java.util.List;

public class JobIntensionDelegate extends ListDelegate<DelegateHost<JobIntensionDelegate.JobIntensionListener>> {
    /**
     * Labels currently loaded into the options picker; AreaPickListener2 reads the chosen one by
     * index when pickerType is 0.
     */
    protected ArrayList<String> options = new ArrayList<>();
    protected com.ellevex.app.adapter.DataItem itemAdapter;
    protected List<FormField> items;
    protected com.bigkoo.pickerview.OptionsPickerView optionPicker;
    /**
     * Row position that last opened the shared picker: 0 for job-search status, 3 for area.
     */
    int pickerType;
    /**
     * Resume last bound by bindResume; the area picker writes the chosen area into it.
     */
    UserResume resume;

    /**
     * Controller from the host, null until attachPresenter runs; save clicks are dropped while it
     * is null.
     */
    JobIntensionListener view;


    @Override
    public int getLayoutId() {
        return 2131427415;
    }

    @Override
    public int getDataViewId() {
        return R.id.common_list;
    }


    @Override
    public void attachPresenter(DelegateHost<JobIntensionListener> presenter) {
        super.attachPresenter(presenter);
        // super attaches the presenter first, and then the presenter is asked for a controller.
        this.view = presenter.createController();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        items = new ArrayList<>();
        itemAdapter = new com.ellevex.app.adapter.DataItem(0);

        getAdapter().addProxies(itemAdapter);
        // Registers the save button so its clicks arrive in onViewClicked.
        setOnClickListenersById(R.id.save_button);
        optionPicker = new com.bigkoo.pickerview.OptionsPickerView<String>(getPresenter().getContext());
        // One picker serves both status and area choices; its select listener decides which one by
        // pickerType.
        optionPicker.setOnoptionsSelectListener(new AreaPickListener2(this));
        optionPicker.setCancelable(true);
        itemAdapter.setOnItemClickListener(new EditItemClickListener2(this));
    }


    protected void updateItem(int posi, String value) {
        // posi must match the row order from bindResume, e.g. 3 for the area row.
        FormField item = (FormField) itemAdapter.getItems().get(posi);
        StringBuffer buffer = item.value;
        // The row's buffer is rewritten in place and the list is redrawn, so the new text shows
        // without rebinding.
        buffer.replace(0, buffer.length(), value);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        if (v.getId() == R.id.save_button) {
            if (view != null)
                view.onSave();
        }
    }

    public void bindResume(UserResume jobIntension) {
        resume = jobIntension;
        // Rows are rebuilt on each bind. This order is the index contract used by the click and
        // pick listeners: 0 status, 1 current salary, 2 expected salary, 3 location, 4 position, 5
        // industry.
        items.clear();
        items.add(new FormField("求职状态", jobIntension.jobSearchStatusBuffer, false, "请选择求职状态", false));
        // The two salary rows accept decimal numbers and are the only editable rows.
        items.add(new FormField("目前月薪(k/月)", jobIntension.salary, true, "请填写目前薪资", 10, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, false));
        items.add(new FormField("期望月薪(k/月)", jobIntension.expectsalarydetail, true, "请填写期望薪资", 10, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, false));
        items.add(new FormField("期望地点", jobIntension.expectlocations, false, "请选择期望地点", false));
        items.add(new FormField("期望职位", jobIntension.expectfunctions, false, "请选择期望职位", false));
        items.add(new FormField("期望行业", jobIntension.expectindustries, false, "请选择期望行业", false));
        itemAdapter.setData(items);
        getAdapter().notifyDataSetChanged();

    }


    public interface JobIntensionListener extends ListDelegate.ListCallback {
        void onSave();

        void onSelectLocation();

        void onSelectIndustry();
    }
}
