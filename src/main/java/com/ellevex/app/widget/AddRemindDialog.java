/*
 * Bottom-anchored dialog fragment for entering a remark with an optional date and time and
 * submitting it. The caller supplies a Remark through setResumeId or setRemark before showing the
 * dialog. onCreateView builds the pickers, sizes the text field and binds the add-remark executor,
 * and the finish button copies the form into that Remark through checkContent before requesting
 * it. Picking a date in onDateSet opens the time picker, and onTimeSet appends the time to the
 * same timeVlue string that checkContent parses into remark.time. A successful submission
 * registers a notification and posts a remind event on the app event bus.
 */
package com.ellevex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.ellevex.app.R;
import com.ellevex.app.core.ApplicationModule;
import com.ellevex.app.core.NotifyCationManager;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.event.EventHelper;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.Remark;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.DateType;
import com.ellevex.app.utils.StyleHelper;
import com.ellevex.app.utils.ViewHelper;
import com.ellevex.app.utils.ViewUtils;

import java.util.Calendar;

public class AddRemindDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    private TextView title;
    private EditText remarkContent;
    private TextView timeTv;
    private SwitchCompat switchCompat;
    /**
     * Window height in pixels, computed in onCreateView and applied to the dialog window in
     * onStart.
     */
    private double totalHeight;
    private TextView fininsh;

    /**
     * Sends the Remark and receives the saved one; created and bound in onCreateView, requested
     * from the finish button.
     */
    private CommonExecutor.DefaultExecutor<Remark, Remark> addRemarkProxy;
    /**
     * Remark being written; checkContent fills its description, type and time before it is sent.
     */
    private Remark remark;
    /**
     * Height given to the text field: what remains of totalHeight after the header and the
     * reminder row.
     */
    private int editTextHeight;
    /**
     * Built by onDateSet as year-month-day with a 1-based month, then extended by onTimeSet with "
     * hour:mm".
     */
    private String timeVlue;

    public AddRemindDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_add_remind, container, false);
        Calendar calendar = Calendar.getInstance();
        // Both pickers start at the current date and time, and this fragment is their listener, so
        // the picks arrive in onDateSet and onTimeSet.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false, false);
        inflate.findViewById(R.id.dialog_tag_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        title = (TextView) inflate.findViewById(R.id.dialog_tag_title);
        timeTv=(TextView) inflate.findViewById(R.id.dialog_add_remind_time);
        title.setText("添加备注");
        fininsh = (TextView) inflate.findViewById(R.id.dialog_tag_edit);
        fininsh.setText("完成");
        fininsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when checkContent accepted the text and filled remark; the outcome
                // arrives in the callback bound further down.
                if (checkContent()) {
                    dismiss();
                    addRemarkProxy.request(remark);
                }
            }
        });
        inflate.findViewById(R.id.dialog_add_remind_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the time row limits years to 2017 through 2028, while the switch path
                // below allows years from 1985.
                datePickerDialog.setYearRange(2017,2028);
                datePickerDialog.show(getChildFragmentManager(), "选择日期");
            }
        });
        // The dialog is at least 40% of screen height, and taller content keeps its measured
        // height. Example: screen 2000 px with content 600 px gives 800; content 900 px gives 900.
        ViewHelper.measureView(inflate);
        if (inflate.getMeasuredHeight() > ViewUtils.getScreenHeight(getActivity()) * 0.4) {
            totalHeight = inflate.getMeasuredHeight();
        } else {
            totalHeight = (double) ViewUtils.getScreenHeight(getActivity()) * 0.4;
        }
        View headView = inflate.findViewById(R.id.dialog_head_rl);
        ViewHelper.measureView(headView);
        editTextHeight = headView.getMeasuredHeight();
        View remindView = inflate.findViewById(R.id.dialog_add_remind_ll);
        ViewHelper.measureView(remindView);
        editTextHeight += remindView.getMeasuredHeight();
        // Example: totalHeight 800, header 100 and reminder row 120 leave 800 - 220 = 580 px for
        // the text field.
        editTextHeight = (int) (totalHeight - editTextHeight);
        remarkContent = (EditText) inflate.findViewById(R.id.dialog_add_rmind_edt);
        remarkContent.getLayoutParams().height = editTextHeight;
        switchCompat = (SwitchCompat) inflate.findViewById(R.id.dialog_switch_bt);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only switching on opens the date picker; switching off opens nothing, and
                // checkContent later reads the switch state as the remark type.
                if (isChecked) {
                    datePickerDialog.setYearRange(1985,2028);
                    datePickerDialog.show(getChildFragmentManager(), "选择日期");
                }
            }
        });
        addRemarkProxy = ResumeDataHelper.createAddRemarkProxy();
        // Failure shows the API's display message as a toast; success registers a notification for
        // the returned remark and posts a remind event.
        addRemarkProxy.bind(new Action.ActionCallBack<Remark, Remark, Action.LoadActionParmeter<Remark, Remark, Action.DefaultNetActionCallBack<Remark, Remark>>>() {

            @Override
            public void onFailed(Remark objectObjectLoadActionParmeter, Action.LoadActionParmeter<Remark, Remark, Action.DefaultNetActionCallBack<Remark, Remark>> actionParameter, ApiException apiException) {
                StyleHelper.showToast(ApplicationModule.getContext(), apiException.getDisplayMessage());
            }

            @Override
            public void onSuccess(Remark objectObjectLoadActionParmeter, Action.LoadActionParmeter<Remark, Remark, Action.DefaultNetActionCallBack<Remark, Remark>> actionParameter, Remark o) {
                NotifyCationManager.getInstance().addNotifyCation(ApplicationModule.getContext(),o);
                ApplicationModule.getEventBus().postEvent(EventHelper.creaetRemindEvent());
            }
        });
        // A remark passed through setRemark prefills the text with its title and the time row with
        // its display time.
        if (remark!=null){
            remarkContent.setText(remark.getTitle());
            timeTv.setText(remark.getShowTime());
        }
        return inflate;
    }

    /**
     * Rejects empty text with a toast and returns false. Otherwise it copies the text into
     * description and the switch into type (1 on, 0 off), and when a date was picked it parses
     * timeVlue with the DATE_FORMAT_YYMMDDHH pattern into time, then returns true.
     */
    private boolean checkContent() {
        if (TextUtils.isEmpty(remarkContent.getText())) {
            StyleHelper.showToast(getActivity(), "内容不能为空");
            return false;
        } else {
            remark.description = remarkContent.getText().toString();
            if (switchCompat.isChecked()) {
                remark.type = 1;
            } else {
                remark.type = 0;
            }
            if (timeVlue != null) {
                remark.time= DateHelper.parseDate(DateType.DATE_FORMAT_YYMMDDHH,timeVlue);
            }
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Common_Widget_Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, so the no-title feature is
        // requested right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Pins the window to the bottom at full width and the totalHeight from onCreateView,
            // with a transparent window background.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) totalHeight;
            dialog.getWindow().setAttributes(params);
            remarkContent.setFocusable(true);
            remarkContent.setFocusableInTouchMode(true);
            remarkContent.requestFocus();
            // Showing the keyboard is posted to the view's queue so it runs after the focus
            // request above has been handled.
            remarkContent.post(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.showSoftKeyboard(remarkContent);
                }
            });
            // If the keyboard is still visible on dismiss, toggleSoftInput flips it off. The
            // fragment's own onDismiss is then called explicitly, because this listener takes the
            // place of the one DialogFragment installs.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (ViewUtils.isSoftKeyboardShowing(getActivity().getWindow())) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                    AddRemindDialog.this.onDismiss(dialog);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no remark supplied, the text and time fields are cleared on every resume.
        if (remark==null) {
            remarkContent.setText("");
            timeTv.setText("");
        }
    }

    /**
     * Starts a new remark for the given resume id; call before showing the dialog.
     */
    public void setResumeId(String resumeId) {
        remark = new Remark();
        remark.resumeId = resumeId;
    }

    /**
     * The item must be a Remark, or the cast throws ClassCastException.
     */
    public void setRemark(RemarkItem remarkItem){
        remark = (Remark) remarkItem;

    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        String min;
        // Minutes below 10 get a leading zero, so picking 14:05 appends " 14:05" to the date
        // string.
        if (minute < 10) {
            min = "0" + minute;
        } else {
            min = minute + "";
        }
        timeVlue+=" "+hourOfDay+":"+min;
        timeTv.setText(timeVlue);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1: month 0, day 5 ends in "-1-5". The day
        // is not padded, and the time picker opens at once so date and time are chosen in
        // sequence.
        timeVlue = year + "-" + (month + 1) + "-" + day;
        timeTv.setText(timeVlue);
        timePickerDialog.show(getChildFragmentManager(), "选择时间");
    }
}
