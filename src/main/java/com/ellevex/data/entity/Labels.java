package com.ellevex.data.entity;

import java.util.Date;
import java.util.List;

/**
 * A label (tag) of the backend. Locally it is also a search-history row: _id is the row key,
 * userId the searching user and searchTime the search it belonged to. value and opts come only
 * from JSON.
 */
public class Labels {

    public Long _id;
    public String id;
    public String name;
    public String type;
    public String value;
    public String userId;
    public Date searchTime;
    public List<Labels> opts;

    public Labels() {
    }

    public Labels(String id, String name, String type, String userId, Date searchTime) {
        this(null, id, name, type, userId, searchTime);
    }

    public Labels(Long _id, String id, String name, String type, String userId, Date searchTime) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.type = type;
        this.userId = userId;
        this.searchTime = searchTime;
    }

    /**
     * The label's display name.
     */
    public String getKey() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(Date searchTime) {
        this.searchTime = searchTime;
    }
}
