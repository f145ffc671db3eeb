/*
 * Keeps the token in a greenDAO table, opening a new DaoSession from the shared DaoMaster on every
 * call. Reads, inserts, updates and a full delete all go straight to TokenDao, and queryListCache
 * returns null.
 */
package com.ellevex.app.data.core.cache;

import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.core.token.DaoMaster;
import com.ellevex.app.data.core.token.DaoSession;
import com.ellevex.app.data.core.token.Token;
import com.ellevex.app.data.core.token.TokenDao;

import java.util.List;

public class AccessTokenCache implements Cache<Token> {

	protected DaoMaster daoMaster;

	public AccessTokenCache(DaoMaster daoMaster) {
		this.daoMaster = daoMaster;
	}

	@Override
	public Token queryCache(Token factor) {
		DaoSession daoSession = daoMaster.newSession();
		TokenDao tokenDao = daoSession.getTokenDao();
		List<Token> tokenList = tokenDao.queryBuilder().list();
		if (tokenList == null || tokenList.isEmpty()) {
			return null;
		}
		return tokenList.get(0);
	}

	@Override
	public List<Token> queryListCache(Token data) {
		return null;
	}

	@Override
	public void saveCache(Token token) {
		DaoSession daoSession = daoMaster.newSession();
		TokenDao tokenDao = daoSession.getTokenDao();
		tokenDao.insert(token);
	}

	private void saveModel(Token token) {
	}

	@Override
	public void clearCache(Token token) {
		// Deletes every stored token, whatever the argument.
		DaoSession daoSession = daoMaster.newSession();
		TokenDao tokenDao = daoSession.getTokenDao();
		tokenDao.deleteAll();
	}

	@Override
	public void modifyCache(Token data) {
		DaoSession daoSession = daoMaster.newSession();
		TokenDao tokenDao = daoSession.getTokenDao();
		tokenDao.update(data);
	}
}
