/*
 * Callbacks carrying either the refreshed balance as an integer or an error message.
 */
package vn.sytavo.gamesdk.features.user;

public interface OnUserListener {
    void onUpdateBalanceSuccess(int balance);
    void onUpdateBalanceError(String message);
}
