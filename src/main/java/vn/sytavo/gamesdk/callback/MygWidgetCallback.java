/*
 * Both events hand over the user session involved, so the game can react to that user.
 */
package vn.sytavo.gamesdk.callback;

import vn.sytavo.network.entities.graph.UserSession;

/**
 * Events raised from the user page opened by the widget.
 */
public interface MygWidgetCallback {

    void onLogout(UserSession userSession);

    void onSwitchUser(UserSession userSession);
}
