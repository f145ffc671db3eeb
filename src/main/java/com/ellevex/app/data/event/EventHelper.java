/*
 * Static factories that wrap scroll, list-reminder, resume-tag, job-type and industry-type
 * selections in the matching EventHolder classes. They return them as EventBus.BusEvent so callers
 * can post them on a bus. Each call builds a new event object and keeps no state.
 */
package com.ellevex.app.data.event;

import com.ellevex.app.domain.model.IndustryType;
import com.ellevex.app.domain.model.JobType;
import com.ellevex.app.domain.model.ResumeTag;

public class EventHelper {

    //////////////////////////////////////////////
    //
    //
    //滑动
    //
    /////////////////////////////////////////////


    public static EventBus.BusEvent createScrollEvent(boolean flag) {
        // The flag is stored as-is in ScrollEvent.flag, where subscribers registered for
        // ScrollEvent read it.
        EventBus.BusEvent busEvent = new EventHolder.ScrollEvent(flag);
        return busEvent;
    }



    //////////////////////////////////////////////
    //
    //
    //列表提示
    //
    /////////////////////////////////////////////


    public static EventBus.BusEvent creaetRemindEvent() {
        // RemindEvent carries no data, so receivers act on its class alone.
        EventBus.BusEvent busEvent = new EventHolder.RemindEvent();
        return busEvent;
    }




    //////////////////////////////////////////////
    //
    //
    //我的简历标签
    //
    /////////////////////////////////////////////


    public static EventBus.BusEvent createResumeEvent(ResumeTag tag,boolean isAdd) {
        // true maps to Action.ADD and false to Action.REMOVE, so createResumeEvent(tag, false)
        // yields a ResumeEvent whose action is REMOVE.
        final EventHolder.Action action = isAdd ? EventHolder.Action.ADD : EventHolder.Action.REMOVE;
        EventBus.BusEvent busEvent = new EventHolder.ResumeEvent(tag,action);
        return busEvent;
    }

    //////////////////////////////////////////////
    //
    //
    //选择期望工作岗位
    //
    /////////////////////////////////////////////

    public static EventBus.BusEvent createJobTypeEvent(JobType jobType) {
        EventBus.BusEvent busEvent = new EventHolder.JobEvent(jobType);
        return busEvent;
    }



    //////////////////////////////////////////////
    //
    //
    //选择期望行业类型
    //
    /////////////////////////////////////////////

    public static EventBus.BusEvent createIndustryEvent(IndustryType industryType) {
        EventBus.BusEvent busEvent = new EventHolder.IndustryEvent(industryType);
        return busEvent;
    }

}
