/*
 * Receives the outcome of a profile request: the user profile data, or an SdkResult on failure.
 */
package vn.sytavo.gamesdk.callback;

import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.network.entities.graph.UserProfileData;

public interface ProfileFinished {

    void onSuccess(UserProfileData userProfileData);

    void onFailure(SdkResult sdkResult);
}
