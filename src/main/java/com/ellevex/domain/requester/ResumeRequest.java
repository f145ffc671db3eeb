/*
 * Holds the filters of one resume query: paging, the two Integer flags infod and stared, keywords
 * and tags. Each constructor fills either the tag filter or the flag filters, and the getters trim
 * the text filters.
 */
package com.ellevex.domain.requester;

import com.ellevex.domain.model.ResumeTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 具体的resume请求内容
 */
public class ResumeRequest implements Serializable {
    public Integer page;
    public Integer pageSize;
    public Integer infod;
    public Integer stared;
    public String keywords;
    public boolean needStore = true;
    public List<ResumeTag> resumeTags = new ArrayList<>();
    public String labels;

    public ResumeRequest() {
    }

    /**
     * resumeTag must not be null, because getValue is called on it. labels starts as that tag's
     * value.
     */
    public ResumeRequest(ResumeTag resumeTag, boolean needStore) {
        this.resumeTags.add(resumeTag);
        this.labels = resumeTag.getValue();
        this.needStore = needStore;
    }

    public ResumeRequest(Integer infod, Integer stared, boolean needStore) {
        this.infod = infod;
        this.stared = stared;
        this.needStore = needStore;
    }

    /**
     * Returns "" for null or empty text. Whenever the text contains a comma, the last character is
     * dropped, so "java,sql," becomes "java,sql".
     */
    public String getLabels() {
        return (labels == null || labels.length() == 0) ? "" : (labels.contains(",") ? labels.substring(0, labels.length() - 1) : labels);
    }

    /**
     * Trims keywords the same way getLabels trims labels.
     */
    public String getKeywords() {
        return (keywords == null || keywords.length() == 0) ? "" : (keywords.contains(",") ? keywords.substring(0, keywords.length() - 1) : keywords);
    }
}
