package com.ellevex.data.entity;

/**
 * The counts shown on the profile page.
 */
public class ProfileCountEntity {

    public String label_count;
    public String stared_count;
}
