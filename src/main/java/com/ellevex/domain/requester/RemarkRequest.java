/*
 * Plain holder of a resume id, a type, a time and a first-load flag.
 */
package com.ellevex.domain.requester;

public class RemarkRequest {

    public String resumeId;
    public int type;
    public String time;
    public boolean firstLoad;

}
