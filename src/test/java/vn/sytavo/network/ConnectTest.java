/*
 * Robolectric tests of MYGMobileSdk.create against the shared local SdkServer: each connects
 * through TestServer, which blocks until onSuccess, then checks the config the SDK holds. The SDK
 * instance, its stored preferences and the server outlive each test, so server changes are undone
 * in finally and the cache tests depend on an earlier connect.
 */
package vn.sytavo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import sdkserver.SdkServer;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.MYGConnectFinished;
import vn.sytavo.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Test
    public void createLoadsTheConfigAndTakesItsDomainAsEndpoint() {
        SdkServer server = TestServer.server();
        TestServer.connect(TestServer.host());
        // baseUrl ends in a slash (TestServer appends paths straight onto it) while the endpoint
        // does not, so one is added before comparing.
        assertEquals(server.baseUrl(), MYGMobileSdk.getInstance().getMobileSdkConfig().getEndPoint() + "/");
    }

    @Test
    public void createFallsBackToTheBackupServer() {
        SdkServer server = TestServer.server();
        server.setMobileDown(true);
        try {
            TestServer.connect(TestServer.host());
        } finally {
            server.setMobileDown(false);
        }
        assertEquals("LOCAL_CLIENT_SECRET", MYGMobileSdk.getInstance().getMobileSdkConfig().getClientSecret());
    }

    @Test
    public void createFetchesTheConfigWhenTheCachedOneHasNoGameConfig() {
        FragmentActivity a = TestServer.host();
        TestServer.connect(a);
        // A cached list with only a buttons object and no game config, so the second connect has
        // to fetch the config again.
        MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_server_config_list", "{\"buttons\":{}}");
        TestServer.connect(a);
        assertEquals("LOCAL_CLIENT_SECRET", MYGMobileSdk.getInstance().getMobileSdkConfig().getClientSecret());
    }

    @Test
    public void createUsesAnUnexpiredCachedConfigWithoutARequest() {
        FragmentActivity a = TestServer.host();
        TestServer.connect(a);
        AtomicBoolean done = new AtomicBoolean();
        // No await here: the assertion below passes only if create calls onSuccess synchronously
        // from the config cached by the first connect.
        MYGMobileSdk.getInstance().create(a, TestServer.config("YOUR_CLIENT_ID"), new MYGConnectFinished() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onFailure() {
            }
        });
        // an answer from a server would arrive later, on the main looper
        assertTrue(done.get());
        assertEquals("LOCAL_CLIENT_SECRET", MYGMobileSdk.getInstance().getMobileSdkConfig().getClientSecret());
    }
}
