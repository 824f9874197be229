/*
 * The envelope plus the user's profile object under "_data", null when absent.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import vn.sytavo.network.entities.BaseObjectResult;

/**
 * Answer of /me.
 */
public class UserProfileResult extends BaseObjectResult {
    @SerializedName("_data")
    private UserProfileData _data;

    public UserProfileData get_data() {
        return _data;
    }
}
