package vn.sytavo.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Test
    public void createLoadsTheConfigAndTakesItsDomainAsEndpoint() {
        SdkServer server = TestServer.server();
        TestServer.connect(TestServer.host());
        assertEquals(server.baseUrl(), MYGMobileSdk.getInstance().getMobileSdkConfig().getEndPoint() + "/");
    }
}
