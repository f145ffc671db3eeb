package com.ellevex.data.core.token;

import android.text.TextUtils;

import com.ellevex.data.network.TokenRefreshClient;
import com.ellevex.data.core.Holder;

import rx.Observable;

public class TokenManager implements Holder<Token2> {

    protected com.ellevex.data.core.Repository<Token2> repository;
    /**
     * Static, so every TokenManager shares the same current token.
     */
    protected static Token2 currentToken;
    protected String host;
    private TokenRefreshClient apiClient;

    public TokenManager(com.ellevex.data.core.Repository<Token2> tokenCache, String host) {
        this.repository = tokenCache;
        this.host = host;
        apiClient = new TokenRefreshClient(host);
    }

    @Override
    public Token2 get() {
        // get, put and clear share one lock, as every TokenManager shares currentToken: a token
        // read from the repository while another call stores a new one must not replace it.
        synchronized (TokenManager.class) {
            Token2 token2 = null;

            // A cached token is reused only when it has an access token. Otherwise the first stored
            // token is loaded, and the cache is cleared if none is usable.
            if (currentToken != null && !TextUtils.isEmpty(currentToken.accessToken))
                return currentToken;

            token2 = repository.find(null);
            if (token2 != null && !TextUtils.isEmpty(token2.accessToken)) {
                currentToken = token2;
            } else {
                currentToken = null;
            }

            return currentToken;
        }
    }

    @Override
    public void put(Token2 data) {
        synchronized (TokenManager.class) {
            // The old token is deleted before currentToken is replaced, since the delete uses it.
            repository.delete(currentToken);
            currentToken = data;
            repository.insert(data);
        }
    }

    @Override
    public void clear() {
        synchronized (TokenManager.class) {
            currentToken = null;
            repository.delete(null);
        }
    }

    @Override
    public Token2 peek() {

        // Needs both tokens present. Every call makes a synchronous refresh request. A failed
        // (null) or invalid result returns null but leaves currentToken unchanged.
        Token2 token;
        synchronized (TokenManager.class) {
            token = currentToken;
            if (token == null || token.isInvalid()) {
                currentToken = null;
                return null;
            }
        }

        Token2 refreshToken = apiClient.refreshToken(token.refreshToken);
        if (refreshToken == null || refreshToken.isInvalid()) return null;

        synchronized (TokenManager.class) {
            if (currentToken == token) currentToken = refreshToken;
        }

        return refreshToken;
    }


    public Observable<Token2> refreshAsync() {
        Token2 token = get();
        if (token == null) return Observable.error(new IllegalStateException("No token stored"));
        // The token read before the request is passed along, so its id is reused when the
        // refreshed token is written.
        return apiClient.refreshTokenRx(token.refreshToken).doOnNext(new TokenUpdateAction(this, token));
    }
}
