/*
 * Delegate contract with a single callback for a Facebook invite action.
 */
package vn.sytavo.gamesdk.features.user;

public interface IUserDelegate {
    void onInviteFacebook();
}
