/*
 * Gson fills the private fields by their annotated keys; a body without "_code" leaves it at 0,
 * which fails wherever 1 is required, as in GraphService.
 */
package vn.sytavo.network.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the graph server's answers. "_code" 1 means success; any other code comes with a
 * message to show.
 */
public class BaseObjectResult {
    @SerializedName("_code")
    private int _code;
    @SerializedName("_message")
    private String _message;

    public int get_code() {
        return _code;
    }

    public String get_message() {
        return _message;
    }
}
