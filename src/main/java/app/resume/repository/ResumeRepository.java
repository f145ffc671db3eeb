/*
 * Domain-layer contract for the resume app's data access, covering emails, activities,
 * experiences, tags, resumes, events, remarks, filters, industry and job types, and local caches.
 * Every method returns an RxJava Observable, so results and failures reach callers through
 * subscription, not as return values or thrown exceptions. Experiences and remarks are read in
 * windows given by start and count, while resumes can be listed, searched by text and counted.
 */
package app.resume.repository;

import com.ellevex.domain.model.AppActivity;
import com.ellevex.domain.model.EmailModel;
import com.ellevex.domain.model.IndustryType;
import com.ellevex.domain.model.JobType;
import com.ellevex.domain.model.ProfileCountModel;
import com.ellevex.domain.model.Remark;
import com.ellevex.domain.model.ResumeFilter;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.ResumeTagHistory;
import com.ellevex.domain.model.UserResume;
import com.ellevex.domain.requester.RemarkRequest;
import com.ellevex.domain.requester.ResumeRequest;
import com.ellevex.domain.requester.ResumeTagRequest;
import com.ellevex.domain.interactor.usecase.Marker;

import app.resume.model.ResumeEvent;
import app.resume.model.ResumeExperience;

import rx.Observable;

import java.util.List;

/**
 * Reads return typed Observable values, while most writes and deletes return raw Observable with no element
 * type.
 */
public interface ResumeRepository extends Marker {
    Observable deleteEmail(String id);

    Observable<List<EmailModel>> getEmails();

    Observable<EmailModel> getEmail(String id);

    Observable<AppActivity> getLatestActivity();

    Observable<Boolean> submitActivity(AppActivity activity);

    Observable<String> getPreviewUrl(String id);

    Observable saveExperience(ResumeExperience experience);

    Observable updateExperience(ResumeExperience experience);

    Observable deleteExperience(ResumeExperience experience);

    /**
     * The start and count values select the window of results, and the experience argument is
     * passed along as the query input.
     */
    Observable<List<ResumeExperience>> getExperiences(ResumeExperience experience, int start, int count);

    Observable deleteTag(String id);

    Observable<List<ResumeTag>> getResumeTags();

    Observable<ResumeModel> saveResume(ResumeModel resume);

    Observable saveResumeTag(ResumeTagRequest resumeTagRequest);

    Observable saveUserResume(UserResume userResume);

    /**
     * One resume field is updated through three untyped strings, so what key, text and where mean
     * is fixed entirely by the implementation.
     */
    Observable updateResumeFields(String resumeId, String key, String text, String where);

    Observable<ProfileCountModel> getProfileCount();

    Observable saveEvent(ResumeEvent event);

    /**
     * This is separate from clearResumeCache further down, and callers must pick the one that
     * matches the cache they need to drop.
     */
    Observable clearLocalCache();

    Observable<Boolean> sendEmail(EmailModel emailModel);

    Observable deleteResume(String id);

    Observable<ResumeModel> getResume(String id);

    Observable<Remark> getRemark(ResumeEvent event);

    Observable<List<ResumeModel>> listResumes(ResumeRequest resumeRequest);

    Observable<List<ResumeModel>> searchResumes(String query);

    Observable<List<ResumeFilter>> getResumeFilters();

    Observable clearResumeCache();

    Observable<List<ResumeTagHistory>> getResumeTagHistory();

    Observable<String> getShareUrl(String resumeId);

    Observable<List<IndustryType>> getIndustryTypes();

    Observable<List<JobType>> getJobTypes(String type);

    /**
     * Takes the same ResumeRequest type as listResumes, so a filter built for listing can also be
     * counted.
     */
    Observable<Integer> countResumes(ResumeRequest query);

    Observable<List<Remark>> getRemarks(RemarkRequest query, int start, int count);
}
