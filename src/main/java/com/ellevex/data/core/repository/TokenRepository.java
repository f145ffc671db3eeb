/*
 * Persists a token in a greenDAO table through a new DaoSession per call. find returns the first
 * stored row whatever the example, delete clears the table, insert adds a row and update rewrites
 * one row by key. findAll returns null.
 */
package com.ellevex.data.core.repository;

import com.ellevex.data.core.Repository;
import com.ellevex.data.core.token.DaoMaster;
import com.ellevex.data.core.token.DaoSession;
import com.ellevex.data.core.token.Token2;
import com.ellevex.data.core.token.TokenDao;

import java.util.List;

public class TokenRepository implements Repository<Token2> {

    protected DaoMaster daoMaster;

    public TokenRepository(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }

    @Override
    public Token2 find(Token2 example) {
        DaoSession daoSession = daoMaster.newSession();
        TokenDao tokenDao = daoSession.getTokenDao();
        // The example is ignored; when there are several rows, only the first one returned by the
        // query is used.
        List<Token2> list = tokenDao.queryBuilder().list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public List<Token2> findAll(Token2 example) {
        return null;
    }

    @Override
    public void insert(Token2 data) {
        DaoSession daoSession = daoMaster.newSession();
        TokenDao tokenDao = daoSession.getTokenDao();
        tokenDao.insert(data);
    }

    @Override
    public void delete(Token2 data) {
        DaoSession daoSession = daoMaster.newSession();
        TokenDao tokenDao = daoSession.getTokenDao();
        // The argument is ignored, and every token row is removed.
        tokenDao.deleteAll();
    }

    @Override
    public void update(Token2 data) {
        DaoSession daoSession = daoMaster.newSession();
        TokenDao tokenDao = daoSession.getTokenDao();
        tokenDao.update(data);
    }
}
