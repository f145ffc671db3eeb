/*
 * Bottom dialog for writing a remark on a resume, with an optional reminder time. onCreateView
 * builds the date and time pickers, wires the listener classes and sizes the layout. Picking a
 * date calls onDateSet, which opens the time picker, and onTimeSet appends the time to
 * selectedTime. Save runs collectInput and then submitRepository, whose RemarkLoadCallback
 * dismisses the dialog on success. remark must be set by initRemark or setRemark before saving,
 * because collectInput writes into it.
 */
package com.ellevex.app.widget;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.ellevex.app.R;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.Remark;
import app.resume.model.ResumeEvent;
import app.resume.text.DateFormats;
import app.resume.text.DateUtil;

import java.util.Calendar;

public class RemarkDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    EditText contentInput;
    private TextView titleView;
    private TextView saveButton;
    private double dialogHeight;
    TextView timeView;
    private SwitchCompat reminderSwitch;
    /**
     * Shared with the listener classes, which read and clear it directly. It is null until
     * initRemark or setRemark is called.
     */
    Remark remark;
    DatePickerDialog datePicker;
    private TimePickerDialog timePicker;
    private int extraHeight;
    RequestCallback.LoadCallback<Remark, Remark> submitRepository;
    /**
     * Reminder text being built. onDateSet writes "year-month-day", and onTimeSet appends "
     * hour:minute". collectInput parses it into remark.time.
     */
    String selectedTime;
    /**
     * Called after a successful save; it may be null.
     */
    RemindCallback remindListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_remark, container, false);
        Calendar calendar = Calendar.getInstance();
        // Both pickers open on the current date and time, and the fragment itself receives their
        // results.
        datePicker = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        timePicker = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false, false);

        view.findViewById(R.id.img_close).setOnClickListener(new DismissClickListener(this));
        titleView = (TextView) view.findViewById(R.id.tv_title);
        timeView = (TextView) view.findViewById(R.id.tv_reminder_date);
        titleView.setText("添加备注");
        saveButton = (TextView) view.findViewById(R.id.tv_submit);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new SaveClickListener(this));

        view.findViewById(R.id.tv_reminder_date).setOnClickListener(new DateClickListener(this));
        // dialogHeight is the larger of the measured layout height and 40% of the screen height.
        // For a 2000 px screen and a 600 px layout, it is 800.
        ViewUtils.measureView(view);
        if (view.getMeasuredHeight() > DisplayUtils.getScreenHeight(getActivity()) * 0.4)
            dialogHeight = view.getMeasuredHeight();
        else
            dialogHeight = DisplayUtils.getScreenHeight(getActivity()) * 0.4;
        View head = view.findViewById(R.id.rl_head);
        ViewUtils.measureView(head);
        extraHeight = head.getMeasuredHeight();
        View reminder=view.findViewById(R.id.rl_reminder_date);
        ViewUtils.measureView(reminder);
        extraHeight+=reminder.getMeasuredHeight();
        // The text box gets the height the header and reminder rows leave. For example, 800 minus
        // 120 and 100 gives 580.
        extraHeight = (int) (dialogHeight - extraHeight);

        contentInput = (EditText) view.findViewById(R.id.edit_remark);
        contentInput.getLayoutParams().height = extraHeight;
        reminderSwitch = (SwitchCompat) view.findViewById(R.id.switch_reminder);
        // Editing an existing remark pre-fills the text and time. The switch follows the remark's
        // type (1 is a reminder). A new remark (initRemark) has neither, and getShowTime needs a time.
        if (remark != null && remark.time != null) {
            contentInput.setText(remark.getTitle());
            timeView.setText(remark.getShowTime());
            reminderSwitch.setChecked(remark.type == 1);
        }
        // The listener is attached after setChecked above, so pre-filling the switch neither opens
        // the date picker nor clears the remark.
        reminderSwitch.setOnCheckedChangeListener(new DateCheckedListener(this));
        submitRepository = ResumeInteractors.addRemark();
        submitRepository.setCallBack(new RemarkLoadCallback(this));
        return view;
    }

    final boolean collectInput() {
        // Empty text shows a toast and returns false, leaving remark unchanged.
        if (TextUtils.isEmpty(contentInput.getText())) {
            DialogUtils.showToast((Context) getActivity(), "内容不能为空");
            return false;
        }
        remark.description = contentInput.getText().toString();
        // The switch sets the type: 1 when on, 0 when off.
        if (reminderSwitch.isChecked())
            remark.type = 1;
        else
            remark.type = 0;
        // When no new time was picked, the existing remark.time stays as it is.
        if (!TextUtils.isEmpty(selectedTime))
            remark.time = DateUtil.parse(DateFormats.DATE_FORMAT_YYMMDDHH, selectedTime);
        return true;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle comes before super.onCreateDialog so the theme applies to the dialog built
        // there. requestFeature must run before the dialog's content is set.
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 去除dialog的标题栏
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The window exists by onStart, so it is set up here: pinned to the bottom, full width,
        // dialogHeight tall, with a transparent background.
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) dialogHeight;
            dialog.getWindow().setAttributes(params);
            contentInput.setFocusable(true);
            contentInput.setFocusableInTouchMode(true);
            contentInput.requestFocus();
            // 采用post的方式,延后弹出软键盘
            contentInput.post(new ShowKeyboardRunnable(this));

            // 保证dialog dismiss 后 关闭软键盘
            dialog.setOnDismissListener(new DismissKeyboardListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no remark set, leftover text and time are cleared on each resume.
        if (remark == null) {
            contentInput.setText("");
            timeView.setText("");
        }
    }

    public void initRemark(String resumeId) {
        remark = new Remark();
        remark.resumeId = resumeId;
    }

    public void setRemark(ResumeEvent remark) {
        // Throws ClassCastException if the event is not a Remark.
        this.remark = (Remark) remark;
    }

    public void setRemindListener(RemindCallback remindListener) {
        this.remindListener = remindListener;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        String min;
        // Minutes are padded to two digits and hours are not, so 9 and 5 give " 9:05".
        if (minute < 10)
            min = "0" + minute;
        else
            min = "" + minute;
        selectedTime += " " + hourOfDay + ":" + min;
        timeView.setText(selectedTime);
    }


    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based, so 1 is added; neither month nor day is padded. The
        // time picker opens right away, so date and time are picked as one step.
        selectedTime = year + "-" + (month + 1) + "-" + day;
        timeView.setText(selectedTime);
        timePicker.show(getChildFragmentManager(), "选择时间");
    }


    /**
     * Receives the remark returned by the add request after a successful save.
     */
    public interface RemindCallback {
        void onRemind(ResumeEvent remark);
    }
}
