/*
 * Carries resume search criteria (keywords, labels, two Integer flags, paging, selected tags and
 * needStore) and is Serializable; the getters strip a trailing separator from comma lists.
 */
package com.ellevex.app.domain.requester;

import com.ellevex.app.domain.model.ResumeTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResumeRequest implements Serializable {

    public String keywords;
    public String labels;
    public Integer infod;
    public Integer stared;
    public Integer page;
    public Integer pageSize;


    public ResumeRequest() {

    }

    /**
     * Field initializers run before a constructor body, so resumeTags is already a list here;
     * resumeTag must be non-null because getValue is called on it.
     */
    public ResumeRequest(ResumeTag resumeTag, boolean needStore) {
        this.resumeTags.add(resumeTag);
        labels = resumeTag.getValue();
        this.needStore = needStore;
    }

    public ResumeRequest(Integer infod, Integer stared, boolean needStore) {
        this.infod = infod;
        this.stared = stared;
        this.needStore = needStore;
    }

    public List<ResumeTag> resumeTags = new ArrayList<>();
    public boolean needStore = true;

    /**
     * Null or empty gives ""; text without a comma passes through; otherwise the last character is
     * dropped, e.g. "java,kotlin," becomes "java,kotlin".
     */
    public String getLabels() {
        if (labels == null || labels.length() == 0) {
            return "";
        } else if (!labels.contains(",")) {
            return labels;
        }
        return labels.substring(0, labels.length() - 1);
    }

    /**
     * Same trimming rule as getLabels.
     */
    public String getKeywords() {
        if (keywords == null || keywords.length() == 0) {
            return "";
        } else if (!keywords.contains(",")) {
            return keywords;
        }
        return keywords.substring(0, keywords.length() - 1);
    }
}
