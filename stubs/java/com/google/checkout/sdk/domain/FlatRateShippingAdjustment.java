package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean FlatRateShippingAdjustment: only the no-argument
 * constructors of FlatRateShippingAdjustment and of the nested beans that ObjectFactory calls.
 */
public class FlatRateShippingAdjustment {

    public static class ShippingCost {
    }
}
