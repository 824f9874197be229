/*
 * Drives the SDK's payment flows end to end against the test server. It covers the login checks
 * that guard the payment form, the PaymentActivity menu, Google Play in-app purchases through a
 * test BillingClient, the web payment screen and its JavaScript bridge, and the banking screens.
 * Most tests start with login(), which also waits for the SKU list, then call show(), which runs
 * doShowPaymentForm and builds the activity it started. Every callback to the game is appended to
 * results as an "ok:", "close" or "fail:" string, so each test compares the exact order of
 * outcomes. Test purchases and billing outages are turned on inside try blocks and always turned
 * off in finally, so later tests see an empty store and a working server.
 */
package vn.sytavo.gamesdk.features.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import sdkserver.SdkServer;
import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.PaymentFinished;
import vn.sytavo.gamesdk.entities.InputPaymentData;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.features.payment.banking.PaymentBankingActivity;
import vn.sytavo.gamesdk.features.payment.banking.PaymentBankingListFragment;
import vn.sytavo.gamesdk.features.payment.banking.PaymentBankingStep2Fragment;
import vn.sytavo.gamesdk.features.payment.iap.PaymentIapActivity;
import vn.sytavo.gamesdk.features.payment.payment_web.PaymentWebActivity;
import vn.sytavo.gamesdk.features.payment.payment_web.WebAppInterface;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.IGameCenter.IDoLoginCallback;
import vn.sytavo.inapputilities.Inventory;
import vn.sytavo.network.entities.graph.PaymentData;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * This is the SKU that the test BillingClient marks as bought through setTestPurchase.
     */
    private static final String GEM1 = "com.example.gem1";
    private final SdkServer server = TestServer.server();
    private final List<String> results = new ArrayList<>();
    /**
     * Turns each callback into one string, made from the product id and PaymentData's money text,
     * for example "ok:com.example.gem1,22.000 ₫".
     */
    private final PaymentFinished finished = new PaymentFinished() {
        public void onInAppPurchaseSuccess(PaymentData d) {
            results.add("ok:" + d.getProductId() + "," + d.getMoney());
        }

        public void onClose() {
            results.add("close");
        }

        public void onFailure(SdkResult r) {
            results.add("fail:" + r.getStatus() + "," + r.getMessage());
        }
    };
    /**
     * Set by login() or by a test directly. show() starts the form from this activity, so it must
     * be set first.
     */
    private FragmentActivity host;

    /** Connected, logged in by device id, and the store's SKU list loaded. */
    private UserSession login() {
        host = TestServer.host();
        TestServer.connect(host);
        UserSession session = TestServer.fastLogin(host);
        // The in-app screens look up products from this list, so the test waits until the store's
        // SKUs have loaded.
        TestServer.await(() -> !MYGMobileSdk.getListSku().isEmpty());
        return session;
    }

    /** doShowPaymentForm for product p1; brings up the activity it starts, which must be a cls. */
    private <T extends Activity> T show(Class<T> cls, boolean vn) {
        // Without this, getNextStartedActivity would return a start queued earlier instead of the
        // payment screen.
        shadowOf(host).clearNextStartedActivities(); // create's permission requests
        // The final flag chooses the screen: true leads to the PaymentActivity menu, and false
        // leads straight to PaymentIapActivity.
        MYGMobileSdk.getInstance().doShowPaymentForm(host, finished, new InputPaymentData("s1", "Server 1", "p1", "r1", "Hero", "x", vn));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the views exist and any work started in onCreate
        // is already running.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static ListView menu(Activity a) {
        return a.findViewById(R.id.list_view_payment_menu);
    }

    @Test
    public void paymentFormNeedsALoggedInUserWhoseSessionCanBeRenewed() {
        host = TestServer.host();
        TestServer.connect(host);
        shadowOf(host).clearNextStartedActivities();
        // With no user logged in, this first call must fail with "User is not logged in." and
        // start no screen.
        MYGMobileSdk.getInstance().doShowPaymentForm(host, finished, new InputPaymentData());
        // an expired session whose cached password no longer logs in
        AtomicReference<UserSession> session = new AtomicReference<>();
        // Registering leaves a cached user with a known password and session, which the next steps
        // then alter.
        MYGMobileSdk.getInstance().doRegisterWithAccount("u" + System.nanoTime(), "secret1", "0912345678", new IDoLoginCallback() {
            public void onSuccess(UserSession s) {
                session.set(s);
            }

            public void onFailure(int code, String message) {
            }
        });
        TestServer.await(() -> session.get() != null);
        UserCache cached = UserCache.getCurrentUser();
        // A wrong cached password plus the expired session means the form has to log in again, and
        // that login fails.
        cached.setPassword("wrong1");
        cached.getUserSession().setExpires("1");
        UserCache.addUser(cached);
        MYGMobileSdk.getInstance().doShowPaymentForm(host, finished, new InputPaymentData("s1", "Server 1", "p1", "r1", "Hero", "x", true));
        // Each of the two doShowPaymentForm calls must report exactly one failure, in the order
        // the calls were made.
        TestServer.await(() -> results.size() == 2);
        assertEquals(List.of("fail:-1,User is not logged in.", "fail:-1,Wrong username or password."), results);
        // Neither failed call may have started a payment screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void paymentScreenClosesWithoutAPaymentCallback() {
        login();
        PaymentActivity closed = show(PaymentActivity.class, true);
        // With the callback cleared, the screens must still close. Nothing is added to results
        // because no PaymentFinished is set.
        MYGMobileSdk.getInstance().setPaymentFinished(null);
        closed.findViewById(R.id.image_view_close).performClick();
        assertTrue(closed.isFinishing());
        PaymentActivity paid = show(PaymentActivity.class, true);
        MYGMobileSdk.getInstance().setPaymentFinished(null);
        // Position 1 is the second menu entry. It opens PaymentWebActivity for a result, which is
        // then answered as the web screen would answer it.
        menu(paid).performItemClick(null, 1, 1);
        Intent web = shadowOf(paid).getNextStartedActivityForResult().intent;
        shadowOf(paid).receiveResult(web, Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.PM_WEB_DATA, new PaymentData()));
        assertTrue(paid.isFinishing());
        // Once a purchase is owned, the in-app screen completes it and finishes even though no
        // callback is set.
        BillingClient.setTestPurchase(GEM1, true);
        try {
            PaymentIapActivity iap = show(PaymentIapActivity.class, false);
            MYGMobileSdk.getInstance().setPaymentFinished(null);
            TestServer.await(iap::isFinishing);
        } finally {
            BillingClient.setTestPurchase(GEM1, false);
        }
    }

    @Test
    public void menuListsInAppAndTheDecryptedBitxuEntryForAVnPurchase() {
        login();
        PaymentActivity pa = show(PaymentActivity.class, true);
        // The menu has two entries: the in-app entry first, then the Vietnamese "Nạp Bitxu" entry
        // that the test expects.
        assertEquals(2, menu(pa).getAdapter().getCount());
        assertEquals(pa.getString(R.string.myg_title_pay_inapp), ((PaymentMenuEntity) menu(pa).getAdapter().getItem(0)).getName());
        assertEquals("Nạp Bitxu", ((PaymentMenuEntity) menu(pa).getAdapter().getItem(1)).getName());
    }

    @Test
    public void inAppPurchaseUnpaidClosesAndPaidIsConsumedAndReported() {
        String user = login().getUser();
        // With no test purchase, the store flow ends unpaid and reports only "close".
        PaymentIapActivity iap = show(PaymentIapActivity.class, false);
        TestServer.await(iap::isFinishing);
        assertEquals(List.of("close"), results);
        results.clear();

        BillingClient.setTestPurchase(GEM1, true);
        try {
            PaymentActivity pa = show(PaymentActivity.class, true);
            // Position 0 is the in-app entry, so the purchase here starts from the menu rather
            // than directly.
            menu(pa).performItemClick(null, 0, 0);
            TestServer.await(pa::isFinishing);
        } finally {
            BillingClient.setTestPurchase(GEM1, false);
        }
        // The money reported is the store's formatted price text, thousands separator and currency
        // sign included, not a plain number.
        assertEquals(List.of("ok:" + GEM1 + ",22.000 ₫"), results);
        // The server must hold an "iap:" record whose order id starts with GPA, followed by the
        // SKU and the logged-in user.
        assertTrue(server.records().stream().anyMatch(r -> r.matches("iap:GPA[^,]*," + GEM1 + "," + user)));
        AtomicReference<Inventory> owned = new AtomicReference<>();
        // A fresh inventory query must no longer list GEM1, which shows that the reported purchase
        // was consumed.
        MYGMobileSdk.getIabHelper().queryInventoryAsync(false, null, (r, inventory) -> owned.set(inventory));
        TestServer.await(() -> owned.get() != null);
        assertNull("the purchase was consumed", owned.get().getPurchase(GEM1));
    }

    @Test
    public void aFailedReportIsKeptForTheNextCreateToResend() {
        login();
        BillingClient.setTestPurchase(GEM1, true);
        // While billing is down, the purchase cannot be reported, so the screen must finish with
        // exactly one "fail:-1," callback.
        server.setBillingDown(true);
        try {
            PaymentIapActivity iap = show(PaymentIapActivity.class, false);
            TestServer.await(iap::isFinishing);
        } finally {
            BillingClient.setTestPurchase(GEM1, false);
            server.setBillingDown(false);
        }
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("fail:-1,"));
        // The unreported purchase is stored under myg_pref_iap_failed_cache and must hold both the
        // SKU and its GPA order id.
        String kept = MYGMobileSdk.getInstance().getSharePref().getPref("myg_pref_iap_failed_cache");
        assertTrue(kept, kept.contains(GEM1) && kept.contains("GPA."));
    }

    @Test
    public void webPaymentLoadsTheDecryptedUrlAndTheBridgeClosesItWithItsResult() {
        UserSession session = login();
        PaymentActivity pa = show(PaymentActivity.class, true);
        menu(pa).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(pa).getNextStartedActivityForResult();
        // RC_PM_WEB is the request code under which PaymentActivity expects the web screen's
        // result.
        assertEquals(PaymentActivity.RC_PM_WEB, started.requestCode);

        // jsBridgePMCallback keeps the data; the close icon returns it.
        PaymentWebActivity web = Robolectric.buildActivity(PaymentWebActivity.class, started.intent).setup().get();
        assertEquals("Nạp Bitxu", ((TextView) web.findViewById(R.id.text_view_title_header_regular)).getText().toString());
        WebView view = web.findViewById(R.id.web_view_payment);
        String url = shadowOf(view).getLastLoadedUrl();
        // The URL is built from the server base, the session's access token and os=android. It
        // ends with the packet price "p1" and the extra data "x" taken from InputPaymentData.
        assertTrue(url, url.startsWith(server.baseUrl() + "bitxu?access_token=" + session.getAccessToken() + "&os=android&"));
        assertTrue(url, url.endsWith("&packetprice=p1&extradata=x"));
        ((WebAppInterface) shadowOf(view).getJavascriptInterface("mozaa")).jsBridgePMCallback("1", "b1", "100", "100", "kept", "t1", "p1");
        web.findViewById(R.id.image_view_close).performClick();
        assertTrue(web.isFinishing());
        // The description "kept" comes from the bridge's fifth argument. Closing returns it as the
        // PM_WEB_DATA extra.
        assertEquals("kept", ((PaymentData) shadowOf(web).getResultIntent().getSerializableExtra(PaymentActivity.PM_WEB_DATA)).getDescription());

        // jsBridgePMCallbackAndClose closes it at once; PaymentActivity hands the data to the game.
        web = Robolectric.buildActivity(PaymentWebActivity.class, started.intent).setup().get();
        view = web.findViewById(R.id.web_view_payment);
        ((WebAppInterface) shadowOf(view).getJavascriptInterface("mozaa")).jsBridgePMCallbackAndClose("1", "b2", "50000", "50000", "done", "t2", "p1");
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // When the web result is fed back into PaymentActivity, it reports product "p1" and money
        // "50000" exactly as the bridge passed them.
        shadowOf(pa).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        assertTrue(pa.isFinishing());
        assertEquals(List.of("ok:p1,50000"), results);
    }

    @Test
    public void bankStepsOpen() {
        UserSession session = login();
        // Built directly from a default intent, not through the payment form.
        PaymentBankingActivity bank = Robolectric.buildActivity(PaymentBankingActivity.class).setup().get();
        String url = shadowOf((WebView) bank.findViewById(R.id.webview_fotgot_password)).getLastLoadedUrl();
        // The loaded URL must end with the Bank path, the access token and the client_id
        // parameter.
        assertTrue(url, url.endsWith("/Bank?access_token=" + session.getAccessToken() + "&client_id=YOUR_CLIENT_ID"));

        bank.getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_banking, new PaymentBankingListFragment()).commitNow();
        GridView banks = bank.findViewById(R.id.grid_view_banks);
        // The bank grid must show all 22 entries.
        assertEquals(22, banks.getAdapter().getCount());
        // Picking a bank swaps in the step-2 fragment. The test waits until it is in the container
        // before checking the header.
        banks.performItemClick(null, 0, 0);
        TestServer.await(() -> bank.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_banking) instanceof PaymentBankingStep2Fragment);
        assertEquals(bank.getString(R.string.myg_banking_select_price),
                ((TextView) bank.findViewById(R.id.text_view_header_title)).getText().toString());
        // The back button restores the bank list in the same container.
        bank.findViewById(R.id.rl_payment_back).performClick();
        TestServer.await(() -> bank.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_banking) instanceof PaymentBankingListFragment);

        // Closing with the icon and pressing back must both finish with MESSAGE "update balance"
        // for the calling screen.
        bank.findViewById(R.id.image_view_close).performClick();
        assertTrue(bank.isFinishing());
        assertEquals("update balance", shadowOf(bank).getResultIntent().getStringExtra("MESSAGE"));
        PaymentBankingActivity back = Robolectric.buildActivity(PaymentBankingActivity.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals("update balance", shadowOf(back).getResultIntent().getStringExtra("MESSAGE"));
    }
}
