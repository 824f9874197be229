/*
 * Adds the success answer to IBaseCallback; failures come through the base type's method.
 */
package vn.sytavo.network.callback;

import vn.sytavo.gamesdk.callback.IBaseCallback;
import vn.sytavo.network.entities.mobile.ServerConfig;

/**
 * Answer of the mobile or backup server's config call.
 */
public interface IGetServerConfigCallback extends IBaseCallback {
    void onSuccess(ServerConfig serverConfig);
}
