/*
 * Implements the domain repository by combining Retrofit-backed Rx streams (resumes, tags,
 * remarks, experience entries, feedback) with local caches from CacheFactory (browsing footprints,
 * search-tag history, positions, industries). Each network stream unwraps the data field of an
 * HttpResult and converts entities to domain models through ModelMapper. Some streams also write
 * results back into the caches as a side effect. All three Retrofit services are built in the
 * constructor around one shared AccessToken, which also backs refreshToken. checkUpdateFile reads
 * a static manifest and downloads the listed files under external storage, recording each file's
 * path in shared preferences as it goes.
 */
package com.ellevex.app.data.repo;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ellevex.app.data.ApiInfo;
import com.ellevex.app.data.api.StaticResourceApi;
import com.ellevex.app.data.api.resume.ResumeApi;
import com.ellevex.app.data.api.token.CacheFactory;
import com.ellevex.app.data.api.usercenter.UserCenterApi;
import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.core.ListResult;
import com.ellevex.app.data.core.cache.LabelsCache;
import com.ellevex.app.data.core.token.AccessToken;
import com.ellevex.app.data.entity.EduExpEntity;
import com.ellevex.app.data.entity.ExpEntity;
import com.ellevex.app.data.entity.Labels;
import com.ellevex.app.data.entity.ProfileCountEntity;
import com.ellevex.app.data.entity.ProjExpEntity;
import com.ellevex.app.data.entity.RemarkEntity;
import com.ellevex.app.data.entity.ResumeEntity;
import com.ellevex.app.data.entity.ResumeFilterEntity;
import com.ellevex.app.data.entity.UpLoadFileInfo;
import com.ellevex.app.data.entity.WorkExpEntity;
import com.ellevex.app.data.interceptor.HeadTokenInterceptor;
import com.ellevex.app.data.utils.ModelMapper;
import com.ellevex.app.data.utils.RetrofitServiceFactory;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.model.IndustryType;
import com.ellevex.app.domain.model.JobType;
import com.ellevex.app.domain.model.ProfileCountModel;
import com.ellevex.app.domain.model.Remark;
import com.ellevex.app.domain.model.ResumeFilter;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.model.ResumeTagHistory;
import com.ellevex.app.domain.model.UserResume;
import com.ellevex.app.domain.repo.LogicRepo;
import com.ellevex.app.domain.requester.RemarkRequest;
import com.ellevex.app.domain.requester.ResumeRequest;
import com.ellevex.app.domain.requester.ResumeTagRequest;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.StringHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LogicRepoImpl implements LogicRepo {

  StaticResourceApi staticResourceApi;
  private CacheFactory cacheFactory;
  private ResumeApi resumeApi;
  private UserCenterApi userCenterApi;
  /**
   * The single token instance is handed to every service and to each service's
   * HeadTokenInterceptor, so a refresh through refreshToken is seen by all requests.
   */
  private AccessToken accessToken;
  private String baseUrl;
  /**
   * Kept for shared-preference writes in getRemarkList and saveTargetFileName, and for the
   * CacheFactory lookup in saveTargetFileName.
   */
  private Context mcontext;

  /**
   * The cache factory must be obtained before the AccessToken, because the token is built on the
   * factory's access-token cache. Each service then gets its own HeadTokenInterceptor wrapping
   * that same token.
   */
  public LogicRepoImpl(Context context, String baseUrl) {
    this.baseUrl = baseUrl;
    cacheFactory = CacheFactory.getInstance(context);
    mcontext = context;
    this.accessToken = new AccessToken(cacheFactory.getAccessTokenCache(), baseUrl);
    staticResourceApi = RetrofitServiceFactory.createCommonRetorfitService(StaticResourceApi.class,
        baseUrl, accessToken, new HeadTokenInterceptor(accessToken));
    resumeApi = RetrofitServiceFactory.createCommonRetorfitService(ResumeApi.class,
        baseUrl, accessToken, new HeadTokenInterceptor(accessToken));
    userCenterApi = RetrofitServiceFactory.createCommonRetorfitService(UserCenterApi.class,
        baseUrl, accessToken, new HeadTokenInterceptor(accessToken));
  }

  /**
   * Converts the server's label list to ResumeTag objects. data is dereferenced without a null
   * check, so a response with no data reaches subscribers as an error. debounce(5, SECONDS) keeps
   * only the last item of any burst arriving within five seconds of each other.
   */
  @Override public Observable<List<ResumeTag>> getResumeTag() {
    return resumeApi.getUserTag().map(new Func1<HttpResult<ListResult<Labels>>, List<ResumeTag>>() {
      @Override public List<ResumeTag> call(HttpResult<ListResult<Labels>> listResultHttpResult) {
        ListResult<Labels> data = listResultHttpResult.data;
        return ModelMapper.transFerUpdateEntity(data.results);
      }
    }).debounce(5, TimeUnit.SECONDS);
  }

  /**
   * A missing or empty id selects the create endpoint; any other id selects the modify endpoint
   * for that resume. The two branches send different field sets: only modify sends the expectation
   * fields (job, area, industries, salary, search status).
   */
  @Override public Observable saveOrModifyResume(final UserResume userResume) {
    Observable observable;
    if (userResume.id == null || userResume.id.length() == 0) {
      // toString() is called directly on chinesename, mobile, birthday, seniority, currentorg,
      // currentjobtitle and privateemail, so each must be non-null before a new resume can be
      // created. Only chinesename and mobile skip StringHelper.warpString.
      observable = resumeApi.addResume(userResume.chinesename.toString(), userResume.getGender(),
          userResume.mobile.toString(), StringHelper.warpString(userResume.birthday.toString()),
          StringHelper.warpString(userResume.seniority.toString()),
          StringHelper.warpString(userResume.getAreaModel().getValue()),
          StringHelper.warpString(userResume.getEducationdegree().getValue()),
          StringHelper.warpString(userResume.currentorg.toString()),
          StringHelper.warpString(userResume.currentjobtitle.toString()),
          StringHelper.warpString(userResume.privateemail.toString())).doOnNext(
          new Action1<HttpResult<ResumeEntity>>() {
            @Override public void call(HttpResult<ResumeEntity> resumeEntityHttpResult) {
              // 给这里简历添加标签
              if (resumeEntityHttpResult.data != null
                  && userResume.tagList != null
                  && !userResume.tagList.isEmpty()) {
                // Each tag is posted with its own subscription whose results and errors are
                // discarded. The returned observable therefore emits the created resume without
                // waiting for the tags, and tag failures never reach the caller.
                for (ResumeTag resumeTag : userResume.tagList) {
                  resumeApi.addResumeTag(resumeTag.name, resumeEntityHttpResult.data.resumeId)
                      .subscribe(new Action1<Object>() {
                        @Override public void call(Object o) {
                        }
                      }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                        }
                      });
                }
              }
            }
          });
    } else {

      // getEducationdegree(), getAreaModel(), getExceptJob(), getExceptArea() and
      // getJobsearchstatus() are dereferenced for getValue(), so all of them must be set before a
      // modify call.
      observable = resumeApi.modifyResume(userResume.id,
          StringHelper.warpString(userResume.getMobile()),
          StringHelper.warpString(userResume.getChinesename()),
          StringHelper.warpString(userResume.getEducationdegree().getValue()),
          StringHelper.warpString(userResume.getGender()),
          StringHelper.warpString(userResume.getSeniority()),
          StringHelper.warpString(userResume.getPrivateemail()),
          StringHelper.warpString(userResume.getCurrentjobtitle()),
          StringHelper.warpString(userResume.getCurrentorg()),
          StringHelper.warpString(userResume.getAreaModel().getValue()),
          StringHelper.warpString(userResume.getBirthday()),
          StringHelper.warpString(userResume.getExceptJob().getValue()),
          StringHelper.warpString(userResume.getExceptArea().getValue()),
          StringHelper.warpString(userResume.getExpectindustries()),
          StringHelper.warpString(userResume.getExpectsalarydetail()),
          StringHelper.warpString(userResume.getSalary()),
          StringHelper.warpString(userResume.getJobsearchstatus().getValue()));
    }
    return observable;
  }

  /**
   * The delete only reaches the local footprint cache through doOnNext, so a failed server call
   * leaves the cached entry in place. The cache entry is matched by a throwaway ResumeEntity that
   * carries only the resume id.
   */
  @Override public Observable removeResume(final String resumeId) {
    return resumeApi.removeResume(resumeId).doOnNext(new Action1<HttpResult>() {
      @Override public void call(HttpResult httpResult) {
        Cache<ResumeEntity> resumeEntityCache = cacheFactory.getResumeEntityCache();
        ResumeEntity resumeEntity = new ResumeEntity();
        resumeEntity.resumeId = resumeId;
        resumeEntityCache.clearCache(resumeEntity);
      }
    });
  }

  /**
   * Null or empty results yield an empty list. Otherwise the order is preserved, except that the
   * filter named "其他" is moved to the end.
   */
  @Override public Observable<List<ResumeFilter>> getResumeFilter() {
    return resumeApi.getResumeFilter()
        .map(new Func1<HttpResult<ListResult<ResumeFilterEntity>>, List<ResumeFilter>>() {
          @Override
          public List<ResumeFilter> call(HttpResult<ListResult<ResumeFilterEntity>> listResultHttpResult) {
            List<ResumeFilter> list = new ArrayList<>();
            ResumeFilter last = null;
            if (listResultHttpResult.data != null
                && listResultHttpResult.data.results != null
                && !listResultHttpResult.data.results.isEmpty()) {
              for (ResumeFilterEntity resumeFilterEntity : listResultHttpResult.data.results) {
                ResumeFilter resumeFilter =
                    new ResumeFilter(resumeFilterEntity.name,
                        ModelMapper.transFerUpdateEntity(resumeFilterEntity.opts),
                        resumeFilterEntity.id);
                // Only one "其他" filter survives: a later one overwrites an earlier one in last,
                // and neither is added in the loop. Example: [A, 其他, B] becomes [A, B, 其他].
                if (resumeFilter.name.equals("其他")) {
                  last = resumeFilter;
                } else {
                  list.add(resumeFilter);
                }
              }
            }
            if (last != null) {
              list.add(last);
            }
            return list;
          }
        });
  }

  /**
   * The domain request is translated by ModelMapper before sending; a null or empty page yields an
   * empty list.
   */
  @Override public Observable<List<ResumeModel>> getResumeList(final ResumeRequest resumeRequest) {
    return resumeApi.getResumeList(ModelMapper.transFerResumeRequest(resumeRequest))
        .map(new Func1<HttpResult<ListResult<ResumeEntity>>, List<ResumeModel>>() {
          @Override public List<ResumeModel> call(
              HttpResult<ListResult<ResumeEntity>> listResultHttpResult) {
            List<ResumeModel> userResumes = new ArrayList<>();
            if (listResultHttpResult.data != null
                && listResultHttpResult.data.results != null
                && !listResultHttpResult.data.results.isEmpty()) {
              List<ResumeEntity> results = listResultHttpResult.data.results;
              for (ResumeEntity userResumeEntity : results) {
                userResumes.add(ModelMapper.transFerResume(userResumeEntity));
              }
            }
            return userResumes;
          }
        })
        .doOnNext(new Action1<List<ResumeModel>>() {
          // Runs only after a successful page when the request asks for storage and carries tags.
          // Each searched tag is saved into the labels cache as search history.
          @Override public void call(List<ResumeModel> resumeModels) {
            if (resumeRequest.needStore
                && resumeRequest.resumeTags != null
                && !resumeRequest.resumeTags.isEmpty()) {
              // today is computed once so that every tag from this search gets the same timestamp.
              // getSearchHistoryList relies on that timestamp to group one search's tags together.
              Date today = DateHelper.today();
              for (ResumeTag resumeTag : resumeRequest.resumeTags) {
                // Locks each tag object while it is converted and saved, so this step excludes any
                // other code synchronizing on the same tag instance.
                synchronized (resumeTag) {
                  cacheFactory.getLabelsCache().saveCache(ModelMapper.transFerResumeTag(resumeTag, today));
                }
              }

              // getLabelsCache() is declared as Cache<Labels>. This cast requires the object to
              // actually be a LabelsCache, otherwise a ClassCastException ends the stream.
              LabelsCache labelsCache = (LabelsCache) cacheFactory.getLabelsCache();
              // The cleanup uses the first tag's userId and is skipped when that id is empty. All
              // tags are assumed to belong to the same user.
              if (!TextUtils.isEmpty(resumeRequest.resumeTags.get(0).userId)) {
                labelsCache.deleteList(10, resumeRequest.resumeTags.get(0).userId);
              }
            }
          }
        });
  }

  /**
   * Sends the same list request as getResumeList but emits only the server's total count. Missing
   * data yields 0 rather than an error.
   */
  @Override public Observable<Integer> getResumeNum(final ResumeRequest resumeRequest) {
    return resumeApi.getResumeList(ModelMapper.transFerResumeRequest(resumeRequest))
        .debounce(3, TimeUnit.SECONDS)
        .map(new Func1<HttpResult<ListResult<ResumeEntity>>, Integer>() {
          @Override
          public Integer call(HttpResult<ListResult<ResumeEntity>> listResultHttpResult) {
            return listResultHttpResult.data == null ? 0 : listResultHttpResult.data.count;
          }
        });
  }

  @Override public Observable<List<ResumeTagHistory>> getSearchHistoryList() {
    // Wrapping in just(1).map defers the cache read until subscription, so each subscriber sees
    // the cache as it is at that moment.
    return Observable.just(1).map(new Func1<Integer, List<ResumeTagHistory>>() {
      @Override public List<ResumeTagHistory> call(Integer integer) {
        Cache<Labels> labelsCache = cacheFactory.getLabelsCache();
        List<Labels> labels = labelsCache.queryListCache(null);
        List<ResumeTagHistory> resumeTagHistories = new ArrayList<>();
        // LinkedHashMap keeps groups in the order their timestamps first appear in the cache
        // result. Example: labels (t1,a), (t1,b), (t2,c) become histories [[a,b], [c]].
        Map<Date, List<ResumeTag>> map = new LinkedHashMap<>();
        for (Labels labels1 : labels) {
          Date searchTime = labels1.getSearchTime();
          List<ResumeTag> resumeTagList = map.get(searchTime);
          if (resumeTagList == null) {
            resumeTagList = new ArrayList<>();
            map.put(searchTime, resumeTagList);
          }
          resumeTagList.add(ModelMapper.tranfFerLabels(labels1));
        }

        for (List<ResumeTag> mapList : map.values()) {
          resumeTagHistories.add(new ResumeTagHistory(mapList));
        }

        // A trailing ResumeTagHistory with a null list is appended only when at least one real
        // group exists. An empty cache therefore yields an empty list.
        if (!resumeTagHistories.isEmpty()) {
          resumeTagHistories.add(new ResumeTagHistory(null));
        }
        return resumeTagHistories;
      }
    });
  }

  @Override public Observable refreshToken() {
    return accessToken.refreshRfToken();
  }

  /**
   * The endpoint is chosen by the exact type strings "workexp", "projectexp" and "eduexp", and the
   * type is also forwarded as the request's first argument. Any other type makes this method
   * return null itself rather than an Observable.
   */
  @Override public Observable<List<ExpItem>> getExpList(final ExpItem expItem, int page, int pageSize) {
    return "workexp".equals(expItem.getExpType()) ? resumeApi.getWorkExpList(expItem.getExpType(),
        expItem.getResumeId(), page, pageSize).map(new Func1<HttpResult<ListResult<WorkExpEntity>>, List<ExpItem>>() {
      @Override public List<ExpItem> call(HttpResult<ListResult<WorkExpEntity>> listResultHttpResult) {
        return getExpItems(listResultHttpResult.data,expItem.getExpType());
      }
    }) : "projectexp".equals(expItem.getExpType()) ? resumeApi.getProjExpList(expItem.getExpType(),
        expItem.getResumeId(), page, pageSize)
        .map(new Func1<HttpResult<ListResult<ProjExpEntity>>, List<ExpItem>>() {
          @Override
          public List<ExpItem> call(HttpResult<ListResult<ProjExpEntity>> listResultHttpResult) {
            return  getExpItems(listResultHttpResult.data,expItem.getExpType());
          }
    }) : "eduexp".equals(expItem.getExpType())
        ? resumeApi.getEduExpList(expItem.getExpType(), expItem.getResumeId(), page, pageSize)
        .map(new Func1<HttpResult<ListResult<EduExpEntity>>, List<ExpItem>>() {
          @Override public List<ExpItem> call(HttpResult<ListResult<EduExpEntity>> listResultHttpResult) {
            return getExpItems(listResultHttpResult.data,expItem.getExpType());
          }
        }) : null;
  }

  @Override public Observable feedBack(String info, String clientVersion, String pictures, String platform) {
    // Maps the server reply to null, so subscribers get a single null item on success and only
    // completion or error carries meaning. The other write methods below that map to null follow
    // the same pattern.
    return userCenterApi.feedBack(info,clientVersion,pictures,platform).map(new Func1() {
      @Override public Object call(Object o) {
        return null;
      }
    });
  }

  @Override public Observable<List<JobType>> queryPositonList(final String key) {
    // Queries the position cache with a JobType built from the key at subscription time. name and
    // parentName of each returned entry are rewritten by StringHelper.decodeColorString with the
    // key. A null query result passes through as null.
    return Observable.just(key).map(new Func1<String, List<JobType>>() {
      @Override public List<JobType> call(String s) {
        Cache<JobType> positionCache = cacheFactory.getPositionCache();
        List<JobType> keyValueModles = positionCache.queryListCache(new JobType(s));
        if(null!=keyValueModles){
          for(JobType jobType : keyValueModles){
            jobType.name = StringHelper.decodeColorString(jobType.name, key, "4C7FD7");
            jobType.parentName = StringHelper.decodeColorString(jobType.parentName, key, "4C7FD7");
          }
        }
        return keyValueModles;
      }
    });
  }

  @Override public Observable<List<IndustryType>> getIndustryList() {
    // Reads the whole industry cache (null query) at subscription time, with no network call.
    return Observable.just(true).map(new Func1<Boolean, List<IndustryType>>() {
      @Override public List<IndustryType> call(Boolean aBoolean) {
        return cacheFactory.getIndustryCache().queryListCache(null);
      }
    });
  }

  @Override public Observable<ProfileCountModel> getProfileCount() {
    // Copies label_count and stared_count from the response. data is dereferenced directly, so a
    // response without data becomes an error.
    return resumeApi.getProfileCount().map(new Func1<HttpResult<ProfileCountEntity>, ProfileCountModel>() {
      @Override public ProfileCountModel call(HttpResult<ProfileCountEntity> profileCountEntityHttpResult) {
        return new ProfileCountModel(profileCountEntityHttpResult.data.label_count,
            profileCountEntityHttpResult.data.stared_count);
      }
    }).doOnNext(new Action1<ProfileCountModel>() {
      @Override public void call(ProfileCountModel profileCountModel) {
      }
    });
  }

  /**
   * Returns null, not an empty list, when data is null. This differs from the other list mappers
   * here. The type is stamped onto each entity before mapping, so ModelMapper sees it; entities
   * the mapper turns into null are dropped. When data is present, results must be non-null.
   */
  private List<ExpItem> getExpItems(ListResult<? extends ExpEntity> data,String expType) {
    List<ExpItem> expItems = null;
    if (data != null) {
      expItems = new ArrayList<>();
      for (ExpEntity expEntity : data.results) {
        expEntity.setExpType(expType);
        ExpItem expItem1 = ModelMapper.transFerExpEntity(expEntity);
        if(expItem1!=null){
          expItems.add(expItem1);
        }
      }
    }
    return expItems;
  }

  @Override public Observable<ResumeModel> getResumeDetail(String id) {
    return resumeApi.getResumeDetail(id)
        .doOnNext(new Action1<HttpResult<ResumeEntity>>() {
          @Override public void call(HttpResult<ResumeEntity> resumeEntityHttpResult) {
            if (resumeEntityHttpResult.data != null) {
              ResumeEntity resumeEntity = resumeEntityHttpResult.data;
              resumeEntity.readTime = DateHelper.today();
              resumeEntity.infod = resumeEntity.info != null && resumeEntity.info.size() > 0;
              Cache<ResumeEntity> resumeEntityCache;
              resumeEntityCache = cacheFactory.getResumeEntityCache();

              resumeEntityCache.saveCache(resumeEntity);
            }
          }
        })
        .map(new Func1<HttpResult<ResumeEntity>, ResumeModel>() {
          // A response without data emits a null model rather than an error.
          @Override public ResumeModel call(HttpResult<ResumeEntity> resumeEntityHttpResult) {
            ResumeModel resumeModel = null;
            ResumeEntity resumeEntity = resumeEntityHttpResult.data;
            if (resumeEntity != null) {
              resumeModel = ModelMapper.transFerResume(resumeEntity);
            }
            return resumeModel;
          }
        });
  }

  /**
   * Only the stared flag is sent in the request body.
   */
  @Override public Observable<ResumeModel> collectResume(ResumeModel resumeModel) {
    ResumeEntity resumeEntity = new ResumeEntity();
    resumeEntity.stared = resumeModel.stared;
    return resumeApi.collectResume(resumeModel.resumeId, resumeEntity)
        .debounce(2, TimeUnit.SECONDS)
        .map(new Func1<HttpResult<ResumeEntity>, ResumeModel>() {
          // The response entity is stamped with today's readTime and saved into the same resume
          // cache that getResumeDetail fills, so collecting also refreshes the footprint entry.
          // debounce(2, SECONDS) runs before this map, so only the last response of a two-second
          // burst is cached.
          @Override public ResumeModel call(HttpResult<ResumeEntity> resumeEntityHttpResult) {
            ResumeModel resumeModel = null;
            if (resumeEntityHttpResult.data != null) {
              resumeEntityHttpResult.data.readTime = DateHelper.today();
              Cache<ResumeEntity> resumeEntityCache = cacheFactory.getResumeEntityCache();
              resumeEntityCache.saveCache(resumeEntityHttpResult.data);
              resumeModel = ModelMapper.transFerResume(resumeEntityHttpResult.data);
            }
            return resumeModel;
          }
        });
  }

  @Override public Observable<List<ResumeModel>> getFootPrintList(String useId) {
    // Reads footprints for the given user from the local resume cache at subscription time. A null
    // or empty result yields an empty list.
    return Observable.just(useId).map(new Func1<String, List<ResumeModel>>() {
      @Override public List<ResumeModel> call(String s) {

        List<ResumeModel> resumeModels = new ArrayList<ResumeModel>();
        Cache<ResumeEntity> resumeEntityCache = cacheFactory.getResumeEntityCache();
        List<ResumeEntity> resumeEntities = resumeEntityCache.queryListCache(new ResumeEntity(s));

        if (resumeEntities != null && !resumeEntities.isEmpty()) {
          for (ResumeEntity resumeEntity : resumeEntities) {
            resumeModels.add(ModelMapper.transFerResume(resumeEntity));
          }
        }
        return resumeModels;
      }
    });
  }

  @Override public Observable removeFootPrint(String resumeId) {
    // Clears only the local cache entry and always emits true. Unlike removeResume, the server is
    // not contacted.
    return Observable.just(resumeId).map(new Func1<String, Boolean>() {
      @Override public Boolean call(String resumeId) {
        ResumeEntity resumeEntity = new ResumeEntity();
        resumeEntity.setResumeId(resumeId);
        cacheFactory.getResumeEntityCache().clearCache(resumeEntity);
        return true;
      }
    });
  }

  @Override public Observable<Remark> addRemark(final RemarkItem remarkItem) {
    Observable<Remark> observable;
    // An empty id creates a remark against the resume; otherwise the existing remark is edited by
    // its id. Both branches send getPutTime(), and a response without data emits a null Remark.
    if (TextUtils.isEmpty(remarkItem.getId())) {
      observable = resumeApi.addRemark(remarkItem.getPutTime(), remarkItem.getType(),
          remarkItem.getTitle(), remarkItem.getResumeId())
          .map(new Func1<HttpResult<RemarkEntity>, Remark>() {
            @Override public Remark call(HttpResult<RemarkEntity> remakrEntityHttpResult) {
              RemarkEntity remakrEntity = remakrEntityHttpResult.data;
              Remark remark = null;
              if (remakrEntity != null) {
                remark = ModelMapper.transFerEntity(remakrEntity);
              }
              return remark;
            }
          });
    } else {
      observable = resumeApi.modifyRemark(remarkItem.getPutTime(), remarkItem.getType(),
          remarkItem.getTitle(), remarkItem.getId())
          .map(new Func1<HttpResult<RemarkEntity>, Remark>() {
            @Override public Remark call(HttpResult<RemarkEntity> remarkEntityHttpResult) {
              RemarkEntity remakrEntity = remarkEntityHttpResult.data;
              Remark remark = null;
              if (remakrEntity != null) {
                remark = ModelMapper.transFerEntity(remakrEntity);
              }
              return remark;
            }
          });
    }
    return observable;
  }

  @Override public Observable removeRemark(String remakrId) {
    return resumeApi.removeReamrk(remakrId);
  }

  /**
   * Uses getModifyTime(), whereas the edit branch of addRemark sends getPutTime() to the same
   * endpoint.
   */
  @Override public Observable modifyRemark(final RemarkItem remarkItem) {
    return resumeApi.modifyRemark(remarkItem.getModifyTime(), remarkItem.getType(),
        remarkItem.getTitle(), remarkItem.getId())
        .map(new Func1() {
          @Override public Object call(Object o) {
            return null;
          }
        });
  }

  @Override public Observable<String> viewResume(String rpId) {
    // Unwraps the string payload; a response with no data emits null.
    return resumeApi.getResumeView(rpId).map(new Func1<HttpResult<String>, String>() {
      @Override public String call(HttpResult<String> stringHttpResult) {
        return stringHttpResult.data;
      }
    });
  }

  @Override public Observable<List<Remark>> getRemarkList( final RemarkRequest remarkRequest,
      int page, int pageSize) {
    // The request is filtered by time, resumeId and type and is paged by page and pageSize.
    // debounce(3, SECONDS) keeps only the last response of a burst.
    return resumeApi.getRemakrList(remarkRequest.time, page, pageSize,
        remarkRequest.resumeId, remarkRequest.type).debounce(3, TimeUnit.SECONDS)
        .map(new Func1<HttpResult<ListResult<RemarkEntity>>, List<Remark>>() {
          @Override public List<Remark> call(HttpResult<ListResult<RemarkEntity>> listResultHttpResult) {
            List<Remark> list = null;
            ListResult<RemarkEntity> data = listResultHttpResult.data;
            // Null data yields a null list; when data is present, results must be non-null.
            if (data != null) {
              List<RemarkEntity> results = data.results;
              list = new ArrayList<>();
              for (RemarkEntity remakrEntity : results) {
                list.add(ModelMapper.transFerEntity(remakrEntity));
              }
            }
            return list;
          }
        }).flatMap(new Func1<List<Remark>, Observable<List<Remark>>>() {
          @Override public Observable<List<Remark>> call(List<Remark> remarks) {
            // Guides are added only on a first load whose page came back non-null and empty. The
            // first-load preference is then cleared, and one type-2 remark timestamped now is
            // appended for each entry of Remark.GUIDE_CONTENTS. Each guide's text passes through
            // decodeColorString three times with different markers.
            if (remarkRequest.firstLoad && remarks != null && remarks.isEmpty() ){
              SpUtils.setFirstload(mcontext,false);
              for(String data : Remark.GUIDE_CONTENTS){
                Remark remark = new Remark();
                remark.type = 2;
                remark.time = new Date();
                remark.description = StringHelper.decodeColorString(data,"1brc.cn","4C7FD7");
                remark.description =
                    StringHelper.decodeColorString(remark.description,"\ue6b6",
                        "4C7FD7");
                remark.description =
                    StringHelper.decodeColorString(remark.description,"\ue6a1",
                        "4C7FD7");
                remarks.add(remark);
              }
            }else{
              // Any other outcome clears firstLoad on the request, so later pages loaded with the
              // same request object never receive guides.
              remarkRequest.firstLoad = false;
            }
            return Observable.just(remarks);
          }
        });
  }

  /**
   * Reorders in place: remarks at or after DateHelper.today() come first in reverse order
   * (inserted at index 0), followed by earlier remarks in their original order. Example: [old1,
   * newA, newB] becomes [newB, newA, old1].
   */
  private void sortRemakList(List<Remark> remarks) {
    List<Remark> old = new ArrayList<>();
    List<Remark> unFunished = new ArrayList<>();
    for (Remark remark : remarks) {
      if (remark.getTime().getTime() < DateHelper.today().getTime()) {
        old.add(remark);
      } else {
        unFunished.add(0, remark);
      }
    }
    remarks.clear();
    remarks.addAll(unFunished);
    remarks.addAll(old);
  }

  /**
   * The upload body comes from the map of an UpLoadFileInfo built on the file path. After the
   * upload, the stream switches to viewResume using the returned rpId, so the caller receives the
   * view string instead of the upload result; data must be non-null.
   */
  @Override public Observable<String> upLoadFile(String filePath) {
    UpLoadFileInfo upLoadFileInfo = new UpLoadFileInfo(filePath, null);
    return resumeApi.uploadResume(upLoadFileInfo.map)
        .flatMap(new Func1<HttpResult<ResumeEntity>, Observable<String>>() {
          @Override
          public Observable<String> call(HttpResult<ResumeEntity> resumeEntityHttpResult) {
            return viewResume(resumeEntityHttpResult.data.rpId);
          }
        });
  }

  @Override public Observable modifyResumeTag(ResumeTagRequest resumeTagRequest) {
    Observable observable = null;
    // Each action targets a different part of the tag: ADD sends its key with the resume id,
    // REMOVE sends its value with the resume id, DELETE sends only its id, and MODIFY renames by
    // id to the tag's name.
    switch (resumeTagRequest.getAction()) {
      case ADD:
        observable = resumeApi.addResumeTag(resumeTagRequest.resumeTag.getKey(),
            resumeTagRequest.resumeId);
        break;
      case REMOVE:
        observable = resumeApi.cancleResumtTag(resumeTagRequest.resumeTag.getValue(),
            resumeTagRequest.resumeId);
        break;
      case DELETE:
        observable = resumeApi.removeResumeTag(resumeTagRequest.resumeTag.getId());
        break;
      case MODIFY:
        observable = resumeApi.modifyResumeTag(resumeTagRequest.resumeTag.getId(),
            resumeTagRequest.resumeTag.name);
        break;
      default:
        break;
    }
    return observable.map(new Func1() {
      @Override public Object call(Object o) {
        return null;
      }
    });
  }

  @Override public Observable modifyResumeExp(ExpItem expItem) {
    // The experience type picks the server path for edit, add and delete alike, and the item is
    // converted to its request form by ModelMapper.
    return resumeApi.modifyExp(expItem.getExpType(), expItem.getExpId(),
        ModelMapper.transFerExpItem(expItem))
        .map(new Func1() {
          @Override public Object call(Object o) {
            return null;
          }
        });
  }

  @Override public Observable addResumeExp(ExpItem expItem) {
    // Creates an experience entry under its type; the reply is reduced to a single null item.
    return resumeApi.addExp(expItem.getExpType(),ModelMapper.transFerExpItem(expItem)).map(new Func1() {
      @Override public Object call(Object o) {
        return null;
      }
    });
  }

  @Override public Observable removeResumeExp(ExpItem expItem) {
    // Deletes by type and expId; the reply is reduced to a single null item.
    return resumeApi.deleteExp(expItem.getExpType(),expItem.getExpId()).map(new Func1() {
      @Override public Object call(Object o) {
        return null;
      }
    }) ;
  }

  @Override public Observable checkUpdateFile() {
    // Entries at positions 1, 2 and 3 of the manifest are treated as download targets, so the list
    // needs at least four entries. mergeWith runs the three downloads together and emits up to
    // three booleans in completion order.
    return staticResourceApi.getStaticInfo().flatMap(new Func1<ArrayList<String>, Observable<?>>() {
      @Override public Observable<?> call(ArrayList<String> strings) {
        return downloadApiFile(strings.get(1)).mergeWith(downloadApiFile(strings.get(2)))
            .mergeWith(downloadApiFile(strings.get(3)));
      }
    });
  }

  private Observable<Boolean> downloadApiFile(final String target) {
    String fileName;
    // The version is the text after "version=". Example: "x?version=7" splits into ["x?", "7"],
    // giving version "7"; with no marker the version is empty.
    final String[] split = target.split("version=");
    final String version;
    if (split.length == 1) {
      version = "";
    } else {
      version = split[1];
    }
    fileName = "";
    ApiInfo targetInfo = null;
    // The first ApiInfo whose key appears anywhere in the target names the file. If none matches,
    // fileName stays empty and the method emits true without downloading.
    for (ApiInfo apiInfo : ApiInfo.values()) {
      if (target.contains(apiInfo.getKey())) {
        fileName = apiInfo.getKey();
        targetInfo = apiInfo;
        break;
      }
    }

    // The local name is the key with the version appended, so each new version lands in a new file
    // and an existing file counts as already up to date.
    final String filePath =
        Environment.getExternalStorageDirectory() + File.separator + fileName + version;
    File file = new File(filePath);
    // A matched file whose canonical path would fall outside external storage is refused with
    // false before anything is recorded or downloaded.
    if (!TextUtils.isEmpty(fileName)
        && !isInsideDirectory(Environment.getExternalStorageDirectory(), file)) {
      return Observable.just(false);
    }
    // The path is recorded before the download starts, even when the file already exists or the
    // download later fails.
    if (targetInfo != null) {
      saveTargetFileName(targetInfo, filePath);
    }
    Observable<Boolean> observable;
    if (TextUtils.isEmpty(fileName)) {
      observable = Observable.just(true);
    } else if (file.exists() && file.isFile()) {
      observable = Observable.just(true);
    } else {
      // File.delete removes only an empty directory, so a non-empty directory at the target path
      // stays in place.
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      if (file.isDirectory()) {
        file.delete();
      }
      observable = Observable.just(fileName).flatMap(new Func1<String, Observable<Boolean>>() {
        @Override public Observable<Boolean> call(final String fileName) {
          return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override public void call(final Subscriber<? super Boolean> subscriber) {
              // An empty version is sent as null instead of "".
              Call<ResponseBody> responseBodyCall = staticResourceApi.downLoadFile(fileName,
                  TextUtils.isEmpty(version) ? null : version);
              responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                  // A response without a body completes with no item, so merged subscribers see
                  // fewer than three results.
                  if (response.body() != null) {
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body(), fileName + version);
                    subscriber.onNext(writtenToDisk);
                  }
                  subscriber.onCompleted();
                }

                // Network failure is reported as false and completion, never as an Rx error, so
                // one failed file does not cancel the other merged downloads.
                @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                  subscriber.onNext(false);
                  subscriber.onCompleted();
                }
              });
            }
          });
        }
      }).subscribeOn(Schedulers.newThread());
    }

    return observable;
  }

  /**
   * Canonical paths resolve ".." segments and symbolic links before comparison. The trailing
   * separator stops a sibling such as "/sdcard2" from matching base "/sdcard". Failure to resolve
   * either path counts as outside.
   */
  private static boolean isInsideDirectory(File baseDir, File file) {
    try {
      String basePath = baseDir.getCanonicalPath();
      if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
      }
      return file.getCanonicalPath().startsWith(basePath);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Stores the full local path under the ApiInfo key. For CITY, the area cache is also pointed at
   * the new file so it reads the downloaded version.
   */
  private void saveTargetFileName(ApiInfo targetInfo, String fileName) {
    SpUtils.setPrefString(mcontext, targetInfo.getKey(), fileName);
    if (targetInfo == ApiInfo.CITY) {
      CacheFactory.getInstance(mcontext).getAreaCacheCache().setFileName(fileName);
    }
  }

  /**
   * Repeats the containment check before opening the file. The body is copied in 4096-byte chunks
   * and true is returned after flush. Any IOException while copying returns false.
   */
  private boolean writeResponseBodyToDisk(ResponseBody body, String responseFilName) {
    try {
      File futureStudioIconFile =
          new File(Environment.getExternalStorageDirectory() + File.separator + responseFilName);
      if (!isInsideDirectory(Environment.getExternalStorageDirectory(), futureStudioIconFile)) {
        return false;
      }

      InputStream inputStream = null;
      OutputStream outputStream = null;

      try {
        byte[] fileReader = new byte[4096];

        body.contentLength();
        long fileSizeDownloaded = 0;

        inputStream = body.byteStream();
        outputStream = new FileOutputStream(futureStudioIconFile);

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
        // The nested finally closes the output stream even when closing the input throws. A close
        // failure here escapes to the outer catch, replacing an already returned true with false.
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
