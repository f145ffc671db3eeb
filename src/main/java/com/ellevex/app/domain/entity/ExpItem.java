/*
 * Serializable contract for one resume experience entry. It carries ids and a type, titled name,
 * value and other fields with sizes and request strings, a description size, year and month text,
 * and an is-last flag. The interface constants are shared string keys and labels for
 * implementations.
 */
package com.ellevex.app.domain.entity;

import java.io.Serializable;

/**
 * 功能：经历根接口
 */

public interface ExpItem extends Serializable {
    String RESUMEID = "resume";
    String STARTTIME = "startedat";
    String ENDTIME = "endedat";
    /**
     * Shown in place of an end date for an experience that is still ongoing.
     */
    String END_DAY_TO_TODAY = "至今";

    /**
     * 经历id
     *
     * @return
     */

    public String getExpId();

    /**
     * 简历id
     *
     * @return
     */
    public String getResumeId();

    /**
     * type 区分经历
     *
     * @return
     */
    public String getExpType();

    public int getTitleSize();

    public String getTitleRequest();

    /**
     * 开始时间年
     *
     * @return
     */
    public StringBuffer getStartYear();

    /**
     * 截止时间
     *
     * @return
     */
    public StringBuffer getEndYear();

    public String getExpNameTitle();

    /**
     * 经历名称值
     *
     * @return
     */
    public StringBuffer getExpNameValue();

    public String getExpValueTitle();

    /**
     * 经历属性值
     *
     * @return
     */
    public StringBuffer getExpValueValue();

    public String getOtherTitle();

    /**
     * 经历属性其他值
     *
     * @return
     */
    public StringBuffer getOtherValue();

    public int getOtherSize();

    public String getOtherRequest();

    public String getOtherRequsetValue();

    /**
     * 是否可编辑
     *
     * @return
     */
    public boolean getOtherEditAble();

    public String getDiscRequest();

    public int getDiscribeSize();

    public String getTitle();

    public String getSubTitle();

    public String getContent();

    public String getYear();

    public String getMouth();

    /**
     * Same signatures as LastMarkInterface, though this interface does not extend it.
     */
    public boolean isLast();

    public void setLast(boolean mLast);
}
