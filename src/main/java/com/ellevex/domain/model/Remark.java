/*
 * A dated remark on a resume, exposed as a ResumeEvent. Its time is formatted for display through
 * DateUtil, and compareTo orders remarks by time, earliest first. The flag field backs setLast and
 * isLast.
 */
package com.ellevex.domain.model;

import app.resume.model.ResumeEvent;
import app.resume.text.DateFormats;
import app.resume.text.DateUtil;

import java.util.Date;

public class Remark implements ResumeEvent {

    public String id;
    public String description;
    public Date time;
    public String resumeId;
    public int type;
    public String name;

    public boolean flag;


    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public Date getTime() {
        return time;
    }

    @Override
    public String getResumeId() {
        return resumeId;
    }

    @Override
    public String getTitle() {
        return description;
    }

    @Override
    public String getPutTime() {
        // Gives an empty string when time is null, and the full date-hour format otherwise.
        return time == null ? "" : DateUtil.format(DateFormats.DATE_FORMAT_YYMMDDHH, time);
    }

    @Override
    public String getModifyTime() {
        // Ignores the remark's own time and always formats the current moment minus 60 × 1000 ms,
        // one minute back. For example, a call at 10:05 gives 10:04.
        return DateUtil.format(DateFormats.DATE_FORMAT_YYMMDDHH, new Date(DateUtil.now().getTime() - 60 * 1000));
    }

    @Override
    public String getShowTime() {
        // When dayOffset returns null or empty, the full date-hour text is shown. Otherwise the
        // day text is joined by a space to the hour-minute text.
        String day = DateUtil.dayOffset(time);
        if (day == null || day.length() == 0) {
            return DateUtil.format(DateFormats.DATE_FORMAT_YYMMDDHH, time);
        } else {
            String timep = DateUtil.format(DateFormats.DATE_FORMAT_HHMM, time);
            return day + " " + timep;
        }
    }

    public boolean isLast() {
        return flag;
    }

    @Override
    public void setLast(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int compareTo(ResumeEvent another) {
        // Compares the millisecond timestamps, so the earlier time sorts first. Both remarks must
        // have a non-null time.
        return Long.compare(getTime().getTime(), another.getTime().getTime());

    }

}
