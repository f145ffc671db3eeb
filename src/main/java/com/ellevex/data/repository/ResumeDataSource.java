package com.ellevex.data.repository;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ellevex.data.ApiInfo;
import com.ellevex.data.app.InfoService;
import com.ellevex.data.email.EmailService;
import com.ellevex.data.app.feedback.FeedbackApi;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.resume.ResumeService;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.core.token.TokenManager;
import com.ellevex.data.entity.ExpEntity;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.entity.UpLoadFileInfo;
import com.ellevex.data.http.AuthHeaderInterceptor;
import com.ellevex.data.util.DeviceIdProvider;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.data.util.RetrofitFactory;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.entity.ExpItem;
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
import com.ellevex.domain.model.Tracker;
import com.ellevex.domain.model.UserResume;
import com.ellevex.domain.requester.RemarkRequest;
import com.ellevex.domain.requester.ResumeRequest;
import com.ellevex.domain.requester.ResumeTagRequest;

import app.resume.model.ResumeEvent;
import app.resume.model.ResumeExperience;
import app.resume.repository.ResumeRepository;
import app.resume.text.ResumeTextUtils;

import g.i_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *      简历数据源
 *
 */
public class ResumeDataSource implements ResumeRepository {
    CacheManager database;
   InfoService userApi;
    ResumeService resumeApi;
    private FeedbackApi appApi;
    Context context;
    private EmailService emailApi;
    private String baseUrl;
    private TokenManager tokenStore;

    /**
     * All four services share one TokenManager and one header interceptor, so every call here
     * carries the same token, version code and device id.
     */
    public ResumeDataSource(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        database = CacheManager.getInstance(context);
        this.context = context;
        this.tokenStore = new TokenManager(database.getTokenStore(), baseUrl);
        AuthHeaderInterceptor headTokenInterceptor = new AuthHeaderInterceptor(
            tokenStore, SettingsStore.getVersionCode(context), DeviceIdProvider.INSTANCE.getDeviceId(context));
        userApi = RetrofitFactory.createServiceWithToken(InfoService.class, baseUrl,
            tokenStore, headTokenInterceptor);
        emailApi = RetrofitFactory.createServiceWithToken(EmailService.class, baseUrl,
            tokenStore, headTokenInterceptor);
        resumeApi = RetrofitFactory.createServiceWithToken(ResumeService.class, baseUrl,
            tokenStore, headTokenInterceptor);

        appApi = RetrofitFactory.createServiceWithToken(FeedbackApi.class, baseUrl,
                tokenStore, headTokenInterceptor);
    }

    @Override public i_2<List<ResumeTag>> getResumeTags() {
        return resumeApi.getLabels()
            .c(new ResumeTagMapper(this)).a(5, TimeUnit.SECONDS);
    }

    /**
     * A null or empty id means the resume is new, so it is created. Any other id updates the
     * existing resume.
     */
    @Override public i_2 saveUserResume(UserResume resume) {
        if (resume.id == null || resume.id.length() == 0) {
            // The create call calls toString() on name, mobile, birthday, seniority, org, job
            // title and email, so none of them may be null. Name and mobile are sent as they are;
            // the rest go through nonEmptyOrNull.
            return resumeApi.createResume(resume.chinesename.toString(), resume.getGender(),
                resume.mobile.toString(),
                ResumeTextUtils.nonEmptyOrNull(resume.birthday.toString()),
                ResumeTextUtils.nonEmptyOrNull(resume.seniority.toString()),
                ResumeTextUtils.nonEmptyOrNull(resume.getAreaModel().getValue()),
                ResumeTextUtils.nonEmptyOrNull(resume.getEducationdegree().getValue()),
                ResumeTextUtils.nonEmptyOrNull(resume.currentorg.toString()),
                ResumeTextUtils.nonEmptyOrNull(resume.currentjobtitle.toString()),
                ResumeTextUtils.nonEmptyOrNull(resume.privateemail.toString())).a(new ResumeTagSaver(this, resume));
        } else {
            // The update call requires education degree, area, expected job, expected area and job
            // search status to be non-null, because getValue() is called on each. The tag request
            // is sent without filtering.
            return resumeApi.updateResumeFields(
                resume.id,
                ResumeTextUtils.nonEmptyOrNull(resume.getMobile()),
                ResumeTextUtils.nonEmptyOrNull(resume.getChinesename()),
                ResumeTextUtils.nonEmptyOrNull(resume.getEducationdegree().getValue()),
                ResumeTextUtils.nonEmptyOrNull(resume.getGender()),
                ResumeTextUtils.nonEmptyOrNull(resume.getSeniority()),
                ResumeTextUtils.nonEmptyOrNull(resume.getPrivateemail()),
                ResumeTextUtils.nonEmptyOrNull(resume.getCurrentjobtitle()),
                ResumeTextUtils.nonEmptyOrNull(resume.getCurrentorg()),
                ResumeTextUtils.nonEmptyOrNull(resume.getAreaModel().getValue()),
                resume.getTagRequest(),
                ResumeTextUtils.nonEmptyOrNull(resume.getBirthday()),
                ResumeTextUtils.nonEmptyOrNull(resume.getExceptJob().getValue()),
                ResumeTextUtils.nonEmptyOrNull(resume.getExceptArea().getValue()),
                ResumeTextUtils.nonEmptyOrNull(resume.getExpectindustries()),
                ResumeTextUtils.nonEmptyOrNull(resume.getExpectsalarydetail()),
                ResumeTextUtils.nonEmptyOrNull(resume.getSalary()),
                ResumeTextUtils.nonEmptyOrNull(resume.getJobsearchstatus().getValue()));
        }
    }

