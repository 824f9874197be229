/*
 * Result channel from ProfileModel to its caller, implemented by ProfilePresenter. Validation
 * callbacks such as onOldPasswordEmpty or onPhoneError fire synchronously, before any request is
 * made. The others come from service callbacks, except the cached user list and logout, which are
 * reported directly.
 */
package vn.sytavo.gamesdk.features.profile;

import java.util.List;

import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;

public interface OnProfileListener {
    void onRequestProfileFinish(UserProfileData response);

    /**
     * Used for failures of both fetching and updating the profile.
     */
    void onRequestProfileFailure(String message);

    void onUpdateProfileFinish(String message);

    void onShowListUsers(List<UserCache> list);

    void onSwitchUserSuccess();

    void onSwitchUserFailure(boolean isLogin, String message);

    void onChangeUsernameSuccess(String message, String username, String newPassword, String phone);

    void onChangePasswordSuccess(String message);

    /**
     * ProfileModel also reports a server failure of a username change here.
     */
    void onChangePasswordError(String message);

    void onOldPasswordEmpty();

    void onNewUsernameEmpty();

    void onReSameUsername();

    void onNewPasswordLengthError();

    void onReNewPasswordLengthError();

    void onRePasswordNotSame();

    void onPhoneError();

    void onLogoutFinish(UserSession userSession);
}
