/*
 * Callback for an account switch: the new session on success, otherwise an error message.
 */
package vn.sytavo.gamesdk.features.list_account;

import vn.sytavo.network.entities.graph.UserSession;

/**
 * Switch user account
 *
 */
public interface ISwitchAccount {

	void onSuccess(UserSession userSession);

	void onError(boolean isAlert, String errorMessage);

}
