/*
 * Validates login and registration input, hands it to the GameCenter singleton, and reports the
 * results back to the view. Each request ends either in executeAfterLoginFinish, which notifies
 * the SDK-level auth listener before the view, or in view.onFailure. Google and Facebook logins
 * share one UserOAuth object. The login methods fill it, and requestRegisterOAuth reuses it when
 * the server reports an account that is not registered yet, so an OAuth registration must follow
 * an OAuth login.
 */
package vn.sytavo.gamesdk.features.auth;

import android.content.Context;
import android.text.TextUtils;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.entities.UserOAuth;
import vn.sytavo.gamesdk.services.GameCenter;
import vn.sytavo.gamesdk.services.IGameCenter;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.utils.SDKDebug;

public class AuthPresenter implements AuthContract.Presenter {
    private final static String TAG = "AuthActivity";
    private Context context;
    private AuthContract.View view;
    private UserCache userCache;
    private UserOAuth userOAuth;

    /**
     * Registers itself with the view and builds its caches, so the presenter is ready as soon as
     * it is constructed.
     */
    public AuthPresenter(Context context, AuthContract.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        onCreate();
    }


    @Override
    public void onCreate() {
        userCache = new UserCache();
        userOAuth = new UserOAuth();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void requestLogin(String userName, String password) {
        SDKDebug.w("________________________________ AuthPresenter:requestLogin _________________");

        // Stops at the first empty field, so only non-empty input reaches the server.
        if (TextUtils.isEmpty(userName)) {
            view.onFailure(context.getString(R.string.myg_err_username_empty));
            return;
        } else if (TextUtils.isEmpty(password)) {
            view.onFailure(context.getString(R.string.myg_err_password_empty));
            return;
        }

        GameCenter.getInstance().doLogin(userName, password, new IGameCenter.IDoLoginCallback() {
            @Override
            public void onFailure(int code, String message) {
                SDKDebug.i(code + " : " + message);

                view.onFailure(message);
            }

            @Override
            public void onSuccess(UserSession session) {
                executeAfterLoginFinish(session, password);
            }
        });
    }

    /**
     * Accepts lengths 6 to 16 inclusive: 6 or 16 characters pass, 5 or 17 fail, and null fails.
     * The characters themselves are not checked.
     */
    public static boolean isValidPassword(String password) {
        return password != null &&
            password.length() >= 6 && password.length() <= 16;
    }

    @Override
    public void requestRegister(String userName, String password, String rePassword, String phone) {
        // Checks run in this order: all fields present, phone format, password length, then match.
        // For example, abc123 with abc124 passes the length check and fails only at the match.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(rePassword) || TextUtils.isEmpty(phone)) {
            view.onFailure(context.getString(R.string.myg_err_re_value_empty));
            return;
        } else if (!PhoneUtils.isValidPhone(phone)) {
            view.onFailure(context.getString(R.string.myg_err_phone));
            return;
        } else if (!isValidPassword(password)) {
            view.onFailure(context.getString(R.string.myg_err_validate_pass));
            return;
        } else if (!TextUtils.equals(password, rePassword)) {
            view.onFailure(context.getString(R.string.myg_err_re_password_not_same));
            return;
        }

        // rePassword equals password once the checks above pass. The phone is sent after
        // conversion by PhoneUtils.toVNLocal.
        GameCenter.getInstance().doRegister(userName, rePassword, PhoneUtils.toVNLocal(phone), new IGameCenter.IDoLoginCallback() {
            @Override
            public void onFailure(int code, String message) {
                SDKDebug.i(code + " : " + message);

                view.onFailure(message);
            }

            @Override
            public void onSuccess(UserSession session) {
                executeAfterLoginFinish(session, password);
            }
        });
    }

