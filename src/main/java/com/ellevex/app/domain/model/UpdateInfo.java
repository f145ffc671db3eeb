/*
 * Describes an available update: download location, file name, notes, a force flag and a version
 * code.
 */
package com.ellevex.app.domain.model;

public class UpdateInfo {

    public String downLoadUrl;

    public String fileName;

    public String updateContent;

    public boolean forceUpdate;

    public int versionCode;

}
