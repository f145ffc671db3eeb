/*
 * Shared request type for the AuthRepo calls that take it; authType names the flow and origin
 * tells phone from email.
 */
package com.ellevex.app.domain.requester;

public class AuthRequest {

    public String username;
    public String password;
    public String phone;
    public String code;
    public AuthType authType;
    public String name;
    public String userId;

    public enum AuthType {
        REGIST, LOGIN, FINDPASSWORD, MAILCODE, PHONELOGINCODE,
        GUEST, BINDACCOUNT, MODIFYPASSWORD, VARYFICODE;
    }

    public enum Origin {
        PHONE, EMAIL;
    }

    public Origin origin;

}
