// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves: a
// dialog with a year wheel and, for YEAR_MONTH, a month wheel. On confirm the listener gets the first
// day of the picked month (of January for YEAR); with setNeedNow(true) a "至今" (until now) button
// hands it null instead.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        YEAR,
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private Type type;
    private OnTimeSelectListener listener;
    private boolean cancelable;
    private boolean cyclic;
    private boolean needNow;
    private String title;
    private Date time = new Date();
    private int startYear = 1900;
    private int endYear = 2100;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setNeedNow(boolean needNow) {
        this.needNow = needNow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The date the wheels start on (kept within the year range). */
    public void setTime(Date time) {
        this.time = time;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void show() {
        Calendar start = Calendar.getInstance();
        start.setTime(time);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker year = wheel(startYear, endYear,
                Math.min(Math.max(start.get(Calendar.YEAR), startYear), endYear));
        wheels.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker month = type == Type.YEAR_MONTH ? wheel(1, 12, start.get(Calendar.MONTH) + 1) : null;
        if (month != null) {
            wheels.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // This stub shows plain NumberPicker wheels inside a standard AlertDialog with fixed 取消
        // and 确定 buttons, whereas the library draws its own wheel layout with its own title bar
        // and buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(year.getValue(), month == null ? 0 : month.getValue() - 1, 1);
                        select(picked.getTime());
                    }
                });
        if (needNow) {
            builder.setNeutralButton("至今", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    select(null);
                }
            });
        }
        builder.show();
    }

    private void select(Date date) {
        if (listener != null) {
            listener.onTimeSelect(date);
        }
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(cyclic);
        return wheel;
    }
}
