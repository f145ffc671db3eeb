/*
 * Stores resume records in a local database table, both as per-user reading history and as a
 * single edit draft. History rows are looked up by uid and returned newest ReadTime first.
 * saveCache inserts a record, or updates it when a row with the same resumeId and uid already
 * exists. The draft is the row whose resumeId is "-1": saveEditResume marks the record that way
 * before writing it, queryEditHistory reads it back and clearEditHistory removes it. Each method
 * opens its own session from the shared DaoMaster.
 */
package com.ellevex.app.data.core.cache;

import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.core.token.DaoMaster;
import com.ellevex.app.data.core.token.DaoSession;
import com.ellevex.app.data.entity.ResumeEntity;
import com.ellevex.app.data.entity.ResumeEntityDao;

import java.util.List;

/**
 * Describe:简历历史缓存
 */
public class ResumeHistoryCache implements
        Cache<ResumeEntity> {
    protected DaoMaster daoMaster;

    public ResumeHistoryCache(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }

    @Override
    public ResumeEntity queryCache(ResumeEntity data) {
        // The list is ordered by ReadTime descending, so this is the most recently read record for
        // data's uid, or null when there is none.
        List<ResumeEntity> resumeEntities = queryListCache(data);
        if (resumeEntities != null && !resumeEntities.isEmpty()) {
            return resumeEntities.get(0);
        }
        return null;
    }

    /**
     * Returns the first row marked with resumeId "-1", the slot that saveEditResume writes to.
     */
    public ResumeEntity queryEditHistory() {
        DaoSession daoSession = daoMaster.newSession();
        ResumeEntityDao resumeEntityDao = daoSession.getResumeEntityDao();
        List<ResumeEntity> resumeEntity = resumeEntityDao.queryBuilder().where(ResumeEntityDao
                .Properties.
                ResumeId.eq("-1")).list();
        if (resumeEntity != null && !resumeEntity.isEmpty()) {
            return resumeEntity.get(0);
        }
        return null;
    }

    public void saveEditResume(ResumeEntity data) {
        // The marker is set on the caller's object before the lookup, so the caller's instance is
        // changed as well.
        data.setResumeId("-1");
        ResumeEntity resumeEntity = queryEditHistory();
        DaoSession daoSession = daoMaster.newSession();
        ResumeEntityDao resumeEntityDao = daoSession.getResumeEntityDao();
        // Inserts when no draft row exists yet; otherwise updates the existing one.
        if (resumeEntity == null) {
            resumeEntityDao.insert(data);
        } else {
            resumeEntityDao.update(data);
        }
    }

    public void clearEditHistory() {
        DaoSession daoSession = daoMaster.newSession();
        ResumeEntityDao resumeEntityDao = daoSession.getResumeEntityDao();
        // A blank entity that carries only the "-1" resume id is passed to delete.
        ResumeEntity resumeEntity = new ResumeEntity();
        resumeEntity.setResumeId("-1");
        resumeEntityDao.delete(resumeEntity);
    }

    @Override
    public List<ResumeEntity> queryListCache(ResumeEntity data) {
        DaoSession daoSession = daoMaster.newSession();
        ResumeEntityDao resumeEntityDao = daoSession.getResumeEntityDao();
        List<ResumeEntity> resumeEntities;
        // A null filter returns every user's records; otherwise only those of data.uid are
        // returned. Either way the newest come first.
        if (data == null) {
            resumeEntities = resumeEntityDao.queryBuilder().orderDesc(ResumeEntityDao.Properties
                    .ReadTime).list();
        } else {
            resumeEntities = resumeEntityDao.queryBuilder().where(ResumeEntityDao.Properties.Uid.eq
                    (data.uid)).orderDesc(ResumeEntityDao.Properties
                    .ReadTime).list();
        }
        return resumeEntities;
    }

    @Override
    public void saveCache(ResumeEntity data) {
        DaoSession daoSession = daoMaster.newSession();
        ResumeEntityDao resumeEntityDao = daoSession.getResumeEntityDao();
        // The address name and the education degree id are copied into the flat addressValue and
        // educationValue fields before the write; a null object leaves its field as it is.
        if (data.address != null) {
            data.addressValue = data.address.name;
        }
        if (data.educationdegree != null) {
            data.educationValue = data.educationdegree.getId();
        }
        // Matches on both resumeId and uid, so the same resume read by two users is kept as two
        // rows.
        List<ResumeEntity> entities = resumeEntityDao.queryBuilder().where(ResumeEntityDao
                .Properties.ResumeId.eq(data.resumeId)
                , ResumeEntityDao.Properties.Uid.eq(data.uid)).list();
        ResumeEntity resumeEntity = null;
        if (entities != null && !entities.isEmpty()) {
            resumeEntity = entities.get(0);
        }
        if (resumeEntity != null) {
            resumeEntityDao.update(data);
        } else {
            resumeEntityDao.insert(data);
        }
    }

    @Override
    public void clearCache(ResumeEntity data) {
        DaoSession daoSession = daoMaster.newSession();
        ResumeEntityDao resumeEntityDao = daoSession.getResumeEntityDao();
        // A null argument empties the whole table, including the draft row.
        if (data != null) {
            resumeEntityDao.delete(data);
        } else {
            resumeEntityDao.deleteAll();
        }
    }

    @Override
    public void modifyCache(ResumeEntity data) {
        DaoSession daoSession = daoMaster.newSession();
        ResumeEntityDao resumeEntityDao = daoSession.getResumeEntityDao();
        resumeEntityDao.update(data);
    }
}
