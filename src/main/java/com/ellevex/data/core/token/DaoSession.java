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

import java.util.Map;

public class DaoSession extends f.a.a.c_2 {

    private final f.a.a.c.a_2 tokenConfig;
    private final f.a.a.c.a_2 remindItemConfig;
    private final f.a.a.c.a_2 emailEntityConfig;
    private final f.a.a.c.a_2 positionEntityConfig;
    private final f.a.a.c.a_2 resumeEntityConfig;
    private final f.a.a.c.a_2 userAccountConfig;
    private final f.a.a.c.a_2 labelsConfig;

    private final TokenDao tokenDao;
    private final RemindItemDao remindItemDao;
    private final EmailEntityDao emailEntityDao;
    private final PositionEntityDao positionEntityDao;
    private final ResumeEntityDao resumeEntityDao;
    private final UserAccountDao userAccountDao;
    private final LabelsDao labelsDao;

    /**
     * The map must hold an entry for all seven DAO classes. A missing one makes get return null,
     * and the clone() call throws NullPointerException.
     */
    public DaoSession(f.a.a.a.a_2 db, f.a.a.b.d_2 type, Map<Class<? extends f.a.a.a_2<?, ?>>, f.a.a.c.a_2> daoConfigMap) {
        super(db);

        tokenConfig = daoConfigMap.get(TokenDao.class).clone();
        // Each config receives the session type before its DAO is built from it.
        tokenConfig.a(type);

        remindItemConfig = daoConfigMap.get(RemindItemDao.class).clone();
        remindItemConfig.a(type);

        emailEntityConfig = daoConfigMap.get(EmailEntityDao.class).clone();
        emailEntityConfig.a(type);

        positionEntityConfig = daoConfigMap.get(PositionEntityDao.class).clone();
        positionEntityConfig.a(type);

        resumeEntityConfig = daoConfigMap.get(ResumeEntityDao.class).clone();
        resumeEntityConfig.a(type);

        userAccountConfig = daoConfigMap.get(UserAccountDao.class).clone();
        userAccountConfig.a(type);

        labelsConfig = daoConfigMap.get(LabelsDao.class).clone();
        labelsConfig.a(type);

        // DAOs are created per session, so two sessions never share a DAO instance.
        tokenDao = new TokenDao(tokenConfig, this);
        remindItemDao = new RemindItemDao(remindItemConfig, this);
        emailEntityDao = new EmailEntityDao(emailEntityConfig, this);
        positionEntityDao = new PositionEntityDao(positionEntityConfig, this);
        resumeEntityDao = new ResumeEntityDao(resumeEntityConfig, this);
        userAccountDao = new UserAccountDao(userAccountConfig, this);
        labelsDao = new LabelsDao(labelsConfig, this);

        // Each entity class is paired with its DAO, and Token2 rows are handled by TokenDao.
        a(Token2.class, tokenDao);
        a(RemindItem.class, remindItemDao);
        a(EmailEntity.class, emailEntityDao);
        a(PositionEntity.class, positionEntityDao);
        a(ResumeEntity.class, resumeEntityDao);
        a(UserAccount.class, userAccountDao);
        a(Labels.class, labelsDao);
    }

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
