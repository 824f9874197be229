/*
 * Actions a profile view triggers. ProfilePresenter carries them out through ProfileModel or
 * GraphService and reports results back through IProfileView.
 */
package vn.sytavo.gamesdk.features.profile;

import vn.sytavo.gamesdk.entities.UserCache;

public interface IProfilePresenter {

    void requestProfile();

    void requestupdateProfile(String name, String gender, String address, String mobile, String email, String birthday);

    void requestUpdateMobileNumber(String mobile);

    /**
     * With isUpdateAccount true, a successful update is followed by a call to the view's own
     * requestProfile.
     */
    void requestUpdateMobileNumber(String mobile, boolean isUpdateAccount);

    void requestShowListUsers();

    void requestSwitchUser(UserCache cache);

    void requestChangePassword(String oldPassword, String newPassword, String rePassword );

    void requestChangeUsername(String newUsername, String newPassword, String rePassword, String phone);

    void requestLogout();
}
