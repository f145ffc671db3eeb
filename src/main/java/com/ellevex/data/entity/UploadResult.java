/*
 * Records the state of one upload: remote url, local filePath, extra info, an edit-mode flag and a
 * string status, with SUCCESS, FAILED and SAIMPLE as the defined status values.
 */
package com.ellevex.data.entity;

public class UploadResult {

    public static final String SUCCESS = "1";
    public static final String FAILED = "0";
    public static final String SAIMPLE = "-1";

    public String url;
    /**
     * Starts as FAILED, so a result whose status is never set reads as failed.
     */
    public String upLoadSuccess = FAILED;

    public boolean isEditMode;
    public String filePath;
    public String otherInfo;

    public String getUpLoadSuccess() {
        return upLoadSuccess;
    }

    public void setUpLoadSuccess(String upLoadSuccess) {
        this.upLoadSuccess = upLoadSuccess;
    }
}
