/*
 * Copies a Play Billing ProductDetails into plain string fields, tagged with an item type the
 * caller supplies, and exposes them through getters. SkuDetailsComparator orders these objects by
 * product id.
 */
package vn.sytavo.inapputilities;

import com.android.billingclient.api.ProductDetails;

public class SkuDetails {
 
    String mItemType;
    String mSku;
    String mType;
    String mTitle;
    String mDescription;
    String mPrice;
    String mPriceCurrencyCode;
    String mPriceAmountMicro;
    String mJson;

    public SkuDetails(String itemType, ProductDetails productDetails) {
        mItemType = itemType;
        mSku = productDetails.getProductId();
        mType = productDetails.getProductType();
        mTitle = productDetails.getTitle();
        mDescription = productDetails.getDescription();
        // Only a product with one-time purchase offer details gets a price; otherwise the three
        // price fields stay null.
        if(productDetails.getOneTimePurchaseOfferDetails() != null){
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
            mPrice = offerDetails.getFormattedPrice();
            mPriceCurrencyCode = offerDetails.getPriceCurrencyCode();
            // Micros are kept as a decimal string, so a price of 1.99 becomes "1990000".
            mPriceAmountMicro = String.valueOf(offerDetails.getPriceAmountMicros());
        }
        // Whatever ProductDetails.toString() returns is stored here, and toString() below reports
        // it after a "SkuDetails:" prefix.
        mJson = productDetails.toString();
    
    
    }

    public String getItemType() { return mItemType; }
    public String getSku() { return mSku; }
    public String getType() { return mType; }
    public String getPrice() { return mPrice; }
    public String getTitle() { return mTitle; }
    public String getDescription() { return mDescription; }
    public String getmPriceCurrencyCode() {
		return mPriceCurrencyCode;
	}
	public String getmPriceAmountMicro() {
		return mPriceAmountMicro;
	}
	@Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
