/*
 * Adds the org, industrydict, jobtitle and description strings to the fields inherited from
 * ExpEntity.
 */
package com.ellevex.app.data.entity;

public class WorkExpEntity extends ExpEntity {

    public String org;
    public String industrydict;
    public String jobtitle;
    public String description;

}
