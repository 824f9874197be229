// Stand-in for Google Play Billing's QueryPurchasesParams, written for this project. The product type is not
// kept: every purchase the BillingClient stand-in makes is of type "inapp".
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setProductType(String productType) { return this; }

        public QueryPurchasesParams build() { return new QueryPurchasesParams(); }
    }
}
