/*
 * Drives login, registration, OAuth login and profile update against GraphService as chains of
 * asynchronous callbacks. Password login first fetches a salt, then sends a hash built from it to
 * get a one-time code, then exchanges that code for a UserSession; registration and OAuth skip the
 * salt step. Every path ends in doLoginGetAccessTokenAfterCodeSussess, which fills the shared
 * static userCache, adds it to UserCache and clears the cached profile. Profile update first
 * checks network, server config and token expiry. When the token has expired it logs in again,
 * then replays the update from COMMAND and the saved profile and callback.
 */
package vn.sytavo.gamesdk.services;

import android.content.Context;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.IBaseCallback;
import vn.sytavo.gamesdk.config.CampainSetup;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.entities.UserOAuth;
import vn.sytavo.helper.UserProfileHelper;
import vn.sytavo.network.entities.ServerResult;
import vn.sytavo.network.entities.graph.AuthResult;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.network.entities.mobile.ServerConfig;
import vn.sytavo.network.rest.graph.GraphService;
import vn.sytavo.network.rest.graph.IGraphService;
import vn.sytavo.utils.DateTimeUtil;
import vn.sytavo.utils.MD5;
import vn.sytavo.utils.NetworkUtil;
import vn.sytavo.utils.SDKDebug;

/**
 * Đăng nhập / đăng ký qua GraphService, lấy code rồi đổi code lấy access_token.
 * Tạo ra một đối tượng session (userSession) để lưu access_token vào cache.
 * Nếu AccessToken hết hạn thì tự đăng nhập lại rồi làm tiếp lệnh đang chờ.
 * Tạo ra singleton của UserCache để giữ user info.
 */
public class GameCenter implements IGameCenter {

    private static final int CMD_SHOW_WIDGET = 0;
    private static final int CMD_UPDATE_PROFILE = 1;
    /**
     * Records which operation to replay after an automatic re-login. doUpdateProfile sets it to
     * CMD_UPDATE_PROFILE and doTaskByCommand reads it; nothing in this class resets it.
     */
    private static int COMMAND = -1;
    private static GameCenter mInstance = null;

    private static final String REDIRECT_URI = "http://localhost";
    /**
     * The pending update-profile request is kept in fields so the re-login path can replay it and
     * the server result can reach the caller. A newer doUpdateProfile call overwrites both.
     */
    private IDoUpdateProfileCallback mDoUpdateProfileCallback;
    private UserProfileData mUserProfileData;
    /**
     * Static state shared by every call: userCache gathers the password, type and session of the
     * login in progress, and userOAuth holds the OAuth identity that the token step copies into
     * it. Both are created together with the instance in getInstance.
     */
    private static UserCache userCache;
    private static UserOAuth userOAuth;

    /**
     * singleton
     */
    public static GameCenter getInstance() {
        // Double-checked lock: the outer check skips locking once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances and two
        // sets of static caches.
        if (mInstance == null) {
            synchronized (GameCenter.class) {
                if (mInstance == null) {
                    mInstance = new GameCenter();
                    userCache = new UserCache();
                    userOAuth = new UserOAuth();
                }
            }
        }
        return mInstance;
    }

