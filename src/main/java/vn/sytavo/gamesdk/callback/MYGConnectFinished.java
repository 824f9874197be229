/*
 * Neither outcome carries data, so success only signals that the config is ready.
 */
package vn.sytavo.gamesdk.callback;

/**
 * Outcome of create: the server config is loaded (cached or fetched), or it could not be.
 */
public interface MYGConnectFinished {

    void onSuccess();

    void onFailure();
}
