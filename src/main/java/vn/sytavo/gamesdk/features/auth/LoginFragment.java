/*
 * Builds the account login screen, sizes the host activity's window to it, and passes each user
 * action to a shared IAuthDelegate or handles it here. onCreateView and onConfigurationChanged
 * both measure the window, inflate a portrait or landscape layout and call initViews, which binds
 * the widget fields and attaches the listener fields. On rotation the typed username and password
 * are read before the layout is swapped and written back afterwards. Fast play calls GameServices
 * itself. On success it closes the host activity and reports the session to the SDK's
 * auth-finished callback.
 */
package vn.sytavo.gamesdk.features.auth;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.FastLoginFinished;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.common.OpenWebviewActivity;
import vn.sytavo.gamesdk.common.viewscustom.MYGToast;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.helper.URLHelper;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.utils.SDKDebug;

public class LoginFragment extends BaseFragment {
    /**
     * Static, so every LoginFragment instance shares one delegate, and each shareInstance call
     * replaces it for all of them. It receives the login, register, Facebook and Google taps.
     */
    private static IAuthDelegate authDelegate;
    private View mView;
    private AutoCompleteTextView editTextUsername;
    private EditText editTextPassword;
    private Button buttonLogin;
    private TextView textViewToRegister;
    private Button buttonLoginFacebook;
    private Button buttonLoginGoogle;
    private Button buttonFastPlay;
    private TextView textViewForgotPassword;
    /**
     * Holds the current cached user as loaded in onCreateView. It is used only to prefill the
     * username and password fields.
     */
    private UserCache mUserCache;

    /**
     * Creates a new fragment and stores the delegate in the static field, not in the instance. The
     * delegate must be set before any button is tapped, because the click listeners call it
     * without a null check.
     */
    public static LoginFragment shareInstance(IAuthDelegate delegate) {
        LoginFragment fragment = new LoginFragment();
        authDelegate = delegate;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds the screen in place for the new orientation instead of recreating the fragment. It
     * reuses the same root ViewGroup and the inherited inflater field.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AndroidHelper.hideSoftKeyboard(getActivity());
        // The text must be read here, before initViews runs, because initViews repoints the fields
        // at the new widgets and the old text would otherwise be lost.
        String username = editTextUsername.getText().toString();
        String pwd = editTextPassword.getText().toString();

        int screenWidth = 0;
        int screenHeight = 0;

        // API 30 and later read the current window bounds. Older versions fall back to the default
        // display size.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = requireActivity().getWindowManager()
                    .getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();
            screenWidth = bounds.width();
            screenHeight = bounds.height();
        } else {
            Display display = requireActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        }

        // For a 2400 x 1080 landscape window this gives popWidth 1080 (2400 x 0.45) and popHeight
        // 810 (1080 x 0.75). Portrait ignores both values and uses a fixed dimension width with a
        // wrap-content height.
        int popWidth = (int) (screenWidth * 0.45f);
        int popHeight = (int) (screenHeight * 0.75f);

