/*
 * Envelope whose "_data" is a bare string, which GraphService.getSalt passes straight to its
 * callback.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import vn.sytavo.network.entities.BaseObjectResult;

/**
 * Answer of /authentication/salt: "_data" is the salt for the next login.
 */
public class SaltResult extends BaseObjectResult {
    @SerializedName("_data")
    private String _data;

    public String get_data() {
        return _data;
    }
}
