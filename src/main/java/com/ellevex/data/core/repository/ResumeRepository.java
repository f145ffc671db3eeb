/*
 * Stores resumes in the ResumeEntity table, each method through its own new DaoSession. A draft is
 * the row whose resumeId is "-1": saveDraft, findDraft and clearDraft all work on that marker.
 * findAll sorts by ReadTime, newest first, and filters by uid when given a factor, so find returns
 * the most recently read resume. insert is an upsert keyed on resumeId plus uid, and it first
 * copies the address name and the degree id into the flat value fields.
 */
package com.ellevex.data.core.repository;

import com.ellevex.data.core.Repository;
import com.ellevex.data.core.token.DaoMaster;
import com.ellevex.data.core.token.DaoSession;
import com.ellevex.data.entity.AreaEntity;
import com.ellevex.data.entity.EducationDegreeEnum;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.entity.ResumeEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class ResumeRepository implements Repository<ResumeEntity> {

    protected DaoMaster daoMaster;

    public ResumeRepository(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }

    @Override
    public ResumeEntity find(ResumeEntity factor) {
        // Returns the first entry of findAll, which is the most recently read resume for
        // factor.uid, or null when there is none.
        List<ResumeEntity> list = findAll(factor);
        if (list != null && !list.isEmpty()) return list.get(0);
        return null;
    }


    public ResumeEntity findDraft() {
        DaoSession session = daoMaster.newSession();

        ResumeEntityDao resumeEntityDao = session.getResumeEntityDao();


        QueryBuilder<ResumeEntity> queryBuilder = resumeEntityDao.queryBuilder();
        // "-1" is the marker that saveDraft writes into resumeId.
        queryBuilder.where(ResumeEntityDao.Properties.ResumeId.eq((Object) "-1"));
        List<ResumeEntity> all = queryBuilder.list();


        return (all != null && !all.isEmpty()) ? all.get(0) : null;
    }

    public void saveDraft(ResumeEntity entity) {
        // Changes the caller's entity, so after this call it carries the draft marker.
        entity.setResumeId("-1");
        ResumeEntity draft = findDraft();
        DaoSession session = daoMaster.newSession();

        ResumeEntityDao resumeEntityDao = session.getResumeEntityDao();
        // Inserts when no draft row exists yet; otherwise it updates the existing draft.
        if (draft == null) {
            resumeEntityDao.insert(entity);
        } else {
            resumeEntityDao.update(entity);
        }
    }

    public void clearDraft() {

        DaoSession session = daoMaster.newSession();

        ResumeEntityDao resumeEntityDao = session.getResumeEntityDao();

        // Deletes through a new entity whose only field set is the draft marker.
        ResumeEntity resumeEntity = new ResumeEntity();
        resumeEntity.setResumeId("-1");
        resumeEntityDao.delete(resumeEntity);
        
    }

    @Override
    public List<ResumeEntity> findAll(ResumeEntity factor) {
        DaoSession session = daoMaster.newSession();

        ResumeEntityDao resumeEntityDao = session.getResumeEntityDao();

        List<ResumeEntity> result;
        if (factor != null) {
            QueryBuilder<ResumeEntity> queryBuilder = resumeEntityDao.queryBuilder();
            queryBuilder.where(ResumeEntityDao.Properties.Uid.eq((Object) factor.uid));
            // Newest ReadTime first, so index 0 is the most recently read resume.
            queryBuilder.orderDesc(ResumeEntityDao.Properties.ReadTime);
            result = queryBuilder.list();
        } else {
            QueryBuilder<ResumeEntity> queryBuilder = resumeEntityDao.queryBuilder();
            queryBuilder.orderDesc(ResumeEntityDao.Properties.ReadTime);
            result = queryBuilder.list();

        }


        return result;
    }

    @Override
    public void insert(ResumeEntity data) {
        DaoSession session = daoMaster.newSession();

        ResumeEntityDao resumeEntityDao = session.getResumeEntityDao();
        // The related address and degree objects are reduced to plain values (the area name and
        // the degree id) before the row is written.
        AreaEntity address = data.address;
        if (address != null)
            data.addressValue = address.name;
        EducationDegreeEnum educationdegree = data.educationdegree;
        if (educationdegree != null)
            data.educationValue = educationdegree.getId();

        QueryBuilder<ResumeEntity> queryBuilder = resumeEntityDao.queryBuilder();
        // Whether the row exists depends on resumeId and uid together; the same resumeId under a
        // different uid is inserted as a new row.
        queryBuilder.where(ResumeEntityDao.Properties.ResumeId.eq((Object) data.resumeId),
                ResumeEntityDao.Properties.Uid.eq((Object) data.uid));
        List<ResumeEntity> queryUsers = queryBuilder.list();
        ResumeEntity colleteUser = (queryUsers != null && !queryUsers.isEmpty()) ? queryUsers.get(0) : null;
        if (colleteUser != null) {
            resumeEntityDao.update(data);
        } else {
            resumeEntityDao.insert(data);
        }
    }

    @Override
    public void delete(ResumeEntity condition) {
        DaoSession session = daoMaster.newSession();

        ResumeEntityDao resumeEntityDao = session.getResumeEntityDao();

        // A null condition empties the whole resume table.
        if (condition != null) {
            resumeEntityDao.delete(condition);
        } else {
            resumeEntityDao.deleteAll();
        }

    }

    @Override
    public void update(ResumeEntity data) {
        DaoSession session = daoMaster.newSession();

        ResumeEntityDao resumeEntityDao = session.getResumeEntityDao();
        resumeEntityDao.update(data);
    }
}
