package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean MerchantCalculatedShipping: only the no-argument
 * constructors of MerchantCalculatedShipping and of the nested beans that ObjectFactory calls.
 */
public class MerchantCalculatedShipping {

    public static class Price {
    }
}
