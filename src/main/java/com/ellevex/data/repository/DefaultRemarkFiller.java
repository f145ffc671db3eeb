/*
 * On a first load with no remarks, appends one prompt remark per entry of ResumeEvent.promptTexts,
 * each with type 2, the current time and certain substrings highlighted in one colour. Otherwise
 * it marks the request as no longer a first load. Either way it re-emits the same list object as a
 * single-item Observable.
 */
package com.ellevex.data.repository;

import app.resume.model.ResumeEvent;
import app.resume.text.ResumeTextUtils;

import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.Remark;
import com.ellevex.domain.requester.RemarkRequest;

import rx.Observable;

import java.util.Date;
import java.util.List;

class DefaultRemarkFiller implements rx.functions.Func1<List<Remark>, Observable<List<Remark>>> {
    final ResumeDataSource outer;
    final RemarkRequest request;

    DefaultRemarkFiller(ResumeDataSource outer, RemarkRequest request) {
        this.outer = outer;
        this.request = request;
    }

    @Override
    public Observable<List<Remark>> call(List<Remark> remarks) {
        // The remarks list must be mutable, because prompt remarks are appended to it. This branch
        // clears only the stored first-load setting and leaves request.firstLoad true.
        if(request.firstLoad && remarks != null && remarks.isEmpty()) {
            SettingsStore.setAppFirstLoad(outer.context, false);
            Remark remark;
            for(String text:ResumeEvent.promptTexts) {
                remark = new Remark();
                remark.type = 2;
                remark.time = new Date();
                // Three highlight passes apply the same colour to different substrings, each pass
                // working on the previous pass's result.
                remark.description = ResumeTextUtils.highlight(text, "recruit.example", "4C7FD7");
                remark.description = ResumeTextUtils.highlight(remark.description, "\ue6b6", "4C7FD7");
                remark.description = ResumeTextUtils.highlight(remark.description, "\ue6a1", "4C7FD7");
                remarks.add(remark);
            }
        } else {
            // A null list, a non-empty list or a non-first-load request all reach this branch, so
            // a later call with the same request object skips the prompts.
            request.firstLoad = false;
        }
        return Observable.just(remarks);
    }
}