    /**
     * Re-authenticates a cached user whose token has expired. USER_TYPE_NORMAL replays doLogin
     * with the stored user name and password; any other type replays doLoginOAuth with the stored
     * OAuth identity. Failures go to the original caller, while success continues the pending
     * command instead of reporting the new session.
     */
    private void loginByCommandToDoTask( final UserCache userCache, final IBaseCallback callback) {
        // 0: user dang nhap bang username/password
        if (userCache.getUserType() == UserCache.USER_TYPE_NORMAL) {
            doLogin(userCache.getUserSession().getUser(), userCache.getPassword(),
                    new IDoLoginCallback() {
                        @Override
                        public void onFailure(int code, String message) {
                            callback.onFailure(code, message);
                        }

                        @Override
                        public void onSuccess(UserSession userSession) {
                            SDKDebug.d("login by command thanh cong roi nhe.");
                            doTaskByCommand(userCache, userSession);
                        }
                    });
        } else {

            doLoginOAuth(userCache.getUserOAuth(), new IDoLoginCallback() {
                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }

                @Override
                public void onSuccess(UserSession userSession) {
                    SDKDebug.d("login by command thanh cong roi nhe.");
                    doTaskByCommand(userCache, userSession);
                }
            });
        }
    }

    /**
     * Runs the operation saved in COMMAND after a re-login. Only CMD_UPDATE_PROFILE has an action,
     * which resends mUserProfileData and reports to mDoUpdateProfileCallback; any other value does
     * nothing here.
     */
    private void doTaskByCommand(UserCache userCache, UserSession userSession) {
        if (COMMAND == CMD_UPDATE_PROFILE) {
            doUpdateProfileAfterCheckError(mUserProfileData);
        }
    }

    @Override
    public void doFastLogin(UserOAuth userOAuth, IDoLoginCallback onLoginCallback) {
        doLoginOAuth(userOAuth, onLoginCallback);
    }

    @Override
    public void doUpdateProfile(UserProfileData userProfileData, IDoUpdateProfileCallback callback) {
        // Command, data and callback are stored before the checks because an expired token sends
        // control to loginByCommandToDoTask, which later reads them back from these fields.
        COMMAND = CMD_UPDATE_PROFILE;
        mUserProfileData = userProfileData;
        mDoUpdateProfileCallback = callback;
        // A true result means the check has already reported a failure or has started the re-login
        // that will perform the update.
        if (isGameCenterError(mDoUpdateProfileCallback)) return;
        doUpdateProfileAfterCheckError(mUserProfileData);
    }

    private void doUpdateProfileAfterCheckError(UserProfileData userProfileData) {
        // On success the caller receives the stored mUserProfileData, not anything taken from the
        // server result.
        GraphService.getInstance().updateProfile(
                userProfileData.getName(),
                userProfileData.getGender(),
                userProfileData.getAddress(),
                userProfileData.getMobile(),
                userProfileData.getEmail(),
                userProfileData.getBirthday(),
                CampainSetup.getUserAgent(),
                CampainSetup.getChanelId(),
                CampainSetup.getRefCode(),
                CampainSetup.getAgent(),
                CampainSetup.getPlatform(),
                new IGraphService.IServerResultCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        mDoUpdateProfileCallback.onFailure(code, message);
                    }

                    @Override
                    public void onSuccess(ServerResult serverResult) {
                        mDoUpdateProfileCallback.onSuccess(mUserProfileData);
                    }
                }
        );
    }

    // Kiem tra xem co online va co config chua, co user chua;
    // neu access token het han thi tu login lai roi lam tiep lenh.
    private boolean isGameCenterError(IBaseCallback callback) {
        // Checks run in order: network and server config, then a current user, then token expiry.
        // The first check that fails ends the method.
        if (isErrorFirst(callback)) return true;
        UserCache userCache = UserCache.getCurrentUser();
        if (userCache == null) {
            SDKDebug.e("User is null.");
            callback.onFailure(UserCache.CODE_USER_LOGIN, UserCache.MSG_USER_LOGIN);
            return true;
        }
        // When the expiry is in the past, no failure is reported here. The callback hears from the
        // re-login only if it fails; otherwise the replayed command reports through its own
        // callback.
        if (DateTimeUtil.isExpired(userCache.getUserSession().getExpires())) {
            SDKDebug.e("Accesstoken expired -- auto login by " +
                    "command from there");
            loginByCommandToDoTask(userCache, callback);
            return true;
        }

        return false;
    }

    private boolean isErrorFirst(IBaseCallback callback) {
        // The network check needs MYGMobileSdk to have an activity, because the application
        // context is taken from it.
        Context context = MYGMobileSdk.getInstance().getActivity().getApplicationContext();
        if (!NetworkUtil.isOnline(context)) {
            SDKDebug.e("Network is offline.");
            // 4009 and 4010 are the codes callers receive for an offline network and for a missing
            // server config.
            int codeOffline = 4009;
            callback.onFailure(codeOffline, "Internet is offline.");
            return true;
        }
        if (ServerConfig.getConfig() == null) {
            SDKDebug.e("Serverconfig is NOT available to use.");
            int codeNoCnf = 4010;
            callback.onFailure(codeNoCnf, "Server config is null. Cannot retrieve data.");
            return true;
        }
        return false;
    }

    // 1. ko co mang hoac ko co config thi tra lai luon.
    // 2. Lay salt tu server
    // 3. Lay md5 salt +  password --> lay code = user, md5salt voi token
    // 4. Su dung Code de lay Access token --> Tra ve nguoi ke hoach tiep
    @Override
    public void doLogin(final String username, final String password,
                        final IDoLoginCallback onLoginCallback) {

        // Password and type go into the shared userCache before any check, so they stay set even
        // when the login then fails.
        userCache.setPassword(password);
        userCache.setUserType(UserCache.USER_TYPE_NORMAL);
        userOAuth = new UserOAuth(); // password account: drop the identity of an earlier OAuth login

        // Only password login runs this network and config check. doRegister, doLoginOAuth and
        // doRegisterOAuth send their requests without it.
        if (isErrorFirst(onLoginCallback)) return;

        GraphService.getInstance().getSalt(username, new IGraphService.ISaltCallback() {
            @Override
            public void onFailure(int code, String message) {
                onLoginCallback.onFailure(code, message);
            }

            @Override
            public void onSuccess(String salt) {
                 doLoginGetCodeAfterSaltSuccess( username,  password,
                         salt, onLoginCallback);
            }
        });
    }

    // bo login len api lay code --> tra ve ham doLoginGetAccessTokenAfterCodeSussess
    private void doLoginGetCodeAfterSaltSuccess(final String username, final String password,
                                                String salt, final IDoLoginCallback onLoginCallback) {
        // The code is MD5 of user name, MD5 of password and salt, joined in that order. For
        // example, user "an", password "pw" and salt "xy" send MD5("an" + MD5("pw") + "xy"), so
        // the plain password is not part of this request.
        String hashPassword = username + MD5.crypt(password) + salt;
        String code = MD5.crypt(hashPassword);
        GraphService.getInstance().login
        (username, code,
                CampainSetup.getUserAgent(), CampainSetup.getChanelId(), CampainSetup.getRefCode(),
                CampainSetup.getAgent(), CampainSetup.getPlatform(),
                new IGraphService.IAuthCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        // A rejected credential check logs out whatever user is current, so it
                        // also ends an earlier session.
                        if (UserCache.getCurrentUser() != null)
                            UserCache.logout();
                        onLoginCallback.onFailure(code, message);
                    }

                    @Override
                    public void onSuccess(AuthResult authResult) {
                        String code = authResult.get_data().getCode();
                        doLoginGetAccessTokenAfterCodeSussess(code, onLoginCallback);
                    }
                });
    }


    // Su dung Code de lay Access token
    // sau do dua access token vao user cache
    private void doLoginGetAccessTokenAfterCodeSussess(String code, final IDoLoginCallback onLoginCallback) {
        // Shared final step of every login and registration path: exchanges the code, together
        // with REDIRECT_URI, for a UserSession.
        GraphService.getInstance().getAccessToken(code, REDIRECT_URI, new IGraphService.IUserSessionCallback() {
            @Override
            public void onFailure(int code, String message) {
                onLoginCallback.onFailure(code, message);
            }

            @Override
            public void onSuccess(UserSession userSession) {
                // Tracking fires before the session is stored, with the event name login on every
                // path, registration included.
                MYGMobileSdk.getInstance().tracking(
                        MYGMobileSdk.getInstance().getActivity(),
                        "login",
                        userSession.getUser());

                // The type and OAuth identity are copied from the static userOAuth, which each
                // login or registration path sets before sending its request.
                if (userOAuth!=null){
                    userCache.setUserType(userOAuth.getOAuthType());
                    userCache.setUserOAuth(userOAuth);
                }

                userCache.setUserSession(userSession);
                // The same static userCache object is added on every successful login. The
                // previously cached profile is then removed before the caller hears of success.
                UserCache.addUser(userCache);
                UserProfileHelper.removeCurrentProfile();
                onLoginCallback.onSuccess(userSession);
            }
        });
    }


    // --> lay code
    @Override
    public void doRegister(final String username, final String password, String email,
                           final IDoLoginCallback onLoginCallback) {
        // Registration sends MD5 of the password with no salt, then takes the same code-to-token
        // step as login.
        userCache.setPassword(password);
        userCache.setUserType(UserCache.USER_TYPE_NORMAL);
        userOAuth = new UserOAuth(); // password account: drop the identity of an earlier OAuth login
        GraphService.getInstance().register(
                username,
                MD5.crypt(password),
                email,
                CampainSetup.getUserAgent(),
                CampainSetup.getChanelId(),
                CampainSetup.getRefCode(),
                CampainSetup.getAgent(),
                CampainSetup.getPlatform(),
                new IGraphService.IAuthCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        onLoginCallback.onFailure(code, message);
                    }

                    @Override
                    public void onSuccess(AuthResult authResult) {
                        String code = authResult.get_data().getCode();
                        doLoginGetAccessTokenAfterCodeSussess(code, onLoginCallback);
                    }
                }
        );
    }


    // --> lay code
    @Override
    public void doLoginOAuth( final UserOAuth userOAuth, final IDoLoginCallback onLoginCallback) {
        // Stored before the request so the token step can copy this identity into userCache and a
        // later re-login can reuse it. It stays set even if the request fails.
        GameCenter.userOAuth = userOAuth;
        GraphService.getInstance().loginOAuth(
                userOAuth.getOAuthEmail(),
                userOAuth.getOAuthType(),
                userOAuth.getOAuthUsername(),
                userOAuth.getOAuthUserid(),
                userOAuth.getOAuthFullName(),
                CampainSetup.getUserAgent(),
                CampainSetup.getChanelId(),
                CampainSetup.getRefCode(),
                CampainSetup.getAgent(),
                CampainSetup.getPlatform(),
                new IGraphService.IAuthCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        SDKDebug.w("login oauth: code=" + code + ", " + "message: " + message);
                        onLoginCallback.onFailure(code, message);
                    }

                    @Override
                    public void onSuccess(AuthResult authResult) {
                        String code = authResult.get_data().getCode();
                        doLoginGetAccessTokenAfterCodeSussess(code, onLoginCallback);
                    }
                }
        );
    }

    // --> lay code
    public void doRegisterOAuth(String userName, final UserOAuth userOAuth,
                                final IDoLoginCallback onLoginCallback) {
        SDKDebug.e("register oauth: username=" + userName + ", " + userOAuth.toString());
        GameCenter.userOAuth = userOAuth;
        // Sends the chosen userName along with the OAuth fields. Like doLoginOAuth, it stores the
        // identity first so the token step picks it up.
        GraphService.getInstance().registerOAuth(
                userName,
                userOAuth.getOAuthEmail(),
                userOAuth.getOAuthType(),
                userOAuth.getOAuthUsername(),
                userOAuth.getOAuthUserid(),
                userOAuth.getOAuthFullName(),
                CampainSetup.getUserAgent(),
                CampainSetup.getChanelId(),
                CampainSetup.getRefCode(),
                CampainSetup.getAgent(),
                CampainSetup.getPlatform(),
                new IGraphService.IAuthCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        onLoginCallback.onFailure(code, message);
                    }

                    @Override
                    public void onSuccess(AuthResult authResult) {
                        String code = authResult.get_data().getCode();
                        doLoginGetAccessTokenAfterCodeSussess(code, onLoginCallback);
                    }
                }
        );
    }
}
