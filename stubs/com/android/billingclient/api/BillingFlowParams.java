// Stand-in for Play Billing's BillingFlowParams: what a purchase flow buys and for which account.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    private final List<SkuDetails> skuDetails;
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    BillingFlowParams(Builder b) {
        this.skuDetails = b.skuDetails;
        this.obfuscatedAccountId = b.obfuscatedAccountId;
        this.obfuscatedProfileId = b.obfuscatedProfileId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<SkuDetails> skuDetails = new ArrayList<>();
        private String obfuscatedAccountId;
        private String obfuscatedProfileId;

        public Builder setSkuDetails(SkuDetails details) {
            ArrayList<SkuDetails> list = new ArrayList<>();
            list.add(details);
            this.skuDetails = list;
            return this;
        }

        public Builder setObfuscatedAccountId(String id) {
            this.obfuscatedAccountId = id;
            return this;
        }

        public Builder setObfuscatedProfileId(String id) {
            this.obfuscatedProfileId = id;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            return new BillingFlowParams(this);
        }
    }
}
