/*
 * Drives the SDK's floating widget and its tabbed UserActivity the way a player would, then checks
 * profile, password, account and transaction changes against the test server. Before each test,
 * connect drops the SDK's cached widget manager by reflection, sets a new ANDROID_ID, connects and
 * waits for the promote-app list. The centre is opened at most once per test, and its controller
 * is kept in centre, so later tab calls, pause/resume and recreate all act on the same activity.
 * Dialogs, including toasts, are read as Robolectric's latest dialog. Changes to the server config
 * are made inside try blocks and undone in finally, so the next test gets the default config.
 */
package vn.sytavo.gamesdk.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.facebook.share.widget.MessageDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import sdkserver.SdkServer;
import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.MygWidgetCallback;
import vn.sytavo.gamesdk.callback.ProfileFinished;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameCenter;
import vn.sytavo.gamesdk.services.IGameCenter;
import vn.sytavo.gamesdk.services.IGameCenter.IDoLoginCallback;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.testing.TestServer;

/** The floating widget and the tabbed user centre, driven as a player does, against the server. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    // Tab positions with every button enabled: transaction, cs, invite (btn_pay), inbox, promote, profile.
    private static final int TRANSACTION = 0, CS = 1, INVITE = 2, INBOX = 3, PROMOTE = 4, PROFILE = 5;
    /**
     * The SDK is a process-wide singleton, which is why connect has to reset its widget state
     * before each test.
     */
    private final MYGMobileSdk sdk = MYGMobileSdk.getInstance();
    /**
     * Widget callbacks are recorded as "logout:<user>" or "switch:<user>".
     */
    private final List<String> widgetEvents = new ArrayList<>();
    private SdkServer server;
    private FragmentActivity a;
    /**
     * Starts as null in every test, because JUnit makes a new instance per test. tab() and some
     * tests fill it when they first open the centre.
     */
    private ActivityController<UserActivity> centre;

    @Before
    public void connect() throws Exception {
        // The field is reached by its name, so renaming mWidgetManager in MYGMobileSdk breaks
        // every test in this class.
        Field manager = MYGMobileSdk.class.getDeclaredField("mWidgetManager");
        manager.setAccessible(true);
        manager.set(sdk, null);   // the SDK builds its widget once, on an earlier test's activity
        server = TestServer.server();
        a = TestServer.host();
        // A fresh ANDROID_ID each time gives every test its own device id for fast login.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "d" + System.nanoTime());
        TestServer.connect(a);
        // Connecting loads the promote apps asynchronously. Waiting for them marks the point where
        // the connect work is done.
        TestServer.await(() -> sdk.getListPromoteApps() != null);
    }

    /**
     * Reads the result straight after the call, so it depends on doShowWidget answering its result
     * callback before it returns.
     */
    private SdkResult showWidget() {
        AtomicReference<SdkResult> result = new AtomicReference<>();
        sdk.doShowWidget(a, new MygWidgetCallback() {
            public void onLogout(UserSession s) {
                widgetEvents.add("logout:" + s.getUser());
            }

            public void onSwitchUser(UserSession s) {
                widgetEvents.add("switch:" + s.getUser());
            }
        }, result::set);
        return result.get();
    }

    /** create() keeps a cached config: dropping it makes the next create fetch the server's. */
    private void reconnect() {
        sdk.getSharePref().setPref("myg_pref_server_config_list", "");
        TestServer.connect(a);
    }

    private View widget() {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The widget is taken to be the view most recently added to the host activity's content
        // view.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private String refusal() {
        SdkResult r = showWidget();
        return r.getStatus() + " " + r.getMessage();
    }

    /** Opens the user centre with doShowUserPage, clicks the nav icon at pos and returns that tab's view. */
    private View tab(int pos) {
        if (centre == null) {
            sdk.doShowUserPage(a);
            // The activity is built from the intent that doShowUserPage started, so it gets the
            // same extras the game would pass.
            centre = Robolectric.buildActivity(UserActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        }
        ((LinearLayout) centre.get().findViewById(R.id.layout_nav_container)).getChildAt(pos).performClick();
        // Runs the queued main-thread work so that the view pager has created the fragment for pos
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>",
        // which is how a tab's fragment is found here.
        Fragment f = centre.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pos);
        return f.requireView();
    }

    private View profileTab(String user) {
        View v = tab(PROFILE);
        // The profile arrives asynchronously. The tab counts as loaded once the account field
        // shows this user.
        TestServer.await(() -> user.equals(text(v, R.id.text_view_account)));
        return v;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the screen's toast (an MYGToast dialog) with this message. */
    private static void awaitToast(String message) {
        TestServer.await(() -> {
            // The latest dialog may be one without the toast text view, for example a picker, so a
            // missing view counts as not yet shown.
            TextView t = dialog() == null ? null : dialog().findViewById(R.id.textView_Toast_Message);
            return t != null && message.contentEquals(t.getText());
        });
    }

    private Intent clicked(View v, int id) {
        v.findViewById(id).performClick();
        // Returns the activity that the click started, or null if it started none.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Runs a login or register call; returns the session's user, or the failure message. */
    private static String login(Consumer<IDoLoginCallback> call) {
        AtomicReference<String> got = new AtomicReference<>();
        call.accept(new IDoLoginCallback() {
            public void onSuccess(UserSession s) {
                got.set(s.getUser());
            }

            public void onFailure(int code, String message) {
                got.set(message);
            }
        });
        TestServer.await(() -> got.get() != null);
        return got.get();
    }

    private String register(String password) {
        String user = "u" + System.nanoTime();
        // Registration passes only if the callback hands back this exact new user name.
        assertEquals(user, login(cb -> sdk.doRegisterWithAccount(user, password, "0912345678", cb)));
        return user;
    }

    private UserProfileData serverProfile() {
        AtomicReference<Object> got = new AtomicReference<>();
        sdk.doGetProfile(new ProfileFinished() {
            public void onSuccess(UserProfileData p) {
                got.set(p);
            }

            public void onFailure(SdkResult r) {
                got.set(r);
            }
        });
        TestServer.await(() -> got.get() != null);
        // If the server answered with an SdkResult, this cast throws, so a failed profile fetch
        // fails the test.
        return (UserProfileData) got.get();
    }

    @Test
    public void widgetIsRefusedUntilShownThenOpensTheUserCentreAndHides() {
        List<String> refusals = new ArrayList<>();
        // The three refusals are expected in this order: not logged in, then no config after the
        // cache is cleared, then the widget switched off by the server.
        refusals.add(refusal());
        // Clearing the cached config without reconnecting leaves the SDK running with no config.
        sdk.getSharePref().setPref("myg_pref_server_config_list", "");
        refusals.add(refusal());
        // This changes the shared server config, so finally switches it back on whether or not the
        // check succeeds.
        server.config().addProperty("assistive_touch_enabled", false);
        try {
            reconnect();
            refusals.add(refusal());
        } finally {
            server.config().addProperty("assistive_touch_enabled", true);
        }
        assertEquals(List.of("-1 User is not logged in.", "-1 Game started without config, please quit and open game again.",
                "-1 Widget turn off by server"), refusals);

        reconnect();
        TestServer.fastLogin(a);
        // Status 1 is the success the test expects once the user is logged in and the config
        // allows the widget.
        assertEquals(1, showWidget().getStatus());
        View widget = widget();
        assertEquals(View.VISIBLE, widget.getVisibility());
        widget.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), started.getComponent().getClassName());
        // The widget opens the centre with codeRequest 0. The default of -1 would show that the
        // extra is missing.
        assertEquals(0, started.getIntExtra("codeRequest", -1));
        sdk.doHideWidget();
        assertEquals(View.GONE, widget.getVisibility());
    }

    @Test
    public void profileTabShowsTheServersProfile() {
        String user = TestServer.fastLogin(a).getUser();
        View v = profileTab(user);
        assertEquals("01/01/1975", text(v, R.id.edit_text_birthday));   // the server has no birthday yet
        // A fast-login account has no mobile number and can still be renamed, so both of these
        // views are visible.
        assertEquals(View.VISIBLE, v.findViewById(R.id.text_view_enter_mobile).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.button_change_username).getVisibility());
    }

    @Test
    public void editedProfileIsSavedUnlessThePhoneIsInvalid() {
        String user = TestServer.fastLogin(a).getUser();
        sdk.doShowUserPage(a);
        centre = Robolectric.buildActivity(UserActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        ((LinearLayout) centre.get().findViewById(R.id.layout_nav_container)).getChildAt(PROFILE).performClick();
        centre.get().findViewById(R.id.button_edit_profile).performClick();   // before the profile has come
        View v = profileTab(user);
        v.findViewById(R.id.button_edit_profile).performClick();
        type(v, R.id.edit_text_name, "No Phone");
        v.findViewById(R.id.button_edit_update).performClick();   // an empty phone is allowed
        awaitToast("Update profile success.");
        assertEquals("No Phone", serverProfile().getName());
        v.findViewById(R.id.button_edit_profile).performClick();
        type(v, R.id.edit_text_name, "Player One");
        // "12345" is not a valid phone number, so the update is rejected with the Vietnamese toast
        // and the server keeps "No Phone".
        type(v, R.id.edit_text_mobile, "12345");
        v.findViewById(R.id.button_edit_update).performClick();
        awaitToast("Số điện thoại không hợp lệ.");
        v.findViewById(R.id.button_edit_profile).performClick();
        type(v, R.id.edit_text_name, "Player One");   // a late profile reload may have refilled the fields
        type(v, R.id.edit_text_mobile, "+84 912 345 678");
        v.findViewById(R.id.edit_text_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months are zero-based, so (1992, 6, 9) is 9 July, which is shown as
        // "09/07/1992".
        picker.updateDate(1992, 6, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("09/07/1992", text(v, R.id.edit_text_birthday));
        Spinner gender = v.findViewById(R.id.spinner_gender);
        // Starts at position 1 and selects the entry whose text is "Nam". The server later stores
        // this as gender 1.
        for (int i = 1; i < gender.getCount(); i++) {
            if ("Nam".contentEquals((CharSequence) gender.getItemAtPosition(i))) gender.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        v.findViewById(R.id.button_edit_update).performClick();
        awaitToast("Update profile success.");
        UserProfileData saved = serverProfile();
        assertEquals("Player One", saved.getName());
        // The phone typed as "+84 912 345 678" is saved on the server as "0912345678".
        assertEquals("0912345678", saved.getMobile());
        assertEquals("09/07/1992", saved.getBirthday());
        assertEquals(1, saved.getGender());   // male
        // Emptying the field first proves that the date shown after resume comes from the server,
        // not from the edit just made.
        type(v, R.id.edit_text_birthday, "");
        centre.pause().resume();   // the tab reloads the profile
        TestServer.await(() -> "09/07/1992".equals(text(v, R.id.edit_text_birthday)));
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldPassword() {
        String user = register("secret1");
        View v = profileTab(user);
        // The change-password dialog stays open after a wrong old password, so the same form can
        // be corrected and resubmitted.
        v.findViewById(R.id.button_change_password).performClick();
        Dialog d = dialog();
        View form = d.getWindow().getDecorView();
        type(form, R.id.edit_text_old_password, "wrong1");
        type(form, R.id.edit_text_new_password, "secret2");
        type(form, R.id.edit_text_re_new_password, "secret2");
        form.findViewById(R.id.button_update).performClick();
        awaitToast("Old password is wrong.");
        type(form, R.id.edit_text_old_password, "secret1");
        form.findViewById(R.id.button_update).performClick();
        awaitToast(a.getString(R.string.myg_msg_password_change_success));
        assertFalse(d.isShowing());
        // Logging in with the new password shows that the server now has it.
        assertEquals(user, login(cb -> sdk.doLoginWithAccount(user, "secret2", cb)));
    }

    @Test
    public void fastLoginAccountIsRenamed() {
        View v = profileTab(TestServer.fastLogin(a).getUser());
        v.findViewById(R.id.button_change_username).performClick();
        View form = dialog().getWindow().getDecorView();
        String name = "r" + System.nanoTime();
        type(form, R.id.edit_text_new_username, name);
        type(form, R.id.edit_text_new_password, "secret1");
        type(form, R.id.edit_text_re_password, "secret1");
        type(form, R.id.edit_text_phone, "0912345678");
        form.findViewById(R.id.button_update).performClick();
        // The cached session has to take the new name before the success toast is checked and the
        // server is asked.
        TestServer.await(() -> name.equals(UserCache.getCurrentUser().getUserSession().getUser()));
        awaitToast(a.getString(R.string.myg_msg_username_change_success));
        UserProfileData renamed = serverProfile();
        assertEquals(name, renamed.getAccountName());
        assertEquals("0912345678", renamed.getMobile());
    }

    @Test
    public void switchAccountLogsInTheCachedAccountPicked() {
        showWidget();   // keeps the widget callback
        String other = register("secret1");
        View v = profileTab(TestServer.fastLogin(a).getUser());
        v.findViewById(R.id.button_switch_account).performClick();
        ListView accounts = dialog().findViewById(R.id.list_view_accounts);
        for (int i = 0; i < accounts.getCount(); i++) {
            // Picks the account just registered from the cached-account list. Fast login has since
            // made a different account current.
            if (((UserCache) accounts.getItemAtPosition(i)).getUserSession().getUser().equals(other)) {
                accounts.performItemClick(null, i, i);
            }
        }
        // The switch is reported through the callback stored by showWidget, so the test waits
        // until it lands.
        TestServer.await(() -> widgetEvents.contains("switch:" + other));
        assertEquals(other, UserCache.getCurrentUser().getUserSession().getUser());
        assertTrue(centre.get().isFinishing());
    }

    @Test
    public void logoutReportsToTheWidgetAndHidesIt() {
        String user = TestServer.fastLogin(a).getUser();
        showWidget();
        View widget = widget();
        profileTab(user).findViewById(R.id.button_logout).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> !widgetEvents.isEmpty());
        assertEquals(List.of("logout:" + user), widgetEvents);
        assertEquals(View.GONE, widget.getVisibility());
        // Logging out clears the current cached user, and the centre finishes.
        assertNull(UserCache.getCurrentUser());
        assertTrue(centre.get().isFinishing());
        AtomicReference<String> update = new AtomicReference<>();
        // With no user left, GameCenter refuses the update with code -333. The callback is read
        // right away, so it runs before doUpdateProfile returns.
        GameCenter.getInstance().doUpdateProfile(new UserProfileData(), new IGameCenter.IDoUpdateProfileCallback() {
            public void onSuccess(UserProfileData p) {
                update.set("saved");
            }

            public void onFailure(int code, String message) {
                update.set(code + " " + message);
            }
        });
        assertEquals("-333 Please, login and try again.", update.get());
    }

    @Test
    public void transactionTabListsTheHistoryOncePaid() {
        String user = TestServer.fastLogin(a).getUser();
        ListView list = tab(TRANSACTION).findViewById(R.id.list_view_transaction);
        // The adapter is set only once the history has loaded. A new account starts with no rows.
        TestServer.await(() -> list.getAdapter() != null);
        assertEquals(0, list.getCount());
        // Crediting the user on the server and then resuming the centre makes the tab fetch the
        // history again.
        server.credit(user, 5000);
        centre.pause().resume();
        TestServer.await(() -> list.getCount() == 1);
        // The amount is shown as the raw number, for example 5000 shown as "5000".
        assertEquals("5000", text(list.getAdapter().getView(0, null, list), R.id.text_view_amount));
    }

    @Test
    public void inviteTabOpensTheConfiguredLinks() {
        // A deep copy keeps the original game_config, which finally puts back in place of the
        // edited one.
        JsonObject saved = server.gameConfig().deepCopy();
        JsonObject game = server.gameConfig();
        game.addProperty("facebook_app_id_invite", "invite-app");
        game.addProperty("url_app_invite", "https://example.com/app");
        game.addProperty("url_group_facebook", "https://example.com/group");
        game.addProperty("giftcode_enable", true);
        game.addProperty("giftcode_url_store", "https://example.com/giftcode");
        try {
            reconnect();
            TestServer.fastLogin(a);
            // Clears the dialogs recorded earlier, so index 0 below is this share.
            MessageDialog.shown.clear();
            tab(INVITE);
            centre.recreate();   // as after process death: the tabs are restored by the system
            View v = tab(INVITE);
            v.findViewById(R.id.button_invite).performClick();
            assertEquals("https://example.com/app", MessageDialog.shown.get(0).getContentUrl().toString());
            // While the share is open, the Facebook application id is switched to the configured
            // invite app id.
            assertEquals("invite-app", FacebookSdk.getApplicationId());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", FacebookSdk.getApplicationId());   // the share's callback restores the game's id
            // The fanpage button opens the Facebook page scheme using the configured
            // url_page_facebook value.
            assertEquals("fb://page/" + game.get("url_page_facebook").getAsString(),
                    clicked(v, R.id.button_fanpage).getDataString());
            assertEquals("https://example.com/group", clicked(v, R.id.button_group).getDataString());
            assertEquals("https://example.com/giftcode", clicked(v, R.id.button_giftcode).getDataString());
        } finally {
            server.config().add("game_config", saved);
        }
    }

    @Test
    public void inboxSupportAndPromoteTabsShowWhatTheConfigGives() {
        String token = TestServer.fastLogin(a).getAccessToken();
        WebView cs = tab(CS).findViewById(R.id.web_view);
        // The support and inbox tabs load their server paths with the session's access token.
        assertEquals(server.baseUrl() + "cs?access_token=" + token, shadowOf(cs).getLastLoadedUrl());
        WebView inbox = tab(INBOX).findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "inbox?access_token=" + token, shadowOf(inbox).getLastLoadedUrl());
        ListView apps = tab(PROMOTE).findViewById(R.id.list_view_promote_apps);
        // The config lists two promote apps. Tapping the first opens its Play Store details page
        // by package id.
        assertEquals(2, apps.getCount());
        assertEquals("Example Quest", text(apps.getAdapter().getView(0, null, apps), R.id.text_view_app_name));
        apps.performItemClick(null, 0, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quest",
                shadowOf(a).getNextStartedActivity().getDataString());
    }
}
