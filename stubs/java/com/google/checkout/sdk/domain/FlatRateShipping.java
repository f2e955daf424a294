package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean FlatRateShipping: only the no-argument constructors
 * of FlatRateShipping and of the nested beans that ObjectFactory calls.
 */
public class FlatRateShipping {

    public static class Price {
    }
}
