/*
 * Two maps keyed by product id that IabHelper fills directly through package access; a product
 * with no owned, unconsumed purchase gives null from getPurchase.
 */
package vn.sytavo.inapputilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The product details and the owned purchases that IabHelper.queryInventoryAsync found, by product id. */
public class Inventory {
    final Map<String, SkuDetails> mSkuMap = new HashMap<>();
    final Map<String, IabPurchase> mPurchaseMap = new HashMap<>();

    /** The owned, not yet consumed purchase of a product id, or null. */
    public IabPurchase getPurchase(String sku) { return mPurchaseMap.get(sku); }

    /** A new list of every queried product's details; the caller may sort it. */
    public List<SkuDetails> getAllSku() { return new ArrayList<>(mSkuMap.values()); }
}
