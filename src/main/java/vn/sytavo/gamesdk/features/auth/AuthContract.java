/*
 * Declares both sides of the auth screen: the view receives outcomes and the OAuth username
 * prompt, and the presenter receives credential, Google, Facebook and OAuth registration requests.
 */
package vn.sytavo.gamesdk.features.auth;

import vn.sytavo.gamesdk.features.BasePresenter;
import vn.sytavo.gamesdk.features.BaseView;

public interface AuthContract {

    interface View extends BaseView<AuthContract.Presenter> {

        void onSuccess();

        void onOpenRegisterOAuthForm();
    }

    interface Presenter extends BasePresenter {
        void requestLogin(String userName, String password);

        /**
         * AuthPresenter builds the account username from email; userId is stored as the provider
         * account id.
         */
        void requestLoginGoogle(String email, String fullName, String userId, String avatarUrl);

        void requestLoginFacebook(String email, String fullName, String userId, String avatarUrl);

        /**
         * Registers the OAuth identity from the last Google or Facebook login under the given
         * username.
         */
        void requestRegisterOAuth(String userNameOAuth);

        void requestRegister(String username, String password, String rePassword, String phone);
    }
}
