/*
 * Names a resume and a tag together with the Action to apply; LogicRepo.modifyResumeTag takes it.
 */
package com.ellevex.app.domain.requester;

import com.ellevex.app.domain.model.ResumeTag;

public class ResumeTagRequest {

    public String resumeId;
    public ResumeTag resumeTag;
    private Action action;


    public enum Action {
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

    public ResumeTagRequest() {
    }

    /**
     * Sets the tag and the action, but resumeId stays null until it is assigned.
     */
    public ResumeTagRequest(ResumeTag resumeTag, Action action) {
        this.resumeTag = resumeTag;
        setAction(action);
    }
}
