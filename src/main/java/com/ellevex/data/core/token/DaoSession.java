/*
 * A greenDAO session that holds one DAO per entity type, built from the configs that DaoMaster
 * registered. Each config is cloned and then given the requested identity scope. This keeps the
 * entity cache per session and leaves the master's shared configs unchanged. The DAOs are
 * registered by entity class, so generic session calls such as deleteAll(PositionEntity.class)
 * reach the right DAO. The getters hand these DAOs to the repositories.
 */
package com.ellevex.data.core.token;

import com.ellevex.data.core.RemindItem;
import com.ellevex.data.core.RemindItemDao;
import com.ellevex.data.entity.EmailEntity;
import com.ellevex.data.entity.EmailEntityDao;
import com.ellevex.data.entity.Labels;
import com.ellevex.data.entity.LabelsDao;
import com.ellevex.data.entity.PositionEntity;
import com.ellevex.data.entity.PositionEntityDao;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.entity.ResumeEntityDao;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.entity.UserAccountDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configs, one for each of the seven entity types.
     */
    private final DaoConfig tokenConfig;
    private final DaoConfig remindItemConfig;
    private final DaoConfig emailEntityConfig;
    private final DaoConfig positionEntityConfig;
    private final DaoConfig resumeEntityConfig;
    private final DaoConfig userAccountConfig;
    private final DaoConfig labelsConfig;

    /**
     * DAOs bound to this session, which share its identity scope.
     */
    private final TokenDao tokenDao;
    private final RemindItemDao remindItemDao;
    private final EmailEntityDao emailEntityDao;
    private final PositionEntityDao positionEntityDao;
    private final ResumeEntityDao resumeEntityDao;
    private final UserAccountDao userAccountDao;
    private final LabelsDao labelsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned before initIdentityScope, so the scope set here stays on this session's copy and
        // not on the map that all sessions share.
        tokenConfig = daoConfigMap.get(TokenDao.class).clone();
        tokenConfig.initIdentityScope(type);

        remindItemConfig = daoConfigMap.get(RemindItemDao.class).clone();
        remindItemConfig.initIdentityScope(type);

        emailEntityConfig = daoConfigMap.get(EmailEntityDao.class).clone();
        emailEntityConfig.initIdentityScope(type);

        positionEntityConfig = daoConfigMap.get(PositionEntityDao.class).clone();
        positionEntityConfig.initIdentityScope(type);

        resumeEntityConfig = daoConfigMap.get(ResumeEntityDao.class).clone();
        resumeEntityConfig.initIdentityScope(type);

        userAccountConfig = daoConfigMap.get(UserAccountDao.class).clone();
        userAccountConfig.initIdentityScope(type);

        labelsConfig = daoConfigMap.get(LabelsDao.class).clone();
        labelsConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope set.
        tokenDao = new TokenDao(tokenConfig, this);
        remindItemDao = new RemindItemDao(remindItemConfig, this);
        emailEntityDao = new EmailEntityDao(emailEntityConfig, this);
        positionEntityDao = new PositionEntityDao(positionEntityConfig, this);
        resumeEntityDao = new ResumeEntityDao(resumeEntityConfig, this);
        userAccountDao = new UserAccountDao(userAccountConfig, this);
        labelsDao = new LabelsDao(labelsConfig, this);

        // Maps each entity class to its DAO. Token2 rows go through TokenDao, so generic session
        // methods can handle tokens.
        registerDao(Token2.class, tokenDao);
        registerDao(RemindItem.class, remindItemDao);
        registerDao(EmailEntity.class, emailEntityDao);
        registerDao(PositionEntity.class, positionEntityDao);
        registerDao(ResumeEntity.class, resumeEntityDao);
        registerDao(UserAccount.class, userAccountDao);
        registerDao(Labels.class, labelsDao);
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls on one session
     * return the same instance.
     */
    public TokenDao getTokenDao() {
        return tokenDao;
    }

    public EmailEntityDao getEmailEntityDao() {
        return emailEntityDao;
    }

    public PositionEntityDao getPositionEntityDao() {
        return positionEntityDao;
    }

    public ResumeEntityDao getResumeEntityDao() {
        return resumeEntityDao;
    }

    public UserAccountDao getUserAccountDao() {
        return userAccountDao;
    }

    public LabelsDao getLabelsDao() {
        return labelsDao;
    }
}
