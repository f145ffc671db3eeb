package com.ellevex.domain.model;

/**
 * 更新信息
 */
public class UpdateInfo {
    /**
     * Plain holder for update data. No field is checked here.
     */
    public int versionCode;     // 版本代码
    public String fileName;     // 文件名
    public String downLoadUrl;  // 下载地址
    public String updateContent;// 更新内容
    public boolean forceUpdate; // 是否强制升级 true升级，false不升级
}
