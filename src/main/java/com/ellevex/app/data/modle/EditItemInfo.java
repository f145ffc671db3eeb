/*
 * Mutable holder for one editable field: a label, a StringBuffer value, a hint and flags for
 * editability, numeric input and span use, filled in through public fields or one of four
 * overloaded constructors.
 */
package com.ellevex.app.data.modle;

/**
 * 简历编辑的每一项基本信息
 */
public class EditItemInfo {

    public CharSequence name;
    public StringBuffer value;
    public String hint;
    public Double doubleValue;
    /**
     * Stays -1 unless a constructor that takes valueSize is used or the field is set directly.
     */
    public int valueSize = -1;
    public boolean isNumbe;
    public boolean useSpan;

    public boolean editAble;

    public EditItemInfo() {}

    /**
     * Overloads that do not take isNumbe leave it false, and no constructor sets doubleValue or
     * useSpan.
     */
    public EditItemInfo(CharSequence name, StringBuffer value, boolean editAble, String hint, boolean isNumbe) {
        this.name = name;
        this.value = value;
        this.editAble = editAble;
        this.hint = hint;
        this.isNumbe = isNumbe;
    }

    public EditItemInfo(CharSequence name, StringBuffer value, boolean editAble, String hint, boolean isNumbe, int valueSize) {
        this.name = name;
        this.value = value;
        this.editAble = editAble;
        this.hint = hint;
        this.isNumbe = isNumbe;
        this.valueSize = valueSize;
    }

    public EditItemInfo(CharSequence name, StringBuffer value, boolean editAble, String hint) {
        this.name = name;
        this.value = value;
        this.editAble = editAble;
        this.hint = hint;
    }

    public EditItemInfo(CharSequence name, StringBuffer value, boolean editAble, String hint, int valueSize) {
        this.name = name;
        this.value = value;
        this.editAble = editAble;
        this.hint = hint;
        this.valueSize = valueSize;
    }
}
