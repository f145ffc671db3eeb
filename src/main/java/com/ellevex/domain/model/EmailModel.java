/*
 * Holds one mailbox's connection settings, its sync state and its display time as a plain bean.
 * The settings are address, password, user name, host, port kept as text, and the SSL flag. No
 * setter checks or converts what it is given, so any validation has to happen before the values
 * are set.
 */
package com.ellevex.domain.model;

import java.io.Serializable;

/**
 * A mailbox the user imports résumés from. Serializable, because ImportEmailFragment reads it
 * back from its arguments bundle.
 */
public class EmailModel implements Serializable {
    private String id;
    private String email;
    private String pwd;
    private String userName;
    private String host;
    /**
     * Kept as text, so nothing here checks that it is a number or within the valid port range.
     */
    private String port;
    private boolean ssl;
    /**
     * Starts as UNSYNC, so getEmailStatus returns null only after setEmailStatus(null) has been
     * called.
     */
    private EmailStatus emailStatus = EmailStatus.UNSYNC;
    // Already formatted for display, e.g. "刚刚".
    private String updateTime;
    // Set by the list when a sync is requested, before the server reports SYNCING.
    private boolean needSync;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public boolean isSsl() {
        return ssl;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }

    public EmailStatus getEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(EmailStatus emailStatus) {
        this.emailStatus = emailStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isNeedSync() {
        return needSync;
    }

    /**
     * Independent of emailStatus: setting this flag leaves the status as it was, so the two have
     * to be kept in step by whoever sets them.
     */
    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }
}
