// Stand-in for Google Play Billing's ProductDetails, written for this project: the details BillingClient's
// stand-in makes for each product id it is asked about.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String mProductId;
    private final String mProductType;
    private final String mTitle;
    private final String mDescription;
    private final OneTimePurchaseOfferDetails mOffer;

    ProductDetails(String productId, String productType, String title, String description, OneTimePurchaseOfferDetails offer) {
        mProductId = productId;
        mProductType = productType;
        mTitle = title;
        mDescription = description;
        mOffer = offer;
    }

    public String getProductId() { return mProductId; }
    public String getProductType() { return mProductType; }
    public String getTitle() { return mTitle; }
    public String getDescription() { return mDescription; }
    /**
     * Never null here, whatever the product type; the library gives null for subscription
     * products. There is also no getName or subscription offer list.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return mOffer; }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + mProductId + "', productType='" + mProductType + "', title='" + mTitle
                + "', description='" + mDescription + "', price='" + mOffer.mFormattedPrice + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String mFormattedPrice;
        private final String mPriceCurrencyCode;
        private final long mPriceAmountMicros;

        OneTimePurchaseOfferDetails(String formattedPrice, String priceCurrencyCode, long priceAmountMicros) {
            mFormattedPrice = formattedPrice;
            mPriceCurrencyCode = priceCurrencyCode;
            mPriceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() { return mFormattedPrice; }
        public String getPriceCurrencyCode() { return mPriceCurrencyCode; }
        public long getPriceAmountMicros() { return mPriceAmountMicros; }
    }
}