    @Override public i_2 deleteResume(String resumeId) {
        return resumeApi.deleteResume(resumeId).a(new ResumeRemoveAction(this, resumeId));
    }

    @Override public i_2<List<ResumeFilter>> getResumeFilters() {
        return resumeApi.getResumeFilter()
            .c(new ResumeFilterMapper(this));
    }

    @Override public i_2<List<ResumeModel>> listResumes(ResumeRequest resumeRequest) {
        return resumeApi.getResumes(ModelMapper.toRequestMap(resumeRequest))
            .c(new ResumeListMapper(this)).a(new ResumeTagStorer(this, resumeRequest));
    }

    /**
     * The count comes from the same list endpoint and the same request map as listResumes.
     * ResumeCountMapper turns the list response into an Integer.
     */
    @Override public i_2<Integer> countResumes(ResumeRequest resumeRequest) {
        return resumeApi.getResumes(ModelMapper.toRequestMap(resumeRequest)).a(3, TimeUnit.SECONDS)
            .c(new ResumeCountMapper(this));
    }

    @Override public i_2<List<ResumeTagHistory>> getResumeTagHistory() {
        return i_2.a(Integer.valueOf(1)).c(new ResumeTagHistoryMapper(this));
    }

    @Override public i_2 clearResumeCache() {
        return tokenStore.refreshAsync();
    }

    /**
     * The branch is chosen by the exact expType string: "workexp", "projectexp" or "eduexp". Any
     * other value, including null, returns null instead of a stream, so callers must check for
     * null.
     */
    @Override
    public i_2<List<ResumeExperience>> getExperiences(ResumeExperience item, int page,
        int perpage) {
        if ("workexp".equals(item.getExpType())) {
            return resumeApi.getWorkExps(item.getExpType(), item.getResumeId(), page, perpage)
                .c(new WorkExpMapper(this, item));
        } else if ("projectexp".equals(item.getExpType() )){
            return resumeApi.getProjExps(item.getExpType(), item.getResumeId(), page, perpage)
                .c(new ProjExpListMapper(this, item));
        } else if ("eduexp".equals(item.getExpType())) {
            return resumeApi.getEduExps(item.getExpType(), item.getResumeId(), page, perpage)
                .c(new EduExpListMapper(this, item));
        }
        return null;
    }

    @Override public i_2 updateResumeFields(String info, String clientVersion, String pictures,
        String platform) {
        return appApi.submitFeedback(info, clientVersion, pictures, platform)
                .c(new NullMapper(this));
    }

    @Override public i_2<AppActivity> getLatestActivity() {
        return appApi.getAds()
                .c(new RandomAdsMapper(this));
    }

    @Override public i_2<Boolean> submitActivity(AppActivity activity) {
        return resumeApi.track(new Tracker(activity))
                        .c(new AlwaysTrueMapper(this));
    }

    @Override public i_2<List<JobType>> getJobTypes(String keyword) {
        return i_2.a(keyword).c(new JobTypeKeywordHighlighter(this));
    }

    @Override public i_2<List<IndustryType>> getIndustryTypes() {
        return i_2.a(Boolean.valueOf(true)).c(new IndustryTypeLoader(this));
    }

