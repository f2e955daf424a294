package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ShippingRestrictions: only the no-argument
 * constructors of ShippingRestrictions and of the nested beans that ObjectFactory calls.
 */
public class ShippingRestrictions {

    public static class AllowedAreas {
    }

    public static class ExcludedAreas {
    }
}
