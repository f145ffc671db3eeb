/*
 * Stores email entries in a greenDAO table, opening a fresh DaoSession from the shared DaoMaster
 * on each call. find looks up one entry by id, findAll returns every row, insert adds or replaces
 * a row, delete clears the table and update does nothing.
 */
package com.ellevex.data.core.repository;

import com.ellevex.data.core.Repository;
import com.ellevex.data.core.token.DaoMaster;
import com.ellevex.data.core.token.DaoSession;
import com.ellevex.data.entity.EmailEntity;
import com.ellevex.data.entity.EmailEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class EmailRepository implements Repository<EmailEntity> {

    protected DaoMaster daoMaster;

    public EmailRepository(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }


    @Override
    public EmailEntity find(EmailEntity example) {
        DaoSession daoSession = daoMaster.newSession();
        EmailEntityDao entityDao = daoSession.getEmailEntityDao();
        QueryBuilder<EmailEntity> builder = entityDao.queryBuilder();
        // Only the example's id is matched; the first hit is returned, or null when none match.
        builder.where(EmailEntityDao.Properties.Id.eq((Object) example.getId()));
        List<EmailEntity> list = builder.list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public List<EmailEntity> findAll(EmailEntity example) {
        DaoSession daoSession = daoMaster.newSession();
        EmailEntityDao entityDao = daoSession.getEmailEntityDao();
        QueryBuilder<EmailEntity> builder = entityDao.queryBuilder();
        // The example is ignored, and every stored entry is returned.
        List<EmailEntity> list = builder.list();
        return list;
    }

    @Override
    public void insert(EmailEntity data) {
        DaoSession daoSession = daoMaster.newSession();
        EmailEntityDao entityDao = daoSession.getEmailEntityDao();
        // Replaces a row with the same key instead of failing, and does so inside a transaction.
        entityDao.insertOrReplaceInTx(data);
    }

    @Override
    public void delete(EmailEntity data) {
        DaoSession daoSession = daoMaster.newSession();
        // The argument is ignored: all email rows are removed.
        daoSession.deleteAll(EmailEntity.class);
    }

    @Override
    public void update(EmailEntity data) {

    }
}
