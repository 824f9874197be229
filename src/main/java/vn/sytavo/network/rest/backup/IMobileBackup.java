/*
 * Backup config lookup that takes the seven query values plus a scheme package name and a
 * signature, and answers through IGetServerConfigCallback rather than a return value.
 */
package vn.sytavo.network.rest.backup;

import vn.sytavo.network.callback.IGetServerConfigCallback;

/**
 * The backup server, asked for the config when the mobile server fails.
 */
public interface IMobileBackup {

    void getServerConfigBackup(String env, String versionSDK, String deviceID, String clientID, String clientSecret,
                               String channelID, String timeStamp, String schemePackageName, String signature,
                               IGetServerConfigCallback getServerConfigCallback);
}
