package com.ellevex.data.core.token;

import rx.functions.Action1;

/**
 * Runs on each token that refreshAsync emits: it copies the new access token onto the old
 * snapshot, moves the snapshot's row id onto the new token, makes it current and updates that row.
 */
class TokenUpdateAction implements Action1<Token2> {
    final TokenManager owner;
    final Token2 snapshot;

    TokenUpdateAction(TokenManager owner, Token2 snapshot) {
        this.owner = owner;
        this.snapshot = snapshot;
    }

    @Override
    public void call(Token2 token) {
        snapshot.accessToken = token.accessToken;
        // The new token takes the old row id, so the update below rewrites the stored row instead
        // of missing it.
        token.id = snapshot.id;
        TokenManager.currentToken = token;
        this.owner.repository.update(token);
    }
}
