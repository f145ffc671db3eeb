/*
 * Builds and holds one process-wide set of local data stores: a greenDAO session over the SQLite
 * database named CACHE backs the token, account, resume, email, label and job-type repositories,
 * while the area, industry and job-type repositories also take a string read from saved
 * preferences. getInstance creates the set on its first call and returns the same object after
 * that, and the getters only return what the constructor built. The nested helper decides what
 * happens to existing tables when the schema version rises.
 */
package com.ellevex.data.app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ellevex.data.DataFile;
import com.ellevex.data.core.Repository;
import com.ellevex.data.core.repository.AreaRepository;
import com.ellevex.data.core.repository.EmailRepository;
import com.ellevex.data.core.repository.IndustryRepository;
import com.ellevex.data.core.repository.JobTypeRepository;
import com.ellevex.data.core.repository.LabelsRepository;
import com.ellevex.data.core.repository.ResumeRepository;
import com.ellevex.data.core.repository.TokenRepository;
import com.ellevex.data.core.repository.UserAccountRepository;
import com.ellevex.data.core.token.DaoMaster;
import com.ellevex.data.core.token.Token2;
import com.ellevex.data.core.token.TokenDao;
import com.ellevex.data.entity.EmailEntity;
import com.ellevex.data.entity.EmailEntityDao;
import com.ellevex.data.entity.Labels;
import com.ellevex.data.entity.LabelsDao;
import com.ellevex.data.entity.PositionEntityDao;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.entity.ResumeEntityDao;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.entity.UserAccountDao;
import com.ellevex.data.util.DbMigrator;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.IndustryType;
import com.ellevex.domain.model.JobType;

import org.greenrobot.greendao.database.Database;

public class CacheManager {
    /**
     * Created lazily by getInstance and null until the first call.
     */
    private static CacheManager instance;
    private DaoMaster daoSession;
    /**
     * The repository fields are static but assigned only in the constructor, so they are set once
     * the singleton exists and are read back through instance getters.
     */
    private static Repository<Token2> tokenStore;
    private static Repository<UserAccount> userAccountStore;
    private static Repository<ResumeEntity> resumeStore;
    private static Repository<Labels> labelsStore;
    private static IndustryRepository industryStore;
    private static JobTypeRepository jobStore;
    private static Repository<EmailEntity> emailStore;
    private static AreaRepository cityStore;

    private CacheManager(Context context) {
        CacheOpenHelper devOpenHelper = new CacheOpenHelper(context, "CACHE", null);
        // getWritableDatabase opens or creates the file and runs the helper's create or upgrade
        // step before any repository touches the tables.
        daoSession = new DaoMaster(devOpenHelper.getWritableDatabase());
        tokenStore = new TokenRepository(daoSession);
        userAccountStore = new UserAccountRepository(daoSession);
        resumeStore = new ResumeRepository(daoSession);
        emailStore = new EmailRepository(daoSession);
        labelsStore = new LabelsRepository(daoSession);
        // City data falls back to an empty string when no preference is stored, whereas industry
        // and function fall back to their own preference key.
        cityStore = new AreaRepository(SettingsStore.getStringPref(context, DataFile.CITY.getKey(), ""));
        industryStore = new IndustryRepository(SettingsStore.getStringPref(context, DataFile.INDUSTRY.getKey(), DataFile.INDUSTRY.getKey()));
        jobStore = new JobTypeRepository(daoSession, SettingsStore.getStringPref(context, DataFile.FUNCTION.getKey(), DataFile.FUNCTION.getKey()));
    }

    public static CacheManager getInstance(Context context) {
        // Only the first caller's context is used; once the instance exists, later contexts are
        // ignored.
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public Repository<Token2> getTokenStore() {
        return tokenStore;
    }

    public Repository<UserAccount> getUserAccountStore() {
        return userAccountStore;
    }

    public Repository<ResumeEntity> getResumeCache() {
        return resumeStore;
    }

    public Repository<Labels> getLabelsCache() {
        return labelsStore;
    }

    public Repository<EmailEntity> getEmailCache() {
        return emailStore;
    }

    public AreaRepository getCityStore() {
        return cityStore;
    }

    public IndustryRepository getIndustryCache() {
        return industryStore;
    }

    public JobTypeRepository getPositionCache() {
        return jobStore;
    }

    public class CacheOpenHelper extends DaoMaster.DevOpenHelper {

        public CacheOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        // Schema upgrade: migrate the cached tables to the new version
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Runs the migrator only for a real upgrade, carrying across the tables of the listed
            // DAO classes; because this override replaces the inherited one, an equal or lower
            // version leaves the tables as they are.
            if (oldVersion < newVersion) {
                DbMigrator.migrate(db,
                        TokenDao.class, UserAccountDao.class, ResumeEntityDao.class, LabelsDao.class, PositionEntityDao.class, EmailEntityDao.class);
            }
        }
    }
}
