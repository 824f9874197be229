/*
 * Declares the login, registration, fast-login and profile-update entry points. Each reports
 * asynchronously: onSuccess carries the resulting session or profile, and failures arrive through
 * IBaseCallback.
 */
package vn.sytavo.gamesdk.services;

import vn.sytavo.gamesdk.callback.IBaseCallback;
import vn.sytavo.gamesdk.entities.UserOAuth;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;

/**
 * Giao diện API tích hợp
 */
public interface IGameCenter {

    interface IDoLoginCallback extends IBaseCallback {
        void onSuccess(UserSession userSession);
    }

    interface IDoUpdateProfileCallback extends IBaseCallback {
        void onSuccess(UserProfileData userProfileData);
    }

    void doLogin(String username, String password, IDoLoginCallback onLoginCallback);

    void doRegister(String username, String password, String email,
                    IDoLoginCallback onLoginCallback);

    void doLoginOAuth(UserOAuth userOAuth, IDoLoginCallback onLoginCallback);

    /**
     * In GameCenter, fast login only forwards the same arguments to doLoginOAuth.
     */
    void doFastLogin(UserOAuth userOAuth, IDoLoginCallback onLoginCallback);

    void doUpdateProfile(UserProfileData userProfileData, IDoUpdateProfileCallback callback);

}
