package app.resume.repository;

import com.ellevex.domain.model.SystemMessageModel;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;
import com.ellevex.domain.interactor.usecase.Marker;

import rx.Observable;

import java.util.List;

/**
 * Every call returns an Observable and nothing runs here.
 */
public interface UserRepository extends Marker {
    Observable<UserInfo> login(AuthRequest request);

    Observable<UserInfo> getUserInfo(String uid);

    /**
     * Raw Observable return types carry no element type, so callers get unchecked values and must cast.
     */
    Observable register(AuthRequest request);

    Observable bindAccount(AuthRequest request);

    Observable sendVerifyCode(AuthRequest request);

    Observable verifyCode(AuthRequest request);

    Observable changePassword(AuthRequest request);

    Observable resetPassword(AuthRequest request);

    Observable validateAccount(AuthRequest request);

    Observable saveUserInfo(UserInfo userInfo);

    Observable uploadHeadImage(String path, String userId);

    Observable<List<SystemMessageModel>> getSystemMessages();
}
