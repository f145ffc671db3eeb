/*
 * Represents a remark on a resume and exposes it through RemarkItem. Items order by their time.
 * Display strings come from DateHelper: the put time is the full stored timestamp, the modify time
 * is one minute before DateHelper.today(), and the show time is a relative day label plus hour and
 * minute when DateHelper provides such a label.
 */
package com.ellevex.app.domain.model;

import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.DateType;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class Remark implements RemarkItem {

    public String id;

    public String name;

    public Date time;

    public String resumeId;

    public boolean flag;

    public String description;

    public int type;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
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

        // The description doubles as the title.
        return description;

    }


    @Override
    public String getPutTime() {
        return DateHelper.formatDate(DateType.DATE_FORMAT_YYMMDDHH, time);
    }

    @Override
    public String getModifyTime() {
        // Ignores the stored time and subtracts 60,000 ms (one minute) from DateHelper.today().
        return DateHelper.formatDate(DateType.DATE_FORMAT_YYMMDDHH, new Date(DateHelper.today().getTime() - 1000 * 60));
    }

    @Override
    public boolean isLast() {
        // The flag field backs the last-item marker.
        return flag;
    }

    @Override
    public void setLast(boolean flag) {

        this.flag = flag;

    }

    @Override
    public int compareTo(@NotNull RemarkItem o) {

        // Orders by time in ascending order; both times must be non-null, or getTime throws.
        int result = Long.compare(this.getTime().getTime(), o.getTime().getTime());

        return result;
    }

    @Override
    public String getShowTime() {
        String showTime = "";
        String dateString = DateHelper.getDayOffsect(time);

        // A null or empty day label falls back to the full timestamp. Otherwise the label and the
        // hour-minute part are joined with a space.
        if (dateString == null || dateString.length() == 0) {
            showTime = DateHelper.formatDate(DateType.DATE_FORMAT_YYMMDDHH, time);
        } else {

            String timePart = DateHelper.formatDate(DateType.DATE_FORMAT_HHMM, time);
            showTime = dateString + " " + timePart;
        }
        return showTime;
    }
}
