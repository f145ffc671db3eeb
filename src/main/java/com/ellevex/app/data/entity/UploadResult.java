/*
 * Holds the outcome of one upload: a string status that starts as FAILED and takes one of the
 * three constants, plus the returned url, extra info, local path and an edit-mode flag.
 */
package com.ellevex.app.data.entity;

public class UploadResult {

    public static final String SAIMPLE = "-1";
    public static final String FAILED = "0";
    public static final String SUCCESS = "1";

    public String upLoadSuccess = FAILED;

    public String url;

    public String otherInfo;

    public String filePath;

    public boolean isEditMode;

    public String getUpLoadSuccess(){
        return upLoadSuccess;
    }

    public void setUpLoadSuccess(String upLoadSuccess) {
        this.upLoadSuccess = upLoadSuccess;
    }
}
