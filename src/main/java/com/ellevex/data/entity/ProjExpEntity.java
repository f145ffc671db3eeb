package com.ellevex.data.entity;

import android.text.TextUtils;

public class ProjExpEntity extends ExpEntity {

    public String title;
    public String description;
    public String pos;

    /**
     * The description under its label, or an empty string when there is none.
     */
    public String getDescription() {
        String data = "";
        if (!TextUtils.isEmpty(description)) {
            data += "项目描述:\n\n" + description;
        }
        return data;
    }
}
