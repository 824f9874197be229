/*
 * Gson fills both fields from one button object. enabled stays false when the key is absent, so a
 * tab shows only when the config switches it on, and url is null for tabs without a page.
 */
package vn.sytavo.network.entities.mobile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One button of the config's "buttons": whether its tab is shown and, for the web tabs (customer
 * support, inbox), the page the tab loads.
 */
public class TabButton implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("enabled")
    private boolean enabled = false;
    @SerializedName("url")
    private String url;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }
}
