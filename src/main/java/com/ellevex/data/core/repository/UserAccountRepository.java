package com.ellevex.data.core.repository;

import com.ellevex.data.core.Repository;
import com.ellevex.data.core.token.DaoMaster;
import com.ellevex.data.core.token.DaoSession;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.entity.UserAccountDao;

import f.a.a.d.i;

import java.util.List;

/**
 * Accounts are matched only by id.
 */
public class UserAccountRepository implements Repository<UserAccount> {
    protected DaoMaster daoMaster;

    public UserAccountRepository(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }


    @Override
    public UserAccount findFirst(UserAccount factor) {
        // With a null factor this returns the first stored account, or null when the table is
        // empty.
        List<UserAccount> list = queryAll(factor);
        if (list != null && !list.isEmpty()) return list.get(0);
        return null;
    }

    @Override
    public List<UserAccount> queryAll(UserAccount factor) {

        DaoSession session = daoMaster.newSession();

        UserAccountDao resumeEntityDao = session.getUserAccountDao();

        List<UserAccount> result;
        // A null factor returns all accounts.
        if (factor != null) {
            i<UserAccount> queryBuilder = resumeEntityDao.queryBuilder();
            queryBuilder.a(UserAccountDao.Properties.Id.a((Object) factor.id));
            result = queryBuilder.d();
        } else {
            i<UserAccount> queryBuilder = resumeEntityDao.queryBuilder();
            result = queryBuilder.d();

        }


        return result;
    }

    @Override
    public void save(UserAccount data) {
        DaoSession session = daoMaster.newSession();

        UserAccountDao resumeEntityDao = session.getUserAccountDao();


        i<UserAccount> queryBuilder = resumeEntityDao.queryBuilder();
        queryBuilder.a(UserAccountDao.Properties.Id.a((Object) data.id));

        List<UserAccount> queryUsers = queryBuilder.d();
        UserAccount colleteUser = (queryUsers != null && !queryUsers.isEmpty()) ? queryUsers.get(0) : null;
        // An account with this id already exists, so the row is updated instead of inserted again.
        if (colleteUser != null) {
            data.setId(colleteUser.getId());
            resumeEntityDao.update(data);
        } else {
            resumeEntityDao.insert(data);
        }

    }

    @Override
    public void delete(UserAccount condition) {
        DaoSession session = daoMaster.newSession();

        UserAccountDao userAccountDao = session.getUserAccountDao();

        // A null condition removes every account row.
        if (condition != null) {
            userAccountDao.delete(condition);
        } else {
            userAccountDao.deleteAll();
        }
    }

    @Override
    public void update(UserAccount data) {

        DaoSession session = daoMaster.newSession();

        UserAccountDao resumeEntityDao = session.getUserAccountDao();

        resumeEntityDao.update(data);
    }
}
