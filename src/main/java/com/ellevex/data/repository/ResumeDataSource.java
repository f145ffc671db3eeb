/*
 * Implements ResumeRepository over four Retrofit services (info, email, resume and feedback) that
 * share one TokenManager and one AuthHeaderInterceptor built in the constructor. Most methods make
 * one network call and pass the reply through a small Func1 helper constructed with this instance,
 * which gives the helper access to the package-visible fields and methods. Some methods only wrap
 * a value in Observable.just so that their helper runs on subscription. ensureLocalFile and
 * writeResponseBody handle data files under external storage and record their paths in preferences
 * and CacheManager stores.
 */
package com.ellevex.data.repository;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ellevex.app.data.ApiInfo;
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
import com.ellevex.app.domain.entity.ExpItem;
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

import rx.Observable;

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
    /**
     * Package-visible fields let the helper functions reach the cache, the services and the
     * context.
     */
    CacheManager database;
   InfoService userApi;
    ResumeService resumeApi;
    private FeedbackApi appApi;
    Context context;
    private EmailService emailApi;
    private String baseUrl;
    private TokenManager tokenStore;

    public ResumeDataSource(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        database = CacheManager.getInstance(context);
        this.context = context;
        // A fresh TokenManager over the shared token store, so this source keeps its own manager
        // instance.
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

    /**
     * The 5-second debounce drops a tag list if another follows within 5 seconds.
     */
    @Override public Observable<List<ResumeTag>> getResumeTags() {
        return resumeApi.getLabels()
            .map(new ResumeTagMapper(this)).debounce(5, TimeUnit.SECONDS);
    }

    /**
     * A null, empty or draft ("-1") id means the resume is new, so it is created. Any other id
     * updates the existing resume.
     */
    @Override public Observable saveUserResume(UserResume resume) {
        // isHistory() alone decides between creating and updating. The create branch calls
        // toString() on chinesename and mobile directly, so those must be non-null. It sends only
        // basic profile fields, and ResumeTagSaver receives each create response together with the
        // resume.
        if (resume.isHistory()) {
            return resumeApi.createResume(resume.chinesename.toString(), resume.getGender(),
                resume.mobile.toString(),
                ResumeTextUtils.nonEmptyOrNull(resume.birthday.toString()),
                ResumeTextUtils.nonEmptyOrNull(resume.seniority.toString()),
                ResumeTextUtils.nonEmptyOrNull(resume.getAreaModel().getValue()),
                ResumeTextUtils.nonEmptyOrNull(resume.getEducationdegree().getValue()),
                ResumeTextUtils.nonEmptyOrNull(resume.currentorg.toString()),
                ResumeTextUtils.nonEmptyOrNull(resume.currentjobtitle.toString()),
                ResumeTextUtils.nonEmptyOrNull(resume.privateemail.toString())).doOnNext(new ResumeTagSaver(this, resume));
        } else {
            // Only this branch sends the tag request, expected job, area and industries, salary
            // details and job-search status. The resume must already have an id.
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

    @Override public Observable deleteResume(String resumeId) {
        // ResumeRemoveAction runs for each delete response, so it only follows a reply from the
        // server.
        return resumeApi.deleteResume(resumeId).doOnNext(new ResumeRemoveAction(this, resumeId));
    }

    @Override public Observable<List<ResumeFilter>> getResumeFilters() {
        return resumeApi.getResumeFilter()
            .map(new ResumeFilterMapper(this));
    }

    @Override public Observable<List<ResumeModel>> listResumes(ResumeRequest resumeRequest) {
        return resumeApi.getResumes(ModelMapper.toRequestMap(resumeRequest))
            .map(new ResumeListMapper(this)).doOnNext(new ResumeTagStorer(this, resumeRequest));
    }

    @Override public Observable<Integer> countResumes(ResumeRequest resumeRequest) {
        // Sends the same request map as listResumes. The debounce applies to the raw response
        // before ResumeCountMapper turns it into a count.
        return resumeApi.getResumes(ModelMapper.toRequestMap(resumeRequest)).debounce(3, TimeUnit.SECONDS)
            .map(new ResumeCountMapper(this));
    }

    @Override public Observable<List<ResumeTagHistory>> getResumeTagHistory() {
        // just(1) emits one item, so ResumeTagHistoryMapper runs once per subscription.
        return Observable.just(Integer.valueOf(1)).map(new ResumeTagHistoryMapper(this));
    }

    @Override public Observable clearResumeCache() {
        // Returns the token manager's asynchronous refresh as the observable.
        return tokenStore.refreshAsync();
    }

    @Override
    public Observable<List<ResumeExperience>> getExperiences(ResumeExperience item, int page,
        int perpage) {
        // Selects one of three endpoints by experience type: "workexp", "projectexp" or "eduexp".
        // The caller's item goes to the mapper.
        if ("workexp".equals(item.getExpType())) {
            return resumeApi.getWorkExps(item.getExpType(), item.getResumeId(), page, perpage)
                .map(new WorkExpMapper(this, item));
        } else if ("projectexp".equals(item.getExpType() )){
            return resumeApi.getProjExps(item.getExpType(), item.getResumeId(), page, perpage)
                .map(new ProjExpListMapper(this, item));
        } else if ("eduexp".equals(item.getExpType())) {
            return resumeApi.getEduExps(item.getExpType(), item.getResumeId(), page, perpage)
                .map(new EduExpListMapper(this, item));
        }
        // Any other type, including null, returns null instead of an observable, so callers must
        // check it.
        return null;
    }

    @Override public Observable updateResumeFields(String info, String clientVersion, String pictures,
        String platform) {
        // Sends the four arguments to the feedback service and maps the reply through NullMapper.
        return appApi.submitFeedback(info, clientVersion, pictures, platform)
                .map(new NullMapper(this));
    }

    @Override public Observable<AppActivity> getLatestActivity() {
        return appApi.getAds()
                .map(new RandomAdsMapper(this));
    }

    @Override public Observable<Boolean> submitActivity(AppActivity activity) {
        // The activity is wrapped in a Tracker before sending, and AlwaysTrueMapper converts the
        // reply.
        return resumeApi.track(new Tracker(activity))
                        .map(new AlwaysTrueMapper(this));
    }

    @Override public Observable<List<JobType>> getJobTypes(String keyword) {
        // The keyword becomes the only item, so JobTypeKeywordHighlighter runs on each
        // subscription with that keyword.
        return Observable.just(keyword).map(new JobTypeKeywordHighlighter(this));
    }

    @Override public Observable<List<IndustryType>> getIndustryTypes() {
        // Emits a single true so that IndustryTypeLoader runs once per subscription.
        return Observable.just(Boolean.valueOf(true)).map(new IndustryTypeLoader(this));
    }

    @Override public Observable<ProfileCountModel> getProfileCount() {
        // ProfileCountConsumer receives the converted model, not the raw reply.
        return resumeApi.getProfileCount()
        .map(new ProfileCountConverter(this)).doOnNext(new ProfileCountConsumer(this));
    }

    @Override public Observable<List<EmailModel>> getEmails() {
        // One dummy item triggers EmailListLoader once per subscription.
        return Observable.just(Integer.valueOf(1)).map(new EmailListLoader(this));
    }

    @Override public Observable<Boolean> sendEmail(EmailModel email) {
        // Zipping with just(email) pairs the scan reply with the email, so EmailAddResultHandler
        // gets both. Because just emits once, only the first scan item is paired. Its result then
        // goes to EmailDeleteAction.
        return emailApi.scanEmail(email.getEmail(), email.getPwd(), email.getHost(),
            email.getPort(), email.isSsl()).zipWith(Observable.just(email),
            new EmailAddResultHandler(this)).flatMap(new EmailDeleteAction(this, email));
    }

    @Override public Observable<EmailModel> getEmail(String emailId) {
        // EmailScanUpdater gets the emailId along with the scan result.
        return emailApi.getScanResult(emailId).map(new EmailScanUpdater(this, emailId));
    }

    /**
     * Sets the experience type on each entity before conversion and skips entities that convert to
     * null. A null response gives null, and an empty result list gives an empty list.
     */
    List<ResumeExperience> toExpItems(PagedResponse<? extends ExpEntity> res, String expType) {
        if (res != null) {
            List<ExpItem> items = new ArrayList<>();
            for (ExpEntity e : res.results) {
                e.setExpType(expType);
                ResumeExperience model = ModelMapper.toExpModelFromEntity(e);
                // Models are added through a raw List view, so the list actually holds
                // ResumeExperience values and is returned as such.
                if (model != null) ((List) items).add(model);
            }
            return (List<ResumeExperience>) (List) items;
        }
        return null;
    }

    @Override public Observable<ResumeModel> getResume(String resumeId) {
        // ResumeCacheAction sees the raw response before ResumeEntityMapper converts it.
        return resumeApi.getResume(resumeId).doOnNext(new ResumeCacheAction(this))
            .map(new ResumeEntityMapper(this));
    }

    @Override public Observable<ResumeModel> saveResume(ResumeModel resume) {
        // The entity sent carries only the stared flag, so this call updates just that flag for
        // resume.resumeId.
        ResumeEntity entity = new ResumeEntity();
        entity.stared = resume.stared;
        // The debounce drops a reply if another follows within 2 seconds, and ResumeCacheMapper
        // builds the emitted model.
        return resumeApi.updateResume(resume.resumeId, entity).debounce(2, TimeUnit.SECONDS)
            .map(new ResumeCacheMapper(this));
    }

    @Override public Observable<List<ResumeModel>> searchResumes(String useId) {
        // No network call is made here. The id goes through CachedResumeListFunc on subscription.
        return Observable.just(useId).map(new CachedResumeListFunc(this));
    }

    @Override public Observable deleteEmail(String resumeId) {
        // The id passed in goes through ResumeDeleteFunc on subscription, without a service call
        // here.
        return Observable.just(resumeId).map(new ResumeDeleteFunc(this));
    }

    @Override public Observable<Remark> getRemark(ResumeEvent event) {
        Observable response;
        // TextUtils.isEmpty treats null and "" alike. With no id, the remark is added to
        // event.getResumeId(). With an id, that remark is updated. Each branch uses its own result
        // mapper.
        if (TextUtils.isEmpty(event.getId())) {
            response = resumeApi.addRemark(event.getPutTime(), event.getType(), event.getTitle(),
                    event.getResumeId()).map(new RemarkResultMapper(this));
        } else {
            response = resumeApi.updateRemark(event.getPutTime(), event.getType(), event.getTitle(),
                    event.getId()).map(new RemarkEntityResultMapper(this));
        }
        return response;
    }

    @Override public Observable deleteTag(String remarkId) {
        // Returns the service call as it is, with no mapping.
        return resumeApi.deleteRemark(remarkId);
    }

    @Override public Observable saveEvent(ResumeEvent event) {
        // Unlike the update branch of getRemark, this sends the modify time, not the put time.
        return resumeApi.updateRemark(event.getModifyTime(), event.getType(), event.getTitle(), event.getId())
                       .map(new NullFunc1(this));
    }

    @Override public Observable<String> getPreviewUrl(String personId) {
        return resumeApi.getResumePreview(personId).map(new HttpResultValueMapper(this));

    }

    @Override
    public Observable<List<Remark>> getRemarks(RemarkRequest request, int page, int pageSize) {
        // The raw page is debounced by 3 seconds, then converted to remarks. DefaultRemarkFiller,
        // given the request, can substitute another observable for each list.
        return resumeApi.getRemarks(request.time, page,
                pageSize, request.resumeId, request.type)
                .debounce(3, TimeUnit.SECONDS).map(new RemarkListMapper(this))
                .flatMap(new DefaultRemarkFiller(this, request));
    }

    @Override public Observable<String> getShareUrl(String path) {
        UpLoadFileInfo fileInfo = new UpLoadFileInfo(path, null);
        // Uploads the file at path and emits what ResumeIdMapper takes from the reply.
        return resumeApi.uploadResume(fileInfo.map).map(new ResumeIdMapper(this));
    }

    @Override
    public Observable saveResumeTag(ResumeTagRequest request) {
        Observable call2 = null;
        // Each action uses a different tag field: ADD sends the tag key, REMOVE sends the tag
        // value, MODIFY sends the tag id and name, and DELETE sends only the tag id. ADD and
        // REMOVE also send the resume id.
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
        return call2.map(new NullFunc2(this));
    }

    @Override public Observable saveExperience(ResumeExperience item) {
        // Patches an existing item identified by type and experience id, with the fields from
        // ModelMapper.toExpMap.
        return resumeApi.patchResume(item.getExpType(), item.getExpId(), ModelMapper.toExpMap(item))
                .map(new NullFunc3(this));
    }

    @Override public Observable updateExperience(ResumeExperience item) {
        // Posts a new item of the given type, with no experience id.
        return resumeApi.createResumeByType(item.getExpType(), ModelMapper.toExpMap(item))
                .map(new NullFunc4(this));
    }

    @Override public Observable deleteExperience(ResumeExperience item) {
        return resumeApi.deleteResumeItem(item.getExpType(), item.getExpId())
                .map(new NullFunc5(this));
    }

    @Override public Observable clearLocalCache() {
        // Each listing reply goes to ResumeFieldsCheck, whose observable replaces it.
        return userApi.listInfoFiles().flatMap(new ResumeFieldsCheck(this));
    }


    // Emits true right away when the key matches no known file or the file already exists locally.
    Observable<Boolean> ensureLocalFile(String key) {
        String ver = "";
        // The text after the first "version=" becomes the version suffix. For "k?version=3" the
        // parts are "k?" and "3", so ver is "3". If nothing follows the marker, split drops the
        // trailing empty part and ver stays "".
        String[] strings = key.split("version=");
        if (strings.length == 1) {
            ver = "";
        } else {
            ver = strings[1];
        }
        String fileKey = "";
        ApiInfo file = null;
        // The first ApiInfo, in declaration order, whose key appears anywhere in the key wins.
        for (ApiInfo api : ApiInfo.values()) {
            if (key.contains(api.getKey())) {
                file = api;
                fileKey = api.getKey();
                break;
            }
        }
        // Key and version are joined with no separator, so key K with version 3 gives the path
        // external-storage/K3.
        String fileName =
            Environment.getExternalStorageDirectory() + File.separator + fileKey + ver;
        // The preference and the file's store are written before the existence check, so this
        // happens even when the file is already present.
        if (file != null) {
            storeTargetFile(file, fileName);
        }
        File wordFile = new File(fileName);
        if (TextUtils.isEmpty(fileKey)) {
            return Observable.just(Boolean.valueOf(true));
        }
        if (wordFile.exists() && wordFile.isFile()) {
            return Observable.just(Boolean.valueOf(true));
        }
        // Missing parent directories are created before the download is scheduled.
        if (!wordFile.getParentFile().exists()) {
            wordFile.getParentFile().mkdirs();
        }
        // File.delete removes only an empty directory, so a non-empty one stays in place.
        if (wordFile.isDirectory()) wordFile.delete();
        // FileUploadFunc gets the version and does its work on a new thread, so the caller never
        // blocks on the network.
        return Observable.just(fileKey)
            .flatMap(new FileUploadFunc(this, ver))
            .subscribeOn(rx.schedulers.Schedulers.newThread());
    }

    private void storeTargetFile(ApiInfo file, String fileName) {
        SettingsStore.putStringPref(context, file.getKey(), fileName);
        // CITY and INDUSTRY go to their own caches. Every other ApiInfo value sets the file path
        // on the position cache.
        if (file == ApiInfo.CITY) {
            CacheManager.getInstance(context).getCityStore().setFileName(fileName);
        } else if (file == ApiInfo.INDUSTRY) {
            CacheManager.getInstance(context).getIndustryCache().setFileName(fileName);
        } else {
            CacheManager.getInstance(context).getPositionCache().setFilePath(fileName);
        }
    }

    /**
     * Writes the body to external storage under key. Returns true after a full copy and flush, and
     * false on any IOException, including one thrown while closing.
     */
    boolean writeResponseBody(okhttp3.ResponseBody body, String key) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + key);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read returns -1.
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
                // Flushed before returning true, so the data reaches the stream before the close
                // in finally.
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // The nested finally closes the output stream even if closing the input throws.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
