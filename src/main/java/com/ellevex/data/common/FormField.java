/*
 * Holds one row of an editable form: a label, a text value kept in a caller-supplied StringBuffer,
 * and display options such as input type, alignment, line count and an optional check box. It
 * extends Observable, so setValue both rewrites the buffer and notifies registered observers. The
 * constructors store the given buffer reference itself, so anyone else holding that buffer sees
 * the changes made through setValue.
 */
package com.ellevex.data.common;

import android.support.annotation.DrawableRes;
import android.text.InputType;
import android.text.TextUtils;

import com.ellevex.app.utils.StringBufferUtils;

import java.util.Observable;

public class FormField extends Observable {
    public CharSequence name;

    public StringBuffer value;

    public boolean editable;

    public String hint;

    /**
     * Stays -1 unless the first constructor or setValueSize supplies a size.
     */
    public int valueSize = -1;
    public int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE; // default multi-line text input
    public Alignment alignment = Alignment.LEFT_RIGHT;

    public boolean hidden;

    public boolean showDivider;
    public boolean multiline;
    public boolean verticalEdit = true;

    /**
     * Stays -1 until assigned directly; no constructor sets it.
     */
    public int lines = -1;

    public boolean checkBox; // if the value is checkBox

    @DrawableRes
    public int checkBoxBackground;

    /**
     * Starts true, then setValue sets it to whether the new text is null or empty.
     */
    private boolean empty = true;

    public FormField() {
    }

    public FormField(CharSequence name, StringBuffer value, boolean editable, String hint,
                     int valueSize, int inputType, boolean verticalEdit) {
        this.name = name;
        this.value = value;
        this.editable = editable;
        this.hint = hint;
        this.valueSize = valueSize;
        this.verticalEdit = verticalEdit;
        this.inputType = inputType;
    }

    public FormField(CharSequence name, StringBuffer value, boolean editable, String hint,
                     boolean verticalEdit) {
        this.name = name;
        this.value = value;
        this.editable = editable;
        this.hint = hint;
        this.verticalEdit = verticalEdit;
    }

    public FormField(CharSequence name, StringBuffer value, boolean editable, String hint,
                     boolean verticalEdit, int inputType) {
        this.name = name;
        this.value = value;
        this.editable = editable;
        this.hint = hint;
        this.verticalEdit = verticalEdit;
        this.inputType = inputType;
    }

    public FormField(CharSequence name, boolean checkBox, @DrawableRes int checkBoxBackground) {
        this.name = name;
        this.checkBox = checkBox;
        this.checkBoxBackground = checkBoxBackground;
    }

    /**
     * Requires a non-null buffer: fields built with the no-argument or check-box constructor throw
     * NullPointerException here until value is assigned, and getValue fails the same way.
     */
    public void setValue(String val) {
        //# if value is null ,then throw a null exception;
        if (value == null) {
            throw new NullPointerException("the StringBuffer value is null");
        }
        StringBufferUtils.replaceContent(value, val); //set the buffer
        this.empty = TextUtils.isEmpty(val);
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // changed flag is set, and it clears the flag afterwards.
        setChanged();
        notifyObservers();
    }

    public String getValue(){
        return value.toString();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public FormField setValueSize(int valueSize) {
        this.valueSize = valueSize;
        return this;
    }


}
