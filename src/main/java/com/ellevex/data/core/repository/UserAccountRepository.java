/*
 * Stores UserAccount rows, each method through its own new DaoSession. findAll filters by id when
 * given a factor and otherwise returns every account; find takes the first result. insert is an
 * upsert on id, and delete with null clears the table.
 */
package com.ellevex.data.core.repository;

import com.ellevex.data.core.Repository;
import com.ellevex.data.core.token.DaoMaster;
import com.ellevex.data.core.token.DaoSession;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.entity.UserAccountDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class UserAccountRepository implements Repository<UserAccount> {
    protected DaoMaster daoMaster;

    public UserAccountRepository(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }


    @Override
    public UserAccount find(UserAccount factor) {
        // Returns the account with factor.id, or the first account in the table when factor is
        // null; null if none.
        List<UserAccount> list = findAll(factor);
        if (list != null && !list.isEmpty()) return list.get(0);
        return null;
    }

    @Override
    public List<UserAccount> findAll(UserAccount factor) {

        DaoSession session = daoMaster.newSession();

        UserAccountDao resumeEntityDao = session.getUserAccountDao();

        List<UserAccount> result;
        if (factor != null) {
            QueryBuilder<UserAccount> queryBuilder = resumeEntityDao.queryBuilder();
            // The id is the only field of the factor that is used.
            queryBuilder.where(UserAccountDao.Properties.Id.eq((Object) factor.id));
            result = queryBuilder.list();
        } else {
            QueryBuilder<UserAccount> queryBuilder = resumeEntityDao.queryBuilder();
            result = queryBuilder.list();

        }


        return result;
    }

    @Override
    public void insert(UserAccount data) {
        DaoSession session = daoMaster.newSession();

        UserAccountDao resumeEntityDao = session.getUserAccountDao();


        QueryBuilder<UserAccount> queryBuilder = resumeEntityDao.queryBuilder();
        // Looks for an existing row with the same id, to decide between update and insert.
        queryBuilder.where(UserAccountDao.Properties.Id.eq((Object) data.id));

        List<UserAccount> queryUsers = queryBuilder.list();
        UserAccount colleteUser = (queryUsers != null && !queryUsers.isEmpty()) ? queryUsers.get(0) : null;
        if (colleteUser != null) {
            // Copies the stored id onto data; update then writes to the row the query found.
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

        // A null condition removes every account.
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