    @Override
    public void requestLoginGoogle(String email, String full_name, String userId, String avatar_url) {
        // The username is gg_ plus the part of the email before the @, so a local part of abc
        // gives gg_abc. email must be non-null here.
        String userNameOAuth = "gg_" + email.split("@")[0];
        SDKDebug.w("login gg, username: " + userNameOAuth + ", email: " + email);
        userOAuth.setOAuthEmail(email);
        userOAuth.setOAuthType(UserOAuth.TYPE_GOOGLE);
        userOAuth.setOAuthUsername(userNameOAuth);
        userOAuth.setOAuthUserid(userId);
        userOAuth.setOAuthFullName(full_name);
        // userCache stores this same userOAuth instance, and requestRegisterOAuth reuses it.
        userCache.setUserOAuth(userOAuth);
        userCache.setUserType(UserOAuth.TYPE_GOOGLE);

        GameCenter.getInstance().doLoginOAuth(userOAuth, new IGameCenter.IDoLoginCallback() {
            @Override
            public void onFailure(int code, String message) {
                // 4999: OAuth account not registered yet
                if (code == 4999) {
                    requestRegisterOAuth(userOAuth.getOAuthUsername());
                } else {
                    view.onFailure(code + " : " + message);
                }
            }

            @Override
            public void onSuccess(UserSession session) {
                SDKDebug.e(TAG, "Login OAuth Google success, UserSession: " +session.toString());
                // Adds the provider's name and avatar to the server session before handing it on.
                // The password argument is empty for OAuth.
                session.setAvatarUrl(avatar_url);
                session.setFullName(full_name);
                executeAfterLoginFinish(session, "");
            }
        });

    }

    @Override
    public void requestLoginFacebook(String email, String full_name, String userId, String avatar_url) {
        String userNameOAuth;
        String emailOAuth;
        if (TextUtils.isEmpty(email)) {
            userNameOAuth = "fb_" + userId;
            emailOAuth = userId + "@facebook.com";
        } else {
            userNameOAuth = "fb_" + email.split("@")[0];
            emailOAuth = email;
        }

        SDKDebug.w("login fb, username: " + userNameOAuth + ", email: " + emailOAuth);
        userOAuth.setOAuthEmail(emailOAuth);
        userOAuth.setOAuthType(UserOAuth.TYPE_FACEBOOK);
        userOAuth.setOAuthUsername(userNameOAuth);
        userOAuth.setOAuthUserid(userId);
        userOAuth.setOAuthFullName(full_name);
        userCache.setUserOAuth(userOAuth);
        userCache.setUserType(UserOAuth.TYPE_FACEBOOK);
        GameCenter.getInstance().doLoginOAuth(userOAuth, new IGameCenter.IDoLoginCallback() {
            @Override
            public void onFailure(int code, String message) {
                SDKDebug.e(TAG,"Login OAuth facebook failed, code:" + code + ", message:" + message);
                if (code == 4999) {
                    requestRegisterOAuth(userOAuth.getOAuthUsername());
                } else {
                    view.onFailure(code + " : " + message);
                }
            }

            @Override
            public void onSuccess(UserSession session) {
                SDKDebug.e(TAG, "Login OAuth facebook success, UserSession: " + session.toString());
                session.setFullName(full_name);
                session.setAvatarUrl(avatar_url);
                executeAfterLoginFinish(session, "");
            }
        });
    }

    @Override
    public void requestRegisterOAuth(String userNameOAuth) {
        // Sends the chosen username with the stored OAuth identity. On failure the view gets only
        // the server message, without the code that the login paths prefix.
        GameCenter.getInstance().doRegisterOAuth(userNameOAuth, userOAuth, new IGameCenter.IDoLoginCallback() {
            @Override
            public void onFailure(int code, String message) {
                view.onFailure(message);
            }

            @Override
            public void onSuccess(UserSession session) {
                executeAfterLoginFinish(session, "");
            }
        });
    }

    /**
     * A null session counts as a failure. Otherwise the SDK-level listener receives the session
     * first, and then the view closes the screen.
     */
    private void executeAfterLoginFinish(UserSession session, String password) {
        if (session == null) {
            view.onFailure("Data from server is incorrect.");
            return;
        }

        if (MYGMobileSdk.getInstance().getOnAuthFinished() != null){
            MYGMobileSdk.getInstance().getOnAuthFinished().onSuccess(session);
        }
        view.onSuccess();
    }
}
