/*
 * Operations ProfilePresenter delegates to its model. Each call takes the listener that will
 * receive its outcome: input errors are reported at once, and other outcomes arrive later from a
 * service callback.
 */
package vn.sytavo.gamesdk.features.profile;

import vn.sytavo.gamesdk.entities.UserCache;

public interface IProfileModel {

    void getProfile(OnProfileListener listener);

    void updateProfile(String name, String gender, String address, String mobile, String email, String birthday, OnProfileListener listener);

    void showListUsers(OnProfileListener listener);

    void logout(OnProfileListener listener);

    void switchAccount(UserCache userSwitch, OnProfileListener listener);

    /**
     * Passwords are passed as typed, and the model checks and hashes them itself.
     */
    void changePassword(String oldPassword, String newPassword, String rePassword, OnProfileListener listener);

    void changeUsername(String newUsername, String newPassword, String rePassword, String phone, OnProfileListener listener);


}
