/*
 * Drives the SDK singleton's account, payment, logging and lifecycle jobs from a test and checks
 * what the server saw or answered. Every test first runs create through TestServer.connect on a
 * fresh host activity. Got turns any callback interface into a dynamic proxy that records the
 * first callback it receives. call() passes that proxy into one SDK method, waits for the named
 * callback and returns its argument. Server effects are read back from server.records() strings or
 * set up with server.credit, and user names, devices and codes carry System.nanoTime so accounts
 * left by earlier tests never collide.
 */
package vn.sytavo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import sdkserver.SdkServer;
import vn.sytavo.gamesdk.callback.AuthFinished;
import vn.sytavo.gamesdk.callback.BalanceFinished;
import vn.sytavo.gamesdk.callback.BuyItemFinished;
import vn.sytavo.gamesdk.callback.FastLoginFinished;
import vn.sytavo.gamesdk.callback.MYGConnectFinished;
import vn.sytavo.gamesdk.callback.ProfileFinished;
import vn.sytavo.gamesdk.callback.TransactionFinished;
import vn.sytavo.gamesdk.entities.InputPaymentData;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.entities.UserOAuth;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.gamesdk.services.IGameCenter.IDoLoginCallback;
import vn.sytavo.network.entities.graph.BalanceData;
import vn.sytavo.network.entities.graph.PaymentData;
import vn.sytavo.network.entities.graph.TransactionHistoryData;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.network.entities.mobile.PromoteAppResult;
import vn.sytavo.testing.TestServer;

