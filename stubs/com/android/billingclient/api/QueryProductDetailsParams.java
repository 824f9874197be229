// Stand-in for Google Play Billing's QueryProductDetailsParams, written for this project: the products to look up.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> mProductList;

    private QueryProductDetailsParams(List<Product> productList) {
        mProductList = productList;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<Product> mProductList;

        public Builder setProductList(List<Product> productList) {
            mProductList = productList;
            return this;
        }

        /**
         * Any list is accepted here; the library's build throws IllegalArgumentException for an
         * empty list or one mixing product types.
         */
        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(mProductList); }
    }

    public static final class Product {
        final String mProductId;
        final String mProductType;

        private Product(String productId, String productType) {
            mProductId = productId;
            mProductType = productType;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String mProductId;
            private String mProductType;

            public Builder setProductId(String productId) {
                mProductId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                mProductType = productType;
                return this;
            }

            public Product build() { return new Product(mProductId, mProductType); }
        }
    }
}
