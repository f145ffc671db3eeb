package com.ellevex.data.entity;

/**
 * The answer to a mailbox scan request; 0 means no scan was started.
 */
public class EmailAddResult {

    public int scan_id;
}
