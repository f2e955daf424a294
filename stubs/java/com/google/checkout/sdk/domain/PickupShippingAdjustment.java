package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean PickupShippingAdjustment: only the no-argument
 * constructors of PickupShippingAdjustment and of the nested beans that ObjectFactory calls.
 */
public class PickupShippingAdjustment {

    public static class ShippingCost {
    }
}
