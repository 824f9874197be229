/*
 * Gson reads "list_product_id" into a list of IAPProduct; the getter returns that same list, or
 * null when the key is missing.
 */
package vn.sytavo.network.entities.mobile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The config's "iap" object: the in-app products, each with its own id and its store id.
 */
public class IAPListProduct implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("list_product_id")
    private List<IAPProduct> listproductId;

    public List<IAPProduct> getListproductId() {
        return listproductId;
    }
}