        // The fragment's root view must be a ViewGroup for the old layout to be swapped out below.
        ViewGroup vp = (ViewGroup) getView();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mView = inflater.inflate(R.layout.vn_sytavo_fragment_login_l, vp, false);
            requireActivity().getWindow().setLayout(popWidth, popHeight);
        } else {
            mView = inflater.inflate(R.layout.vn_sytavo_fragment_login, vp, false);
            requireActivity().getWindow().setLayout((int) getResources().getDimension(R.dimen.myg_screen_width_portrait), LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // Clearing the root first keeps the old and new layouts from being stacked in the same
        // container.
        vp.removeAllViews();
        vp.addView(mView);
        initViews(mView);
        // The AutoCompleteTextView is a new widget after re-inflation, so it needs a fresh adapter
        // over the cached usernames.
        editTextUsername.setAdapter(new ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, UserCache.getListUsername()));

        editTextUsername.setText(username);
        editTextPassword.setText(pwd);

    }

    /**
     * Sizes the window the same way as onConfigurationChanged and inflates the matching layout. It
     * then fills the username suggestions and prefills the fields from the current cached user.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        int screenWidth = 0;
        int screenHeight = 0;

        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = requireActivity().getWindowManager()
                    .getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();
            screenWidth = bounds.width();
            screenHeight = bounds.height();
        } else {
            Display display = requireActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        }

        int popWidth = (int) (screenWidth * 0.45f);
        int popHeight = (int) (screenHeight * 0.75f);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mView = inflater.inflate(R.layout.vn_sytavo_fragment_login_l, container, false);
            requireActivity().getWindow().setLayout(popWidth, popHeight);
        } else {
            mView = inflater.inflate(R.layout.vn_sytavo_fragment_login, container, false);
            requireActivity().getWindow().setLayout((int) getResources().getDimension(R.dimen.myg_screen_width_portrait), LinearLayout.LayoutParams.WRAP_CONTENT);
        }


        // initViews must run before the adapter and prefill steps, because it assigns the widget
        // fields they use.
        initViews(mView);

        // -- prepare adapter
        List<String> listUsername = UserCache.getListUsername();
        ArrayAdapter adapter =
                new ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, listUsername);
        editTextUsername.setAdapter(adapter);
        // --- load user current
        mUserCache = UserCache.getCurrentUser();
        // Both the cache entry and its session must be present. The username and the password are
        // then each filled only if that single value is non-null, so either can be set without the
        // other.
        if (mUserCache != null && mUserCache.getUserSession() != null) {

            if (mUserCache.getUserSession().getUser() != null)
                editTextUsername.setText(mUserCache.getUserSession().getUser());
            if (mUserCache.getPassword() != null)
                editTextPassword.setText(mUserCache.getPassword());
        }


        return mView;
    }

    /**
     * Sends the raw field text to the delegate. No trimming or validation happens here.
     */
    View.OnClickListener buttonLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SDKDebug.w("user click on button login");
            authDelegate.onUserTapLogin("" + editTextUsername.getText().toString(), "" + editTextPassword.getText().toString());

        }
    };

    View.OnClickListener buttonToRegisterClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            authDelegate.onUserTapGoToRegister();
        }
    };

    View.OnClickListener buttonLoginFacebookClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            /***
             * Process handle login with Facebook
             */
            authDelegate.onUserTapLoginFacebook();
        }
    };

    View.OnClickListener buttonLoginGoogleClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            /***
             * Process handle login with Google
             */
            authDelegate.onUserTapLoginGoogle();

        }
    };
    /**
     * Opens the change-password URL in OpenWebviewActivity, passed under the extra key
     * "bundle_url_web".
     */
    View.OnClickListener buttonForgotPasswordClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), OpenWebviewActivity.class);
            intent.putExtra("bundle_url_web", URLHelper.urlChangePassword());
            startActivity(intent);
        }
    };

    /**
     * Runs the fast login through GameServices, which reports back through the FastLoginFinished
     * callback.
     */
    View.OnClickListener buttonFastPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GameServices.getInstance().doFastLogin(getActivity(),new FastLoginFinished() {
                @Override
                public void onSuccess(UserSession userSession) {
                    // The result is dropped if the fragment is no longer visible or is detached by
                    // the time the callback runs.
                    if (isVisible() && getActivity() != null) {
                        getActivity().finish();
                        // The host activity is finished before the session is handed to the SDK's
                        // auth-finished callback.
                        MYGMobileSdk.getInstance().getOnAuthFinished().onSuccess(userSession);
                    }
                }

                @Override
                public void onFailure(SdkResult result) {
                    // A failure shows the result message as a toast and leaves the screen open for
                    // another try.
                    if (isVisible() && getActivity() != null) {
                        new MYGToast(getActivity(), result.getMessage()).show();
                    }
                }
            });
        }
    };

    /***
     * Init link references with layout view
     *
     * @param view set current view layout
     */
    public void initViews(View view) {
        editTextUsername = view.findViewById(R.id.edit_text_username);
        editTextPassword = view.findViewById(R.id.edit_text_password);
        buttonLogin = view.findViewById(R.id.button_login);
        textViewToRegister = view.findViewById(R.id.textview_to_register);

        buttonLoginFacebook = view.findViewById(R.id.button_login_facebook);
        buttonLoginGoogle = view.findViewById(R.id.button_login_google);
        buttonFastPlay = view.findViewById(R.id.button_fast_play);
        textViewForgotPassword = view.findViewById(R.id.textview_forgot_password);

        // The listener fields are set by field initializers when the instance is built, so they
        // already exist here. Each call attaches them to the newly found widgets.
        buttonLogin.setOnClickListener(buttonLoginClick);
        textViewToRegister.setOnClickListener(buttonToRegisterClick);
        buttonLoginFacebook.setOnClickListener(buttonLoginFacebookClick);
        buttonLoginGoogle.setOnClickListener(buttonLoginGoogleClick);
        buttonFastPlay.setOnClickListener(buttonFastPlayClick);
        textViewForgotPassword.setOnClickListener(buttonForgotPasswordClick);
    }
}
