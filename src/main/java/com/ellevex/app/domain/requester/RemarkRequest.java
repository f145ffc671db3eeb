/*
 * Query fields for remarks; LogicRepo.getRemarkList takes it beside its paging arguments.
 */
package com.ellevex.app.domain.requester;

public class RemarkRequest {

    public int type;
    public String resumeId;
    public String time;//时间,
    public boolean firstLoad;//是否为第一次加载
}
