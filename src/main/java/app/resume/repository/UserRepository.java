package app.resume.repository;

import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;
import com.ellevex.domain.interactor.usecase.Marker;

import g.i_2;

/**
 * Every call returns an i_2 and nothing runs here.
 */
public interface UserRepository extends Marker {
    i_2<UserInfo> login(AuthRequest request);

    i_2<UserInfo> getUserInfo(String uid);

    /**
     * Raw i_2 return types carry no element type, so callers get unchecked values and must cast.
     */
    i_2 checkAccount(AuthRequest request);

    i_2 register(AuthRequest request);

    i_2 sendVerifyCode(AuthRequest request);

    i_2 logout(AuthRequest request);

    i_2 deleteAccount(AuthRequest request);

    i_2 resetPassword(AuthRequest request);

    i_2 changePassword(AuthRequest request);

    i_2 saveUserInfo(UserInfo userInfo);

    i_2 bindAccount(String verifyCode, String openId);
}
