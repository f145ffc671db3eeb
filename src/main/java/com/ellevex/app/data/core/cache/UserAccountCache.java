/*
 * Stores user accounts in a local database table and looks them up by id. Each method opens a new
 * session from the shared DaoMaster. saveCache checks for an existing row with the same id and
 * updates it, or inserts when none is found. Passing null to queryListCache returns all accounts,
 * and passing null to clearCache deletes them all.
 */
package com.ellevex.app.data.core.cache;

import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.core.token.DaoMaster;
import com.ellevex.app.data.core.token.DaoSession;
import com.ellevex.app.data.entity.UserAccount;
import com.ellevex.app.data.entity.UserAccountDao;

import java.util.List;

/**
 * Describe:用户账号缓存
 */
public class UserAccountCache implements
        Cache<UserAccount> {
    protected DaoMaster daoMaster;

    public UserAccountCache(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }

    @Override
    public UserAccount queryCache(UserAccount ub) {
        // Returns the first account whose id equals ub.id, or null when none matches.
        List<UserAccount> userBeans = queryListCache(ub);
        if (userBeans != null && !userBeans.isEmpty()) {
            return userBeans.get(0);
        }
        return null;
    }

    @Override
    public List<UserAccount> queryListCache(UserAccount data) {
        DaoSession daoSession = daoMaster.newSession();
        UserAccountDao userAccountDao = daoSession.getUserAccountDao();
        List<UserAccount> accounts;
        if (data == null) {
            // Without a filter every stored account is returned, in the order the query builder
            // yields them.
            accounts = userAccountDao.queryBuilder().list();
        } else {
            accounts = userAccountDao.queryBuilder().where(UserAccountDao.Properties.Id.eq(data.id)).list();
        }
        return accounts;
    }


    @Override
    public void saveCache(UserAccount data) {
        DaoSession daoSession = daoMaster.newSession();
        UserAccountDao userAccountDao = daoSession.getUserAccountDao();
        // Whether a row with the same id exists decides between update and insert.
        List<UserAccount> accounts = userAccountDao.queryBuilder().where(UserAccountDao
                .Properties.Id.eq(data.id)).list();
        UserAccount account = null;
        if (accounts != null && !accounts.isEmpty()) {
            account = accounts.get(0);
        }
        if (account != null) {
            // The stored id is written back onto data before the update.
            data.setId(account.getId());
            userAccountDao.update(data);
        } else {
            userAccountDao.insert(data);
        }
    }

    private void resetAccount(UserAccount desc, UserAccount data) {
        desc.setName(data.getName());
        desc.setOrigin(data.getOrigin());
        desc.setPhone(data.getPhone());
        desc.setUsername(data.getUsername());
    }

    @Override
    public void clearCache(UserAccount data) {
        DaoSession daoSession = daoMaster.newSession();
        UserAccountDao userAccountDao = daoSession.getUserAccountDao();
        // A null argument deletes every account; otherwise only the given one is deleted.
        if (data != null) {
            userAccountDao.delete(data);
        } else {
            userAccountDao.deleteAll();
        }
    }

    @Override
    public void modifyCache(UserAccount data) {
        DaoSession daoSession = daoMaster.newSession();
        UserAccountDao userAccountDao = daoSession.getUserAccountDao();
        // Writes data over its stored row without first checking that the row exists.
        userAccountDao.update(data);
    }
}
