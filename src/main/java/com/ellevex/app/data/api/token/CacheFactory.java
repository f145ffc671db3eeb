/*
 * Builds and hands out one process-wide set of caches. A greenDAO database named CACHE stores
 * tokens, user accounts, resume history, labels and positions. Area, industry and position caches
 * also get a string read from shared preferences under ApiInfo keys. getInstance creates the
 * factory on first use and runs the constructor, which opens the database, upgrades it if needed
 * and fills every static cache field. The getters only return those fields, so callers must go
 * through getInstance before using any of them.
 */
package com.ellevex.app.data.api.token;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ellevex.app.data.ApiInfo;
import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.core.cache.AccessTokenCache;
import com.ellevex.app.data.core.cache.AreaCache;
import com.ellevex.app.data.core.cache.IndustryCache;
import com.ellevex.app.data.core.cache.LabelsCache;
import com.ellevex.app.data.core.cache.PositionCache;
import com.ellevex.app.data.core.cache.ResumeHistoryCache;
import com.ellevex.app.data.core.cache.UserAccountCache;
import com.ellevex.app.data.core.token.DaoMaster;
import com.ellevex.app.data.core.token.Token;
import com.ellevex.app.data.core.token.TokenDao;
import com.ellevex.app.data.entity.Labels;
import com.ellevex.app.data.entity.LabelsDao;
import com.ellevex.app.data.entity.PositionEntityDao;
import com.ellevex.app.data.entity.ResumeEntity;
import com.ellevex.app.data.entity.ResumeEntityDao;
import com.ellevex.app.data.entity.UserAccount;
import com.ellevex.app.data.entity.UserAccountDao;
import com.ellevex.app.data.utils.MigrationHelperV2;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.domain.model.IndustryType;
import com.ellevex.app.domain.model.JobType;

import org.greenrobot.greendao.database.Database;

public class CacheFactory {
    /**
     * Lazily created single instance; the Context passed on the first getInstance call is the one
     * used to open the database and read preferences.
     */
    private static CacheFactory tokenCacheFactory = null;
    private DaoMaster daoMaster;
    /**
     * The cache fields are static but are set in the instance constructor, so they stay null until
     * getInstance has run once.
     */
    private static Cache<Token> tokenTokenCache;
    private static Cache<UserAccount> userAccountCache;
    private static Cache<ResumeEntity> resumeEntityCache;
    private static Cache<JobType> positionCache;
    private static Cache<IndustryType> industryCache;
    private static Cache<Labels> labelsCache;
    private static AreaCache areaCacheCache;
    /**
     * File name of the SQLite database that backs every DAO-based cache here.
     */
    private static final String CACHE_DB = "CACHE";

    /**
     * Open helper for the CACHE database whose upgrade path keeps existing rows instead of
     * recreating tables.
     */
    public class UpgradeHelper extends DaoMaster.OpenHelper {

        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Only a forward version change migrates; a call where oldVersion is not below
            // newVersion leaves the schema untouched.
            if (oldVersion < newVersion) {
                // Migrates the five DAO tables listed here (token, user account, resume, labels,
                // position) from the old schema to the current one in a single call.
                MigrationHelperV2.migrate(db,TokenDao.class,UserAccountDao.class,ResumeEntityDao.class,
                        LabelsDao.class, PositionEntityDao.class);
            }
        }
    }

    private CacheFactory(Context context) {
        UpgradeHelper devOpenHelper = new CacheFactory.UpgradeHelper(context, CACHE_DB, null);
        // Opening the writable database here triggers onUpgrade when the stored schema version is
        // older, before any cache reads from it.
        this.daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        tokenTokenCache = new AccessTokenCache(this.daoMaster);
        userAccountCache = new UserAccountCache(this.daoMaster);
        resumeEntityCache = new ResumeHistoryCache(this.daoMaster);
        labelsCache = new LabelsCache(this.daoMaster);
        // The area cache falls back to an empty string when the city preference is missing.
        areaCacheCache = new AreaCache(SpUtils.getPrefString(context,
                ApiInfo.CITY.getKey(),""));
        // The industry and position caches fall back to the preference key itself when no value is
        // stored.
        industryCache = new IndustryCache(SpUtils.getPrefString(context,
                ApiInfo.INDUSTRY.getKey(),ApiInfo.INDUSTRY.getKey()));
        positionCache = new PositionCache(this.daoMaster,SpUtils.getPrefString(context,
                ApiInfo.FUNCTION.getKey(),ApiInfo.FUNCTION.getKey()));
    }

    /**
     * Returns the existing instance on every later call, ignoring the context argument after the
     * first one.
     */
    public static CacheFactory getInstance(Context context) {
        if(tokenCacheFactory==null){
            tokenCacheFactory=new CacheFactory(context);
        }
        return tokenCacheFactory;
    }

    public Cache<Token> getAccessTokenCache() {
        return tokenTokenCache;
    }

    public Cache<UserAccount> getUserAccountCache() {
        return userAccountCache;
    }

    public Cache<ResumeEntity> getResumeEntityCache() {
        return resumeEntityCache;
    }

    public Cache<Labels> getLabelsCache() {
        return labelsCache;
    }

    public AreaCache getAreaCacheCache() {
        return areaCacheCache;
    }

    public Cache<IndustryType> getIndustryCache() {
        return industryCache;
    }

    public Cache<JobType> getPositionCache(){
        return positionCache;
    }
}