    @Override public i_2<ProfileCountModel> getProfileCount() {
        return resumeApi.getProfileCount()
        .c(new ProfileCountConverter(this)).a(new ProfileCountConsumer(this));
    }

    @Override public i_2<List<EmailModel>> getEmails() {
        return i_2.a(Integer.valueOf(1)).c(new EmailListLoader(this));
    }

    /**
     * The scan request sends the mailbox credentials. The result is combined with the original
     * EmailModel by EmailAddResultHandler. EmailDeleteAction is bound to that same email.
     */
    @Override public i_2<Boolean> sendEmail(EmailModel email) {
        return emailApi.scanEmail(email.getEmail(), email.getPwd(), email.getHost(),
            email.getPort(), email.isSsl()).a(i_2.a(email),
            new EmailAddResultHandler(this)).b(new EmailDeleteAction(this, email));
    }

    @Override public i_2<EmailModel> getEmail(String emailId) {
        return emailApi.getScanResult(emailId).c(new EmailScanUpdater(this, emailId));
    }

    private List<ResumeExperience> toExpItems(PagedResponse<? extends ExpEntity> res, String expType) {
        if (res != null) {
            List<ExpItem> items = new ArrayList<>();
            for (ExpEntity e : res.results) {
                e.setExpType(expType);
                ResumeExperience model = ModelMapper.toExpModelFromEntity(e);
                if (model != null) ((List) items).add(model);
            }
            return (List<ResumeExperience>) (List) items;
        }
        return null;
    }

    @Override public i_2<ResumeModel> getResume(String resumeId) {
        // ResumeCacheAction is attached to the entity-level response, before ResumeEntityMapper
        // converts it to a ResumeModel.
        return resumeApi.getResume(resumeId).a(new ResumeCacheAction(this))
            .c(new ResumeEntityMapper(this));
    }

    /**
     * Only the stared flag is copied into the entity. No other field of the resume is sent by this
     * call.
     */
    @Override public i_2<ResumeModel> saveResume(ResumeModel resume) {
        ResumeEntity entity = new ResumeEntity();
        entity.stared = resume.stared;
        return resumeApi.updateResume(resume.resumeId, entity).a(2, TimeUnit.SECONDS)
            .c(new ResumeCacheMapper(this));
    }

    @Override public i_2<List<ResumeModel>> searchResumes(String useId) {
        return i_2.a(useId).c(new CachedResumeListFunc(this));
    }

