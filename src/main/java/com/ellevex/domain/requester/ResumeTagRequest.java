/*
 * Describes one change to a resume's tags: the tag, the resume id and one of four Action values.
 */
package com.ellevex.domain.requester;

import com.ellevex.domain.model.ResumeTag;

public class ResumeTagRequest {

    public ResumeTag resumeTag;
    public String resumeId;

    private Action action;

    public enum Action{
        ADD,
        REMOVE,
        DELETE,
        MODIFY
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public ResumeTagRequest(){

    }

    /**
     * resumeId stays null here, so it must be assigned through its public field.
     */
    public ResumeTagRequest(ResumeTag resumeTag, Action action){
        this.resumeTag = resumeTag;
        setAction(action);
    }
}
