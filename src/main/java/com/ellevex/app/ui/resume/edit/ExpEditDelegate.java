/*
 * Shows one resume experience entry as an editable form list, plus a delete row for entries that
 * already exist. The controller is created from the host on attach. The list adapters and the
 * option and year-month pickers are built when the activity is created. bindExpItem fills the rows
 * and is called by the controller on refresh. Row taps and picks go to separate listener classes,
 * and updateItem writes a picked value back into a row's text buffer.
 */
package com.ellevex.app.ui.resume.edit;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import app.resume.model.ResumeExperience;
import com.ellevex.app.adapter.BasicItem;
import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.data.common.FormField;
import com.ellevex.domain.model.EduExp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpEditDelegate extends ListDelegate<DelegateHost<ExpEditDelegate.ExpEditListener>> {

    protected ArrayList<String> options = new ArrayList<>();
    com.ellevex.app.adapter.DataItem itemAdapter;
    protected List<FormField> items;
    /**
     * Single-row adapter for the delete action; it is added to the list only for entries that have
     * an id.
     */
    private com.ellevex.app.adapter.BasicItem addAdapter;
    ExpEditListener callback2;
    protected com.bigkoo.pickerview.OptionsPickerView optionPicker;
    protected com.bigkoo.pickerview.TimePickerView datePicker;
    protected int pickerIndex;

    public void showMessage(String txt) {
        // The text is prefixed with a fixed character before being set; ExpEditFragment passes the
        // delete label plus the entry type name.
        addAdapter.setItem("\ue63b" + txt);
    }

    @Override
    public void attachPresenter(DelegateHost<ExpEditListener> presenter) {
        // super runs first so the presenter is attached before createController is called on it;
        // ExpEditFragment returns an ExpEditListenerImpl here.
        super.attachPresenter(presenter);
        this.callback2 = presenter.createController();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rows list and adapters are created here, so bindExpItem must not run before
        // onActivityCreated.
        items = new ArrayList<>();
        addAdapter = new BasicItem(99);
        itemAdapter = new com.ellevex.app.adapter.DataItem(0);
        itemAdapter.setOnItemClickListener(new GenderEducationListener(this));
        addAdapter.setOnItemClickListener(new ActionClickListener(this));
        // Only the form adapter is added now; the delete-row adapter is added or removed on each
        // bind.
        getAdapter().addProxies(itemAdapter);
        // checkLoadMore builds the year-month date picker.
        checkLoadMore();

        optionPicker = new com.bigkoo.pickerview.OptionsPickerView<String>(getPresenter().getContext());
        optionPicker.setOnoptionsSelectListener(new OptionPickListener(this));
        optionPicker.setCancelable(true);

    }

    @Override
    public int getDataViewId() {

        return getRefreshLayoutId();
    }

    private void checkLoadMore() {
        // Years range from 1950 to the current calendar year, so future years cannot be picked;
        // the picker opens on today and does not wrap around.
        datePicker = new com.bigkoo.pickerview.TimePickerView(getPresenter().getContext(), com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH);

        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        datePicker.setRange(1950, calendar.get(Calendar.YEAR));

        datePicker.setCancelable(true);
        datePicker.setCyclic(false);
        datePicker.setTime(new Date());
        datePicker.setOnTimeSelectListener(new EndDatePickListener(this));
    }



    protected void updateItem(int posi, String value) {
        // posi indexes the adapter's current rows, so it must match the order built in
        // bindExpItem: 0 start, 1 end, 2 name, 3 value, then the optional rows.
        FormField item = (FormField) itemAdapter.getItems().get(posi);
        StringBuffer buffer = item.value;
        // The row's buffer is overwritten in place and the list is redrawn, so the new text shows
        // without rebinding.
        buffer.replace(0, buffer.length(), value);
        getAdapter().notifyDataSetChanged();
    }

    public void bindExpItem(ResumeExperience item) {
        // Rows are rebuilt from scratch on each bind, so repeated refreshes do not stack rows.
        items.clear();
        items.add(new FormField("开始时间", item.getStartYear(), false, "选择启始时间", false));
        items.add(new FormField("结束时间", item.getEndYear(), false, "选择结束日期", false));
        items.add(new FormField(item.getExpNameTitle(), item.getExpNameValue(),
                true, "填写" + item.getExpNameTitle(), item.getTitleSize(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, false));
        items.add(new FormField(item.getExpValueTitle(), item.getExpValueValue(),
                true, "填写" + item.getExpValueTitle(), item.getDiscribeSize(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, false));
        if (!TextUtils.isEmpty(item.getOtherTitle())) {
            // Concatenation binds tighter than the ternary, so an EduExp gets the hint 选择 alone
            // while other types get 输入 followed by the title.
            FormField formField = new FormField(item.getOtherTitle(), item.getOtherValue(), item.getOtherEditAble(), item instanceof EduExp ? "选择" : "输入" + item.getOtherTitle(), item.getOtherSize(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, false);
            items.add(formField);
        }
        // The extra row is added only when its title is non-empty.
        if (!TextUtils.isEmpty(item.getNewTitle())) {
            items.add(new FormField(item.getNewTitle(), item.getNewValue(), item.getNewEditAble(), "输入" + item.getNewTitle(), item.getTitleSize(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, false));
        }
        itemAdapter.setData(items);
        // An entry without an id has not been saved yet, so it gets no delete row; an existing one
        // does.
        if (TextUtils.isEmpty(item.getExpId())){
            getAdapter().removeProxies(addAdapter);
        }else{
            getAdapter().addProxies(addAdapter);
        }
        getAdapter().notifyDataSetChanged();
        showEmpty();
    }


    /**
     * Controller contract for this delegate; ExpEditListenerImpl implements onDelete with a
     * confirmation dialog before deleting.
     */
    public interface ExpEditListener extends ListDelegate.ListCallback {
        void onDelete();
    }
}