    @Override public i_2 deleteEmail(String resumeId) {
        return i_2.a(resumeId).c(new ResumeDeleteFunc(this));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. With no id, a remark is added under the resume
     * using putTime. With an id, that remark is updated. Each branch has its own result mapper.
     */
    @Override public i_2<Remark> getRemark(ResumeEvent event) {
        i_2 response;
        if (TextUtils.isEmpty(event.getId())) {
            response = resumeApi.addRemark(event.getPutTime(), event.getType(), event.getTitle(),
                    event.getResumeId()).c(new RemarkResultMapper(this));
        } else {
            response = resumeApi.updateRemark(event.getPutTime(), event.getType(), event.getTitle(),
                    event.getId()).c(new RemarkEntityResultMapper(this));
        }
        return response;
    }

    @Override public i_2 deleteTag(String remarkId) {
        return resumeApi.deleteRemark(remarkId);
    }

    /**
     * Unlike getRemark, this update sends the modify time rather than the put time.
     */
    @Override public i_2 saveEvent(ResumeEvent event) {
        return resumeApi.updateRemark(event.getModifyTime(), event.getType(), event.getTitle(), event.getId())
                       .c(new NullFunc1(this));
    }

    @Override public i_2<String> getPreviewUrl(String personId) {
        return resumeApi.getResumePreview(personId).c(new HttpResultValueMapper(this));

    }

    @Override
    public i_2<List<Remark>> getRemarks(RemarkRequest request, int page, int pageSize) {
        return resumeApi.getRemarks(request.time, page,
                pageSize, request.resumeId, request.type)
                .a(3, TimeUnit.SECONDS).c(new RemarkListMapper(this))
                .b(new DefaultRemarkFiller(this, request));
    }

    /**
     * The file at path is wrapped in an UpLoadFileInfo with a null second argument. Only its map
     * is sent, and ResumeIdMapper extracts the result.
     */
    @Override public i_2<String> getShareUrl(String path) {
        UpLoadFileInfo fileInfo = new UpLoadFileInfo(path, null);
        return resumeApi.uploadResume(fileInfo.map).c(new ResumeIdMapper(this));
    }

    /**
     * ADD sends the tag key, REMOVE sends the tag value, and MODIFY and DELETE send the tag id.
     * MODIFY also sends the new name. An action outside these four leaves call2 null, and the
     * chained call below throws NullPointerException. A null action throws at the switch itself.
     */
    @Override
    public i_2 saveResumeTag(ResumeTagRequest request) {
        i_2 call2 = null;
        switch (request.getAction()) {
            case ADD:
                call2 = resumeApi.addLabel(request.resumeTag.getKey(), request.resumeId);
                break;
            case REMOVE:
                call2 = resumeApi.cancelLabel(request.resumeTag.getValue(), request.resumeId);
                break;
            case MODIFY:
                call2 = resumeApi.updateResumeLabel(request.resumeTag.getId(), request.resumeTag.name);
                break;
            case DELETE:
                call2 = resumeApi.deleteLabel(request.resumeTag.getId());
                break;
        }
        return call2.c(new NullFunc2(this));
    }

    /**
     * This patches an existing entry, addressed by expType and expId.
     */
    @Override public i_2 saveExperience(ResumeExperience item) {
        return resumeApi.patchResume(item.getExpType(), item.getExpId(), ModelMapper.toExpMap(item))
                .c(new NullFunc3(this));
    }

    /**
     * This creates a new entry of the item's expType. No expId is sent.
     */
    @Override public i_2 updateExperience(ResumeExperience item) {
        return resumeApi.createResumeByType(item.getExpType(), ModelMapper.toExpMap(item))
                .c(new NullFunc4(this));
    }

    @Override public i_2 deleteExperience(ResumeExperience item) {
        return resumeApi.deleteResumeItem(item.getExpType(), item.getExpId())
                .c(new NullFunc5(this));
    }

    @Override public i_2 clearLocalCache() {
        return userApi.listInfoFiles().b(new ResumeFieldsCheck(this));
    }


    // Emits true right away when the key matches no known file or the file already exists locally.
    private i_2<Boolean> ensureLocalFile(String key) {
        // The version is the text after the first "version=" marker, or empty when there is none.
        // For example, "...version=3" gives "3". If the marker appears twice, only the text
        // between the two markers is kept.
        String ver = "";
        String[] strings = key.split("version=");
        if (strings.length == 1) {
            ver = "";
        } else {
            ver = strings[1];
        }
        String fileKey = "";
        ApiInfo file = null;
        // The first ApiInfo, in enum order, whose key occurs anywhere in key wins. Reordering the
        // enum can change the match.
        for (ApiInfo api : ApiInfo.values()) {
            if (key.contains(api.getKey())) {
                file = api;
                fileKey = api.getKey();
                break;
            }
        }
        // The path is the external storage root, then the key, then the version. For a key K and
        // version 3 this gives <root>/K3.
        String fileName =
            Environment.getExternalStorageDirectory() + File.separator + fileKey + ver;
        // The preference, and for CITY the city store, are written before the existence check, so
        // this happens even when the file is already present.
        if (file != null) {
            storeTargetFile(file, fileName);
        }
        File wordFile = new File(fileName);
        if (TextUtils.isEmpty(fileKey)) {
            return i_2.a(Boolean.valueOf(true));
        }
        if (wordFile.exists() && wordFile.isFile()) {
            return i_2.a(Boolean.valueOf(true));
        }
        if (!wordFile.getParentFile().exists()) {
            wordFile.getParentFile().mkdirs();
        }
        // A directory occupying the target path is removed first. java.io.File.delete only
        // succeeds on an empty directory.
        if (wordFile.isDirectory()) wordFile.delete();
        return i_2.a(fileKey)
            .b(new FileUploadFunc(this, ver))
            .b(g.g.a_2.c());
    }

    private void storeTargetFile(ApiInfo file, String fileName) {
        SettingsStore.putStringPref(context, file.getKey(), fileName);
        if (file == ApiInfo.CITY) {
            CacheManager.getInstance(context).getCityStore().a(fileName);
        }
    }

    /**
     * The file is named by key under the external storage root and is truncated if it exists. Any
     * IOException, including one thrown while closing, yields false.
     */
    private boolean writeResponseBody(d.W body, String key) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + key);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
