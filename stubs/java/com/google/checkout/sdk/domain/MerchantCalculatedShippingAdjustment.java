package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean MerchantCalculatedShippingAdjustment: only the
 * no-argument constructors of MerchantCalculatedShippingAdjustment and of the nested beans that
 * ObjectFactory calls.
 */
public class MerchantCalculatedShippingAdjustment {

    public static class ShippingCost {
    }
}
