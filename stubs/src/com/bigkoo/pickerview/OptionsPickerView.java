// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves: a
// dialog with one wheel (NumberPicker) per option level; the second level follows the first. On
// confirm the listener gets the picked index of each level (0 for a level not in use). Items are
// shown by their toString().
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private OnOptionsSelectListener listener;
    private boolean cancelable;
    private boolean cyclic;
    private String title;
    private ArrayList<T> first = new ArrayList<>();
    private ArrayList<ArrayList<T>> second;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicker(ArrayList<T> items) {
        this.first = items;
        this.second = null;
    }

    /** Two levels: second.get(i) holds the options under first.get(i). */
    public void setPicker(ArrayList<T> first, ArrayList<ArrayList<T>> second, boolean linkage) {
        // The linkage argument is ignored, so the second wheel always follows the first; in the
        // library, false leaves the two wheels unlinked.
        this.first = first;
        this.second = second;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker wheel1 = wheel(first);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker wheel2 = second == null ? null : wheel(levelTwo(0));
        if (wheel2 != null) {
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(wheel2, levelTwo(newVal));
                }
            });
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && !first.isEmpty()) {
                            listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0);
                        }
                    }
                })
                .show();
    }

    private List<T> levelTwo(int index) {
        return index < second.size() ? second.get(index) : new ArrayList<T>();
    }

    private NumberPicker wheel(List<T> items) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(wheel, items);
        return wheel;
    }

    private void fill(NumberPicker wheel, List<T> items) {
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // Old labels go first, so the bounds never disagree with the label count.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic);
    }
}
