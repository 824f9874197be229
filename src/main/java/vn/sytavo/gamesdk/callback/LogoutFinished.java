/*
 * Reports a logout's outcome: a UserSession on success, nothing on error.
 */
package vn.sytavo.gamesdk.callback;

import vn.sytavo.network.entities.graph.UserSession;

public interface LogoutFinished {

    void onSuccess(UserSession result);

    void onError();
}
