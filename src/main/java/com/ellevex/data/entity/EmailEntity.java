/*
 * Holds one mailbox record in memory: the settings used to reach the mailbox, its scan state and
 * the time of its last change, all read and written through plain getters and setters.
 * EmailEntityDao builds it with the full constructor when it reads a row and reads it back through
 * the getters when it binds a row, so both sides must keep the same field order.
 */
package com.ellevex.data.entity;

/**
 * A mailbox the user had scanned for résumés. id is the backend's scan id, status an
 * EmailStatus value and updateTime epoch milliseconds.
 */
public class EmailEntity {

    private String id;
    private String email;
    private String host;
    /**
     * port is kept as text, not as a number, to match the TEXT column it is stored in.
     */
    private String port;
    private String userName;
    private String pwd;
    private boolean ssl;
    private int status;
    private long updateTime;

    public EmailEntity() {
    }

    /**
     * The argument order matches EmailEntityDao's columns, whose readEntity passes cursor columns
     * 0 to 8 straight into these parameters.
     */
    public EmailEntity(String id, String email, String host, String port, String userName, String pwd, boolean ssl, int status, long updateTime) {
        this.id = id;
        this.email = email;
        this.host = host;
        this.port = port;
        this.userName = userName;
        this.pwd = pwd;
        this.ssl = ssl;
        this.status = status;
        this.updateTime = updateTime;
    }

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean getSsl() {
        return ssl;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
