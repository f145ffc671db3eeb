/*
 * Serializable, comparable contract for a resume event that exposes ids, a title, a numeric type
 * and several time values, plus a shared array of fixed prompt strings.
 */
package app.resume.model;

import java.io.Serializable;
import java.util.Date;

public interface ResumeEvent extends Serializable, LastSettable, Comparable<ResumeEvent> {
    /**
     * As an interface field this is implicitly public static final, but the array elements can
     * still be reassigned.
     */
    String[] promptTexts = {"在电脑浏览器中打开官网talent.example，上传简历后会自动同步到这",
            "点击右上角\ue6b6可手动添加人才",
            "向右滑动可对提醒事项进行标记完成",
            "点击\ue6a1可查找人才",
            "点击上方数字区域可查看人才列表"};

    String getId();

    String getResumeId();

    String getTitle();

    int getType();

    String getPutTime();

    String getModifyTime();

    String getShowTime();

    Date getTime();
}
