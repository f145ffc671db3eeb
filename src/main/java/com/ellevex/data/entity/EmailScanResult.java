package com.ellevex.data.entity;

/**
 * The state of a mailbox scan, an EmailStatus value.
 */
public class EmailScanResult {

    public int status;
}