/** The jobs a game runs through MYGMobileSdk after create, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MYGMobileSdkJobsTest {
    /**
     * Taken once per test instance, so it shares cached user, prefs and tracker state with
     * everything the code under test reaches through getInstance.
     */
    private final MYGMobileSdk sdk = MYGMobileSdk.getInstance();
    private SdkServer server;
    private FragmentActivity a;

    /**
     * Runs before every test, so each job below happens after a completed create on its own host
     * activity.
     */
    @Before
    public void connect() {
        server = TestServer.server();
        a = TestServer.host();
        TestServer.connect(a);
    }

    /** Any callback interface: keeps the first call's method name and its last argument. */
    private static class Got {
        /**
         * Volatile because the callback may fire on another thread while await polls these fields
         * from the test thread.
         */
        volatile String name;
        volatile Object value;

        <C> C as(Class<C> type) {
            // Calls to Object methods such as equals, hashCode and toString go to the Got itself,
            // so the proxy still behaves as an ordinary object. Only the first callback method is
            // recorded and later ones are ignored.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
                if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
                if (name == null) {
                    // A callback with no arguments, such as onCancel, gives null args, so value
                    // stays null. For onFailure(int, String) the message is the last argument and
                    // is the one kept. Value is written before name, so once a poller sees name
                    // set, the value is already visible.
                    value = args == null ? null : args[args.length - 1];
                    name = m.getName();
                }
                return null;
            }));
        }

        @SuppressWarnings("unchecked")
        <T> T await(String expected) {
            TestServer.await(() -> name != null);
            // The recorded value is the assertion message, so a wrong callback shows what it
            // carried, for example the failure's SdkResult.
            assertEquals(String.valueOf(value), expected, name);
            // Unchecked: a wrong expected type shows up as a ClassCastException at the caller's
            // assignment, not here.
            return (T) value;
        }
    }

    /**
     * One SDK call with one fresh recorder. It fails unless the first callback received is the one
     * named in expected.
     */
    private static <C, T> T call(Class<C> type, Consumer<C> call, String expected) {
        Got got = new Got();
        call.accept(got.as(type));
        return got.await(expected);
    }

    private String register(String password) {
        // The nanoTime suffix keeps every registration new, since the server keeps accounts from
        // earlier tests.
        String user = "u" + System.nanoTime();
        call(IDoLoginCallback.class, cb -> sdk.doRegisterWithAccount(user, password, "0912345678", cb), "onSuccess");
        return user;
    }

    private final InputPaymentData payment = new InputPaymentData("s1", "Server 1", "100", "r1", "Hero", "x", false);

    /**
     * The price of 100 matches the credit of 100 in buyItemIsRefusedWhileUnpaid, so that balance
     * is exactly enough for one purchase.
     */
    private Map<String, String> item() {
        Map<String, String> item = new HashMap<>();
        item.put("itemcode", "sword");
        item.put("itemprice", "100");
        return item;
    }

    @Test
    public void registerWithAccountLogsTheNewAccountIn() {
        String user = register("secret1");
        // Registration also makes the new account the current cached user, with no separate login.
        assertEquals(user, UserCache.getCurrentUser().getUserSession().getUser());
    }

    @Test
    public void loginWithAccountFailsWithTheServersMessageOnAWrongPassword() {
        String user = register("secret1");
        // For IDoLoginCallback failures the recorded value is the server's message string, not a
        // code.
        String message = call(IDoLoginCallback.class, cb -> sdk.doLoginWithAccount(user, "wrong1", cb), "onFailure");
        assertEquals("Wrong username or password.", message);
        UserSession s = call(IDoLoginCallback.class, cb -> sdk.doLoginWithAccount(user, "secret1", cb), "onSuccess");
        assertEquals(user, s.getUser());
    }

    @Test
    public void loginOAuthRegistersOnFirstUseThenLogsIn() {
        String id = String.valueOf(System.nanoTime());
        // The same id is used for both calls: the first creates the account and the second logs
        // into it. With provider type 1 the user name comes back as "fb_" plus the id.
        Consumer<IDoLoginCallback> login = cb -> sdk.doLoginOAuth(1, "", "token", "Tester", id, cb);
        UserSession first = call(IDoLoginCallback.class, login, "onSuccess");
        UserSession again = call(IDoLoginCallback.class, login, "onSuccess");
        assertEquals("fb_" + id, first.getUser());
        assertEquals(first.getUser(), again.getUser());
    }

    @Test
    public void fastLoginRegistersTheDeviceOnFirstUse() {
        String device = "d" + System.nanoTime();
        // A fresh ANDROID_ID makes fast login see an unknown device. Both calls must then return
        // the same user, derived from the device id by UserOAuth.shortClientId.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        assertEquals(UserOAuth.shortClientId(device), TestServer.fastLogin(a).getUser());
        assertEquals(UserOAuth.shortClientId(device), TestServer.fastLogin(a).getUser());
        assertEquals(6, UserCache.getCurrentUser().getUserType());
    }

    @Test
    public void authWithACachedUserLogsInSilently() {
        TestServer.fastLogin(a);
        String user = register("secret1");
        // The token is saved before doAuth, to prove that the silent login fetched a new one
        // rather than reusing the cached session.
        String token = UserCache.getCurrentUser().getUserSession().getAccessToken();
        UserSession s = call(AuthFinished.class, cb -> sdk.doAuth(a, 0, cb), "onSuccess");
        assertEquals(user, s.getUser());
        assertFalse(token.equals(s.getAccessToken()));
        // The silent login also reports a log record with type 2 and the user name, which may
        // arrive after the callback, hence the wait.
        TestServer.await(() -> server.records().contains("log:2," + user));
    }

    @Test
    public void authAndFastLoginBeforeTheConfigAnswer10011() throws Exception {
        // Clearing the cached config list and starting a new process forces create to wait for the
        // server's config. doAuth and doFastLogin issued in that window fail with -10011, while
        // create itself still succeeds afterwards.
        sdk.getSharePref().setPref("myg_pref_server_config_list", "");
        TestServer.newProcess();
        // Fetched again after TestServer.newProcess instead of using the sdk field.
        MYGMobileSdk sdk = MYGMobileSdk.getInstance();
        Got connected = new Got();
        sdk.create(a, TestServer.config("YOUR_CLIENT_ID"), connected.as(MYGConnectFinished.class));
        Got auth = new Got(), fast = new Got();
        sdk.doAuth(a, 0, auth.as(AuthFinished.class));
        sdk.doFastLogin(a, fast.as(FastLoginFinished.class));
        assertEquals(-10011, ((SdkResult) auth.await("onFailure")).getStatus());
        assertEquals(-10011, ((SdkResult) fast.await("onFailure")).getStatus());
        connected.await("onSuccess");
    }

    @Test
    public void getProfileReadsTheAccount() {
        String user = TestServer.fastLogin(a).getUser();
        UserProfileData profile = call(ProfileFinished.class, sdk::doGetProfile, "onSuccess");
        assertEquals(user, profile.getAccountName());
    }

    @Test
    public void getBalanceShowsWhatWasPaid() {
        server.credit(TestServer.fastLogin(a).getUser(), 5000);
        BalanceData balance = call(BalanceFinished.class, sdk::doGetBalance, "onSuccess");
        assertEquals(5000, balance.getTotalGameBalance());
    }

    @Test
    public void transactionHistoryListsThePayment() {
        server.credit(TestServer.fastLogin(a).getUser(), 5000);
        // The credit is the only transaction of this fresh device account, so it is the first
        // history entry.
        List<TransactionHistoryData> history = call(TransactionFinished.class, sdk::doGetTransactionHistory, "onSuccess");
        assertEquals(5000, history.get(0).getAmount());
    }

    @Test
    public void buyItemIsRefusedWhileUnpaid() {
        String user = TestServer.fastLogin(a).getUser();
        // With a zero balance the server refuses the purchase. After a credit equal to the item
        // price the same call succeeds and reports money "100".
        SdkResult refused = call(BuyItemFinished.class, cb -> sdk.doBuyItem(item(), cb, payment), "onFailure");
        assertEquals("Not enough balance.", refused.getMessage());
        server.credit(user, 100);
        PaymentData paid = call(BuyItemFinished.class, cb -> sdk.doBuyItem(item(), cb, payment), "onSuccess");
        assertEquals("100", paid.getMoney());
    }

    @Test
    public void afterLogoutEveryAccountCallAnswers333() {
        TestServer.fastLogin(a);
        sdk.doLogout();
        assertNull(UserCache.getCurrentUser());
        // Logout clears the cached user, so each account call fails with status -333.
        SdkResult[] results = {call(ProfileFinished.class, sdk::doGetProfile, "onFailure"),
                call(BalanceFinished.class, sdk::doGetBalance, "onFailure"),
                call(TransactionFinished.class, sdk::doGetTransactionHistory, "onFailure"),
                call(BuyItemFinished.class, cb -> sdk.doBuyItem(item(), cb, payment), "onFailure")};
        for (SdkResult r : results) assertEquals(-333, r.getStatus());
    }

    @Test
    public void expiredTokenLogsInAgainThenRunsThePendingCommand() {
        call(IDoLoginCallback.class, cb -> sdk.doLoginOAuth(1, "", "token", "Tester", "o" + System.nanoTime(), cb), "onSuccess");
        String user = register("secret1");   // a password account after an OAuth one logs in again by password
        UserCache cached = UserCache.getCurrentUser();
        // Moving the expiry one second into the past and storing the user back makes doGetProfile
        // see an expired token. It must log in again, then run the profile request, which leaves a
        // fresh unexpired token.
        cached.getUserSession().setExpires(String.valueOf(System.currentTimeMillis() - 1000));
        UserCache.addUser(cached);
        UserProfileData profile = call(ProfileFinished.class, sdk::doGetProfile, "onSuccess");
        assertEquals(user, profile.getAccountName());
        assertFalse(UserCache.isAccesstokenExpired());
    }

    @Test
    public void trackingReachesTheMobileServer() {
        String uid = "t" + System.nanoTime();
        sdk.tracking(a, "level_up", uid);
        // The server records tracking events as "tracking:event,uid" and logs as "log:type,code".
        TestServer.await(() -> server.records().contains("tracking:level_up," + uid));
    }

    @Test
    public void mygLogReachesTheMobileServer() {
        String code = "e" + System.nanoTime();
        sdk.doSendMygLog(a, 3, code);
        TestServer.await(() -> server.records().contains("log:3," + code));
    }

    @Test
    public void onDestroySendsTheTimePlayed() {
        // A start time 60 s ago makes onDestroy report about 60000 ms. Clearing the records first
        // means the only "quit:" record is this one. The number after the five-character prefix
        // must fall between 60000 and 69999, which leaves room for slow runs.
        sdk.getSharePref().setPref("myg_pref_time_start_app", System.currentTimeMillis() - 60_000);
        server.records().clear();
        sdk.onDestroy();
        TestServer.await(() -> server.records().stream().anyMatch(r -> r.startsWith("quit:")));
        long spent = Long.parseLong(server.records().stream().filter(r -> r.startsWith("quit:")).findFirst().get().substring(5));
        assertTrue(String.valueOf(spent), spent >= 60_000 && spent < 70_000);
    }

    @Test
    public void openAppLogIsSentAtCreateOrOnThePermissionAnswer() {
        // With READ_PHONE_STATE granted, create sends open_app by itself. The permission answer
        // for request code 109001 then sends it again, even with empty arrays.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server.records().clear();
        TestServer.connect(a);
        TestServer.await(() -> server.records().contains("tracking:open_app,open_app"));
        server.records().clear();
        sdk.onRequestPermissionsResult(109001, new String[0], new int[0]);
        TestServer.await(() -> server.records().contains("tracking:open_app,open_app"));
    }

    @Test
    public void createResendsAFailedIapReport() {
        String user = TestServer.fastLogin(a).getUser();
        String order = "GPA." + System.nanoTime();
        // A failed IAP report is stored in prefs before create. Create must resend it to the
        // server and empty the cache. A second report with a new order id is then resent directly
        // through GameServices.
        String report = "{\"action\":5,\"account_name\":\"" + user
                + "\",\"iap_type\":1,\"order_id\":\"" + order + "\",\"product_id\":\"com.example.gem1\"}";
        sdk.getSharePref().setPref("myg_pref_iap_failed_cache", report);
        TestServer.connect(a);
        TestServer.await(() -> server.records().contains("iap:" + order + ",com.example.gem1," + user)
                && sdk.getSharePref().getPref("myg_pref_iap_failed_cache").isEmpty());
        sdk.getSharePref().setPref("myg_pref_iap_failed_cache", report.replace(order, order + "b"));
        call(GameServices.IPaymentInappFinished.class, GameServices.getInstance()::resendIapFailedPayment, "onSuccess");
    }

    @Test
    public void promoteListIsFetchedAndItsCacheReadBack() {
        // Waits until the first create has cached the promote list. After the in-memory list is
        // cleared, create restores it from that cache synchronously.
        TestServer.await(() -> PromoteAppResult.getListPromoteAppFromPref() != null);
        assertEquals(2, sdk.getListPromoteApps().size());
        sdk.setListPromoteApps(null);
        sdk.create(a, TestServer.config("YOUR_CLIENT_ID"), new Got().as(MYGConnectFinished.class));
        // set from the cache inside create, before any answer could arrive
        assertEquals(2, sdk.getListPromoteApps().size());
    }
}
