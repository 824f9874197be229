/*
 * Backs the profile screen's account actions: fetching and editing the profile, listing cached
 * users, switching accounts, changing password or username, and logging out. Each public method
 * except logout stores its listener in mListener. It then checks its inputs locally and hands the
 * work to GameServices, GameCenter or GraphService, whose callbacks report back through that
 * listener. Validation failures are reported synchronously and return before any network call.
 * showListUsers and logout finish without any network round trip.
 */
package vn.sytavo.gamesdk.features.profile;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.Objects;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.ProfileFinished;
import vn.sytavo.gamesdk.config.CampainSetup;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.features.auth.PhoneUtils;
import vn.sytavo.gamesdk.features.list_account.ISwitchAccount;
import vn.sytavo.gamesdk.features.user.UserActivity;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameCenter;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.gamesdk.services.IGameCenter;
import vn.sytavo.helper.UserProfileHelper;
import vn.sytavo.network.entities.ServerResult;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.network.rest.graph.GraphService;
import vn.sytavo.network.rest.graph.IGraphService;
import vn.sytavo.utils.DateTimeUtil;
import vn.sytavo.utils.MD5;
import vn.sytavo.utils.NetworkUtil;
import vn.sytavo.utils.SDKDebug;

public class ProfileModel implements IProfileModel {

    /**
     * Shared by every method. The anonymous callbacks read it when they fire, so a result that
     * arrives after a newer call has replaced it goes to the newer listener.
     */
    OnProfileListener mListener;
    /**
     * Profile object built by updateProfile. On success, this same object, not the server's
     * response, becomes the current profile.
     */
    UserProfileData mUserProfileData;

    /**
     * Inclusive bounds for new passwords: lengths 6 through 16 pass, so "abcde" (5 characters) and
     * any 17-character string are rejected.
     */
    private static final int PASWORD_MIN_LENGTH = 6;
    private static final int PASWORD_MAX_LENGTH = 16;

    @Override
    public void getProfile(OnProfileListener listener) {
        mListener = listener;
        // Failures surface as onRequestProfileFailure with the SdkResult's message; success hands
        // the fetched profile straight through.
        GameServices.getInstance().doGetProfile(new ProfileFinished() {
            @Override
            public void onFailure(SdkResult error) {
                mListener.onRequestProfileFailure(error.getMessage());
            }

            @Override
            public void onSuccess(UserProfileData userProfile) {
                mListener.onRequestProfileFinish(userProfile);
            }
        });
    }

    @Override
    public void updateProfile(String name, String gender, String address,
                              String mobile, String email, String birthday, OnProfileListener listener) {

        mListener = listener;

        // Starts from the cached profile when one exists, so the edited fields overwrite it;
        // otherwise a new empty profile is filled in.
        mUserProfileData = UserProfileHelper.getCurrentProfile();
        if (mUserProfileData == null) {
            mUserProfileData = new UserProfileData();
        }

        mUserProfileData.setName(name);
        // Integer.valueOf throws NumberFormatException for a non-numeric gender such as "male".
        // The exception escapes before any request is sent, and ProfilePresenter catches it and
        // hides the dialog.
        mUserProfileData.setGender(Integer.valueOf(gender));
        mUserProfileData.setAddress(address);
        mUserProfileData.setMobile(mobile);
        mUserProfileData.setEmail(email);
        mUserProfileData.setBirthday(DateTimeUtil.convertBirthdayToServerFormat(birthday));

        GameCenter.getInstance().doUpdateProfile(mUserProfileData, new IGameCenter.IDoUpdateProfileCallback() {
            @Override
            public void onFailure(int code, String message) {
                mListener.onRequestProfileFailure(message);
            }

            @Override
            public void onSuccess(UserProfileData response) {
                // Stored as the current profile only after the server reports success; the
                // listener then receives fixed text rather than a server message.
                UserProfileHelper.setCurrentProfile(mUserProfileData);
                mListener.onUpdateProfileFinish("Update profile success.");
            }
        });
    }

    @Override
    public void showListUsers(OnProfileListener listener) {
        mListener = listener;

        SDKDebug.d("ProfileModel : showListUsers");
        // Reads the locally cached accounts with no network request, and the list goes to the
        // listener as returned.
        List<UserCache> listUserCache = UserCache.getListUserCache();

        mListener.onShowListUsers(listUserCache);
    }

    @Override
    public void switchAccount(final UserCache userSwitch, final OnProfileListener listener) {
        mListener = listener;

        // The offline check comes first and reports isLogin false with a readable message.
        if (!NetworkUtil.isOnline(UserActivity.getActivity())) {
            mListener.onSwitchUserFailure(false, "No internet.");
            return;
        }

        // Selecting the account that is already signed in ends here with isLogin false and an
        // empty message, and no request is made.
        if (TextUtils.equals(userSwitch.getUserSession().getUser(),
                UserCache.getCurrentUser().getUserSession().getUser())) {
            listener.onSwitchUserFailure(false, "");
            return;
        }

        SDKDebug.d("ProfileModel : switchAccount : "  + userSwitch.getUserSession().getUser());
        GameServices.getInstance().doSwitchAccount(userSwitch, new ISwitchAccount() {
            @Override
            public void onSuccess(UserSession userSession) {
                // Delete current profile
                UserProfileHelper.removeCurrentProfile();
                // The session returned by the server replaces the stored one before the account is
                // added back to UserCache.
                userSwitch.setUserSession(userSession);
                // Add to UserCache
                UserCache.addUser(userSwitch);

                listener.onSwitchUserSuccess();

                // The widget callback is optional. When set, it hears about the new session only
                // after the listener has been notified.
                if (MYGMobileSdk.getInstance().getWidgetCallback() != null) {
                    MYGMobileSdk.getInstance().getWidgetCallback().onSwitchUser(userSession);
                }
            }

            @Override
            public void onError(boolean isLogin, String code) {
                listener.onSwitchUserFailure(isLogin, code);
            }
        });
    }

