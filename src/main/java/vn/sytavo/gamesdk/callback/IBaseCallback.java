/*
 * A callback with one failure method that takes a numeric code and a text.
 */
package vn.sytavo.gamesdk.callback;

/**
 * Common failure path of the internal callbacks: an error code and its message.
 */
public interface IBaseCallback {

    void onFailure(int code, String message);
}
