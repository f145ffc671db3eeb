/*
 * Three tag kinds: keywords, labels and an unknown fallback.
 */
package com.ellevex.app.domain.model;

/**
 * 筛选标签的种类
 */
public enum ResumeTagType {

    KEYWORDS, LABLES, UNKNOW;



}
