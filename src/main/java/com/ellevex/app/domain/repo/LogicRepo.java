/*
 * Declares the resume-side data operations: lookups for filters, tags, positions and industries;
 * resume search, counting, detail, collecting and removal; remarks and work experience items;
 * footprints and search history; and token refresh, file upload, feedback, update check and
 * profile counts. Each returns an RxJava Observable, typed where a result is expected and raw
 * elsewhere.
 */
package com.ellevex.app.domain.repo;

import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.interactor.basic.InteractorApi;
import com.ellevex.app.domain.model.IndustryType;
import com.ellevex.app.domain.model.JobType;
import com.ellevex.app.domain.model.ProfileCountModel;
import com.ellevex.app.domain.model.Remark;
import com.ellevex.app.domain.model.ResumeFilter;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.model.ResumeTagHistory;
import com.ellevex.app.domain.model.UserResume;
import com.ellevex.app.domain.requester.RemarkRequest;
import com.ellevex.app.domain.requester.ResumeRequest;
import com.ellevex.app.domain.requester.ResumeTagRequest;

import java.util.List;

import rx.Observable;

public interface LogicRepo extends InteractorApi {
    Observable<List<ResumeFilter>> getResumeFilter();

    Observable<List<ResumeTag>> getResumeTag();

    Observable<List<JobType>> queryPositonList(String keyword);

    Observable<List<IndustryType>> getIndustryList();

    Observable<List<ResumeModel>> getResumeList(ResumeRequest request);

    /**
     * Takes the same ResumeRequest as getResumeList but yields a single Integer instead of a list.
     */
    Observable<Integer> getResumeNum(ResumeRequest request);

    Observable saveOrModifyResume(UserResume request);

    /**
     * Paging comes in as separate totalCount and page arguments here, whereas getResumeList reads
     * page and pageSize from inside ResumeRequest.
     */
    Observable<List<Remark>> getRemarkList(RemarkRequest request, int totalCount, int page);

    Observable<Remark> addRemark(RemarkItem request);

    Observable modifyRemark(RemarkItem request);

    Observable<List<ResumeModel>> getFootPrintList(String resumeId);

    Observable<List<ResumeTagHistory>> getSearchHistoryList();

    Observable refreshToken();

    Observable<String> upLoadFile(String path);

    /**
     * Takes as four separate strings the same values that FeedBackRequest holds as fields.
     */
    Observable feedBack(String des, String version, String pictures, String platform);

    Observable checkUpdateFile();

    Observable<ProfileCountModel> getProfileCount();

    Observable modifyResumeTag(ResumeTagRequest request);

    Observable removeResume(String resumeId);

    Observable<ResumeModel> collectResume(ResumeModel resumeModel);

    /**
     * ExpItem is both the query here and the payload for the modify, add and remove calls below.
     */
    Observable<List<ExpItem>> getExpList(ExpItem request, int page, int pageSize);

    Observable modifyResumeExp(ExpItem expItem);

    Observable addResumeExp(ExpItem expItem);

    Observable removeRemark(String uuid);

    Observable removeFootPrint(String resumeId);

    Observable<ResumeModel> getResumeDetail(String resumeId);

    Observable removeResumeExp(ExpItem item);

    Observable<String> viewResume(String item);
}
