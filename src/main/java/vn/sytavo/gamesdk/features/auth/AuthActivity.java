/*
 * Hosts the sign-in screen: a two-page pager with login and register fragments, plus Google and
 * Facebook sign-in. The fragments report taps through IAuthDelegate. The activity shows progress
 * and forwards the input to AuthPresenter, which answers through onSuccess, onFailure or
 * onOpenRegisterOAuthForm. Google results come back through onActivityResult with RC_SIGN_IN, and
 * Facebook results come through the CallbackManager and then a Graph me request. Both server
 * outcomes clear the third-party sessions through logoutOAuth, and back presses are ignored, so
 * the screen closes only on success or through the close icon.
 */
package vn.sytavo.gamesdk.features.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseActivity;
import vn.sytavo.gamesdk.common.adapter.ViewPagerAdapter;
import vn.sytavo.gamesdk.common.viewscustom.MYGToast;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.network.entities.mobile.ServerConfig;
import vn.sytavo.utils.SDKDebug;

public class AuthActivity extends BaseActivity implements IAuthDelegate, AuthContract.View, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "AuthActivity";
    /**
     * Request code for the Google sign-in intent; onActivityResult passes a result to
     * handleSignInResult only when it matches this value.
     */
    private static final int RC_SIGN_IN = 9909;

    /**
     * Built once in createGoogleApiClient during onCreate. onUserTapLoginGoogle uses it directly,
     * while logoutOAuth checks it for null first.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private ImageView imageViewClose;
    private AuthContract.Presenter presenter;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private Activity mActivity;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Created in onCreate. The Facebook SDK delivers a login result to facebookCallback only after
     * onActivityResult forwards the activity result into this manager.
     */
    private CallbackManager callbackManager;

    /**
     * Close icon handler: tells the SDK-level auth listener, if one is set, that the user
     * cancelled, then closes the screen without involving the presenter.
     */
    View.OnClickListener imageViewCloseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (MYGMobileSdk.getInstance().getOnAuthFinished() != null) {
                MYGMobileSdk.getInstance().getOnAuthFinished().onCancel();
            }
            finish();
        }
    };

    /**
     * Receives the Facebook login outcome. On success it requests the user's profile from the
     * Graph API and passes the fields to the presenter from that request's callback. Cancel only
     * logs. Error clears the Facebook session so the next attempt starts from nothing.
     */
    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            try {
                AccessToken accessToken = loginResult.getAccessToken();
                if (accessToken == null) {
                    SDKDebug.e("AccessToken NULL");
                    return;
                }

                SDKDebug.w("FB Token userId: " + accessToken.getUserId());

                GraphRequest request = GraphRequest.newMeRequest(
                        accessToken,
                        (userObj, response) -> {

                            if (userObj == null) {
                                SDKDebug.e("Graph user NULL");
                                return;
                            }

                            // Fields default to empty strings so a partial profile still reaches
                            // the presenter, which falls back to the user id when email is empty.
                            String uid = "";
                            String name = "";
                            String email = "";
                            String header = "";

                            try {
                                uid = userObj.optString("id", "");
                                name = userObj.optString("name", "");
                                email = userObj.optString("email", "");

                                // The URL is nested as picture.data.url. getJSONObject throws if
                                // either level is missing; the catch below logs that, header stays
                                // empty, and the fields read before the throw are kept.
                                if (userObj.has("picture")) {
                                    header = userObj
                                            .getJSONObject("picture")
                                            .getJSONObject("data")
                                            .optString("url", "");
                                }

                            } catch (Exception e) {
                                SDKDebug.e(Log.getStackTraceString(e));
                            }

                            SDKDebug.w("FB LOGIN SUCCESS: " + uid);

                            // ===== gọi SDK login =====
                            showProgress();
                            // Progress stays up until the presenter answers with onSuccess or
                            // onFailure, and both of those hide it.
                            presenter.requestLoginFacebook(email, name, uid, header);
                        });

                // The fields parameter limits the me response to what the callback reads;
                // picture.type(large) asks for the large avatar size.
                Bundle bundle = new Bundle();
                bundle.putString(
                        "fields",
                        "id,name,email,picture.type(large)"
                );
                request.setParameters(bundle);
                // Returns at once; the lambda above runs later with the parsed user object.
                request.executeAsync();

            } catch (Exception e) {
                SDKDebug.e("Facebook exception: " + Log.getStackTraceString(e));
            }
        }

        @Override
        public void onCancel() {
            SDKDebug.i("facebook cancel");
        }

        @Override
        public void onError(FacebookException error) {
            SDKDebug.e("Facebook exception: " + error.toString());
            // Clears the login manager, the current token and the profile together so no stale
            // Facebook state is left for the next tap.
            LoginManager.getInstance().logOut();
            AccessToken.setCurrentAccessToken(null);
            Profile.setCurrentProfile(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableCloseDialog();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vn_sytavo_activity_auth);
        mActivity = this;

        // AuthPresenter's constructor already calls setPresenter on this view, so this call
        // assigns the same object a second time.
        setPresenter(new AuthPresenter(this, this));
        initViews();
        setupViewPager();

        //init facebook
        FacebookSdk.sdkInitialize(mActivity);
        // Must exist before onUserTapLoginFacebook registers the callback. onActivityResult checks
        // it for null before forwarding.
        callbackManager = CallbackManager.Factory.create();

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            Log.d("FB_DEBUG", "Current userId: " + accessToken.getUserId());
        }

        //init google
        createGoogleApiClient();
        // Runs after setupViewPager because it selects a page by index.
        initForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidHelper.hideSoftKeyboard(mActivity);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKDebug.w(TAG, "on Stop");
    }

    @Override
    protected void onDestroy() {
        SDKDebug.w(TAG, "on Destroy");
        hideProgress();
        presenter.onDestroy();
        super.onDestroy();
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);

        imageViewClose = findViewById(R.id.image_view_close);
        imageViewClose.setOnClickListener(imageViewCloseClick);
    }

    private void initForm() {
        // Requires extras on the launching intent. A codeRequest of 1 opens the register page; any
        // other value opens login, and that includes a missing key, which getInt reads as 0.
        final int codeOpenFormAuth = this.getIntent().getExtras().getInt("codeRequest");

        switch (codeOpenFormAuth) {
            case 0:
                targetForm(0);
                break;
            case 1:
                targetForm(1);
                break;
            default:
                targetForm(0);
                break;
        }
    }

    /**
     * Page 0 is login and page 1 is register, following the order in setupViewPager. The close
     * icon is shown only when the server game config allows closing the login form.
     */
    private void targetForm(int indexForm) {
        viewPager.setCurrentItem(indexForm);

        if (ServerConfig.getConfig().getGameConfig().getEnableCloseLoginForm()) {
            imageViewClose.setVisibility(View.VISIBLE);
        } else {
            imageViewClose.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        if (adapter == null) {
            adapter = new ViewPagerAdapter(getSupportFragmentManager());
        }

        setupViewPager(viewPager);
    }

    /**
     * The order in which pages are added sets the indexes targetForm uses. Both fragments are
     * given this activity, which implements IAuthDelegate.
     */
    public void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(LoginFragment.shareInstance(this), getString(R.string.myg_tab_title_login));
        adapter.addFrag(RegisterFragment.shareInstance(this), getString(R.string.myg_tab_title_register));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKDebug.w("AuthActivity : onActivityResult");

        // Every result goes to the Facebook callback manager first, which checks its own request
        // codes. The Google result is handled only for RC_SIGN_IN.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == RC_SIGN_IN) {
            SDKDebug.e("AuthActivity : Google SignIn result");
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void createGoogleApiClient() {
        SDKDebug.w("createGoogleApiClient");

        // Asks for email and basic profile on top of default sign-in so that handleSignInResult
        // can read the email, display name, id and photo URL.
        GoogleSignInOptions gso =
            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestProfile()
        .build();

        mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);
    }

    @Override
    public void onUserTapLogin(String username, String password) {
        SDKDebug.w("AuthActivity:onUserTapLogin call presenter");
        showProgress();
        presenter.requestLogin(username, password);
    }

    @Override
    public void onUserTapRegister(String username, String password, String rePassword, String phone) {
        showProgress();
        presenter.requestRegister(username, password, rePassword, phone);
    }

    @Override
    public void onUserTapGoToRegister() {
        targetForm(1);
    }

    @Override
    public void onUserTapGoToLogin() {
        targetForm(0);
    }

    @Override
    public void onUserTapLoginGoogle() {
        try {
            // Opens the Google account picker, whose result returns through onActivityResult with
            // RC_SIGN_IN. Any exception is rethrown as a RuntimeException rather than reported
            // through onFailure.
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUserTapLoginFacebook() {

        if (mActivity == null) return;

        // Logging out first makes the login below run in full, so the callback receives a new
        // access token rather than a cached session.
        LoginManager.getInstance().logOut();
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);

        // Tries the installed Facebook app first and falls back to web login when the app is not
        // available.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);

        // Registered on every tap. facebookCallback receives a result only through
        // callbackManager.onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        LoginManager.getInstance().logInWithReadPermissions(
            mActivity,
            Arrays.asList("public_profile", "email")
        );
    }

    @Override
    public void setPresenter(AuthContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter calls this for validation and server errors. It clears both OAuth sessions so
     * a retry starts a new provider login, and it leaves the screen open.
     */
    @Override
    public void onFailure(String message) {
        hideProgress();
        new MYGToast(this, message).show();
        logoutOAuth();
    }

    @Override
    public void onSuccess() {
        hideProgress();
        logoutOAuth();
        finish();
    }

    /**
     * Asks for a username before an OAuth account is registered. OK sends the typed name, Cancel
     * dismisses the dialog and clears the OAuth sessions, and the close icon only dismisses it.
     * Because the dialog is not cancelable, these three are the only ways out.
     */
    @Override
    public void onOpenRegisterOAuthForm() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        View dialogView = mActivity.getLayoutInflater().inflate(R.layout.vn_sytavo_dialog_register_oauth, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        final EditText editTextUsernameOAuth = (EditText) dialogView.findViewById(R.id.edit_text_user_name_oauth);
        final ImageView imageViewClose = (ImageView) dialogView.findViewById(R.id.image_view_close);
        alertDialog.setPositiveButton(
            getResources().getString(R.string.myg_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The typed name is passed as it is. requestRegisterOAuth pairs it with the
                    // userOAuth filled by the last Google or Facebook login, so this step must
                    // follow one of those logins.
                    presenter.requestRegisterOAuth(editTextUsernameOAuth.getText().toString());
                    showProgress();
                    logoutOAuth();
                }
            });

        alertDialog.setNegativeButton(
            getResources().getString(R.string.myg_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    hideProgress();
                    logoutOAuth();
                }
            });

        // The dialog is created before the close icon is wired because that listener has to
        // dismiss it.
        AlertDialog dialog = alertDialog.create();
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideProgress();
            }
        });
        dialog.show();
    }

    /**
     * Empty override, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * getResult throws ApiException when sign-in fails or is cancelled. That case only logs and
     * leaves the screen as it was, because progress has not been shown yet.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        SDKDebug.w(" __________________________________ handleSignInResult ______________________");
        try {
            GoogleSignInAccount account =
                task.getResult(ApiException.class);

            if (account == null) {
                SDKDebug.e("GoogleSignInAccount = NULL");
                return;
            }

            String email = account.getEmail();
            String name = account.getDisplayName();
            String userId = account.getId();

            // Stays empty when the account has no photo.
            String avatarUrl = "";

            if (account.getPhotoUrl() != null) {
                avatarUrl = account.getPhotoUrl().toString();
            }

            SDKDebug.w("account email:" + email + ", display name: " + name);

            showProgress();
            presenter.requestLoginGoogle(
                email,
                name,
                userId,
                avatarUrl
            );

        } catch (ApiException e) {
            SDKDebug.e("Google sign in failed");
            SDKDebug.e("StatusCode = " + e.getStatusCode());
            SDKDebug.e("Message = " + e.getMessage());
        }
    }

    /**
     * Clears both providers after each server outcome so the next OAuth tap starts a new login.
     * The Facebook branch does nothing when no token is current. Google access is revoked only
     * after sign-out completes, so the next Google login asks for the account and for consent
     * again.
     */
    private void logoutOAuth() {

        // logout Facebook on a background thread
        new Thread(() -> {
            try {
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                    AccessToken.setCurrentAccessToken(null);
                    Profile.setCurrentProfile(null);
                }
            } catch (Exception e) {
                android.util.Log.e("LOGOUT", "FB error", e);
            }
        }).start();

        // logout Google on the UI thread
        runOnUiThread(() -> {
            if (mGoogleSignInClient != null) {
                mGoogleSignInClient.signOut()
                    .addOnCompleteListener(task -> {
                        mGoogleSignInClient.revokeAccess();
                    });
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
