package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean CarrierCalculatedShippingAdjustment: only the
 * no-argument constructors of CarrierCalculatedShippingAdjustment and of the nested beans that
 * ObjectFactory calls.
 */
public class CarrierCalculatedShippingAdjustment {

    public static class ShippingCost {
    }
}
