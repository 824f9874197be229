/*
 * Opens the auth screens through doAuth with no logged-in user and drives them as a player would:
 * typing into fields, clicking buttons and rotating the device. open() clears results and the
 * current user, starts AuthActivity from the intent doAuth launched, and idles the main looper so
 * the fragments exist. page(), type() and toast() then reach the fragment views and the last
 * MYGToast. session() waits for the AuthFinished outcome stored in results and checks that the
 * screen is closing.
 */
package vn.sytavo.gamesdk.features.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.AuthFinished;
import vn.sytavo.gamesdk.common.OpenWebviewActivity;
import vn.sytavo.gamesdk.common.viewscustom.MYGToast;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.features.forgot_password.ForgotPasswordActivity;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameCenter;
import vn.sytavo.gamesdk.services.IGameCenter;
import vn.sytavo.helper.URLHelper;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.testing.TestServer;

/** The auth screens as a player uses them, from MYGMobileSdk.doAuth against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AuthScreenTest {
    /**
     * Combined with the time modulo 100000, this keeps names unique and short, for example
     * "u12345x3".
     */
    private static int seq;
    /**
     * Holds AuthFinished outcomes in the order they arrive: a UserSession, an SdkResult or the
     * string "cancel".
     */
    private final List<Object> results = new ArrayList<>();
    private FragmentActivity host;

    @Before
    public void connect() {
        host = TestServer.host();
        TestServer.connect(host);
    }

    private static String unique(String prefix) {
        return prefix + System.currentTimeMillis() % 100000 + "x" + ++seq;
    }

    /** doAuth with no logged-in user: brings up the AuthActivity it starts. */
    private ActivityController<AuthActivity> open(int type) {
        results.clear();
        // Without a current user, doAuth starts AuthActivity instead of logging in silently with
        // the cached account.
        UserCache.removeCurrentUser();
        MYGMobileSdk.getInstance().doAuth(host, type, new AuthFinished() {
            public void onSuccess(UserSession s) { results.add(s); }
            public void onFailure(SdkResult r) { results.add(r); }
            public void onCancel() { results.add("cancel"); }
        });
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<AuthActivity> c = Robolectric.buildActivity(AuthActivity.class, intent).setup();
        // Runs the pending main-thread work so the pager's fragments are attached and have views
        // before the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static View page(AuthActivity a, Class<? extends Fragment> cls) {
        // Searches the attached fragments and fails the test if the page is missing instead of
        // returning null.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls.getSimpleName() + " has no page");
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The text of the MYGToast shown last, or null while another dialog (the progress) is on top. */
    private static String toast() {
        // Only the latest dialog is checked. While the progress dialog sits on top this returns
        // null, so waits poll until the toast replaces it.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MYGToast ? ((TextView) d.findViewById(R.id.textView_Toast_Message)).getText().toString() : null;
    }

    /** The session AuthFinished.onSuccess got; the screen is closing. */
    private UserSession session(AuthActivity a) {
        TestServer.await(() -> !results.isEmpty());
        assertTrue(a.isFinishing());
        return (UserSession) results.get(0);
    }

    @Test
    public void loginWithTypedUsernameAndPassword() {
        String user = unique("u");
        List<UserSession> made = new ArrayList<>();
        // Registered directly through GameCenter and then logged out, so the account stays in the
        // cache without being the current user.
        GameCenter.getInstance().doRegister(user, "secret1", "0912345678", new IGameCenter.IDoLoginCallback() {
            public void onSuccess(UserSession s) { made.add(s); }
            public void onFailure(int code, String message) { throw new AssertionError(message); }
        });
        TestServer.await(() -> !made.isEmpty());
        UserCache.logout();

        AuthActivity a = open(0).get();
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        // The portrait window width is taken from the myg_screen_width_portrait dimension.
        assertEquals((int) a.getResources().getDimension(R.dimen.myg_screen_width_portrait),
                a.getWindow().getAttributes().width);
        View login = page(a, LoginFragment.class);
        // The cached account is offered for the username.
        assertEquals(user, ((AutoCompleteTextView) login.findViewById(R.id.edit_text_username)).getAdapter().getItem(0));

        type(login, R.id.edit_text_username, user);
        login.findViewById(R.id.button_login).performClick();
        // An empty password is rejected on the screen with a toast, before any server call.
        assertEquals(a.getString(R.string.myg_err_password_empty), toast());
        type(login, R.id.edit_text_password, "wrong1");
        login.findViewById(R.id.button_login).performClick();
        // The wrong password needs the server's answer, so this waits for its message. No
        // AuthFinished callback fires on this failure.
        TestServer.await(() -> "Wrong username or password.".equals(toast()));
        assertTrue(results.isEmpty());

        type(login, R.id.edit_text_password, "secret1");
        login.findViewById(R.id.button_login).performClick();
        assertEquals(user, session(a).getUser());
        assertEquals(user, UserCache.getCurrentUser().getUserSession().getUser());
    }

    @Test
    public void registerChecksThePasswordsKeepsTheFieldsOnRotationAndCreatesTheAccount() {
        String user = unique("r");
        // Type 1 opens the pager on the register page instead of login.
        ActivityController<AuthActivity> c = open(1);
        AuthActivity a = c.get();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        View reg = page(a, RegisterFragment.class);
        type(reg, R.id.edit_text_username, user);
        type(reg, R.id.edit_text_password, "secret1");
        type(reg, R.id.edit_text_re_password, "secret2");
        type(reg, R.id.edit_text_phone, "0912345678");
        reg.findViewById(R.id.button_register).performClick();
        // Mismatched passwords are refused with a toast and nothing is registered.
        assertEquals(a.getString(R.string.myg_err_re_password_not_same), toast());

        // Turned to landscape, both pages swap to their _l layouts, keep the typed text and size the window.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        Rect bounds = a.getWindowManager().getCurrentWindowMetrics().getBounds();
        // In landscape the window is sized from the current bounds: a 1000 by 600 window gives a
        // width of 450 and a height of 450.
        assertEquals((int) (bounds.width() * 0.45f), a.getWindow().getAttributes().width);
        assertEquals((int) (bounds.height() * 0.75f), a.getWindow().getAttributes().height);
        assertNotNull(page(a, LoginFragment.class).findViewById(R.id.textview_forgot_password));
        assertEquals(user, ((EditText) reg.findViewById(R.id.edit_text_username)).getText().toString());

        type(reg, R.id.edit_text_re_password, "secret1");
        reg.findViewById(R.id.button_register).performClick();
        assertEquals(user, session(a).getUser());
    }

    @Test
    public void facebookAndGoogleRegisterOnFirstUseThenLogIn() {
        String id = unique("");
        // Test identities for Facebook and Google are set here and cleared in finally, so other
        // tests see no signed-in provider.
        LoginManager.setTestIdentity("f" + id, "Fb Player", "fb" + id + "@example.com");
        GoogleSignIn.setTestAccount("gg" + id + "@example.com", "Gg Player", "g" + id);
        try {
            // First use: the login answers 4999, the account is registered; the second time it logs in.
            List<String> users = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                AuthActivity a = open(0).get();
                page(a, LoginFragment.class).findViewById(R.id.button_login_facebook).performClick();
                users.add(session(a).getUser());
            }
            assertEquals(users.get(0), users.get(1));
            // Only the login path copies the provider's name onto the session.
            assertEquals("Fb Player", ((UserSession) results.get(0)).getFullName());

            AuthActivity a = open(1).get();
            page(a, RegisterFragment.class).findViewById(R.id.button_register_google).performClick();
            // Google sign-in goes through startActivityForResult, and receiveResult feeds
            // RESULT_OK back to finish the flow.
            ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
            assertEquals("com.google.android.gms.auth.api.signin.SIGN_IN", signIn.intent.getAction());
            shadowOf(a).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
            String google = session(a).getUser();
            // The Google account must be a different user from the Facebook one.
            assertTrue(google, google != null && !users.contains(google));
        } finally {
            LoginManager.setTestIdentity(null, null, null);
            GoogleSignIn.setTestAccount(null, null, null);
        }
    }

    @Test
    public void forgotPasswordOpensTheGraphServersPageInAWebView() throws Exception {
        AuthActivity a = open(0).get();
        page(a, LoginFragment.class).findViewById(R.id.textview_forgot_password).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        String url = intent.getStringExtra(OpenWebviewActivity.BUNDLE_URL_WEB);
        assertEquals(URLHelper.urlChangePassword(), url);
        // The page is the graph server's authorize URL for this client id, as URLHelper builds it.
        assertTrue(url, url.startsWith(TestServer.server().baseUrl() + "oauth/authorize?client_id=YOUR_CLIENT_ID&"));
        OpenWebviewActivity web = Robolectric.buildActivity(OpenWebviewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview_fotgot_password)).getLastLoadedUrl());
        web.findViewById(R.id.image_view_close).performClick();
        assertTrue(web.isFinishing());

        // Nothing starts ForgotPasswordActivity; it is declared and, started, shows the same page.
        a.getPackageManager().getActivityInfo(new ComponentName(a, ForgotPasswordActivity.class), 0);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        assertEquals(url, shadowOf((WebView) forgot.findViewById(R.id.webview_fotgot_password)).getLastLoadedUrl());
        assertEquals(a.getString(R.string.myg_item_change_password),
                ((TextView) forgot.findViewById(R.id.text_view_title_header_regular)).getText().toString());
    }

    @Test
    public void closeIconReportsCancel() {
        AuthActivity a = open(0).get();
        View close = a.findViewById(R.id.image_view_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing reports cancel exactly once and nothing else.
        assertEquals(Collections.singletonList("cancel"), results);
        assertTrue(a.isFinishing());
    }
}
