/*
 * Builds the account registration screen using the same window sizing and rotation rebuild steps
 * as the login screen. Every action except fast play goes to a static IAuthDelegate set by
 * shareInstance. The four form fields are read and rebound whenever initViews runs on a freshly
 * inflated layout. Fast play calls GameServices directly. On success it closes the host activity
 * and reports the session to the SDK's auth-finished callback.
 */
package vn.sytavo.gamesdk.features.auth;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.FastLoginFinished;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.common.viewscustom.MYGToast;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.network.entities.graph.UserSession;

public class RegisterFragment extends BaseFragment {

    /**
     * Static and shared by all instances. Each shareInstance call replaces it.
     */
    private static IAuthDelegate authDelegate;
    private View mView;

    private Button buttonRegister;
    private Button buttonRegisterFacebook;
    private Button buttonRegisterGoogle;
    private EditText editTextUsername;
    private EditText editTextPassword;
    private EditText editTextRePassword;
    private EditText editTextPhone;
    private TextView textViewToLogin;
    private Button buttonFastPlay;

    /**
     * Stores the delegate statically. It must be set before the user taps any button, because the
     * listeners call it without a null check.
     */
    public static final RegisterFragment shareInstance(IAuthDelegate delegate) {
        RegisterFragment fragment = new RegisterFragment();
        authDelegate = delegate;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        int screenWidth = 0;
        int screenHeight = 0;

        // API 30 and later read the current window bounds. Older versions read the default display
        // size.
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

        // For example, a 2400 x 1080 landscape window gives 1080 x 810. Portrait uses the fixed
        // dimension width and wrap content instead.
        int popWidth = (int) (screenWidth * 0.45f);
        int popHeight = (int) (screenHeight * 0.75f);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This inflates through the inherited inflater field, not the method's inflater
            // parameter.
            mView = this.inflater.inflate(R.layout.vn_sytavo_fragment_register_l, container, false);
            requireActivity().getWindow().setLayout(popWidth, popHeight);
        } else {
            mView = this.inflater.inflate(R.layout.vn_sytavo_fragment_register, container, false);
            requireActivity().getWindow().setLayout((int) getResources().getDimension(R.dimen.myg_screen_width_portrait), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Binds the widget fields and listeners. It must run before mView is returned so the
        // buttons respond.
        initViews(mView);

        return mView;
    }

    /**
     * Looks up the four form fields and the buttons in the given layout and attaches the listener
     * fields built at construction. It is called once per inflated layout.
     */
    public void initViews(View view) {
        editTextUsername = view.findViewById(R.id.edit_text_username);
        editTextPassword = view.findViewById(R.id.edit_text_password);
        editTextRePassword = view.findViewById(R.id.edit_text_re_password);
        editTextPhone = view.findViewById(R.id.edit_text_phone);
        buttonRegister = view.findViewById(R.id.button_register);
        buttonRegisterFacebook = view.findViewById(R.id.button_register_facebook);
        buttonRegisterGoogle = view.findViewById(R.id.button_register_google);
        textViewToLogin = view.findViewById(R.id.text_view_to_login);
        buttonFastPlay = view.findViewById(R.id.button_fast_play);

        buttonRegister.setOnClickListener(buttonRegisterClick);
        buttonRegisterFacebook.setOnClickListener(buttonRegisterFacebookClick);
        buttonRegisterGoogle.setOnClickListener(buttonRegisterGoogleClick);
        textViewToLogin.setOnClickListener(buttonToLoginClick);
        buttonFastPlay.setOnClickListener(buttonFastPlayClick);
    }

    /**
     * Swaps in the layout for the new orientation inside the existing root view, keeping whatever
     * the user has typed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        AndroidHelper.hideSoftKeyboard(getActivity());
        // All four values are read before initViews repoints the fields at the new widgets.
        String username = editTextUsername.getText().toString();
        String pwd = editTextPassword.getText().toString();
        String rePwd = editTextRePassword.getText().toString();
        String phone = editTextPhone.getText().toString();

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

        // The root view is cast to ViewGroup so its children can be replaced.
        ViewGroup vp = (ViewGroup) getView();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mView = inflater.inflate(R.layout.vn_sytavo_fragment_register_l, vp, false);
            requireActivity().getWindow().setLayout(popWidth, popHeight);
        } else {
            mView = inflater.inflate(R.layout.vn_sytavo_fragment_register, vp, false);
            requireActivity().getWindow().setLayout((int) getResources().getDimension(R.dimen.myg_screen_width_portrait), LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // Removing the old layout first keeps the new one from being added alongside it.
        vp.removeAllViews();
        vp.addView(mView);
        initViews(mView);

        // Restores the captured text into the freshly bound widgets.
        editTextUsername.setText(username);
        editTextPassword.setText(pwd);
        editTextRePassword.setText(rePwd);
        editTextPhone.setText(phone);
    }

    /**
     * Passes username, password, repeated password and phone, in that order, as entered. Matching
     * and phone checks are left to the delegate.
     */
    View.OnClickListener buttonRegisterClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            authDelegate.onUserTapRegister(
                    "" + editTextUsername.getText().toString(),
                    "" + editTextPassword.getText().toString(),
                    "" + editTextRePassword.getText().toString(),
                    "" + editTextPhone.getText().toString());
        }
    };

    /**
     * The register screen's Facebook and Google buttons reuse the delegate's login callbacks.
     * There is no separate registration path for them.
     */
    View.OnClickListener buttonRegisterFacebookClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            /***
             * Process handle login with Facebook
             */
            authDelegate.onUserTapLoginFacebook();
        }
    };

    View.OnClickListener buttonRegisterGoogleClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            /***
             * Process handle login with Google
             */
            authDelegate.onUserTapLoginGoogle();

        }
    };
    View.OnClickListener buttonToLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            authDelegate.onUserTapGoToLogin();
        }
    };

    /**
     * Fast login through GameServices with a callback, the same as on the login screen.
     */
    View.OnClickListener buttonFastPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GameServices.getInstance().doFastLogin(getActivity(),new FastLoginFinished() {
                @Override
                public void onSuccess(UserSession userSession) {
                    // Acts only if the fragment is still visible and attached. It finishes the
                    // host activity and then reports the session to the auth-finished callback.
                    if (isVisible() && getActivity() != null) {
                        getActivity().finish();
                        MYGMobileSdk.getInstance().getOnAuthFinished().onSuccess(userSession);
                    }
                }

                @Override
                public void onFailure(SdkResult result) {
                    if (isVisible() && getActivity() != null) {
                        new MYGToast(getActivity(), result.getMessage()).show();
                    }
                }
            });
        }
    };
}
