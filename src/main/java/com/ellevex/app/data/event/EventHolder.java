/*
 * Groups the event classes carried on the EventBus; each implements EventBus.BusEvent and exposes
 * its payload as mutable public fields set in the constructor. Receivers tell events apart only by
 * class, since RxBusExtended filters subscriptions with isInstance and keys sticky events by
 * getClass().
 */
package com.ellevex.app.data.event;

import com.ellevex.app.domain.model.IndustryType;
import com.ellevex.app.domain.model.JobType;
import com.ellevex.app.domain.model.KeyValuePair;
import com.ellevex.app.domain.model.ResumeTag;

import java.util.List;

public class EventHolder {

    public static class RemindEvent implements EventBus.BusEvent {

    }

    public static class ScrollEvent implements EventBus.BusEvent {
        public boolean flag; // 滑动事件处理

        public ScrollEvent(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * 我的简历标签
     */
    public static class ResumeEvent implements EventBus.BusEvent {

        public ResumeTag tag; // 简历标签
        public Action action; // 标签的动作

        public ResumeEvent(ResumeTag tag, Action action) {
            this.tag = tag;
            this.action = action;
        }

    }

    public enum ChooserType {
        /**
         * The constant list is empty, so no ChooserType value exists and chooserType can only ever
         * hold null.
         */
        ;
    }

    public enum Action {
        ADD, // 标签添加
        REMOVE, // 标签删除
    }

    public static class JobEvent implements EventBus.BusEvent {
        public JobType jobType;
        public JobEvent(JobType jobType) {
            this.jobType = jobType;
        }
    }

    public static class IndustryEvent implements EventBus.BusEvent {
        public IndustryType industryType;

        public IndustryEvent(IndustryType industryType) {
            this.industryType = industryType;
        }
    }

    /**
     * 选择器结果返回
     * @param <D> 选择的数据类型
     */
    public static class ChooseResultEvent<ID,D extends KeyValuePair> implements EventBus.BusEvent {
        /**
         * Type arguments are erased at runtime, so every ChooseResultEvent shares one class: a
         * sticky one replaces any earlier one whatever its ID or D.
         */
        public ChooserType chooserType; // 选择器类型
        public ID id; // id值
        public List<D> selectedItems; // 选择的数据
        public List<D> totalItems; // 总共的数据
        /**
         * ext is not set by the constructor and stays null until a caller assigns it.
         */
        public Object ext; // 扩展字段

        public ChooseResultEvent(ChooserType chooserType, ID id, List<D> selectedItems, List<D> totalItems) {
            this.chooserType = chooserType;
            this.id = id;
            this.selectedItems = selectedItems;
            this.totalItems = totalItems;
        }
    }


}
