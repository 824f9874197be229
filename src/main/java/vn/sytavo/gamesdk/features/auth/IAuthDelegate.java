/*
 * Callbacks the login and register pages use to hand user input and navigation taps to their host;
 * AuthActivity implements them.
 */
package vn.sytavo.gamesdk.features.auth;

public interface IAuthDelegate {

    void onUserTapLogin(String username, String password);

    void onUserTapLoginGoogle();

    void onUserTapLoginFacebook();

    void onUserTapRegister(String username, String password, String rePassword, String phone);

    void onUserTapGoToRegister();

    void onUserTapGoToLogin();
}
