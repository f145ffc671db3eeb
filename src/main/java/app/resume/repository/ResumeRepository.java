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

import g.i_2;

import java.util.List;

/**
 * Reads return typed i_2 values, while most writes and deletes return raw i_2 with no element
 * type.
 */
public interface ResumeRepository extends Marker {
    i_2 deleteEmail(String id);

    i_2<List<EmailModel>> getEmails();

    i_2<EmailModel> getEmail(String id);

    i_2<AppActivity> getLatestActivity();

    i_2<Boolean> submitActivity(AppActivity activity);

    i_2<String> getPreviewUrl(String id);

    i_2 saveExperience(ResumeExperience experience);

    i_2 updateExperience(ResumeExperience experience);

    i_2 deleteExperience(ResumeExperience experience);

    /**
     * start and count are passed through with the experience argument; getRemarks takes the same
     * paging pair.
     */
    i_2<List<ResumeExperience>> getExperiences(ResumeExperience experience, int start, int count);

    i_2 deleteTag(String id);

    i_2<List<ResumeTag>> getResumeTags();

    i_2<ResumeModel> saveResume(ResumeModel resume);

    i_2 saveResumeTag(ResumeTagRequest resumeTagRequest);

    i_2 saveUserResume(UserResume userResume);

    /**
     * key, text and where are plain strings, so nothing here checks their form.
     */
    i_2 updateResumeFields(String resumeId, String key, String text, String where);

    i_2<ProfileCountModel> getProfileCount();

    i_2 saveEvent(ResumeEvent event);

    i_2 clearLocalCache();

    i_2<Boolean> sendEmail(EmailModel emailModel);

    i_2 deleteResume(String id);

    i_2<ResumeModel> getResume(String id);

    i_2<Remark> getRemark(ResumeEvent event);

    i_2<List<ResumeModel>> listResumes(ResumeRequest resumeRequest);

    i_2<List<ResumeModel>> searchResumes(String query);

    i_2<List<ResumeFilter>> getResumeFilters();

    i_2 clearResumeCache();

    i_2<List<ResumeTagHistory>> getResumeTagHistory();

    i_2<String> getShareUrl(String resumeId);

    i_2<List<IndustryType>> getIndustryTypes();

    i_2<List<JobType>> getJobTypes(String type);

    /**
     * Takes the same ResumeRequest type as listResumes, so one request can drive both the count
     * and the list.
     */
    i_2<Integer> countResumes(ResumeRequest query);

    i_2<List<Remark>> getRemarks(RemarkRequest query, int start, int count);
}