    @Override
    public void changeUsername(String newUsername, String newPassword, String rePassword, String phone, OnProfileListener listener) {
        mListener = listener;
        // Read first so the new name can be compared with it; getCurrentUser must return a user
        // here or this line throws.
        String username = UserCache.getCurrentUser().getUserSession().getUser();

        // Checks run in a fixed order and stop at the first failure: empty name, password length,
        // same name, mismatch, then phone. For example, a 4-character password with a different
        // confirmation reports only the length error.
        if (TextUtils.equals("", newUsername)) {
            mListener.onNewUsernameEmpty();
            return;
        }

        if (newPassword.length() < PASWORD_MIN_LENGTH
                || newPassword.length() > PASWORD_MAX_LENGTH) {
            mListener.onNewPasswordLengthError();
            return;
        }

        if (Objects.equals(newUsername, username)) {
            mListener.onReSameUsername();
            return;
        }

        if (!Objects.equals(newPassword, rePassword)) {
            mListener.onRePasswordNotSame();
            return;
        }

        if (!PhoneUtils.isValidPhone(phone)) {
            mListener.onPhoneError();
            return;
        }

        // Only the MD5.crypt hash of the new password is sent, together with the campaign values
        // from CampainSetup.
        GraphService.getInstance().updateUsername(newUsername, MD5.crypt(newPassword), phone,
                CampainSetup.getUserAgent(),
                CampainSetup.getChanelId(),
                CampainSetup.getRefCode(),
                CampainSetup.getAgent(),
                CampainSetup.getPlatform(),
                new IGraphService.IServerResultCallback() {
            @Override
            public void onFailure(int i, String s) {
                // A server failure here is reported through onChangePasswordError, the same
                // callback changePassword uses.
                mListener.onChangePasswordError(s);
            }

            @Override
            public void onSuccess(ServerResult object) {
                // The listener receives the plain new password and the phone as converted by
                // PhoneUtils.toVNLocal, not as typed.
                mListener.onChangeUsernameSuccess(object.get_message(), newUsername, newPassword, PhoneUtils.toVNLocal(phone));
            }
        });
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String rePassword, OnProfileListener listener) {
        mListener = listener;
        UserCache userSessionCache = UserCache.getCurrentUser();

        // An empty old password is an error only for USER_TYPE_NORMAL accounts; other account
        // types continue without one.
        if (TextUtils.equals("", oldPassword)
                && userSessionCache.getUserType() == UserCache.USER_TYPE_NORMAL) {
            mListener.onOldPasswordEmpty();
            return;
        }

        if (newPassword.length() < PASWORD_MIN_LENGTH
                || newPassword.length() > PASWORD_MAX_LENGTH) {
            mListener.onNewPasswordLengthError();
            return;
        }

        // The confirmation's length is checked before equality, so "abcdef" with "abc" reports
        // onReNewPasswordLengthError, not onRePasswordNotSame.
        if (rePassword.length() < PASWORD_MIN_LENGTH
                || rePassword.length() > PASWORD_MAX_LENGTH) {
            mListener.onReNewPasswordLengthError();
            return;
        }

        if (!TextUtils.equals(newPassword, rePassword)) {
            mListener.onRePasswordNotSame();
            return;
        }

        // An empty old password is sent as the empty string; any other value is sent as its
        // MD5.crypt hash.
        String currentPass = oldPassword;
        if (!TextUtils.equals("", oldPassword)) {
            currentPass = MD5.crypt(oldPassword);
        }

        String newPassMd5 = MD5.crypt(newPassword);
        String user = UserCache.getCurrentUser().getUserSession().getUser();

        GraphService.getInstance().updatePassword(user, currentPass, newPassMd5,
                CampainSetup.getUserAgent(),
                CampainSetup.getChanelId(),
                CampainSetup.getRefCode(),
                CampainSetup.getAgent(),
                CampainSetup.getPlatform(),
                new IGraphService.IServerResultCallback() {

                    @Override
                    public void onFailure(int code, String message) {
                        mListener.onChangePasswordError(message);
                    }

                    @Override
                    public void onSuccess(ServerResult object) {
                        mListener.onChangePasswordSuccess(object.get_message());
                    }
                });
    }

    @Override
    public void logout(OnProfileListener listener) {
        // With no signed-in user nothing happens and the listener is never called. An exception is
        // only logged, so the listener hears nothing in that case either.
        try {
            UserCache userSession = UserCache.getCurrentUser();
            if (userSession != null) {
                UserCache.logout();
                UserProfileHelper.removeCurrentProfile();
                listener.onLogoutFinish(userSession.getUserSession());
            }
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }
}
