/*
 * The caller of the auth flow implements this; a cancel carries no data, while a failure carries
 * an SdkResult.
 */
package vn.sytavo.gamesdk.callback;

import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.network.entities.graph.UserSession;

/**
 * Outcome of doAuth: the session, a failure result, or the user closing the auth screen.
 */
public interface AuthFinished {

    void onSuccess(UserSession userSession);

    void onFailure(SdkResult sdkResult);

    void onCancel();
}
