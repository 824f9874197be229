/*
 * Plain Gson holder for one promoted app, each string null when its key is missing; unlike the
 * config classes beside it, it is not Serializable.
 */
package vn.sytavo.network.entities.mobile;

import com.google.gson.annotations.SerializedName;

/**
 * An app promoted in the user centre's games tab.
 */
public class PromoteApp {
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    /**
     * The icon's image url.
     */
    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The store page of the app.
     */
    public String getUrl() {
        return url;
    }
}
