/*
 * Rx map function that unwraps a token refresh response into its Token2 payload;
 * TokenRefreshClient applies it to turn the API stream into Observable<Token2>.
 */
package com.ellevex.data.network;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.token.Token2;

import rx.functions.Func1;

class TokenExtractor implements Func1<BaseResponse<Token2>, Token2> {

    final TokenRefreshClient client;

    TokenExtractor(TokenRefreshClient client) {
        this.client = client;
    }

    @Override
    public Token2 call(BaseResponse<Token2> tokenHttpResult) {
        return tokenHttpResult.data;
    }

}
