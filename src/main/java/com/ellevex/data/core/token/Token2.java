/*
 * An access and refresh token pair with an optional database row id. The SerializedName
 * annotations map the JSON fields refresh_token and access_token for Gson. TokenDao reads and
 * writes the pair through the getters, setters and the three-argument constructor.
 */
package com.ellevex.data.core.token;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class Token2 {

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("access_token")
    public String accessToken;

    public Token2() {
    }

    /**
     * Used by TokenDao.readEntity to rebuild a stored row, id included.
     */
    public Token2(Long id, String refhreshToken, String accessToken) {
        this.id = id;
        this.refreshToken = refhreshToken;
        this.accessToken = accessToken;
    }

    public Token2(String refhreshToken, String accessToken) {
        this.refreshToken = refhreshToken;
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refhreshToken) {
        this.refreshToken = refhreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Null until the row is inserted; TokenDao.updateKeyAfterInsert then sets it to the new row
     * id.
     */
    public Long id;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * True when either token is null or empty; a pair counts as usable only when both are present.
     */
    public boolean isInvalid(){
        return TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken);
    }
}
