/*
 * Receives the outcome of a fast login: the new user session, or an SdkResult on failure.
 */
package vn.sytavo.gamesdk.callback;

import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.network.entities.graph.UserSession;

public interface FastLoginFinished {

    void onSuccess(UserSession userSession);

    void onFailure(SdkResult sdkResult);
}
