/*
 * Screen-side contract that ProfilePresenter drives. The presenter shows or hides the progress
 * dialog and then calls one result method per outcome. Outcomes range from fetched profile data
 * and cached account lists to the specific validation errors for password and username changes.
 */
package vn.sytavo.gamesdk.features.profile;

import java.util.List;

import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;

public interface IProfileView {

    /**
     * Called back by the presenter only after a successful mobile number update requested with
     * isUpdateAccount true.
     */
    void requestProfile();

    void showProgressDialog();

    void hideProgressDialog();

    /**
     * Reached only from a failed mobile number update; profile failures arrive through
     * onUpdateProfileFinish instead.
     */
    void onFailure(String message);

    void onRequestProfileFinish(UserProfileData data);

    void onUpdateProfileFinish(String message);

    void onShowListUsers(List<UserCache> list);

    void onSwitchUserSuccess();

    void onSwitchUserFailure(boolean isLogin, String message);

    void onChangeUsernameSuccess(String message, String username, String newPassword, String phone);

    void onChangePasswordSuccess(String message);

    void onChangePasswordError(String message);

    void onOldPasswordEmpty();

    void onNewUsernameEmpty();

    void onReSameUsername();

    void onNewPasswordLengthError();

    void onReNewPasswordLengthError();

    void onRePasswordNotSame();

    void onPhoneError();

    void onLogoutFinish(UserSession userSession);

    void onUpdateMobileNumberSuccess();
}
